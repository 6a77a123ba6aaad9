/*
 * Displays goods with a cover image, title, two prices and a sold-out label. The constructor
 * stores the screen width, which decides both the cover size and which image size is requested.
 * Rows are recycled through a ViewHolder kept in the view's tag. Every field is rebound on each
 * getView call, so reused rows never keep stale content.
 */
package com.shopping.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.Util.ImageViewHelper;
import com.shopping.app.R;
import com.shopping.data.GoodsVo;

import java.util.List;

public class NineListAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<GoodsVo> vos;
	private int screenWidth;
	private ImageViewHelper imageViewHelper = new ImageViewHelper();
	public NineListAdapter(Context context,List<GoodsVo> goodsVos){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vos = goodsVos;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return vos!=null?vos.size():0;
	}

	@Override
	public Object getItem(int position) {
		return vos!=null?vos.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder viewHolder = new ViewHolder();
		GoodsVo vo = (GoodsVo)getItem(position);
		if(v==null){
			v = mInflater.inflate(R.layout.listitem_nine_layout, parent,false);
			viewHolder.cover = (ImageView) v.findViewById(R.id.img_goods);
			// The cover is square, half of the screen minus 50 pixels. A 720-pixel screen gives
			// (720-50)/2 = 335.
			viewHolder.cover.getLayoutParams().height = (screenWidth-50)/2;
			viewHolder.cover.getLayoutParams().width = (screenWidth-50)/2;
			viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
			viewHolder.textTitle = (TextView) v.findViewById(R.id.text_goods_title);
			viewHolder.textConPrice = (TextView) v.findViewById(R.id.text_goods_couponPrice);
			viewHolder.textPrice = (TextView) v.findViewById(R.id.text_goods_price);
			viewHolder.text_isSold = (TextView) v.findViewById(R.id.text_IsSoldOut);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) v.getTag();
		}
		// Screens wider than 700 pixels request the picture URL with "_270x270" appended, and
		// others "_200x200". A 720-pixel screen gets the larger suffix, and exactly 700 gets the
		// smaller one.
		if(screenWidth>700){
			imageViewHelper.displayImageWithListener(vo.getPicUrl()+"_270x270", viewHolder.cover);
		}else{
			imageViewHelper.displayImageWithListener(vo.getPicUrl()+"_200x200", viewHolder.cover);
		}
		
		// Only the value 1 shows the label. Any other value sets it to GONE, which also clears a
		// label left visible by a recycled row.
		if(vo.getIsSoldOut()==1){
			viewHolder.text_isSold.setVisibility(View.VISIBLE);
		}else{
			viewHolder.text_isSold.setVisibility(View.GONE);
		}
		viewHolder.textTitle.setText(vo.getTitle());
		// textConPrice receives getPrice with the 原价 prefix, while textPrice receives
		// getCouponPrice with the ¥ prefix.
		viewHolder.textConPrice.setText("原价 "+vo.getPrice());
		viewHolder.textPrice.setText("¥ "+vo.getCouponPrice());
		return v;
	}
	 private class ViewHolder {
		 	ImageView cover;
		 	TextView textTitle;
		 	TextView textPrice;
		 	TextView textConPrice;
		 	TextView text_isSold;
		}
}
