// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

/**
 * The share service: openShare hands the configured text to Android's own share chooser
 * (ACTION_SEND, text/plain) in place of the real SDK's share panel.
 */
public class UMSocialService {
	private final ShareConfig config = new ShareConfig();
	private String shareContent;

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	/** No picture or media is shared by this stand-in. */
	public void setShareMedia(Object media) {
	}

	public ShareConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
