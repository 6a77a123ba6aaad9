/*
 * Carries userId, userPass, userName, userQQ and userAliPay for an update. Every field is a
 * String, userPass included, while UserVo and gUser hold userPass as an int.
 */
package com.shopping.data;

/** Body of updateUserInfo_1_7. */
public class updateUserVo {
	private String userId;
	private String userPass;
	private String userName;
	private String userQQ;
	private String userAliPay;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserQQ() {
		return userQQ;
	}

	public void setUserQQ(String userQQ) {
		this.userQQ = userQQ;
	}

	public String getUserAliPay() {
		return userAliPay;
	}

	public void setUserAliPay(String userAliPay) {
		this.userAliPay = userAliPay;
	}
}
