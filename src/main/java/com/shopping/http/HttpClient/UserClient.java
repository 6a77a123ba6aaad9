/*
 * Sends user-related requests through one AsyncHttpClient owned by each instance. Two
 * parameterless GETs fetch hint and type data. Three POSTs fill a value object, convert it to JSON
 * with fastjson and send it as a UTF-8 string body. Each call returns at once, and the outcome
 * reaches only the supplied handler.
 */
package com.shopping.http.HttpClient;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.shopping.Util.Urldefine;
import com.shopping.data.UserVo;
import com.shopping.data.gUser;
import com.shopping.data.updateUserVo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class UserClient {
	AsyncHttpClient client = new AsyncHttpClient();
	
	public void getGoodsHintClient(Context context,AsyncHttpResponseHandler responseHandler){
		client.get(context, Urldefine.getGoodsHintUrl(), responseHandler);
	}
	/*
	 * 淘口令
	 */
	public void getTaoTypeClient(Context context,AsyncHttpResponseHandler responseHandler){
		client.get(context, Urldefine.getTaoTypeUrl(), responseHandler);	
	}
	/*
	 * 通过登陆标识登陆
	 */
	public void cLoginStatus(Context context,int userPass,AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException{
		
		// Only userPass varies; user id, device type and recommend id are fixed at 0 and the
		// device token is an empty string.
		UserVo vo = new UserVo();
		vo.setUserId(0);
		vo.setDeviceToken("");
		vo.setDeviceType(0);
		vo.setRecommendId(0);
		vo.setUserPass(userPass);
		
		// The StringEntity constructor that takes a charset declares UnsupportedEncodingException,
		// which is why the POST methods declare it.
		HttpEntity entity = new StringEntity(JSON.toJSON(vo).toString(), "UTF-8"); 
		client.post(context, Urldefine.getLoginUrl(), entity, "UTF-8", responseHandler);
	}
	/*
	 * 获得用户详细信息
	 */
	public void getUser(Context context,String userId,int userPass,AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException{
		
		// Here userPass is an int, but updateUser takes it as a String.
		gUser vo = new gUser();
		vo.setUserId(userId);
		vo.setUserPass(userPass);		
		HttpEntity entity = new StringEntity(JSON.toJSON(vo).toString(), "UTF-8"); 
		client.post(context, Urldefine.getUser(), entity, "UTF-8", responseHandler);
	}
	 
	/*
	 * 更新用户信息
	 */
    public void updateUser(Context context,String userId,String userPass,String userName,String userQQ,String userAliPay,AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException{
		
		// All five arguments are copied into the object unchanged, userPass included as a String.
		updateUserVo vo = new updateUserVo();
		vo.setUserId(userId);
		vo.setUserPass(userPass);
		vo.setUserName(userName);
		vo.setUserQQ(userQQ);
		vo.setUserAliPay(userAliPay);
		HttpEntity entity = new StringEntity(JSON.toJSON(vo).toString(), "UTF-8"); 
		client.post(context, Urldefine.updateUserInfo(), entity, "UTF-8", responseHandler);

	}
	
}
