/*
 * Turns taps on the slot grid into a contiguous selected range. Each tap is checked against
 * unavailablePositions, then the fragment's selectedPositions set is rebuilt. A new slot widens
 * the range to span the old and new slots, the lowest selected slot is dropped on its own, and any
 * other selected slot cuts the range just below it. Backgrounds are repainted through the views
 * held in timeTextViews, and the hour count and start time labels are refreshed after every
 * accepted tap.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;

import java.util.List;

/**
 * Handles taps on the half-hour slot grid, keeping the selection in the fragment's
 * selectedPositions as one contiguous run of slot ids; unavailablePositions holds ids of slots
 * that cannot be picked.
 */
class TimeSlotClickListener5 implements AdapterView.OnItemClickListener {
    final SelectTimeOfRoomFragment fragment;

    /**
     * workTimes is indexed by slot position and supplies each slot's tomorrow flag and date.
     */
    TimeSlotClickListener5(SelectTimeOfRoomFragment fragment, List workTimes) {
        this.fragment = fragment;
        this.workTimes = workTimes;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on unavailable slots do nothing. The tapped view is looked up through
        // timeTextViews, which the adapter fills as it builds views.
        if (this.fragment.unavailablePositions == null || !this.fragment.unavailablePositions.contains(Integer.valueOf(position))) {
            TextView clickedView = (TextView) this.fragment.timeTextViews.get(Integer.valueOf(position));
            if (this.fragment.unavailablePositions == null || !this.fragment.unavailablePositions.contains(Integer.valueOf(clickedView.getId()))) {
                // With an existing selection, the tap either extends the run, trims it, or removes
                // its lowest slot; an empty selection just starts a new run.
                if (this.fragment.selectedPositions != null && this.fragment.selectedPositions.size() != 0) {
                    int minPosition;
                    int maxPosition;
                    // A new slot is added, then the whole range from the lowest to the highest id
                    // is rebuilt from scratch.
                    if (!this.fragment.selectedPositions.contains(Integer.valueOf(clickedView.getId()))) {
                        this.fragment.selectedPositions.add(Integer.valueOf(clickedView.getId()));
                        minPosition = this.fragment.findMinPosition(this.fragment.selectedPositions);
                        maxPosition = this.fragment.findMaxPosition(this.fragment.selectedPositions);
                        this.fragment.selectedPositions.clear();
                        // When the tap lies below the current top, the range fills from the top
                        // down; otherwise it fills from the bottom up. Filling stops at the first
                        // unavailable slot with a toast, so the run stays attached to where it
                        // started. With {3,4} selected, tapping 1 while 2 is blocked keeps {4,3},
                        // and tapping 6 with nothing blocked gives 3 to 6.
                        if (clickedView.getId() < maxPosition) {
                            Integer selectedId;
                            for (int index = maxPosition; index >= minPosition; this.fragment.selectedPositions.add(selectedId)) {
                                if (this.fragment.unavailablePositions.contains(Integer.valueOf(((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).getId()))) {
                                    ToastUtil.showToast(this.fragment.activityContext, "请选择连续的时间段");
                                    break;
                                }

                                // Slot 0, when tapped directly, is painted through the tapped view
                                // rather than the stored one.
                                if (index == 0 && position == 0) {
                                    view.setBackgroundResource(R.drawable.worktime_selected);
                                } else {
                                    ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).setBackgroundResource(R.drawable.worktime_selected);
                                }

                                selectedId = ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).getId();
                                --index;
                            }
                        } else {
                            Integer selectedId;
                            for (int index = minPosition; index <= maxPosition; this.fragment.selectedPositions.add(selectedId)) {
                                if (this.fragment.unavailablePositions.contains(Integer.valueOf(((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).getId()))) {
                                    ToastUtil.showToast(this.fragment.activityContext, "请选择连续的时间段");
                                    break;
                                }

                                ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).setBackgroundResource(R.drawable.worktime_selected);
                                selectedId = ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).getId();
                                ++index;
                            }
                        }
                    } else if (this.fragment.findMinPosition(this.fragment.selectedPositions) == clickedView.getId()) {
                        if (this.workTimes.get(position) != null && ((WorkTime) this.workTimes.get(position)).isTomorrow()) {
                            view.setBackgroundResource(R.drawable.worktime_normal_secondday);
                        } else {
                            view.setBackgroundResource(R.drawable.worktime_normal);
                        }

                        this.fragment.selectedPositions.remove(Integer.valueOf(clickedView.getId()));
                    } else {
                        if (this.workTimes.get(position) != null && ((WorkTime) this.workTimes.get(position)).isTomorrow()) {
                            clickedView.setBackgroundResource(R.drawable.worktime_normal_secondday);
                        } else {
                            clickedView.setBackgroundResource(R.drawable.worktime_normal);
                        }

                        minPosition = this.fragment.findMinPosition(this.fragment.selectedPositions);
                        maxPosition = this.fragment.findMaxPosition(this.fragment.selectedPositions);
                        int clickedId = clickedView.getId();

                        // Slots after the clicked one are reset to their unselected look
                        for (int index = clickedId + 1; index <= maxPosition; ++index) {
                            if (index >= 0 && this.workTimes.size() > index && this.workTimes.get(index) != null && ((WorkTime) this.workTimes.get(index)).isTomorrow()) {
                                ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).setBackgroundResource(R.drawable.worktime_normal_secondday);
                            } else {
                                ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).setBackgroundResource(R.drawable.worktime_normal);
                            }
                        }

                        this.fragment.selectedPositions.clear();

                        Integer selectedId;
                        // The kept slots, from the old minimum up to just below the tapped one,
                        // are re-added and repainted as selected.
                        for (int index = minPosition; index <= clickedId - 1; this.fragment.selectedPositions.add(selectedId)) {
                            ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).setBackgroundResource(R.drawable.worktime_selected);
                            selectedId = ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(index))).getId();
                            ++index;
                        }
                    }
                } else {
                    this.fragment.selectedPositions.add(Integer.valueOf(clickedView.getId()));
                    view.setBackgroundResource(R.drawable.worktime_selected);
                }

                // Each slot is half an hour, so three selected slots give 1.5. The label uses the
                // double's text, so two slots read 1.0 followed by the hour unit.
                this.fragment.selectedHours = (double) this.fragment.selectedPositions.size() * 0.5D;
                if (this.fragment.selectedHours == 0.0D) {
                    this.fragment.hourCountView.setText("0小时");
                } else {
                    this.fragment.hourCountView.setText(this.fragment.selectedHours + "小时");
                }

                // The start label shows the lowest selected slot's date and its HH:mm text, and an
                // empty selection shows the no-time text.
                if (this.fragment.selectedPositions.size() != 0) {
                    position = this.fragment.findMinPosition(this.fragment.selectedPositions);
                    if (position >= 0 && this.workTimes.size() > position && this.workTimes.get(position) != null && ((WorkTime) this.workTimes.get(position)).getDate() != null) {
                        this.fragment.selectedTimeView.setText(((WorkTime) this.workTimes.get(position)).getDate() + " " + ((TextView) this.fragment.timeTextViews.get(Integer.valueOf(position))).getText().toString().trim());
                    }
                } else {
                    this.fragment.selectedTimeView.setText("没有选定时间");
                }

            }
        }
    }


    final List workTimes;
}
