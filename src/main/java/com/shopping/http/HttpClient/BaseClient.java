/*
 * Gives each subclass instance its own AsyncHttpClient through a protected field.
 */
package com.shopping.http.HttpClient;

import com.loopj.android.http.AsyncHttpClient;

public class BaseClient {

	protected AsyncHttpClient client = new AsyncHttpClient();
	
}
