// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share service's settings. The platform choices belong to the real SDK's panel; Android's
 * chooser lists the apps that the phone has, so they are taken and not kept. No sign-in service
 * is rebuilt, so no SSO handler is ever registered.
 */
public class ShareConfig {

	public void setPlatforms(SHARE_MEDIA... platforms) {
	}

	public void setShareMail(boolean share) {
	}

	public void setShareSms(boolean share) {
	}

	public void supportWXPlatform(Context context, String appId, String contentUrl) {
	}

	public void supportWXCirclePlatform(Context context, String appId, String contentUrl) {
	}

	/** The handler registered for requestCode: none, so always null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
