/*
 * Loads one image into an ImageView through the shared ImageLoader and reports start and end to an
 * optional listener. ImageLoader must already be initialized before this is called.
 */
package com.peldevo.tool.imageview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 把一张图经 Universal-Image-Loader 载入图片框；ImageLoader 按图片框（或屏幕）大小解码，大图也不会占满内存。
 * 载入前回调 onStartInitialization，载入成功、失败或取消后回调 onEndInitialization，页面已离开时不再回调。
 */
public class TileBitmapDrawableByImageLoader {

	public interface OnInitializeListener {
		void onStartInitialization();

		void onEndInitialization();
	}

	/**
	 * @param fragment    显示这张图的页面
	 * @param placeHolder 载入完成前显示的图，可为 null
	 */
	public static void attachTileBitmapDrawable(final Fragment fragment, ImageView imageView, String path,
			Drawable placeHolder, final OnInitializeListener listener) {
		// The placeholder is set before loading starts so the view has something to show; with
		// null nothing is set here.
		if (placeHolder != null) {
			imageView.setImageDrawable(placeHolder);
		}
		if (listener != null) {
			// Called synchronously, before displayImage, so the listener sees start before any
			// end.
			listener.onStartInitialization();
		}
		ImageLoader.getInstance().displayImage(path, imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				end();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				end();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				end();
			}

			private void end() {
				// Completion, failure and cancellation all end here; the callback is skipped once
				// the fragment is no longer added, so the listener never works on a detached page.
				if (listener != null && fragment.isAdded()) {
					listener.onEndInitialization();
				}
			}
		});
	}
}
