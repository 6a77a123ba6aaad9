package com.shopping.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.shopping.Util.MoListenner;

/** Activity base that records each statistics event in the log. */
public class BaseActivity extends Activity implements MoListenner {

	@Override
	public void Mobclick(Context context, String id, String cont) {
		Log.i("Mobclick", id + " " + cont);
	}
}
