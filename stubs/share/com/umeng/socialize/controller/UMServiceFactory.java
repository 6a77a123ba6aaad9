// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.controller;

/** Hands out the share service. */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
