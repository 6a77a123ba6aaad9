/*
 * Shared base for Robolectric tests that drive the real app against BackendServer, which is
 * started once per test class and stopped after it. start builds MainActivity through resume.
 * openTab, scrollToBottom and waitFor act as a user would and let network replies arrive on the
 * main looper. item and texts turn a view into the list of texts it shows.
 */
package com.shopping.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shopping.stub.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the backend replacement for each test class; helpers to drive the app from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static BackendServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Idles the main looper, where replies arrive, until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 20 ms, so about 10 s, idling the looper each round to run any
		// reply that has arrived.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle and check, so a condition that is met in the final round still passes.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	public static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the tab and returns the view of its fragment. */
	public static View openTab(MainActivity activity, int tabId, int index) {
		activity.findViewById(tabId).performClick();
		// index must be the tab's place in MainActivity's tab order, since the fragments are
		// tagged tab0 to tab4.
		return activity.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
	}

	/** Once the layout has run, scrolls the scroll view under root to the bottom of its content, as a user does. */
	public static void scrollToBottom(View root) {
		// Idling first lets the layout run, so the content height used below is not 0.
		shadowOf(Looper.getMainLooper()).idle();
		ScrollView scroll = (ScrollView) root.findViewById(R.id.store_scroll_view);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
	}

	/** The texts of item i of the grid under root. */
	public static String item(View root, int i) {
		return texts(((GridView) root.findViewById(R.id.gridview)).getChildAt(i)).toString();
	}

	/** The texts of the shown TextViews under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// GONE and INVISIBLE views add nothing, and neither do their children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
