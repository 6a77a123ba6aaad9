/*
 * Settings screen that only inflates its layout and adds no behaviour of its own.
 */
package com.shopping.app;

import android.os.Bundle;

public class ASetting extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting_content);
	}
}
