/*
 * Carries a user id, held as a String here, and the int userPass that goes with it.
 */
package com.shopping.data;

/** Body of getUser_1_7. */
public class gUser {
	private String userId;
	private int userPass;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getUserPass() {
		return userPass;
	}

	public void setUserPass(int userPass) {
		this.userPass = userPass;
	}
}
