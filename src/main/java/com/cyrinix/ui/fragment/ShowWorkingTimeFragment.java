/*
 * Shows the working-time grid of the first applied coach for one day at a time. initData reads the
 * coach id and today's date list, and binds the grid's click and touch listeners. The previous and
 * next buttons move dayOffset and start a new CoachWorkingTimeTask. onResume also starts a load,
 * and onDestroy cancels the task held in loadTask. Loading is skipped everywhere when there is no
 * coach id. MyGridViewAdapter draws each slot with a fixed square height and picks the cell
 * background from the slot's status and coach type.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.myview.MyGridView;
import com.zennotro.yzh.util.DensityUtil;
import com.zennotro.yzh.util.DistanceFormatter;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ShowWorkingTimeFragment extends BaseActivity implements View.OnClickListener {

	private ImageView previousButton;
	private ImageView nextButton;
	TextView dateView;
	private TextView weekView;
	private RegionCoachDao coachStore;
	/**
	 * Filled by initData from DistanceFormatter.getToday(), and also used to build dateList.
	 */
	private String today = "";
	/**
	 * Holds the dates from today onward. Index dayOffset is shown while the offset is 0 or more,
	 * so showNextDay needs at least 31 entries for it to reach offset 30.
	 */
	private ArrayList<String> dateList = new ArrayList<String>();
	// offset in days from today of the shown date
	private int dayOffset = 0;
	/**
	 * Stays empty when there is no applied coach, and then no load is ever started.
	 */
	private String coachId = "";
	
	RelativeLayout rootLayout8;
	MyGridView timeGridView;
	List<WorkTimeItem2> timeSlots = new ArrayList<WorkTimeItem2>();
	/**
	 * Forty-eight HHmm labels, one per half hour from 0000 to 2330.
	 */
	String[] halfHourTimes = {"0000","0030","0100","0130","0200","0230","0300","0330","0400","0430",
			"0500","0530","0600","0630","0700","0730","0800","0830","0900","0930","1000","1030","1100","1130",
			"1200","1230","1300","1330","1400","1430","1500","1530","1600","1630","1700","1730","1800","1830",
			"1900","1930","2000","2030","2100","2130","2200","2230","2300","2330" };
	
	/**
	 * Replaced on each navigation or resume. onDestroy cancels only the task held here at that
	 * time.
	 */
	private CoachWorkingTimeTask loadTask;
	CoachTypeCatalog coachTypeHolder;

	/**
	 * Pads single digits with a leading zero: 7 gives "07" and 12 stays "12".
	 */
	private String padTwoDigits(int digit) {
		return digit < 10 ? "0" + digit : digit + "";
	}


	/**
	 * Shows the previous day and reloads the working time.
	 */
	final void showPreviousDay() {
		// While the offset is positive, the previous date comes straight from dateList.
		if (this.dayOffset > 0) {
			this.dayOffset --;
			this.dateView.setText(this.dateList.get(this.dayOffset));
			this.weekView.setText(DistanceFormatter.getWeekDay(this.dateList.get(this.dayOffset)));
			if(this.coachId != null && !"".equals(this.coachId)){
				if (this.activityHelper != null && !this.activityHelper.isShowing()) {
					this.activityHelper.show();
				}
				this.loadTask = new CoachWorkingTimeTask(ShowWorkingTimeFragment.this);
				// Only the coach id is passed to the task; the day itself is not part of the call.
				this.loadTask.load(this.coachId);
			}

		} else {
			// days before today are not in the date list, so they are computed
			this.dayOffset --;
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, this.dayOffset);
			this.dateView.setText(calendar.get(Calendar.YEAR) + "\u5e74" + this.padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "\u6708" + this.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) +"\u65e5");
			this.weekView.setText(DistanceFormatter.getWeekDay(calendar.get(Calendar.YEAR) + "\u5e74" + this.padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "\u6708" + calendar.get(Calendar.DAY_OF_MONTH) +"\u65e5"));
			if(this.coachId != null && !"".equals(this.coachId)){
				if (this.activityHelper != null && !this.activityHelper.isShowing()) {
					this.activityHelper.show();
				}
				this.loadTask = new CoachWorkingTimeTask(ShowWorkingTimeFragment.this);
				this.loadTask.load(this.coachId);
			}
		}
	}

	/**
	 * Shows the next day and reloads the working time.
	 */
	final void showNextDay() {
		// Forward moves stop at offset 30. From -1 the step lands on 0, so the date is read from
		// dateList index 0 again rather than computed.
		if (this.dayOffset < 30 && this.dayOffset >= -1) {
			this.dayOffset++;
			this.dateView.setText(this.dateList.get(this.dayOffset));
			this.weekView.setText(DistanceFormatter.getWeekDay(this.dateList.get(this.dayOffset)));
			if(this.coachId != null && !"".equals(this.coachId)){
				if (this.activityHelper != null && !this.activityHelper.isShowing()) {
					this.activityHelper.show();
				}
				this.loadTask = new CoachWorkingTimeTask(ShowWorkingTimeFragment.this);
				this.loadTask.load(this.coachId);
			}

		} else if (this.dayOffset < -1) {
			this.dayOffset++;
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, this.dayOffset);
			this.dateView.setText(calendar.get(Calendar.YEAR) + "\u5e74" + this.padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "\u6708" + this.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) +"\u65e5");
			this.weekView.setText(DistanceFormatter.getWeekDay(calendar.get(Calendar.YEAR) + "\u5e74" + this.padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "\u6708" + calendar.get(Calendar.DAY_OF_MONTH) +"\u65e5"));
			if(this.coachId != null && !"".equals(this.coachId)){
				if (this.activityHelper != null && !this.activityHelper.isShowing()) {
					this.activityHelper.show();
				}
				this.loadTask = new CoachWorkingTimeTask(ShowWorkingTimeFragment.this);
				this.loadTask.load(this.coachId);
			}
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View root = View.inflate(this.activityContext, R.layout.fragment_working_time_show, null);
		this.rootLayout8 = (RelativeLayout) root.findViewById(R.id.work_time_show_root);
		this.timeGridView = (MyGridView) root.findViewById(R.id.gv_fragment_working_time_show);
		this.previousButton = (ImageView) root.findViewById(R.id.work_time_previous);
		this.previousButton.setOnClickListener(this);
		this.nextButton = (ImageView) root.findViewById(R.id.work_time_next);
		this.nextButton.setOnClickListener(this);
		this.dateView = (TextView) root.findViewById(R.id.work_time_show);
		this.weekView = (TextView) root.findViewById(R.id.work_week_show);
		return root;
	}

	@Override
	public void initData() {
		this.coachTypeHolder = new CoachTypeCatalog();
		this.coachStore = new RegionCoachDao(this.getApplicationContext());
		ArrayList<HashMap<String, String>> appliedCoach = this.coachStore.getAppliedCoaches();
		if(appliedCoach != null && appliedCoach.size() > 0){
			// Only the first applied coach is used, and its id is read from the map's "coachId"
			// key.
			this.coachId = appliedCoach.get(0).get("coachId");
		}
		
		this.today = DistanceFormatter.getToday();
		this.dateView.setText(this.today);
		this.weekView.setText(DistanceFormatter.getWeekDay(this.today));
		// Replaces the empty initial list. This must happen before any navigation, because both
		// navigation methods index into it.
		this.dateList = DistanceFormatter.getDateList(this.today);
		
		// Both listeners are given this activity.
		this.timeGridView.setOnItemClickListener(new WorkingTimeItemClickListener(this));
		this.timeGridView.setOnTouchListener(new WorkingTimeSwipeListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.work_time_previous:
			showPreviousDay();
			break;
		case R.id.work_time_next:
			showNextDay();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if(this.loadTask != null){
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
		// The adapter reads coachTypeHolder, so a getView call after this point would find it
		// null.
		this.coachTypeHolder = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
        this.setTitleBar(0,0,"\u6211\u7684\u5de5\u4f5c\u65f6\u95f4\u8868",4,null);
		// A load is started on every resume, including the first one after initData.
		if(this.coachId != null && !"".equals(this.coachId)){
			if (this.activityHelper != null && !this.activityHelper.isShowing()) {
				this.activityHelper.show();
			}
			this.loadTask = new CoachWorkingTimeTask(ShowWorkingTimeFragment.this);
			this.loadTask.load(this.coachId);
		}
		super.onResume();
	}
	
	float downX;
	float downY;
	
	public class MyGridViewAdapter extends BaseAdapter {
		
		private int cellWidth;
		private List<WorkTimeItem2> myGridViewAdapterList;

		/**
		 * The list is taken as a raw List and stored as a list of WorkTimeItem2, so items are cast
		 * when they are read.
		 */
		public MyGridViewAdapter(List MyGridViewAdapterList) {
			this.myGridViewAdapterList = MyGridViewAdapterList;
			int screenWidth = ScreenUtil.getScreenWidth(activityContext);
			// six square cells per row
			this.cellWidth = (screenWidth - DensityUtil.dipToPx(20, getApplicationContext())) / 6;
		}

		@Override
		public int getCount() {
			return this.myGridViewAdapterList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the WorkTimeItem2 at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WorkingTimeViewHolder viewHolder;
			if (convertView == null) {
				// Recycled views reuse the holder stored in the tag, so findViewById runs only
				// once per inflated cell.
				viewHolder = new WorkingTimeViewHolder(ShowWorkingTimeFragment.this);
				convertView = View.inflate(activityContext, R.layout.item_gv_show_working_time_fragment, null);
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_item_gv_show_working_time_fragment);
				viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.show_working_time_root);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (WorkingTimeViewHolder) convertView.getTag();
			}
			
			// The text height is set to cellWidth on every call, which gives each cell the same
			// height as a column's computed width.
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,this.cellWidth);
			viewHolder.timeText.setLayoutParams(rootParams);
			
			viewHolder.timeText.setText(this.myGridViewAdapterList.get(position).getTime());
			
			// Statuses 1 and 3 use the same drawable, status 2 is resolved by coach type, and any
			// other status gets the default drawable.
			if(1 == this.myGridViewAdapterList.get(position).getStatus()){
				viewHolder.itemLayout.setBackgroundResource(R.drawable.car_example_11);
			}else if(2 == this.myGridViewAdapterList.get(position).getStatus()){
				int coachType = this.myGridViewAdapterList.get(position).getCoachType();
				// Codes from 100000 upward all share one drawable, without a catalog lookup.
				if(coachType >= 100000){// user-defined coach types
					viewHolder.itemLayout.setBackgroundResource(R.drawable.type_userdefined_cannot_selected);
				}else{
					// The catalog is looked up by the decimal string of the code. A missing entry
					// falls back to the same drawable as status 1.
					HashMap<String, Object> typeMap = coachTypeHolder.allCoachTypes.get(String.valueOf(coachType));
					if(typeMap == null){
						viewHolder.itemLayout.setBackgroundResource(R.drawable.car_example_11);
					}else{
						String coachTypeStr = (String) typeMap.get("coach_type_parent_type");
						// A null or unlisted parent type sets no background in this call, so a
						// recycled cell keeps the background it had before.
						if(coachTypeStr != null){
							if("100".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1_cannot_selected);
							} else if("200".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type2_cannot_selected);
							} else if("300".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type3_cannot_selected);
							} else if("400".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type4_cannot_selected);
							} else if("500".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type5_cannot_selected);
							} else if("600".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type6_cannot_selected);
							} else if("700".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type7_cannot_selected);
							} else if("800".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type8_cannot_selected);
							} else if("900".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type9_cannot_selected);
							} else if("1100".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type11_cannot_selected);
							} else if("1200".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type12_cannot_selected);
							} else if("1300".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type13_cannot_selected);
							} else if("1001".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1001_cannot_selected);
							} else if("1002".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1002_cannot_selected);
							} else if("1003".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1003_cannot_selected);
							} else if("1004".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1004_cannot_selected);
							} else if("1005".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1005_cannot_selected);
							} else if("1006".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1006_cannot_selected);
							} else if("1007".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1007_cannot_selected);
							} else if("1008".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1008_cannot_selected);
							} else if("1009".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1009_cannot_selected);
							} else if("1010".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1010_cannot_selected);
							} else if("1011".equals(coachTypeStr)){
								viewHolder.itemLayout.setBackgroundResource(R.drawable.type1011_cannot_selected);
							} 
						}
					}
					
				}
			}else if(3 == this.myGridViewAdapterList.get(position).getStatus()){
				viewHolder.itemLayout.setBackgroundResource(R.drawable.car_example_11);
			}else{
				viewHolder.itemLayout.setBackgroundResource(R.drawable.smile);
			}
			
			
			return convertView;

		}

	}
}
