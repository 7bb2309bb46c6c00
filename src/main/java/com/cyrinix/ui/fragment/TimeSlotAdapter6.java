/*
 * Adapter for the half-hour slot grid. Each slot becomes a TextView whose height is a sixth of the
 * screen width less a margin, colored by its WorkTime status and labelled HH:mm. While building
 * views it fills the fragment's timeTextViews and unavailablePositions, which
 * TimeSlotClickListener5 reads.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.util.DensityUtil;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.util.List;

class TimeSlotAdapter6 extends BaseAdapter {
   final SelectTimeOfRoomFragment fragment;
   private List workTimes;
   private int itemHeight;

   TimeSlotAdapter6(SelectTimeOfRoomFragment fragment, List workTimes) {
      this.fragment = fragment;
      this.workTimes = workTimes;
      int screenWidth = ScreenUtil.getScreenWidth(fragment.activityContext);
      int margin = DensityUtil.dipToPx(20, fragment.getApplicationContext());
      // Row height is (screen width minus 20dp) / 6; with a 1080px screen and the margin at 60px,
      // each row is 170px.
      this.itemHeight = (screenWidth - margin) / 6;
   }

   public int getCount() {
      return this.workTimes.size();
   }

   public Object getItem(int position) {
      // getItem returns the position itself, not the WorkTime, so callers look slots up in their
      // own list.
      return Integer.valueOf(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      // A fresh view is inflated on every call. The adapter also records each view in
      // timeTextViews and blocked positions in unavailablePositions, so getView has side effects
      // the click listener depends on.
      TextView itemView = (TextView) View.inflate(this.fragment.activityContext, R.layout.item_gv_select_time_fragment, (ViewGroup)null);
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, itemHeight);
      itemView.setLayoutParams(params);
      WorkTime workTime = (WorkTime)this.workTimes.get(position);
      // The status must parse as an integer. 1 is selectable, with next-day slots getting their
      // own drawable; 2, 3 and 4 are recorded as unavailable, and only 2 is also made
      // non-clickable. Other values get no styling.
      switch (Integer.parseInt(workTime.getStatus())) {
      case 1:
         if (workTime.isTomorrow()) {
            itemView.setBackgroundResource(R.drawable.worktime_normal_secondday);
         } else {
            itemView.setBackgroundResource(R.drawable.worktime_normal);
         }

         itemView.setTextColor(this.fragment.getResources().getColor(R.color.white));
         break;
      case 2:
         itemView.setBackgroundResource(R.drawable.worktime_connot_select);
         itemView.setClickable(false);
         int unavailableColor = this.fragment.getResources().getColor(R.color.my_gray_item_text);
         itemView.setTextColor(unavailableColor);
         this.fragment.unavailablePositions.add(Integer.valueOf(position));
         break;
      case 3:
         itemView.setBackgroundResource(R.drawable.smile);
         int grayColor = this.fragment.getResources().getColor(R.color.my_gray_item_text);
         itemView.setTextColor(grayColor);
         this.fragment.unavailablePositions.add(Integer.valueOf(position));
         break;
      case 4:
         itemView.setBackgroundResource(R.drawable.smile);
         int textColor = this.fragment.getResources().getColor(R.color.my_gray_item_text);
         itemView.setTextColor(textColor);
         this.fragment.unavailablePositions.add(Integer.valueOf(position));
      }

      String time = workTime.getTime();
      // The time is HHmm, so "0930" shows as "09:30"; a value shorter than four characters would
      // throw.
      StringBuilder builder = (new StringBuilder()).append(time.substring(0, 2)).append(":");
      String text = builder.append(time.substring(2, 4)).toString();
      itemView.setText(text);
      // The view id equals the position, and the click listener treats it as the slot index.
      itemView.setId(position);
      this.fragment.timeTextViews.put(position, itemView);
      return itemView;
   }
}
