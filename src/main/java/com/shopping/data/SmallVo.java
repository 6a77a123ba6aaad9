/*
 * One small category, Serializable like ClassPage so it can go into a Bundle. The tests expect
 * category id 11 to show the drawable small_11 as its icon.
 */
package com.shopping.data;

import java.io.Serializable;

/** One small category: its id names the icon small_<id>. */
public class SmallVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String categoryId;
	private String categoryName;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
