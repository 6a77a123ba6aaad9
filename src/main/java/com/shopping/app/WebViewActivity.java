/*
 * Opens a page passed in the intent extras. The title bar shows "title", the WebView loads
 * "webUrl" with JavaScript on, and either back control closes the screen.
 */
package com.shopping.app;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/** Shows the extra "title" and loads the extra "webUrl". */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_layout);
		// Needs the layout above to have both back controls.
		closeOnBack();
		((TextView) findViewById(R.id.textView_title)).setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// links open in this WebView, not in a browser
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
	}
}
