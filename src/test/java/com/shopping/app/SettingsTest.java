package com.shopping.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.Util.JsonHelper;
import com.shopping.data.BrandVo;
import com.shopping.data.UserInfo;
import com.shopping.http.HttpClient.UserClient;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTestBase {

	static String text(BaseInforActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(BaseInforActivity activity, String name, String qq, String aliPay) {
		((EditText) activity.findViewById(R.id.text_username)).setText(name);
		((EditText) activity.findViewById(R.id.text_userQQ)).setText(qq);
		((EditText) activity.findViewById(R.id.text_userzfb)).setText(aliPay);
	}

	@Test
	public void settingsRowsOpenTheirScreensCopyTheQqAndShare() {
		MainActivity activity = start();
		View tab = openTab(activity, R.id.tab_setting, 4);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab4");
		int[] rows = { R.id.setting_taobao_buy, R.id.setting_taobao_collect, R.id.setting_taobao_wl, R.id.setting_sine };
		String[] urls = { "url_buy", "url_collect", "url_wl", "url_sine" };
		String[] titles = { "购物车", "收藏夹", "最新物流", "购物小助手的微博" };
		for (int i = 0; i < rows.length; i++) {
			tab.findViewById(rows[i]).performClick();
			GoodsScreensTest.checkWebView(shadowOf(activity).getNextStartedActivity(), titles[i],
					ReflectionHelpers.getField(fragment, urls[i]));
		}
		tab.findViewById(R.id.setting_baseInfo).performClick();
		assertEquals(BaseInforActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tab.findViewById(R.id.setting_qq).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("QQ 已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.setting_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("@购物小助手"));
	}

	@Test
	public void baseInfoSavesTheFieldsAndALaterVisitShowsThem() throws Exception {
		MainActivity main = start();
		waitFor(() -> UserInfo.getInstance().getUserId(main) != 0);
		BaseInforActivity activity = Robolectric.buildActivity(BaseInforActivity.class).setup().get();
		assertEquals(String.valueOf(UserInfo.getInstance().getUserId(main)), text(activity, R.id.text_baseInfo));
		type(activity, "小明", "10001", "ming@example.com");
		activity.findViewById(R.id.linearLayout_share_right).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
		BaseInforActivity later = Robolectric.buildActivity(BaseInforActivity.class).setup().get();
		waitFor(() -> text(later, R.id.text_userzfb).equals("ming@example.com"));
		assertEquals("小明", text(later, R.id.text_username));
		assertEquals("10001", text(later, R.id.text_userQQ));
		later.findViewById(R.id.btn_back).performClick();
		assertTrue(later.isFinishing());
	}

	@Test
	public void aRefusedSaveLeavesTheScreenOpenWithItsFields() throws Exception {
		MainActivity main = start();
		waitFor(() -> UserInfo.getInstance().getUserId(main) != 0);
		UserInfo.getInstance().setUserPass(main, 1);
		BaseInforActivity activity = Robolectric.buildActivity(BaseInforActivity.class).setup().get();
		boolean[] answered = { false };
		activity.client = new UserClient() {
			@Override
			public void updateUser(Context context, String userId, String userPass, String userName, String userQQ,
					String userAliPay, AsyncHttpResponseHandler handler) throws UnsupportedEncodingException {
				super.updateUser(context, userId, userPass, userName, userQQ, userAliPay, new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						handler.onFailure(error, content);
						answered[0] = true;
					}
				});
			}
		};
		type(activity, "a", "b", "c");
		activity.findViewById(R.id.btn_share).performClick();
		waitFor(() -> answered[0]);
		assertFalse(activity.isFinishing());
		assertEquals("a", text(activity, R.id.text_username));
		assertEquals("c", text(activity, R.id.text_userzfb));
		activity.findViewById(R.id.linearLayout_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fillLeavesAFieldAloneWhenItsStoredValueIsEmpty() {
		BaseInforActivity activity = Robolectric.buildActivity(BaseInforActivity.class).setup().get();
		type(activity, "typed", "typed", "typed");
		UserInfo.getInstance().setuserName(activity, "");
		UserInfo.getInstance().setuserQQ(activity, "20002");
		activity.fill();
		assertEquals("typed", text(activity, R.id.text_username));
		assertEquals("20002", text(activity, R.id.text_userQQ));
	}

	@Test
	public void aSettingsActivityIsRegisteredAndJsonHelperReadsADataArray() throws Exception {
		ASetting setting = Robolectric.buildActivity(ASetting.class).setup().get();
		setting.getPackageManager().getActivityInfo(new ComponentName(setting, ASetting.class), 0);
		assertTrue(setting.findViewById(R.id.setting_share).isShown());
		List<BrandVo> brands = JsonHelper.parseDataArray("{\"data\":[{\"brandId\":\"7\",\"brandName\":\"n\"}]}", BrandVo.class);
		assertEquals("7", brands.get(0).getBrandId());
		assertEquals("n", brands.get(0).getBrandName());
	}
}
