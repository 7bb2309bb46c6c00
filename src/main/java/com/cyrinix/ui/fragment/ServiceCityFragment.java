/*
 * Shows a searchable city list sorted by pinyin, with a side index bar. initData builds the names
 * from four fixed cities followed by the keys of RegionCoachDao's city map, and buildCityList
 * turns them into CityBean items with sort letters. The list is sorted with PinyinComparator and
 * shown through SortAdapter. Text changes in the filter box go through the static access$3900 to
 * filterCities, which matches, re-sorts and pushes the result to the same adapter.
 */
package com.cyrinix.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.sortlistview.CharacterParser;
import com.zennotro.yzh.ui.sortlistview.CityBean;
import com.zennotro.yzh.ui.sortlistview.ClearEditText;
import com.zennotro.yzh.ui.sortlistview.PinyinComparator;
import com.zennotro.yzh.ui.sortlistview.SideBar;
import com.zennotro.yzh.ui.sortlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ServiceCityFragment extends BaseActivity {

    private SideBar sideBar;
    private TextView dialogTextView;

    ListView cityListView;
    SortAdapter cityAdapter;
    private ClearEditText filterEditText;

    private CharacterParser characterParser;
    private List<CityBean> sourceCityList;

    private PinyinComparator pinyinComparator;
    Map<String, String> cityMap;

    // 供外部类调用的过滤入口
    static void access$3900(ServiceCityFragment fragment, String filterStr) {
        // A static entry point that lets other classes, such as the text watcher, reach the
        // private filter.
        fragment.filterCities(filterStr);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCities(String filterStr) {

        List<CityBean> filterDateList = new ArrayList<CityBean>();

        // With an empty filter, the source list itself is sorted and shown, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceCityList;
        } else {
            filterDateList.clear();
            for (CityBean city : sourceCityList) {
                String name = city.getName();
                // A city matches if its name contains the filter or its pinyin starts with it;
                // both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getPinyin(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(city);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        cityAdapter.updateListView(filterDateList);
    }


    private List<CityBean> buildCityList(String[] dataList) {

        List<CityBean> cities = new ArrayList<CityBean>();
        for (int i = 0; i < dataList.length; i++) {
            CityBean city = new CityBean();
            city.setName(dataList[i]);

            String pinyin = characterParser.getPinyin(dataList[i]);
            // The first pinyin letter is upper-cased. The first four entries (the fixed cities)
            // and names whose pinyin does not start with A–Z are grouped under "热门", so "上海市" at
            // index 1 gets "热门".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            //正则表达式，判断首字母是否是英文字母；前四个城市归入热门
            if (sortString.matches("[A-Z]")) {
                if(!(i==0||i==1||i==2||i==3))
                    city.setSortLetter(sortString.toUpperCase());
                else
                    city.setSortLetter("热门");
            } else {
                city.setSortLetter("热门");
            }

            cities.add(city);
        }
        return cities;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_service_city, null);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialogTextView = (TextView) view.findViewById(R.id.dialog);
        cityListView = (ListView) view.findViewById(R.id.country_lvcountry);
        filterEditText = (ClearEditText) view
                .findViewById(R.id.filter_edit);
        return view;
    }

    @Override
    public void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialogTextView);

        sideBar
                .setOnTouchingLetterChangedListener(new SectionIndexListener(ServiceCityFragment.this));

        cityListView.setOnItemClickListener(new CityItemClickListener(ServiceCityFragment.this));

        RegionCoachDao regionCoachDao = new RegionCoachDao(getApplicationContext());

        // The map's keys are the city names added to the list after the four fixed ones.
        cityMap = regionCoachDao.getCityCodeMap();

        List<String> dataList = new ArrayList<>();
        dataList.add("北京市");
        dataList.add("上海市");
        dataList.add("广州市");
        dataList.add("深圳市");
        for (Map.Entry<String, String> city : cityMap.entrySet()) {
            dataList.add(city.getKey());
        }

        String[] typedDateArry = new String[dataList.size()];
        dataList.toArray(typedDateArry);
        sourceCityList = buildCityList(typedDateArry);
        // 根据a-z进行排序源数据
        Collections.sort(sourceCityList, pinyinComparator);
        cityAdapter = new SortAdapter(activityContext, sourceCityList);
        cityListView.setAdapter(cityAdapter);
        //根据输入框输入值的改变来过滤搜索
        filterEditText.addTextChangedListener(new FilterTextWatcher(ServiceCityFragment.this));

    }

    @Override
    public void onResume() {
        // The back button gets its drawable, and a click listener is attached to the home button
        // only when the base class provides one.
        backButton.setBackgroundResource(R.drawable.back_to_bottom);
        if (goHomeButton != null) {
            goHomeButton.setOnClickListener(new ServiceCityClickListener(ServiceCityFragment.this));
        }
        setTitleBar(0, 0, "服务城市", 4, null);
        super.onResume();
    }
}
