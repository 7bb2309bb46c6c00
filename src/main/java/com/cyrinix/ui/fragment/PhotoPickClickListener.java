/*
 * Closes the photo popup, then opens the camera only when external storage is mounted; otherwise
 * it shows a toast and returns. Both image paths are cleared before the camera opens so that no
 * stale path carries over.
 */
package com.cyrinix.ui.fragment;

import android.os.Environment;
import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

// 使用照相机拍照获取图片
class PhotoPickClickListener implements View.OnClickListener {

	final UserInfoEditFragment fragment;
	
	PhotoPickClickListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.photoPopup.dismiss();

		// check SD card
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			ToastUtil.showToast(fragment.activityContext, "SD卡不可用");
			return;
		}

		fragment.cameraPath = "";
		fragment.selectedPath = "";
		fragment.openCamera(fragment.typeCamera);

	}
}
