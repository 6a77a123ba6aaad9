// Stand-in for the Umeng social share SDK, which no registry serves: only what FSetting calls.
package com.umeng.socialize.controller;

/** The kind of service asked of UMServiceFactory. */
public enum RequestType {
	SOCIAL
}
