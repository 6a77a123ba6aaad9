package com.shopping.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher activity against the backend replacement,
 * prints what the screen shows and writes a screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void run() throws Exception {
		MainActivity activity = start();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		waitFor(() -> grid.getChildCount() > 0
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.img_goods)).getDrawable() != null);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab_nineyuan).getParent();
		System.out.println("tabs: " + texts(tabs));
		System.out.println("title: " + texts(activity.findViewById(R.id.textView_title)));
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("good: " + texts(grid.getChildAt(i)));
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}
}
