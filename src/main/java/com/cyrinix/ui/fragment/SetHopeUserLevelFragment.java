/*
 * Shows a driving-count level on a seek bar with six point images (0, 20, 40, 60, 80, 100), labels
 * the chosen point with a popup, and submits the progress divided by 20. opType, read from
 * argBundle in initData, picks the mode. In mode 1 the stored driveLevel preference is turned into
 * a count, handed to a HopeLevelTimerTask scheduled after 300 ms, and later saved with
 * SaveUserDriveLevelTask. In mode 2 a LoadHopeLevelTask is started and the level is saved with
 * SaveHopeLevelTask. setDriveLevel turns a count into point colours, progress, notice text and a
 * new popup, and showLevelPopup builds and places that popup.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.Timer;

/**
 * 选择期望下单用户驾驶水平
 */
public class SetHopeUserLevelFragment extends BaseActivity implements View.OnClickListener {
	private LinearLayout levelContainer;
   /**
    * Point images along the bar, left to right: poiLeftImage, poi2Image to poi5Image,
    * poiRightImage; setDriveLevel turns those up to the chosen level green.
    */
   ImageView poi2Image;
   ImageView poi3Image;
   ImageView poi4Image;
   ImageView poi5Image;
   ImageView poiRightImage;
   private ImageView poiLeftImage;
   private SeekBar levelSeekBar;
   private Button submitButton;
   TextView noticeText;
   private LoadHopeLevelTask loadTask;
   private SaveHopeLevelTask hopeLevelTask;
   /**
    * The popup shown over a point, or null; setDriveLevel dismisses it before a new one is made.
    */
   PopupWindow levelPopup;
   Handler handler = new HopeLevelHandler(this);
   /**
    * Mode 1 reads the stored driveLevel and saves with SaveUserDriveLevelTask; mode 2 loads and
    * saves with the hope-level tasks; stays 1 when initData finds no argBundle.
    */
   private int opType = 1;
   private SaveUserDriveLevelTask ownLevelTask;
   
   /**
    * Rounds the count to the nearest multiple of 20, with ties going up: 25 gives progress 20, 35
    * gives 40, 95 gives 100. Counts below 0 or above 100 only dismiss the old popup and change
    * nothing else.
    */
   void setDriveLevel(int drivecount){
	   if(levelPopup != null && levelPopup.isShowing()){
			levelPopup.dismiss();
			levelPopup = null;
		}
	   // The lowest band passes 10 as the popup count and anchors the popup to poiLeftImage, the
	   // only point this method never recolours.
	   if(drivecount >= 0 && drivecount < 10){
		   poi2Image.setImageResource(R.drawable.seekbar_poi_gray);
		   poi3Image.setImageResource(R.drawable.seekbar_poi_gray);
		   poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
		   poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
		   // The right end has its own gray drawable; only the 90–100 band sets its green one.
		   poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
		   levelSeekBar.setProgress(0);
		   noticeText.setText("只接：有驾照，且驾驶次数10次以上用户");
		   showLevelPopup(poiLeftImage, 10);
		}else if(drivecount >= 10 && drivecount < 30){
			poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			poi3Image.setImageResource(R.drawable.seekbar_poi_gray);
			poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
			poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			levelSeekBar.setProgress(20);
			noticeText.setText("只接：有驾照，且驾驶次数20次以上用户");
			showLevelPopup(poi2Image, 20);
		}else if(drivecount >= 30 && drivecount < 50){
			poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			poi4Image.setImageResource(R.drawable.seekbar_poi_gray);
			poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			levelSeekBar.setProgress(40);
			noticeText.setText("只接：有驾照，且驾驶次数40次以上用户");
			showLevelPopup(poi3Image, 40);
		}else if(drivecount >= 50 && drivecount < 70){
			poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			poi5Image.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			levelSeekBar.setProgress(60);
			noticeText.setText("只接：有驾照，且驾驶次数60次以上用户");
			showLevelPopup(poi4Image, 60);
		}else if(drivecount >= 70 && drivecount < 90){
			poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			poi5Image.setImageResource(R.drawable.seekbar_poi_green);
			poiRightImage.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			levelSeekBar.setProgress(80);
			noticeText.setText("只接：有驾照，且驾驶次数80次以上用户");
			showLevelPopup(poi5Image, 80);
		}else if(drivecount >= 90 && drivecount <= 100){
			poi2Image.setImageResource(R.drawable.seekbar_poi_green);
			poi3Image.setImageResource(R.drawable.seekbar_poi_green);
			poi4Image.setImageResource(R.drawable.seekbar_poi_green);
			poi5Image.setImageResource(R.drawable.seekbar_poi_green);
			poiRightImage.setImageResource(R.drawable.seekbar_poi_green_2_right);
			levelSeekBar.setProgress(100);
			noticeText.setText("只接：有驾照，且驾驶次数100次以上用户");
			showLevelPopup(poiRightImage, 100);
		}
   }
   
