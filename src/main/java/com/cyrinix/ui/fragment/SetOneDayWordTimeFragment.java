/*
 * Lets a coach review and change the work slots of one day, shown as a grid of half-hour slots.
 * initData takes the coach id from the first row of the local coach table, shows the progress
 * dialog and starts LoadWorkTimeTask. buildTimeSlotItems turns initialWorkSlots and blockedSlots
 * into grid items, and clearTimeSlots empties every slot list so a rebuild starts from nothing.
 * Each grid click goes to onTimeSlotSelected, which flips a slot between rest and work and keeps
 * two change lists, shown as sorted text. Save starts SaveWorkTimeTask only when one of those
 * lists is non-empty.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.WheelPickerPopup;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.myview.MyGridView;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 调整某日工作时间
 */
@SuppressLint("ResourceAsColor")
public class SetOneDayWordTimeFragment extends BaseActivity implements View.OnClickListener {

    /**
     * Slots that were free (status 4) when the grid was built; a work-to-rest click on one of
     * these is not recorded in restTimeSlots, because it only returns the slot to its starting
     * state.
     */
    List<String> freeTimeSlots = new ArrayList<>();
    List<String> restTimeSlots = new ArrayList<>();//设置为休息的时间
    /**
     * Slots that were already work when the grid was built; a rest-to-work click on one of these
     * is not recorded in selectedWorkSlots.
     */
    List<String> initialWorkSlots = new ArrayList<>();
    List<String> selectedWorkSlots = new ArrayList<>();//选择为上课的时间
    /**
     * Blocked slots get status 2; onTimeSlotSelected handles only statuses 4 and 1, so a click on
     * a blocked slot changes nothing.
     */
    List<String> blockedSlots = new ArrayList<>();
    /**
     * Filled from DistanceFormatter.getTimeSlots; buildTimeSlotItems reads indexes 0 to 47, so the
     * list must hold at least 48 entries.
     */
    List<String> allTimeSlots;
    /**
     * Grid items in display order; the position passed to onTimeSlotSelected indexes this list,
     * not allTimeSlots, because past slots of today are left out of it.
     */
    List<WorkTimeItem> timeSlotItems = new ArrayList<>();

    MyGridView timeGridView;
    WorkTimeAdapter timeAdapter;
    TextView dateText;
    TextView workTimeText;
    TextView restTimeText;


    private String currentDate;// 当前日期
    String selectedDate;// 当前选中的日期
    private com.zennotro.yzh.net.RegionCoachDao dbHelper;
    WheelPickerPopup datePopup;
    LinearLayout rootLayout7;
    String coachId = "";
    String firstSlotTime = "";

    String[] halfHourTimes = {
            "0000", "0030", "0100", "0130", "0200",
            "0230", "0300", "0330", "0400", "0430",
            "0500", "0530", "0600", "0630", "0700",
            "0730", "0800", "0830", "0900", "0930",
            "1000", "1030", "1100", "1130", "1200",
            "1230", "1300", "1330", "1400", "1430",
            "1500", "1530", "1600", "1630", "1700",
            "1730", "1800", "1830", "1900", "1930",
            "2000", "2030", "2100", "2130", "2200",
            "2230", "2300", "2330"
    };

