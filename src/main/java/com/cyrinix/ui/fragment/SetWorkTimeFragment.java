/*
 * Edits a coach's recurring schedule: service city, daily start and end time, and working
 * weekdays. initData finds the first applied coach, shows the progress dialog and starts
 * LoadWorkScheduleTask. checkDays ticks the weekday boxes from a list of day codes, and
 * saveSnapshot records the current inputs as the baseline for change detection. On save the code
 * checks the city, both times and their order, rebuilds selectedDays from the checkboxes, and
 * starts SaveWorkTimeTask2 only when isDataUnchanged reports a difference. The city picker is
 * built from province and city names read through RegionCoachDao, and each time picker writes into
 * the TextView it was opened for.
 */
package com.cyrinix.ui.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.NoticeAlertDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc 设置每日开始时间，结束时间
 */
public class SetWorkTimeFragment extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private com.zennotro.yzh.net.RegionCoachDao dbHelper;

    TextView cityText; //显示选择的服务城市
    TextView startTimeText; //显示每天要设置的开始上课时间
    TextView endTimeText; //显示每天要设置的放学时间
    private LinearLayout contentLayout;
    private LinearLayout cityLayout;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private TextView saveButton;
    private CheckBox checkboxOne;
    private CheckBox checkboxTwo;
    private CheckBox checkboxThree;
    private CheckBox checkboxFour;
    private CheckBox checkboxFive;
    private CheckBox checkboxSix;
    private CheckBox checkboxSeven;


    WheelPopupWindow timePicker; //时间选择器
    WheelPopupWindow cityPicker; //城市选择
    /**
     * Both the start picker and the end picker use this one holder, so only one time picker can be
     * open at a time.
     */
    PopupWindow timePopup = null; //时间选择器的容器
    PopupWindow cityPopup; //城市选择的容器
    NoticeAlertDialog saveSuccessDialog;

    private LoadWorkScheduleTask coachInfoTask;
    private SaveWorkTimeTask2 saveWorkTimeTask;//保存设置

    /**
     * Weekday codes "0" to "6", where "0" is checkboxSeven. The set is rebuilt from the checkboxes
     * by collectSelectedDays before each comparison.
     */
    HashSet<String> selectedDays = new HashSet<>();//已选择的天数

    /**
     * isDataUnchanged calls equals on this field, so it must be non-null before a save reaches
     * that check.
     */
    String selectedCityName;
    /**
     * Baseline city and comma-joined day codes, written by saveSnapshot and compared by
     * isDataUnchanged.
     */
    String savedCityName = "";
    String savedDays = "";
    /**
     * These defaults also act as the baseline times until saveSnapshot replaces them with the
     * displayed values.
     */
    String startTime = "08:00"; //已经保存的开始上课时间
    String endTime = "18:00"; //已经保存的开始放学时间
    private String coachId = "";
    String cityCode = "";
    String workDay = "";
    String provinceName = "", cityName;

    /**
     * Maps each province name to its city names; a province with no cities maps to a one-element
     * array holding "".
     */
    private Map<String, String[]> cityMap = new HashMap<>();
    private String[] provinceNames;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_setting_working_time, null);
        contentLayout = (LinearLayout) v.findViewById(R.id.setting_working_time_root);

        checkboxOne = (CheckBox) v.findViewById(R.id.checkbox_one);
        checkboxOne.setOnCheckedChangeListener(this);

        checkboxTwo = (CheckBox) v.findViewById(R.id.checkbox_two);
        checkboxTwo.setOnCheckedChangeListener(this);

        checkboxThree = (CheckBox) v.findViewById(R.id.checkbox_three);
        checkboxThree.setOnCheckedChangeListener(this);

        checkboxFour = (CheckBox) v.findViewById(R.id.checkbox_four);
        checkboxFour.setOnCheckedChangeListener(this);

        checkboxFive = (CheckBox) v.findViewById(R.id.checkbox_five);
        checkboxFive.setOnCheckedChangeListener(this);

        checkboxSix = (CheckBox) v.findViewById(R.id.checkbox_six);
        checkboxSix.setOnCheckedChangeListener(this);

        checkboxSeven = (CheckBox) v.findViewById(R.id.checkbox_seven);
        checkboxSeven.setOnCheckedChangeListener(this);

        startTimeLayout = (LinearLayout) v.findViewById(R.id.set_time_lin_start);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout = (LinearLayout) v.findViewById(R.id.set_time_lin_end);
        endTimeLayout.setOnClickListener(this);

        startTimeText = (TextView) v.findViewById(R.id.set_time_text_start);
        endTimeText = (TextView) v.findViewById(R.id.set_time_text_end);
        saveButton = (TextView) v.findViewById(R.id.save_setting);
        saveButton.setOnClickListener(this);

        cityLayout = (LinearLayout) v.findViewById(R.id.ll_select_city_fragment_setting_working_time);
        cityText = (TextView) v.findViewById(R.id.tv_select_city_fragment_setting_working_time);
        cityLayout.setOnClickListener(this);

        return v;
    }

    /**
     * 把日期字符串拆分为列表
     */
    public ArrayList<String> showPrimaryNotice(String s) {
        String[] days = DistanceFormatter.splitDays(s);
        ArrayList<String> daysList = new ArrayList<>();
        for (String day : days) {
            daysList.add(day);
        }
        return daysList;
    }

    @Override
    public void initData() {
        rightTitleView.setOnClickListener(new OpenYnClickListener(this));
        dbHelper = new com.zennotro.yzh.net.RegionCoachDao(activityContext);
        ArrayList<HashMap<String, String>> data = dbHelper.getAppliedCoaches();
        if (data != null && data.size() > 0) {
            coachId = data.get(0).get("coachId");
        }

        // Without a coach id nothing is loaded, and the fields keep their defaults.
        if (coachId == null || "".equals(coachId)) {
            return;
        }

        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }

        coachInfoTask = new LoadWorkScheduleTask(this);
        coachInfoTask.startTask(coachId);

    }

    /**
     * Builds a new picker on each call, bound to the given TextView, and shows it at the bottom of
     * the content layout.
     */
    public void showTimePopup(TextView editText) {
        timePicker = new TimeSelectDialog2(this, activityContext, 8, -1, -2, editText);
        timePopup = timePicker.getPopupWindow();
        timePopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Day code "0" maps to checkboxSeven and "1" to "6" map to checkboxOne to checkboxSix; other
     * codes are ignored. Boxes are only ever checked here, never cleared, so earlier ticks remain.
     */
    public void checkDays(ArrayList<String> daysList) {
        if (daysList != null && daysList.size() > 0) {
            for (String day : daysList) {
                if ("0".equals(day)) {
                    checkboxSeven.setChecked(true);
                } else if ("1".equals(day)) {
                    checkboxOne.setChecked(true);
                } else if ("2".equals(day)) {
                    checkboxTwo.setChecked(true);
                } else if ("3".equals(day)) {
                    checkboxThree.setChecked(true);
                } else if ("4".equals(day)) {
                    checkboxFour.setChecked(true);
                } else if ("5".equals(day)) {
                    checkboxFive.setChecked(true);
                } else if ("6".equals(day)) {
                    checkboxSix.setChecked(true);
                }
            }
        }
    }

    /**
     * Deletes the character at index 2, so "08:00" becomes "0800"; showTertiaryNotice does the
     * reverse.
     */
    public String showSecondaryNotice(String s) {
        StringBuilder sb = new StringBuilder(s);
        sb.deleteCharAt(2);
        return sb.toString();
    }

    public String showTertiaryNotice(String time) {
        StringBuilder sb = new StringBuilder(time);
        sb.insert(2, ":");
        return sb.toString();
    }

    /**
     * 把已选择的天数用逗号连接成字符串
     */
    public String joinSelectedDays() {
        String strDay;
        if (selectedDays != null && selectedDays.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = selectedDays.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                sb.append(str + ",");
            }
            strDay = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            strDay = "";
        }
        return strDay;
    }

    /**
     * Rebuilds the set from the checkboxes; it must run before joinSelectedDays wherever the
     * current selection matters, as the save handler and saveSnapshot both do.
     */
    public void collectSelectedDays() {
        if (selectedDays != null) {
            selectedDays.clear();
        }

        if (checkboxSeven.isChecked()) {
            selectedDays.add("0");
        }
        if (checkboxOne.isChecked()) {
            selectedDays.add("1");
        }
        if (checkboxTwo.isChecked()) {
            selectedDays.add("2");
        }
        if (checkboxThree.isChecked()) {
            selectedDays.add("3");
        }
        if (checkboxFour.isChecked()) {
            selectedDays.add("4");
        }
        if (checkboxFive.isChecked()) {
            selectedDays.add("5");
        }
        if (checkboxSix.isChecked()) {
            selectedDays.add("6");
        }
    }

    /**
     * 检查数据是否没有变化就按下保存
     *
     * @return true:提示，“信息没有修改，无需保存”
     */
    public boolean isDataUnchanged() {
        // Reports true only when all four match the baseline: city, trimmed start text, trimmed
        // end text and the joined day codes.
        boolean unchanged = false;
        if (selectedCityName.equals(savedCityName) && startTime.equals(startTimeText.getText().toString().trim()) &&
                endTime.equals(endTimeText.getText().toString().trim()) && savedDays.equals(joinSelectedDays())) {
            Log.i("strDay", "isAllDataChange: " + joinSelectedDays());
            unchanged = true;
        }
        return unchanged;
    }

    /**
     * 保存当前输入的数据，为了判断是否有数据修改
     */
    public void saveSnapshot() {
        // Sets the baseline that isDataUnchanged compares against, and overwrites startTime and
        // endTime with the displayed values.
        savedCityName = selectedCityName;
        startTime = startTimeText.getText().toString().trim();
        endTime = endTimeText.getText().toString().trim();
        collectSelectedDays();
        savedDays = joinSelectedDays();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_city_fragment_setting_working_time:
                // The city popup is created once and reused, but loadCityData runs on every
                // opening, so the province and city data are read again each time.
                if (cityPopup == null || !cityPopup.isShowing()) {
                    loadCityData();
                    if (cityPopup == null) {
                        showCityPopup();
                    } else {
                        cityPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.set_time_lin_start:
                // A new picker opens only when no time popup is showing.
                if (timePopup == null || !timePopup.isShowing()) {
                    showTimePopup(startTimeText);
                }
                break;
            case R.id.set_time_lin_end:
                if (timePopup == null || !timePopup.isShowing()) {
                    showTimePopup(endTimeText);
                }
                break;
            case R.id.save_setting:
                // Checks run in a fixed order (city, start time, end time, time order), and each
                // failure shows a toast and stops the save.
                if (StringUtils.isEmpty(cityText.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请选择服务城市");
                    return;
                }
                if (cityText.getText().toString().trim().contains("未设定")) {
                    ToastUtil.showToast(activityContext, "请选择服务城市");
                    return;
                }
                if (StringUtils.isEmpty(startTimeText.getText().toString().trim()) || "未设定".equals(startTimeText.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请选择每天工作开始时间");
                    return;
                }
                if (StringUtils.isEmpty(endTimeText.getText().toString().trim()) || "未设定".equals(endTimeText.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请选择每天工作结束时间");
                    return;
                }
                // Times are compared as integers once the colon is removed: "08:00" gives 800 and
                // "18:00" gives 1800, which passes; equal times are rejected. A text holding
                // anything other than digits after the colon is removed makes parseInt throw
                // NumberFormatException.
                String start = startTimeText.getText().toString().trim().replace(":", "");
                String end = endTimeText.getText().toString().trim().replace(":", "");
                if (Integer.parseInt(start) >= Integer.parseInt(end)) {
                    ToastUtil.showToast(activityContext, "开始时间必须早于结束时间");
                    return;
                }
                // The set is rebuilt here because isDataUnchanged reads it through
                // joinSelectedDays.
                collectSelectedDays();
                if (isDataUnchanged()) {
                    // Clearing the set does no harm, because collectSelectedDays rebuilds it
                    // before its next use.
                    if (selectedDays != null && selectedDays.size() > 0) {
                        selectedDays.clear();
                    }
                    ToastUtil.showToast(activityContext, "信息没有修改，无需保存");
                    return;
                }
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                // The task reference is kept so that onDestroy can cancel a save still in
                // progress.
                saveWorkTimeTask = new SaveWorkTimeTask2(this);
                saveWorkTimeTask.startTask();
                break;
            default:
                break;
        }
    }

    /**
     * For each province the code looks up its province code and then the city names for that code.
     */
    private void loadCityData() {
        com.zennotro.yzh.net.RegionCoachDao regionDao = new com.zennotro.yzh.net.RegionCoachDao(getApplicationContext());
        List<String> provinceList = regionDao.getProvinceNames();
        provinceNames = provinceList.toArray(new String[provinceList.size()]);

        for (int i = 0; i < provinceNames.length; i++) {
            String provinceName = provinceNames[i];
            List<String> cityList = regionDao.getCityNames(regionDao.getProvinceCode(provinceName));
            String[] cices;
            if (cityList == null || cityList.isEmpty()) {
                cices = new String[]{""};
            } else {
                cices = cityList.toArray(new String[cityList.size()]);
            }
            cityMap.put(provinceName, cices);
        }
        // The result is also stored on the application object, in mCitisDatasMap and
        // mProvinceDatas.
        app.mCitisDatasMap = cityMap;
        app.mProvinceDatas = provinceNames;
    }

    private void showCityPopup() {
        cityPicker = new CityPickerDialog(this, activityContext, 7, -1, -2);
        cityPopup = cityPicker.getPopupWindow();
        cityPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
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
        if (saveWorkTimeTask != null) {
            saveWorkTimeTask.cancel(true);
            saveWorkTimeTask = null;
        }
        super.onDestroy();
    }

    /**
     * Nothing happens on a toggle; the checkbox state is read only when needed, by
     * collectSelectedDays.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and opens MyFragmentYn, and returns true so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            openActivity(MyFragmentYn.class, null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        // The title bar is set before super.onResume runs.
        setTitleBar(0, 0, "设置工作时间", 4, null);
        super.onResume();
    }
}
