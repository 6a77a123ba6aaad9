/*
 * Sends asynchronous GET requests for paged goods lists and for a brand list through the inherited
 * AsyncHttpClient, taking each endpoint address from Urldefine. The paged requests carry an index
 * and a timeStamp as query parameters, and some add a brand or category id. Results reach only the
 * caller's response handler.
 */
package com.shopping.http.HttpClient;

import android.content.Context;
import android.util.Log;

import com.shopping.Util.Urldefine;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class NineClient extends BaseClient {

	
	public void getFreePostGoodsClient(Context context,int index,String timeStamp,AsyncHttpResponseHandler responseHandler){
		// Only this method fills in a null or empty timeStamp, using the current local time
		// formatted as fourteen digits: year, month, day, hour, minute, second.
		if(timeStamp==null||timeStamp.equals("")){
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
			Timestamp date = new Timestamp(System.currentTimeMillis());
			timeStamp = df.format(date);
		}
		Log.d("Client", timeStamp);
		RequestParams params = new RequestParams();
		params.put("index",String.valueOf(index));
		params.put("timeStamp", timeStamp);
		client.get(context, Urldefine.getFreePostGoodsUrl(), params, responseHandler);
	}
	
	
	
	/**
	 * No default timeStamp is filled in here; the caller's value is sent as given.
	 */
	public void getTuanGoodsClient(Context context,int index,String timeStamp,AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("index",String.valueOf(index));
		params.put("timeStamp", timeStamp);
		client.get(context, Urldefine.getTuanGoodsUrl(), params, responseHandler);
	}
	
	/**
	 * Sends no query parameters.
	 */
	public void getBrandListClient(Context context,AsyncHttpResponseHandler responseHandler){
	    client.get(context, Urldefine.getBrandListUrl(), responseHandler);
	}
	
	/**
	 * brandId selects the brand, and index and timeStamp page through its goods.
	 */
	public void getTeMaiGoodsClient(Context context,String brandId,int index,String timeStamp,AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("brandId", brandId);
		params.put("index",String.valueOf(index));
		params.put("timeStamp", timeStamp);
		client.get(context, Urldefine.getTeMaiGoodsUrl(), params, responseHandler);
	}
	
	/**
	 * smallId selects the category, and index and timeStamp page through its goods.
	 */
	public void getSmallGoodsClient(Context context,String smallId,int index,String timeStamp,AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("smallId", smallId);
		params.put("index",String.valueOf(index));
		params.put("timeStamp", timeStamp);
		client.get(context, Urldefine.getSmallGoodsUrl(), params, responseHandler);
	}
	
}
