package com.zennotro.yzh.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Pictures for the skill icons, the picked photos and their upload.
 */
public class ImageUtil {

	/**
	 * Decodes the drawable itself (no scaling by density) into the view.
	 */
	public static void showRawImage(Context context, int resId, ImageView view) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, BitmapFactory scales the drawable by the screen density.
		options.inScaled = false;
		view.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options));
	}

	/**
	 * Decodes the file at path reduced by a power of two to about width x height, so a large photo
	 * does not fill the memory.
	 */
	public static void loadScaledImage(ImageView view, int width, int height, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size and allocates no pixels; decodeFile returns
		// null here.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while the halved image still covers the target. A 4000x3000 photo for
		// 1000x750 gets 4 and decodes at 1000x750.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		view.setImageBitmap(BitmapFactory.decodeFile(path, options));
	}

	/**
	 * The picture file's bytes as Base64, as uploads send them.
	 */
	public static String encodeImageToBase64(String path) {
		return MediaEncoder.encodeFile(path);
	}
}