   /**
    * Builds a new PopupWindow on each call and stores it in levelPopup without dismissing the
    * previous one, so the caller must dismiss first, as setDriveLevel does.
    */
   private void showLevelPopup(ImageView view,int drivecount){
	    View levelView = View.inflate(activityContext, R.layout.view_popwindow_show_drivelevel, null);
		TextView showLevelTv = (TextView) levelView.findViewById(R.id.tv_view_popwindow_show_drivelevel);
		String str = "有驾照，驾驶次数"+drivecount+"次";
		showLevelTv.setText(str);
		levelPopup = new PopupWindow(levelView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int location[]=new int[2];
		view.getLocationOnScreen(location);
		// The text view has not been laid out yet, so it is measured with UNSPECIFIED specs to get
		// its natural size for placing the popup.
		showLevelTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = showLevelTv.getMeasuredHeight();
		int width = showLevelTv.getMeasuredWidth();
		// low levels show the popup to the right of the point, high levels to the left
		if(drivecount <= 40){
			showLevelTv.setBackgroundResource(R.drawable.bg_tv_show_drivecount_1);
			// The popup sits height + 15 px above the point, with its left edge 10 px left of it;
			// for a point at (300, 800) and text 120×40 that is (290, 745).
			levelPopup.showAtLocation(levelContainer, Gravity.NO_GRAVITY, location[0]-10, location[1]-height-15);
		}else{
			showLevelTv.setBackgroundResource(R.drawable.bg_tv_show_drivecount_2);
			// The popup's right edge lands 15 px past the point; the same point and text give x =
			// 300 - 120 + 15 = 195.
			levelPopup.showAtLocation(levelContainer, Gravity.NO_GRAVITY, location[0]-width+15, location[1]-height-15);
		}
   }
   
	private void loadHopeLevel(){
		if(activityHelper != null && !activityHelper.isShowing()){
			activityHelper.show();
		}
		// Only called for opType 2; kept in loadTask so onDestroy can cancel it.
		loadTask = new LoadHopeLevelTask(this);
		loadTask.startTask();
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext,
				R.layout.fragment_hope_user_level, null);
		levelContainer = (LinearLayout) view.findViewById(R.id.sb_ll_fragment_hope_user_level);
		levelSeekBar = (SeekBar) view.findViewById(R.id.sb_viewgroup_my_seekbar);
		poi2Image = (ImageView) view.findViewById(R.id.poi2_viewgroup_my_seekbar);
	    poi3Image = (ImageView) view.findViewById(R.id.poi3_viewgroup_my_seekbar);
	    poi4Image = (ImageView) view.findViewById(R.id.poi4_viewgroup_my_seekbar);
	    poi5Image = (ImageView) view.findViewById(R.id.poi5_viewgroup_my_seekbar);
	    poiRightImage = (ImageView) view.findViewById(R.id.poi_right_viewgroup_my_seekbar);
	    poiLeftImage = (ImageView) view.findViewById(R.id.poi_left_viewgroup_my_seekbar);
		
		submitButton = (Button) view.findViewById(R.id.but_fragment_hope_user_level);
		submitButton.setOnClickListener(this);
		noticeText = (TextView) view.findViewById(R.id.tv_notice_level_fragment_hopt_user_level);
		return view;
	}


	@Override
	public void initData() {
		// levelSeekBar must already be bound by createContentView, and the listener is attached
		// before any level is applied.
		levelSeekBar.setOnSeekBarChangeListener(new HopeLevelSeekBarListener(this));
		if(argBundle != null){
			// Bundle.getInt returns 0 for a missing key, which matches neither branch and leaves
			// the title and notice unset.
			opType = argBundle.getInt("opType");
		if(opType == 1){
			setTitleBar(0, 0, "我的驾驶经验",4,null);
			noticeText.setVisibility(View.GONE);
			UserInfoPreferences pre = new UserInfoPreferences(getApplicationContext());
			int driveLevel = pre.getInt("driveLevel", 0);
			int drivecount = 0;
			// Stored level 1–4 maps to 20–80, any larger value to 100, and 0 or below to 0;
			// submitting sends drivecount/20, so level 2 goes out again as 40/20 = 2.
			if(driveLevel > 0){
				if(driveLevel == 1)drivecount = 20;
				else if(driveLevel == 2)drivecount = 40;
				else if(driveLevel == 3)drivecount = 60;
				else if(driveLevel == 4)drivecount = 80;
				else drivecount = 100;
			}
			// java.util.Timer runs the task on its own background thread after a 300 ms delay.
			new Timer().schedule(new HopeLevelTimerTask(this, drivecount),300);
		}else if(opType == 2){
			setTitleBar(0, 0, "期望下单用户驾驶水平",4,null);
			noticeText.setVisibility(View.VISIBLE);
			loadHopeLevel();
		}
		}else{
			// With no arguments, the expected-level title and notice show, but opType stays 1 and
			// nothing is loaded.
			setTitleBar(0, 0, "期望下单用户驾驶水平",4,null);
			noticeText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.but_fragment_hope_user_level://提交
				// Integer division turns progress into a level from 0 to 5: 60 gives 3, and any
				// value between points, such as 55, drops to the lower one (2).
				int drivecount = levelSeekBar.getProgress();
				if(activityHelper != null && !activityHelper.isShowing()){
					activityHelper.show();
				}
				if(opType == 1){
					ownLevelTask = new SaveUserDriveLevelTask(this);
					ownLevelTask.startTask(drivecount/20);
				}else if(opType == 2){
					hopeLevelTask = new SaveHopeLevelTask(this);
					hopeLevelTask.startTask(drivecount/20);
				}
				break;
			default:
				break;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Dismisses the popup so it is not left attached to the closing window, then cancels the
		// load and own-level tasks.
		if(levelPopup != null){
			levelPopup.dismiss();
		}
		if(loadTask != null){
			loadTask.cancel(true);
			loadTask = null;
		}
		if(ownLevelTask != null){
			ownLevelTask.cancel(true);
			ownLevelTask = null;
		}
		super.onDestroy();
	}

	
	
}
