/*
 * Wraps the app's private preference file "shopping" with int and string getters and setters. Each
 * setter commits at once, and a read of a key never set falls back to a default, 0 for ints.
 */
package com.shopping.Util;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value store of the app over SharedPreferences. */
public class MySharedPreference {
	private SharedPreferences sp;

	public MySharedPreference(Context context) {
		sp = context.getSharedPreferences("shopping", Context.MODE_PRIVATE);
	}

	public void setKeyInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public int getKeyInt(String key) {
		return sp.getInt(key, 0);
	}

	public void setKeyStr(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String getKeyStr(String key) {
		return sp.getString(key, "");
	}
}