    LoadWorkTimeTask coachInfoTask;
    TextView noticeText;
    private TextView saveButton;
    private SaveWorkTimeTask saveTimeTask;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_set_one_day_time, null);
        rootLayout7 = (LinearLayout) v.findViewById(R.id.set_one_day_time_root);
        workTimeText = (TextView) v.findViewById(R.id.set_one_day_time_addad_work_time);
        restTimeText = (TextView) v.findViewById(R.id.set_one_day_time_addad_rest_time);
        saveButton = (TextView) v.findViewById(R.id.set_one_day_time_save);
        saveButton.setOnClickListener(this);
        dateText = (TextView) v.findViewById(R.id.set_one_day_time_show_date);
        dateText.setOnClickListener(this);
        timeGridView = ((MyGridView) v.findViewById(R.id.set_one_day_time_MyGridView));
        noticeText = ((TextView) v.findViewById(R.id.tv_notice_havano_time_tochange_fragment_set_one_day_time));
        return v;
    }

    @Override
    public void initData() {
        //设置数据
        currentDate = DistanceFormatter.getCurrentDate();//当前日期
        selectedDate = DistanceFormatter.getCurrentDate();//当前选中的日期
        dateText.setText(selectedDate + "  " + DistanceFormatter.getWeekday(selectedDate));

        dbHelper = new com.zennotro.yzh.net.RegionCoachDao(getApplicationContext());
        ArrayList<HashMap<String, String>> data = dbHelper.getAppliedCoaches();
        // Only the first coach row is used; with no rows coachId stays "" and the check below
        // skips loading.
        if (data != null && data.size() > 0) {
            coachId = data.get(0).get("coachId");
        }

        if (coachId != null && !"".equals(coachId)) {
            // The dialog is shown only when it is not already visible, so it is never shown twice.
            if (activityHelper != null && !activityHelper.isShowing()) {
                activityHelper.show();
            }
            coachInfoTask = new LoadWorkTimeTask(this);
            coachInfoTask.startTask(coachId);
        }

        //设置点击事件
        timeGridView.setOnItemClickListener(new OneDayWordTimeItemClickListener(this));
    }

    //设置休息、工作的时间，gridview的点击事件行为如下：
    public void onTimeSlotSelected(int i) {

        WorkTimeItem workTimeItem = timeSlotItems.get(i);

        // Rest to work. Worked case: slot 09:00 starts as work; one click puts it in
        // restTimeSlots; a second click adds nothing to selectedWorkSlots (it is in
        // initialWorkSlots) and removes it from restTimeSlots, so both summaries end up empty.
        if (timeSlotItems.get(i).getStatus() == 4) {//休息====>上课
            timeSlotItems.get(i).setStatus(1);
            String toSelecteTime = timeSlotItems.get(i).getText();
            if (!initialWorkSlots.contains(toSelecteTime)) {
                selectedWorkSlots.add(toSelecteTime);
            }
            if (restTimeSlots != null && restTimeSlots.size() > 0) {
                for (int idx = 0; idx < restTimeSlots.size(); idx++) {
                    if (toSelecteTime.equals(restTimeSlots.get(idx))) {
                        restTimeSlots.remove(idx);
                    }
                }
            }
        } else if (timeSlotItems.get(i).getStatus() == 1) {//工作====>休息
            timeSlotItems.get(i).setStatus(4);
            String toSelecteTime = timeSlotItems.get(i).getText();
            if (!freeTimeSlots.contains(toSelecteTime)) {
                restTimeSlots.add(toSelecteTime);
            }
            if (selectedWorkSlots != null && selectedWorkSlots.size() > 0) {
                for (int j = 0; j < selectedWorkSlots.size(); j++) {
                    if (toSelecteTime.equals(selectedWorkSlots.get(j))) {
                        selectedWorkSlots.remove(j);
                    }
                }
            }
        }

        // The summaries show only pending changes; onClick compares both texts with "" to decide
        // that there is nothing to save.
        if (selectedWorkSlots != null && selectedWorkSlots.size() > 0) {
            StringBuffer str = formatTimes(selectedWorkSlots);
            workTimeText.setText(str);
        } else {
            workTimeText.setText("");
        }

        if (restTimeSlots != null && restTimeSlots.size() > 0) {
            StringBuffer str = formatTimes(restTimeSlots);
            restTimeText.setText(str);
        } else {
            restTimeText.setText("");
        }
    }

    /**
     * Sorts "HH:MM" strings by time. Each one becomes a float by turning ':' into '.', and is
     * rebuilt after sorting. Example: "09:30" parses to 9.3, which prints as "9.3"; it gets a
     * leading "0" for "09.3", then a trailing "0" for "09.30", and is appended as "09:30 ".
     * "10:00" becomes 10.0 and then "10:00 ". Every entry ends with a space.
     */
    private StringBuffer formatTimes(List<String> list) {
        if (list.size() == 0 || list == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        float[] toSetTime = new float[list.size()];
        String[] prefString = new String[list.size()];
        list.toArray(prefString);
        for (int idxz = 0; idxz < list.size(); idxz++) {
            toSetTime[idxz] = Float.parseFloat(prefString[idxz].replace(":", "."));
        }

        // Numeric order matches time order, because the fraction holds only the minutes of the
        // hour.
        Arrays.sort(toSetTime);
        for (int cx = 0; cx < toSetTime.length; cx++) {
            String secString = String.valueOf(toSetTime[cx]);
            // The first fix pads a one-digit hour and the second pads a one-digit fraction, such
            // as ".0" or ".3", to two digits.
            if (!secString.matches("[0-9]{2}[.][0-9]+")) {
                secString = "0" + secString;
            }
            if (!secString.matches("[0-9]{2}[.][0-9]{2}")) {
                secString = secString + "0";
            }
            stringBuffer.append(secString.replace(".", ":") + " ");
        }

        return stringBuffer;
    }

    /**
     * 生成当天各时间点的数据，今天已过去的时间点不显示
     */
    public void buildTimeSlotItems() {
        // Each of the 48 slots gets a status: work (1) if it is in initialWorkSlots, which takes
        // precedence, otherwise blocked (2), otherwise free (4), and a free slot is also recorded
        // in freeTimeSlots. Items and free slots are appended without clearing, so clearTimeSlots
        // must run before a rebuild.
        allTimeSlots = DistanceFormatter.getTimeSlots();
        for (int idxs = 0; idxs < 48; idxs++) {
            WorkTimeItem workTimeItem = new WorkTimeItem(this);
            String s = allTimeSlots.get(idxs);
            workTimeItem.setText(s);
            if (initialWorkSlots.contains(s)) {
                workTimeItem.setStatus(1);
            } else if (blockedSlots.contains(s)) {
                workTimeItem.setStatus(2);
            } else {
                freeTimeSlots.add(s);
                workTimeItem.setStatus(4);
            }
            // For today only slots later than now are shown. Example at 9:05: nowTime is "905";
            // slot "09:00" gives 900, which is not greater, so it is dropped; "09:30" gives 930
            // and is kept. A slot equal to the current minute is dropped. Past free slots still go
            // into freeTimeSlots.
            if (showPrimaryNotice(selectedDate).equals(DistanceFormatter.getCurrentDate())) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                String strMinute = minute < 10 ? ("0" + minute) : (minute + "");
                String nowTime = hour + "" + strMinute;
                String timeItem = s.replace(":", "");
                if (Integer.parseInt(nowTime) < Integer.parseInt(timeItem)) {
                    timeSlotItems.add(workTimeItem);
                }
            } else {
                timeSlotItems.add(workTimeItem);
            }
        }
    }

    /**
     * 根据给定的四位字符串时间，返回格式为：xx:xx
     */
    public String showSecondaryNotice(String time) {
        StringBuilder sb = new StringBuilder(time);
        sb.insert(2, ":");
        return sb.toString();
    }

    /**
     * Keeps the text up to and including '日', dropping the weekday suffix that the date display
     * adds. Without '日' indexOf gives -1 and the result is "". Null or empty input returns
     * currentDate.
     */
    public String showPrimaryNotice(String s) {
        if (s != null && s.length() > 0) {
            return s.substring(0, s.indexOf('日') + 1);
        }
        return currentDate;
    }

    /**
     * Left-pads with zeros to four characters: "930" becomes "0930" and "5" becomes "0005". A
     * string longer than four returns "", and null or empty returns null.
     */
    final String showTertiaryNotice(String s) {
        if (s == null || "".equals(s)) return null;
        switch (s.length()) {
            case 1:
                s = "000" + s;
                break;
            case 2:
                s = "00" + s;
                break;
            case 3:
                s = "0" + s;
                break;
            case 4:
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * 清空本地的时间数据
     */
    public void clearTimeSlots() {
        if (allTimeSlots != null && allTimeSlots.size() > 0) {
            allTimeSlots.clear();
        }
        if (freeTimeSlots != null && freeTimeSlots.size() > 0) {
            freeTimeSlots.clear();
        }
        if (initialWorkSlots != null && initialWorkSlots.size() > 0) {
            initialWorkSlots.clear();
        }
        if (blockedSlots != null && blockedSlots.size() > 0) {
            blockedSlots.clear();
        }
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            timeSlotItems.clear();
        }
        if (selectedWorkSlots != null && selectedWorkSlots.size() > 0) {
            selectedWorkSlots.clear();
        }
        if (restTimeSlots != null && restTimeSlots.size() > 0) {
            restTimeSlots.clear();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup lists the dates given by getUpcomingDates(currentDate), each formatted
            // like dateText, as date, two spaces, weekday.
            case R.id.set_one_day_time_show_date:
                ArrayList<String> showDates = DistanceFormatter.getUpcomingDates(currentDate);
                ArrayList<String> dates = new ArrayList<>();
                for (String str1 : showDates) {
                    String str2 = str1 + "  " + DistanceFormatter.getWeekday(str1);
                    dates.add(str2);
                }
                datePopup = new WordTimePopup(this, activityContext, rootLayout7, dates);
                break;
            case R.id.set_one_day_time_save:
                // The two summary texts are the change record kept by onTimeSlotSelected; when
                // both are empty a toast says there is nothing to save.
                if ("".equals(workTimeText.getText()) && "".equals(restTimeText.getText())) {
                    ToastUtil.showToast(activityContext, "没有改动，无需保存");
                    return;
                }
                // Without a coach id the save returns silently, with no toast.
                if (coachId == null || "".equals(coachId)) {
                    return;
                }
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                saveTimeTask = new SaveWorkTimeTask(this);
                saveTimeTask.startTask(coachId);
                break;
        }
    }

    /**
     * Starts a new load for the same coach and replaces the stored task reference, so onDestroy
     * cancels only the latest load.
     */
    void reloadWorkTime() {
        coachInfoTask = new LoadWorkTimeTask(this);
        coachInfoTask.startTask(coachId);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Both background tasks are cancelled with true and their references dropped before the
        // base class is torn down.
        if (coachInfoTask != null) {
            coachInfoTask.cancel(true);
            coachInfoTask = null;
        }
        if (saveTimeTask != null) {
            saveTimeTask.cancel(true);
            saveTimeTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The title bar is set before super.onResume runs.
        setTitleBar(0, 0, "调整某日工作时间", 4, null);
        super.onResume();
    }
}
