// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.controller;

import android.content.Intent;

/** Takes the result of an SSO sign-in; no sign-in service is rebuilt, so none is ever made. */
public interface UMSsoHandler {

	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
