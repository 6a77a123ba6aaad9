/*
 * FragmentActivity twin of BaseActivity: each statistics event is only written to the log, with
 * the event id and text joined by a space.
 */
package com.shopping.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.shopping.Util.MoListenner;

/** FragmentActivity base that records each statistics event in the log. */
public class BaseFragmentActivity extends FragmentActivity implements MoListenner {

	@Override
	public void Mobclick(Context context, String id, String cont) {
		Log.i("Mobclick", id + " " + cont);
	}
}
