/*
 * Scroll view that calls one listener, if one is set, after each scroll change. The callback
 * carries no positions. ClassDetialActivity uses it to ask for more goods.
 */
package com.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener of every scroll change. */
public class MyScrollView extends ScrollView {
	private onScrollChangedListener listener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(onScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged();
		}
	}

	public interface onScrollChangedListener {
		void onScrollChanged();
	}
}
