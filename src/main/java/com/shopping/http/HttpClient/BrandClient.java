/*
 * Holds a package-visible AsyncHttpClient created per instance; declares no requests.
 */
package com.shopping.http.HttpClient;

import com.loopj.android.http.AsyncHttpClient;

public class BrandClient {

	AsyncHttpClient client = new AsyncHttpClient();
	
}
