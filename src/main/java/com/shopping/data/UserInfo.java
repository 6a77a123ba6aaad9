/*
 * Reads and writes per-user values through MySharedPreference, with one fixed key for each getter
 * and setter pair. Each call builds a fresh MySharedPreference from the given Context, so this
 * object caches no values and any Context the helper accepts works. getInstance creates the single
 * instance on its first call and returns it after that. A getter sees a value only after the
 * matching setter has written the same key literal.
 */
package com.shopping.data;

import android.content.Context;

import com.shopping.Util.MySharedPreference;

public class UserInfo {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static UserInfo Instance;
	private UserVo user;

	/**
	 * Private, so getInstance is the only way to obtain an object.
	 */
	private UserInfo() {
	}

	public static UserInfo getInstance() {
		if (Instance == null) {
			Instance = new UserInfo();
		}
		return Instance;
	}

	/**
	 * The key literal here and in getTaoType must match exactly; renaming one alone would make the
	 * getter read a different entry.
	 */
	public void setTaoType(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("TaoType", value);
	}

	public int getTaoType(Context activity) {

		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("TaoType");

	}

	public void setLoginCount(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("login_count", value);
	}

	public int getLoginCount(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("login_count");
	}

	public void setUserId(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("user_id", value);
	}

	public int getUserId(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("user_id");
	}

	/**
	 * The value is stored as an int under "user_pass", so any text value would have to be turned
	 * into an int by the caller before it is stored.
	 */
	public void setUserPass(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("user_pass", value);
	}

	public int getUserPass(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("user_pass");
	}

	/**
	 * The key is written as "recommend_Id" with this exact casing in both the setter and the
	 * getter.
	 */
	public void setRecommendId(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("recommend_Id", value);
	}

	public int getRecommendId(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("recommend_Id");
	}

	/**
	 * The only String values are the device token and the three user* fields; every other value
	 * goes through setKeyInt and getKeyInt.
	 */
	public void setDeviceToken(Context activity, String value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyStr("deviceToken", value);
	}

	public String getDeviceToken(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyStr("deviceToken");
	}

	public void setDeviceType(Context activity, int value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyInt("deviceType", value);
	}

	public int getDeviceType(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyInt("deviceType");
	}

	public void setuserName(Context activity, String value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyStr("userName", value);
	}

	public String getuserName(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyStr("userName");
	}

	public void setuserQQ(Context activity, String value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyStr("userQQ", value);
	}

	public String getuserQQ(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyStr("userQQ");
	}

	
	public void setuserZfb(Context activity, String value) {
		MySharedPreference sh = new MySharedPreference(activity);
		sh.setKeyStr("userZfb", value);
	}

	public String getuserZfb(Context activity) {
		MySharedPreference sh = new MySharedPreference(activity);
		return sh.getKeyStr("userZfb");
	}
	
}
