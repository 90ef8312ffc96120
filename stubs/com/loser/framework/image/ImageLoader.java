/*
 * Stand-in for the app's base framework: its image loader, handing on to Universal Image Loader.
 * Local file paths are loaded as file:// addresses.
 */
package com.loser.framework.image;

import android.widget.ImageView;

import com.loser.framework.LBaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	/**
	 * defaultImageRes shows for an empty address and, when failImageRes is -1, for a failed load.
	 */
	public void init(int defaultImageRes, int failImageRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultImageRes)
				.showImageOnFail(failImageRes == -1 ? defaultImageRes : failImageRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.destroy();
		}
		loader.init(
				new ImageLoaderConfiguration.Builder(LBaseApplication.getInstance())
						.defaultDisplayImageOptions(options).build());
	}

	public void display(ImageView imageView, String uri) {
		if (uri != null && uri.startsWith("/")) {
			uri = "file://" + uri;
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
