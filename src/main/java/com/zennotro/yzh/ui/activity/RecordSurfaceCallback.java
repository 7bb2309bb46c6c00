/*
 * Surface holder callback for the recording activity; all three callbacks are empty, so surface
 * creation, changes and destruction trigger nothing here.
 */
package com.zennotro.yzh.ui.activity;

import android.view.SurfaceHolder;

//视频surface回调类
class RecordSurfaceCallback implements SurfaceHolder.Callback {
	
	final RecoderVideoActivity activity;
	
	RecordSurfaceCallback(RecoderVideoActivity a){
		this.activity =a; 
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

};
