/*
 * Binds WorkTime entries to text cells in the time-slot grid. Each cell's colour and clickability
 * come from the slot's status and its next-day and owner flags, and its text shows the "HHmm" time
 * as "HH:mm". Binding has side effects on the fragment: each cell is stored in timeViewMap and
 * given its position as its id, and unselectable positions go into blockedPositions.
 * TimeSlotClickListener3 then uses both of these to manage the selection.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.coach.WorkTime;

import java.util.List;

/**
 * Grid adapter for the time slots. While binding, it registers each view in timeViewMap under its
 * position and records unselectable positions in blockedPositions.
 */
class TimeSlotAdapter4 extends BaseAdapter {

    /**
     * Shared fragment supplying the context, the drawables keyed by type name, and the maps and
     * lists that getView fills.
     */
    private final ChangeTimeFragmentUserWithDwInfo fragment;

    private List<WorkTime> times;

    /**
     * timeList is a raw List, so it must hold only WorkTime objects, or getView fails when it
     * reads an element.
     */
    TimeSlotAdapter4(ChangeTimeFragmentUserWithDwInfo tmpFrag, List timeList) {
        this.fragment = tmpFrag;
        times = timeList;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the WorkTime, so callers must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new cell is inflated on every call and stored under its position in timeViewMap, replacing
     * whatever view was bound last for that position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView timeSpace = (TextView) View.inflate(fragment.activityContext,
                R.layout.item_gv_select_time_fragment, null);
        fragment.timeViewMap.size();
        WorkTime workTime = times.get(position);

        // The status string is parsed as an int, so a non-numeric status throws. A value outside 1
        // to 4 keeps the inflated default look and is not blocked.
        switch (Integer.parseInt(workTime.getStatus())) {
            case 1:
                if (workTime.isTomorrow()) {
                    timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal_secondday"));
                } else {
                    timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal"));
                }
                timeSpace.setTextColor(fragment.getResources().getColor(R.color.white));
                break;
            // Status 2 is shown greyed and recorded in blockedPositions, which the click listener
            // checks before changing the selection.
            case 2: // 不能够被点击
                timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_cannot_selected"));
                timeSpace.setClickable(false);
                timeSpace.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
                fragment.blockedPositions.add(position);
                break;
            // Status 3 looks like a normal slot when the WorkTime is owned by the user. Otherwise
            // it gets the smile drawable and is blocked.
            case 3:
                if (workTime.isOwner()) {
                    if (workTime.isTomorrow()) {
                        timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal_secondday"));
                    } else {
                        timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal"));
                    }
                    timeSpace.setTextColor(fragment.getResources().getColor(R.color.white));
                } else {
                    timeSpace.setBackgroundResource(R.drawable.smile);
                    timeSpace.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
                    fragment.blockedPositions.add(position);
                }
                break;
            // Status 4 always gets the grey smile look and is blocked.
            case 4:
                timeSpace.setBackgroundResource(R.drawable.smile);
                timeSpace.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
                fragment.blockedPositions.add(position);
                break;
        }
        String okString = workTime.getTime();
        // The time must be at least four characters. For example, "0930" is shown as "09:30".
        timeSpace.setText(okString.substring(0, 2) + ":" + okString.substring(2, 4));
        // The id equals the position, and the click listener relies on this when it treats ids as
        // positions in times and timeViewMap.
        timeSpace.setId(position);
        fragment.timeViewMap.put(position, timeSpace);
        return timeSpace;
    }

}
