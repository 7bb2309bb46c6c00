/*
 * Keeps the drive-progress markers in step with the seek bar and hides or shows the drive-count
 * popup around drags. Progress is bucketed in steps of 20. Each full step turns one more of poi2
 * to poi5 green, and only a value of exactly 100 also turns poiRightView green. Starting a drag
 * removes the popup, and releasing shows it again for the final progress.
 */
package com.cyrinix.ui.fragment;

import android.widget.SeekBar;

import cn.evradex.yn1001.R;

/**
 * 驾驶进度 seekbar 滑动监听
 */
class PoiSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final MakeFreeRideOrderFragment fragment;

    PoiSeekBarListener(MakeFreeRideOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 45 falls in the 40 to 59 band, so poi2 and poi3 are green while poi4,
        // poi5 and the right end stay gray. Every band sets all five images, so moving backwards
        // also resets markers to gray. Progress below 0 or above 100 matches no band and leaves
        // the images as they were.
        if (progress >= 0 && progress < 20) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
        } else if (progress >= 20 && progress < 40) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
        } else if (progress >= 40 && progress < 60) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
        } else if (progress >= 60 && progress < 80) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_gray);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
        } else if (progress >= 80 && progress < 100) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
        } else if (progress == 100) {
            fragment.poi2View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi3View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi4View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poi5View.setImageResource(R.drawable.seekbar_poi_green);
            fragment.poiRightView.setImageResource(R.drawable.seekbar_poi_green_2_right);
        }
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        // The reference is cleared after dismissal, so the next null check skips the popup.
        if (fragment.driveCountPopup != null && fragment.driveCountPopup.isShowing()) {
            fragment.driveCountPopup.dismiss();
            fragment.driveCountPopup = null;
        }
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Reads the settled progress from the bar itself and passes it to showDriveCountPopup.
        int progress = seekBar.getProgress();
        fragment.showDriveCountPopup(progress);
    }
}
