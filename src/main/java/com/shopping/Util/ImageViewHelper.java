/*
 * Wraps the shared Universal Image Loader instance with one fixed set of display options, chosen
 * when the helper is built, and uses them for every display call. Plain display hands the URL,
 * view and options straight to the loader. The two listener variants also pop the loaded image in
 * with a scale animation, and one of them shows a progress bar for the length of the load. The
 * loader is a process-wide singleton, so clearCache empties the memory and disc caches for every
 * caller, not just for this helper. The library requires the loader to be initialised with a
 * configuration before any display call.
 */
package com.shopping.Util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Android-Universal-Image-Loader工具类
 * 
 */
public class ImageViewHelper {

    /** 默认的ImageLoader参数配置 */
    DisplayImageOptions options;

    /**
     * Library singleton: every helper instance shares this same loader and its caches.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageViewHelper() {

        // The view is cleared before each load, so a recycled view never shows a stale bitmap.
        // Results are cached in memory and on disc, and images are scaled to exactly fit the
        // target. They are decoded as RGB_565, which uses two bytes per pixel instead of four and
        // has no alpha channel, and they fade in over 100 ms.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100)).build();
    }

    // 空地址、加载中和加载失败时都显示defResv
    public ImageViewHelper(int defResv) {

        // Same options as the default constructor, plus defResv as the picture shown while
        // loading, for a null or empty URL and after a failure, so the view is never left blank.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading()
                .showImageForEmptyUri(defResv).showImageOnFail(defResv).cacheInMemory()
                .showStubImage(defResv).cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100)).build();
    }

    /** 清空缓存 */
    public void clearCache() {
    	
        // Acts on the shared singleton, so images cached by any other screen are dropped as well.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();
    }

    public DisplayImageOptions getOptions() {
    	
        return options;
    }

    public ImageLoader getImageLoader() {
    	
        return imageLoader;
    }

    /** 显示图片 */
    public void displayImage(String imageUrl, ImageView imageView) {
    	
        imageLoader.displayImage(imageUrl, imageView, options);
    }
    
    public  void displayImageWithProcessBar(String imageUrl, final ImageView imageView,
            final ProgressBar progressBar){
    	// The progress bar is shown when loading starts and hidden on failure or completion; the
    	// anonymous listener captures both views, which is why they are final.
    	imageLoader.displayImage(imageUrl, imageView, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Every failure type is handled alike: the switch takes no action, and
                        // only the hiding of the bar below follows.
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                break;
                            case DECODING_ERROR:
                                break;
                            case NETWORK_DENIED:
                                break;
                            case OUT_OF_MEMORY:
                                break;
                            case UNKNOWN:
                                break;
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        
                            progressBar.setVisibility(View.GONE);
                        
                        // Grows the image from zero to full size around its own centre (pivot at
                        // 0.5 of its width and height) over 300 ms. The overshoot interpolator
                        // pushes it slightly past full size before it settles.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(300);
                        scaleAnimation.setInterpolator(new OvershootInterpolator());
                        imageView.startAnimation(scaleAnimation);
                    }
                });
    	
    }
    /**
     * Same pop-in animation as above but with no progress bar; the start and failure callbacks do
     * nothing.
     */
    public  void displayImageWithListener(String imageUrl, final ImageView imageView){
    	imageLoader.displayImage(imageUrl, imageView, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    	
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                break;
                            case DECODING_ERROR:
                                break;
                            case NETWORK_DENIED:
                                break;
                            case OUT_OF_MEMORY:
                                break;
                            case UNKNOWN:
                                break;
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(300);
                        scaleAnimation.setInterpolator(new OvershootInterpolator());
                        imageView.startAnimation(scaleAnimation);
                    }
                });
    	
    }
}
