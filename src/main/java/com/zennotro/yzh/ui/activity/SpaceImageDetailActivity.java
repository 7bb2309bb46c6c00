/*
 * Shows one image full screen in a SmoothImageView. The view animates in from a rectangle
 * described by intent extras and back out to it. onCreate reads the path, position and size
 * extras, configures the view and loads the image through Universal Image Loader. onBackPressed
 * installs SpaceImageDetailFinishListener as the transform listener and runs the reverse
 * transform.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennotro.yzh.ui.showbigimage.SmoothImageView;

/**
 * 图片详细情况
 */
@SuppressWarnings("deprecation")
public class SpaceImageDetailActivity extends Activity {

	/**
	 * 图片路径
	 */
	private String imagePath;

	SmoothImageView imageView = null;
	private int locationX;
	private int locationY;
	private int imageWidth;
	private int imageHeight;

	/**
	 * Super is not called, so this method does not close the activity itself. The transform
	 * listener is set before transformOut starts.
	 */
	@Override
	public void onBackPressed() {
		imageView.setOnTransformListener(new SpaceImageDetailFinishListener(
				this));
		imageView.transformOut();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Images are cached on disk but not in memory, and decoded as RGB_565, which takes two
		// bytes per pixel instead of four.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.logo)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(false)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.resetViewBeforeLoading()// 设置图片在下载前是否重置，复位
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();// 构建完成
		imagePath = getIntent().getStringExtra("imagePath");
		// Missing extras default to 0, so without them the transform uses a zero-size rectangle at
		// the origin.
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);

		imageWidth = getIntent().getIntExtra("width", 0);
		imageHeight = getIntent().getIntExtra("height", 0);

		// instance SmoothImageView
		imageView = new SmoothImageView(this);
		imageView.setOriginalInfo(imageWidth, imageHeight, locationX,
				locationY);
		// The entry transform starts before the view is attached and before the image begins
		// loading.
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);

		imageLoader.displayImage(imagePath, imageView, options);

		imageView.setOnClickListener(new SpaceImageDetailClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// When the activity is finishing, the default window transition is turned off.
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}

	}

}
