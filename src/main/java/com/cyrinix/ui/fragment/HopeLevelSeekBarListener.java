/*
 * Repaints the five seek-bar markers as the level bar moves, and passes the level to the fragment
 * only when a drag ends. The marker images and the popup belong to the fragment, and this listener
 * reads and changes them directly.
 */
package com.cyrinix.ui.fragment;

import android.widget.SeekBar;

import cn.evradex.yn1001.R;

class HopeLevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetHopeUserLevelFragment fragment;
	
	HopeLevelSeekBarListener(SetHopeUserLevelFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		// Light up one marker per 20 steps of progress
		if(progress >= 0 && progress < 20){
			// Below 20 every marker is gray, and each further band of 20 turns one more of poi2
			// through poi5 green. For example, progress 55 falls in the 40 to 59 band and greens
			// poi2 and poi3.
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		}else if(progress >= 20 && progress <40){
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		}else if(progress >= 40 && progress <60){
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		}else if(progress >= 60 && progress <80){
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		}else if(progress >= 80 && progress <100){
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_green);
			// From 80 to 99 all four dots are green but the right end stays gray; it turns green
			// only at exactly 100, and values outside 0 to 100 change no image.
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		}else if(progress == 100){
			fragment.poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poi5Image.setImageResource(R.drawable.seekbar_poi_green);
			fragment.poiRightImage.setImageResource(R.drawable.seekbar_poi_green_2_right);
		}
		
	}
    
	/**
	 * Closes the level popup when the user starts dragging.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		// Clearing the field after dismissing lets a later drag skip the dismiss, and a popup that
		// exists but is hidden is left alone.
		if(fragment.levelPopup != null && fragment.levelPopup.isShowing() ){
			fragment.levelPopup.dismiss();
			fragment.levelPopup = null;
		}
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reading the final position here means intermediate moves only repaint markers, and
		// setDriveLevel runs once per drag.
		int progress = seekBar.getProgress();
		fragment.setDriveLevel(progress);
	}
	
	

}
