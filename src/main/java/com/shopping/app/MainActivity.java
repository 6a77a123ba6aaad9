/*
 * Hosts five tab fragments in one container and switches tabs by hiding all but one, so each keeps
 * its view and data. The fragments are created once, tagged tab0 to tab4 in the order of TABS, and
 * found again by tag in select; the chosen index is saved across recreation. At start it also logs
 * in with the stored userPass and stores the user that the reply returns.
 */
package com.shopping.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.shopping.data.UserInfo;
import com.shopping.fragment.FAbulk;
import com.shopping.fragment.FBrand;
import com.shopping.fragment.FClassification;
import com.shopping.fragment.FNineYuan;
import com.shopping.fragment.FSetting;
import com.shopping.http.HttpClient.UserClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面: five tabs whose fragments are hidden and shown, so a tab comes back as it was left.
 * Logs in with the stored userPass at start.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Index i here must match the fragment tag "tab" + i.
	 */
	private static final int[] TABS = { R.id.tab_nineyuan, R.id.tab_abulk, R.id.tab_brand,
			R.id.tab_classification, R.id.tab_setting };
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		for (int id : TABS) {
			findViewById(id).setOnClickListener(this);
		}
		FragmentManager fm = getSupportFragmentManager();
		// On recreation the fragment manager restores the tagged fragments itself, so adding new
		// ones would double them.
		if (savedInstanceState == null) {
			// all five are added here, so that each one's onActivityCreated runs when the activity
			// starts and not inside a later transaction (FClassification's pager starts one)
			Fragment[] tabs = { new FNineYuan(), new FAbulk(), new FBrand(), new FClassification(), new FSetting() };
			FragmentTransaction ft = fm.beginTransaction();
			for (int i = 0; i < tabs.length; i++) {
				ft.add(R.id.content, tabs[i], "tab" + i);
			}
			ft.commit();
			// Runs the adds now so that select below finds every fragment by its tag.
			fm.executePendingTransactions();
		}
		// Tab 0 on a fresh start, else the tab saved in onSaveInstanceState.
		select(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
		login();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab", current);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				select(i);
			}
		}
	}

	private void select(int tab) {
		current = tab;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < TABS.length; i++) {
			// Also marks only the chosen tab view as selected, which MainActivityTest waits for.
			findViewById(TABS[i]).setSelected(i == tab);
			Fragment f = fm.findFragmentByTag("tab" + i);
			if (i == tab) {
				ft.show(f);
			} else {
				ft.hide(f);
			}
		}
		ft.commit();
	}

	/** 通过登陆标识登陆, and keeps the user that comes back */
	private void login() {
		try {
			// cLoginStatus declares UnsupportedEncodingException, caught below. Only a successful
			// reply that parses changes the stored userId and userPass.
			new UserClient().cLoginStatus(this, UserInfo.getInstance().getUserPass(this),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject user = new JSONObject(content).getJSONObject("user_login_response");
								UserInfo.getInstance().setUserId(MainActivity.this, user.getInt("userId"));
								UserInfo.getInstance().setUserPass(MainActivity.this, user.getInt("userPass"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
