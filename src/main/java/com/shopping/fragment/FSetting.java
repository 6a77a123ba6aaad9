/*
 * Builds a settings screen of seven rows whose taps all go through one onClick switch on the view
 * id. Four rows open WebViewActivity with a fixed web address and title, one opens
 * BaseInforActivity, one opens the share panel and one copies a fixed string to the clipboard. The
 * share controller gets its text, platforms and WeChat app id and link in onCreateView.
 * onActivityResult hands SSO login results back to it, so share logins depend on that override.
 */
package com.shopping.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.shopping.Util.ImageViewHelper;
import com.shopping.app.BaseInforActivity;
import com.shopping.app.R;
import com.shopping.app.WebViewActivity;
import com.shopping.view.MyScrollView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

public class FSetting extends Fragment implements View.OnClickListener {
	RelativeLayout rbaseinfor;
	RelativeLayout rbuy;
	RelativeLayout rcollect;
	RelativeLayout rWL;
	RelativeLayout rsine;
	RelativeLayout rshare;
	RelativeLayout rqq;
	private MyScrollView scrollView;
	/**
	 * 购物车url
	 */
	private String url_buy = "http://d.m.taobao.com/my_bag.htm";
	/**
	 * 收藏夹url
	 */
	private String url_collect = "http://fav.m.taobao.com/favorite/my_collect_list.htm";
	/**
	 * 物流URL
	 */
	private String url_wl = "http://tm.m.taobao.com/order_list.htm?statusId=5";
	/**
	 * sine URL
	 */
	private String url_sine = "http://weibo.example/shop_account";
	private ImageViewHelper imageViewHelper = new ImageViewHelper();
	/**
	 * Obtained from the factory when the fragment is constructed, before any view exists, and used
	 * by onCreateView, onClick and onActivityResult.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_setting_content, container,
				false);
		scrollView = (MyScrollView) v.findViewById(R.id.myScrollview);
		rbaseinfor = (RelativeLayout) v.findViewById(R.id.setting_baseInfo);
		rbuy = (RelativeLayout) v.findViewById(R.id.setting_taobao_buy);
		rcollect = (RelativeLayout) v.findViewById(R.id.setting_taobao_collect);
		rWL = (RelativeLayout) v.findViewById(R.id.setting_taobao_wl);
		rsine = (RelativeLayout) v.findViewById(R.id.setting_sine);
		rqq = (RelativeLayout) v.findViewById(R.id.setting_qq);
		rshare = (RelativeLayout) v.findViewById(R.id.setting_share);

		rbaseinfor.setOnClickListener(this);
		rbuy.setOnClickListener(this);
		rcollect.setOnClickListener(this);
		rWL.setOnClickListener(this);
		rsine.setOnClickListener(this);
		rqq.setOnClickListener(this);
		rshare.setOnClickListener(this);

		// Share content and platforms are set on each view creation, before any tap can reach
		// openShare.
		mController
				.setShareContent(" @购物小助手  http://share.example/guang/guang.html "
						+ " 用了几天,这个折扣应用不错,  省了不少. ");
		mController.setShareMedia(null);
		// Lists these three platforms for the panel; mail and SMS are turned off just below.
		mController.getConfig().setPlatforms(SHARE_MEDIA.TENCENT,
				SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);

		mController.getConfig().setShareMail(false);
		mController.getConfig().setShareSms(false);
		String appID = "YOUR_WX_APP_ID";
		String contentUrl = "http://share.example/guang/guang.html";
		// 添加微信平台
		mController.getConfig().supportWXPlatform(
				getActivity(), appID, contentUrl);

		// 支持微信朋友圈
		mController.getConfig()
				.supportWXCirclePlatform(getActivity(), appID, contentUrl);

		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		scrollView
				.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {

					@Override
					public void onScrollChanged() {
					}
				});

	}

	@Override
	public void onClick(View v) {
		// Each case opens one destination; an id not listed matches no case and the tap does
		// nothing.
		switch (v.getId()) {
		case R.id.setting_baseInfo:
			Intent intent = new Intent(getActivity(), BaseInforActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_taobao_buy:
			// Each web row passes its address as webUrl and a screen title as title, the same keys
			// the goods grid uses.
			Intent intent_buy = new Intent(getActivity(), WebViewActivity.class);
			intent_buy.putExtra("webUrl", url_buy);
			intent_buy.putExtra("title", "购物车");
			startActivity(intent_buy);
			break;
		case R.id.setting_taobao_collect:
			Intent intent_collect = new Intent(getActivity(),
					WebViewActivity.class);
			intent_collect.putExtra("webUrl", url_collect);
			intent_collect.putExtra("title", "收藏夹");
			startActivity(intent_collect);
			break;
		case R.id.setting_taobao_wl:
			Intent intent_wl = new Intent(getActivity(), WebViewActivity.class);
			intent_wl.putExtra("webUrl", url_wl);
			intent_wl.putExtra("title", "最新物流");
			startActivity(intent_wl);
			break;
		case R.id.setting_sine:
			Intent intent_sine = new Intent(getActivity(), WebViewActivity.class);
			intent_sine.putExtra("webUrl", url_sine);
			intent_sine.putExtra("title", "购物小助手的微博");
			startActivity(intent_sine);
			break;
		case R.id.setting_share:
			// The panel shows the platforms configured in onCreateView.
			mController.openShare(getActivity(), false);
			break;
		case R.id.setting_qq:
			// Uses the older android.text ClipboardManager, whose setText takes plain text, so the
			// string is pasted as is.
			ClipboardManager cmb = (ClipboardManager) this.getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("123456");
			Toast.makeText(this.getActivity(), "QQ 已经复制到粘贴板", Toast.LENGTH_LONG)
					.show();
			break;
		}
	}
}
