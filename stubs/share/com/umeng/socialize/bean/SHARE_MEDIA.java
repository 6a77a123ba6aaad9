// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.bean;

/** The share platforms that FSetting names. */
public enum SHARE_MEDIA {
	TENCENT, SINA, QZONE
}
