/*
 * Displays brands as picture tiles. The constructor stores the screen width in pixels, and getView
 * uses it to size each newly inflated tile. Rows are recycled by keeping a ViewHolder in the
 * view's tag. Each brand's picture is loaded from its URL through ImageViewHelper.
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

import com.shopping.Util.ImageViewHelper;
import com.shopping.app.R;
import com.shopping.data.BrandVo;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<BrandVo> vos;
	private int screenWidth;
	private ImageViewHelper imageViewHelper = new ImageViewHelper();
	public BrandListAdapter(Context context,List<BrandVo> brandVos){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vos = brandVos;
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
		// This fresh holder is discarded when a recycled view supplies its own from the tag.
		ViewHolder viewHolder = new ViewHolder();
		BrandVo vo = (BrandVo)getItem(position);
		if(v==null){
			v = mInflater.inflate(R.layout.listitem_brand_layout, parent,false);
			viewHolder.cover = (ImageView) v.findViewById(R.id.img_brand);
			// Width is half of the screen minus 40 pixels, and height keeps a 285:350 ratio. On a
			// 720-pixel screen, (720-40)/2 = 340 wide and 340*350/285 = 417 high after integer
			// division.
			viewHolder.cover.getLayoutParams().width = (screenWidth-40)/2;
			viewHolder.cover.getLayoutParams().height = (screenWidth-40)/2*350/285;
			viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) v.getTag();
		}
		// This runs for new and recycled rows alike, so a reused tile shows the current brand's
		// picture.
		imageViewHelper.displayImageWithListener(vo.getPicUrl(), viewHolder.cover);
		return v;
	}
	 private class ViewHolder {
		 	ImageView cover;
		}
}
