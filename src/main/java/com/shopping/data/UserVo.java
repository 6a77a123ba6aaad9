/*
 * Holds the fields of a login request: user id, device token, device type, recommendId and
 * userPass.
 */
package com.shopping.data;

/** Login body of userLogin; fastjson writes it through its getters. */
public class UserVo {
	/**
	 * All fields but deviceToken are ints, which read as 0 until they are set.
	 */
	private int userId;
	private String deviceToken;
	private int deviceType;
	private int recommendId;
	private int userPass;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(int recommendId) {
		this.recommendId = recommendId;
	}

	public int getUserPass() {
		return userPass;
	}

	public void setUserPass(int userPass) {
		this.userPass = userPass;
	}
}
