/*
 * Plain holder for one brand: its id, the URL of its picture and its name, all strings, each with
 * a getter and a setter.
 */
package com.shopping.data;

/** 品牌 */
public class BrandVo {
	private String brandId;
	private String picUrl;
	private String brandName;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
