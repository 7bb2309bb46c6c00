/*
 * Shows a QR-code image for downloading the app, with a notice that includes
 * MyApplication.appName; the image is loaded asynchronously from a URL built from a string
 * resource and the app's APP_ID.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 下载APP的二维码页面
 */
public class TwoDimensionCodeFragment extends BaseActivity {
	private ImageView qrImage;
	/**
	 * Built on each view creation: the logo is shown when the URL is empty or loading fails,
	 * results are cached in memory and on disk, and RGB_565 stores two bytes per pixel instead of
	 * four.
	 */
	private DisplayImageOptions imageOptions4;
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_two_dimension_code, null);
		TextView downloadNoticeText = (TextView) view.findViewById(R.id.tv_noticedownloadapp_fragment_twodimensioncode);
		downloadNoticeText.setText("扫描二维码即可下载"+((MyApplication)getApplicationContext()).appName+"APP");
		// 初始化异步加载图片选项
		imageOptions4 = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.logo)
			.showImageOnFail(R.drawable.logo)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		qrImage = (ImageView) view.findViewById(R.id.iv_twodimensioncode_downloadapp_fragment_two_dimension_code);
		// 二维码图片按APP_ID区分
		String url = getString(R.string.URL_DOWNLOAD_CODE)+((MyApplication)getApplicationContext()).APP_ID+".png";
		// No separator is added, so the URL is the URL_DOWNLOAD_CODE string followed directly by
		// APP_ID and ".png".
		imageLoader.displayImage(url, qrImage, imageOptions4);
		return view;
	}

	@Override
	public void initData() {

	}
	
	@Override
	public void onResume() {
		// The title is applied on every resume rather than once at creation.
		setTitleBar(0, 0, 
				"二维码", 4, null);
		
		super.onResume();
	}
}
