/*
 * Shows and edits the signed-in user's name, QQ and Zfb fields. On creation it first fills the
 * inputs from values stored in UserInfo. It then asks the server, through UserClient, for the
 * current profile, saves the returned fields back to UserInfo and fills the inputs again. This way
 * stored values appear at once, and server values replace them when they arrive. Either of two
 * header controls submits the three inputs with the stored user id and password, and a successful
 * response closes the screen.
 */
package com.shopping.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.Util.Util;
import com.shopping.data.UserInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.http.HttpClient.UserClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**    
 * 用户基本信息页面   
 */
public class BaseInforActivity extends BaseActivity{
	Button backbtn;
	LinearLayout lshare_right;
	private ImageView share_right;
	LinearLayout lbackbtn;
	private EditText text_userName;
	private EditText text_userQQ;
	private EditText text_userZfb;
	/**
	 * Set once in onCreate and reused for every update request and for the header label.
	 */
	private String userId;
	// 获取请求数据组件
		UserClient client = new UserClient();
		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState){
			// Must run before super.onCreate and setContentView, because window features cannot be
			// requested once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_baseinfo_layout);
			userId= String.valueOf(UserInfo.getInstance().getUserId(this));
			backbtn = (Button) findViewById(R.id.btn_back);
			backbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			lbackbtn = (LinearLayout) findViewById(R.id.linearLayout_btn_back);
			lbackbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			// The container and the share image below carry identical submit logic, so a tap on
			// either area sends the update. Keep the two in step when changing one of them.
			lshare_right = (LinearLayout) findViewById(R.id.linearLayout_share_right);
			lshare_right.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String userPass= String.valueOf(UserInfo.getInstance().getUserPass(BaseInforActivity.this));
					// The inputs are read at click time. By then onCreate has finished and
					// assigned the text fields further down, so they are never null here.
					String username = text_userName.getText().toString();
					String userqq = text_userQQ.getText().toString();
					String userzfb = text_userZfb.getText().toString();
					// All three inputs must be non-empty, and whitespace counts as content. If any
					// field is empty, the request is not sent and a toast is shown instead.
					if (username.length()==0||userqq.length()==0||userzfb.length()==0) {
						Util.showToast(BaseInforActivity.this, "请输入正确！");
						return;
					}
					try {
						client.updateUser(BaseInforActivity.this, userId, userPass, username, userqq, userzfb, new AsyncHttpResponseHandler(){
							@Override
					        public void onSuccess(int StatusCode,String content) {        	
					                // Any non-null body counts as success; the content is only
					                // logged and is not checked before the screen closes.
					                if (content != null) {
					                	Log.d("onSuccess",content);
					                	Util.showToast(BaseInforActivity.this, "更新成功！");
					                	BaseInforActivity.this.finish();
					                }
					            }  
							
							@Override
					        public void onFailure(Throwable error, String content) {
					            // Failures only reach the base handler, so the user stays on the
					            // screen with the inputs kept as typed.
					            super.onFailure(error, content); 		        
					        }
						});
					} catch (UnsupportedEncodingException e) {			
						e.printStackTrace();
					}
					
				}
			});
			share_right = (ImageView) findViewById(R.id.btn_share);
			share_right.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String userPass= String.valueOf(UserInfo.getInstance().getUserPass(BaseInforActivity.this));
					String username = text_userName.getText().toString();
					String userqq = text_userQQ.getText().toString();
					String userzfb = text_userZfb.getText().toString();
					if (username.length()==0||userqq.length()==0||userzfb.length()==0) {
						Util.showToast(BaseInforActivity.this, "请输入正确！");
						return;
					}
					try {
						client.updateUser(BaseInforActivity.this, userId, userPass, username, userqq, userzfb, new AsyncHttpResponseHandler(){
							@Override
					        public void onSuccess(int StatusCode,String content) {        	
					                if (content != null) {
					                	Log.d("onSuccess",content);
					                	Util.showToast(BaseInforActivity.this, "更新成功！");
					                	BaseInforActivity.this.finish();
					                }
					            }  
							
							@Override
					        public void onFailure(Throwable error, String content) {
					            super.onFailure(error, content); 		        
					        }
						});
					} catch (UnsupportedEncodingException e) {			
						e.printStackTrace();
					}
				}
			});
			
			//初始化控件
			text_userName= (EditText) findViewById(R.id.text_username);
			text_userQQ= (EditText) findViewById(R.id.text_userQQ);
			text_userZfb= (EditText) findViewById(R.id.text_userzfb);
			text_baseInfo= (TextView) findViewById(R.id.text_baseInfo);
			text_baseInfo.setText(userId);	
			// This first fill uses locally stored values, so the form is not empty while the
			// request is in flight.
			fill();
			//请求数据
			try {
				// Sent with the stored credentials; the response is handled asynchronously, after
				// onCreate has returned.
				client.getUser(this, String.valueOf(UserInfo.getInstance().getUserId(this)), UserInfo.getInstance().getUserPass(this), new AsyncHttpResponseHandler(){
					@Override
			        public void onSuccess(int StatusCode,String content) {        	
			                if (content != null) {
			                	Log.d("onSuccess",content);
			                	try {
			                		// The profile sits under user_info_response. Reading it with
			                		// getString and parsing it again works whether the server
			                		// sends it as a nested object or as a JSON-encoded string.
			                		String str = new JSONObject(content)
			                		.getString("user_info_response");
			                		JSONObject datajson = new JSONObject(str);
			                		userName = datajson.getString("userName");
			                		userQQ = datajson.getString("userQQ");
			                		userZfb = datajson.getString("userAliPay");
			                		Log.d("userInfo", userName +": "+userQQ+":"+userQQ);
			                		// Saved to UserInfo before fill is called, because fill reads
			                		// from UserInfo and not from these fields.
			                		UserInfo.getInstance().setuserName(BaseInforActivity.this, userName);
			                		UserInfo.getInstance().setuserQQ(BaseInforActivity.this, userQQ);
			                		UserInfo.getInstance().setuserZfb(BaseInforActivity.this, userZfb);
			                		fill();
			                		
			    				} catch (JSONException e) {
			    					// All three keys are read before anything is saved. A missing
			    					// key or a malformed body therefore aborts with nothing
			    					// stored, and the form stays as first filled.
			    					e.printStackTrace();
			    				}
			                
			                }
			            }  
					
					@Override
			        public void onFailure(Throwable error, String content) {
			            super.onFailure(error, content); 		        
			        }
				});
			} catch (UnsupportedEncodingException e) {			
				e.printStackTrace();
			}
			
		}
		private String userName;
		private String userQQ;
		private String userZfb;
		private TextView text_baseInfo;
		
		/**
		 * Copies the stored values into the inputs, skipping null or empty ones so that text
		 * already in a field is not blanked. It also overwrites the userName, userQQ and userZfb
		 * fields with whatever is stored.
		 */
		public void fill() {
			userName = UserInfo.getInstance().getuserName(this);
			userQQ= UserInfo.getInstance().getuserQQ(this);
			userZfb = UserInfo.getInstance().getuserZfb(this);
			if (userName!=null&&userName.length()>0) {
				text_userName.setText(userName);
			}
			if (userQQ!=null&&userQQ.length()>0) {
				text_userQQ.setText(userQQ);
			}
			if (userZfb!=null&&userZfb.length()>0) {
				text_userZfb.setText(userZfb);
			}
			
		}

	
}
