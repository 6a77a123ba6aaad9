/*
 * Static helpers: a short toast, a drawable id looked up by its field name, and the full text of
 * an asset file.
 */
package com.shopping.Util;

import android.content.Context;
import android.widget.Toast;

import com.shopping.app.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 通用工具 */
public class Util {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** drawable id by its name, such as small_12; 0 when there is none */
	public static int getResourceByReflect(String imageName) {
		try {
			// Reads the static int field of that name on R.drawable. Any failure, such as a name
			// with no field, lands in the catch and gives 0.
			return R.drawable.class.getField(imageName).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/** the whole text of an asset, read as UTF-8; null when it can't be read */
	public static String readTxtFromAssets(String fileName, Context context) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1, so a file of any size is read
			// whole before it is decoded.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
