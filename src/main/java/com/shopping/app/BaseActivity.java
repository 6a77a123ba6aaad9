/*
 * Base for the app's plain screens. Statistics events only go to the log under the tag Mobclick,
 * and closeOnBack wires both back controls to finish().
 */
package com.shopping.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.shopping.Util.MoListenner;

/** Activity base that records each statistics event in the log. */
public class BaseActivity extends Activity implements MoListenner {

	@Override
	public void Mobclick(Context context, String id, String cont) {
		Log.i("Mobclick", id + " " + cont);
	}

	/** The back button and the row around it close the screen. */
	protected void closeOnBack() {
		OnClickListener back = new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		// Both views must be in the layout set by setContentView before this runs, or findViewById
		// returns null here.
		findViewById(R.id.btn_back).setOnClickListener(back);
		findViewById(R.id.linearLayout_btn_back).setOnClickListener(back);
	}
}
