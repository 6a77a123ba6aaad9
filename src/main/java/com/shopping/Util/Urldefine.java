/*
 * Builds server endpoint URLs by appending a fixed path to one base address.
 */
package com.shopping.Util;

public class Urldefine {
	
	/**
	 * Read once, when the class loads. The shopping.serverUrl system property overrides the
	 * built-in default, so it must be set before any URL method is first called.
	 */
	private static final String prefixServerUrl =  System.getProperty("shopping.serverUrl", "http://203.0.113.10:89/apphandler.ashx");
	//url
	public static String getTaoTypeUrl(){
		
		return prefixServerUrl+"/getTaoType";
	}
	
	
	public  static String getGoodsHintUrl(){
		
		return prefixServerUrl+"/getGoodsHint";
	}
	
	public  static String updateUserInfo(){
		
		return prefixServerUrl+"/updateUserInfo_1_7";
	}
	public static String getUser(){
		
		return prefixServerUrl+"/getUser_1_7";
	}

	public static String getSmallGoodsUrl() {
		
		return prefixServerUrl+"/getSmallGoods";
	}

	public static String getTeMaiGoodsUrl() {
		return prefixServerUrl+"/getTeMaiGoods";
	}

	public static String getLoginUrl() {
		return prefixServerUrl+"/userLogin";
	}
	public static String getFreePostGoodsUrl() {
		return prefixServerUrl+"/getFreePostGoods" ;
	}
	public static String getTuanGoodsUrl() {
		return prefixServerUrl+"/getTuanGoods";
	}
	public static String getBrandListUrl() {
		return prefixServerUrl+"/getBrandList";
		
	}
}
