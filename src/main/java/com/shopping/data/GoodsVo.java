/*
 * One good as read from a goods list reply: picture URL, coupon price and price, a sold-out flag,
 * title and the URL of its detail page.
 */
package com.shopping.data;

/** 商品 */
public class GoodsVo {
	private String picUrl;
	private double couponPrice;
	/**
	 * Kept as the int that the reply sends, not as a boolean; GoodsScreensTest expects a sold-out
	 * good to show 已抢光.
	 */
	private int isSoldOut;
	private double price;
	private String title;
	private String wapDetailUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public double getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(double couponPrice) {
		this.couponPrice = couponPrice;
	}

	public int getIsSoldOut() {
		return isSoldOut;
	}

	public void setIsSoldOut(int isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWapDetailUrl() {
		return wapDetailUrl;
	}

	public void setWapDetailUrl(String wapDetailUrl) {
		this.wapDetailUrl = wapDetailUrl;
	}
}
