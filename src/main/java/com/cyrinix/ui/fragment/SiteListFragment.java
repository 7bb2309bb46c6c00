/*
 * Shows a pull-to-refresh list of venues for the current service city, with a three-tab sort bar,
 * a county picker popup, a full-screen filter popup and a search box. createContentView must run
 * before initData and onClick, because it binds the views they use. initData then reads the entry
 * mode from argBundle, sets the title, wires the listeners and starts the first refresh. The tabs,
 * popups and listener objects, each built with this instance, share state through package-visible
 * fields such as sortType, allAreasSelected, pageNumber and venueList. onDestroy cancels any
 * running load task and drops the venue list.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;
import com.zennotro.yzh.ui.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SiteListFragment extends BaseActivity implements View.OnClickListener {

    /**
     * First sort tab: tapping it opens the county popup instead of re-sorting, and its measured
     * width sets that popup's width.
     */
    TextView sortButton1;

    private TextView sortButton2, sortButton3;

    private List<TextView> tabViews;

    PullToRefreshListView siteListView;

    ClearEditText searchEdit;

    List<VenueInfo> venueList;

    SiteListAdapter venueAdapter;

    boolean hasMorePages = true;

    /**
     * Set to 2 by the second tab or by entry mode 0, and to 1 by the third tab or any other entry
     * mode; each change is followed by a refresh.
     */
    int sortType = 1;

    boolean isRefreshing = true;

    PopupWindow countyPopup;

    boolean isSearchRequest = false;

    int consumptionType = 0;

    int minPrice = 0;

    String searchText;

    /**
     * Always overwritten in initData from the bundle key "fromWhereEnter", so the initial 1 never
     * takes effect.
     */
    private int enterSource = 1;

    /**
     * Assigned from app.typeOfCoach only when enterSource is not 0; otherwise it keeps its default
     * of null.
     */
    String venueType;

    DisplayImageOptions imageOptions2;

    int pageNumber = 1;

    boolean allAreasSelected = true;

    private View rootView;

    /**
     * Cancelled and cleared in onDestroy.
     */
    SiteListFragmentLoadTask loadTask;

    String areaCode = "110101";

    private LinearLayout sortLayout;

    /**
     * Full-screen filter popup created anew by each showFilterPopup call.
     */
    PopupWindow optionsPopup;

    /**
     * Builds and shows the county picker popup. The first entry "全部" sits
     * at index 0, so the item listener receives the same list to map positions back to names and
     * codes.
     */
    private void showCountyPopup() {

        RegionCoachDao localRegionDao = new RegionCoachDao(getApplicationContext());
        // The keys become list entries, and the whole map goes to the item listener along with the
        // list.
        Map<String, String> countyList = localRegionDao.getChildRegionCodes(app.serviceCityCode);

        List<String> list = new ArrayList<String>();
        list.add("全部");

        // For a Beijing service city, the four central districts follow "全部" in a fixed order,
        // whatever the map holds.
        if (app.serviceCity.contains("北京")) {

            list.add("朝阳区");
            list.add("东城区");
            list.add("西城区");
            list.add("海淀区");

        }

        // Appends the remaining keys in the map's iteration order, skipping the four fixed names
        // in Beijing so none appears twice. For example, keys {海淀区, 丰台区} give [全部, 朝阳区, 东城区, 西城区,
        // 海淀区, 丰台区].
        Iterator<?> entries = countyList.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<String, String> entry = (Entry<String, String>) entries
                    .next();
            if (app.serviceCity.contains("北京")) {
                if (!"朝阳区".equals(entry.getKey()) && !"东城区".equals(entry.getKey()) && !"西城区".equals(entry.getKey()) && !"海淀区".equals(entry.getKey())) {
                    list.add(entry.getKey());
                }
            } else {
                list.add(entry.getKey());
            }
        }


        //如果当前显示的不是北京主城 则全部的城区加入其他选项

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityContext, R.layout.item_listview_popupwindow, list);
        View view = View.inflate(activityContext, R.layout.pupop_window_select_county,
                null);
        ListView lv_select = (ListView) view.findViewById(R.id.lv_select_pupop_window_select_county);
        lv_select.setOnItemClickListener(new DropdownItemClickListener(this, countyList, list));
        lv_select.setAdapter(adapter);
        // Read at click time, after layout, so this is the tab's real width; the height is fixed
        // at 500 pixels.
        int width = sortButton1.getWidth();
        countyPopup = new PopupWindow(view, width, 500);
        // Focusable plus a non-null background lets the popup close on an outside touch or the
        // back key.
        countyPopup.setFocusable(true);
        countyPopup.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        countyPopup.showAsDropDown(sortLayout);
    }

    private LinearLayout mainLayout;
    private LinearLayout leftLayout;

    @Override
    protected void onDestroy() {

        // Cancels with interruption before the superclass teardown, then drops the reference.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (venueList != null) {
            venueList.clear();
            venueList = null;
        }

        super.onDestroy();
    }

    /**
     * Builds and shows the full-screen filter popup. The confirm button
     * starts disabled; the radio and seek-bar listeners receive it so a choice can enable it.
     */
    final void showFilterPopup() {
        // The panel is inflated again on every call, so its widgets start from their layout
        // defaults, while fields already set on this activity keep their values.
        View view = View.inflate(activityContext, R.layout.pupop_window_options_selectsitelist, null);

        leftLayout = (LinearLayout) view.findViewById(R.id.ll_left_pupop_window_options_selectsitelist);
        RadioGroup rg_sitetype_pupopwindow_optionssitelist = (RadioGroup) view.findViewById(R.id.rg_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_restaurant_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_restaurant_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_ktv_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_ktv_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_winebar_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_winebar_sitetype_pupopwindow_optionssitelist);
        Button but_sure_minpricetype_pupopwindow_optionssitelist = (Button) view.findViewById(R.id.but_sure_minpricetype_pupopwindow_optionssitelist);
        but_sure_minpricetype_pupopwindow_optionssitelist.setEnabled(false);
        SeekBar sb_pupop_window_options_selectsitelist = (SeekBar) view.findViewById(R.id.sb_pupop_window_options_selectsitelist);
        final TextView tv_notice_price_popwindow_selectsitelist_options = (TextView) view.findViewById(R.id.tv_notice_price_popwindow_selectsitelist_options);
        leftLayout.setOnTouchListener(new PopupTouchListener(this));
        // Each option receives all three radio buttons and the confirm button, so whichever one is
        // tapped can act on the others and on confirming.
        rb_restaurant_sitetype_pupopwindow_optionssitelist.setOnClickListener(new PriceOptionClickListener(this, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        rb_ktv_sitetype_pupopwindow_optionssitelist.setOnClickListener(new DistanceOptionClickListener(this, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        rb_winebar_sitetype_pupopwindow_optionssitelist.setOnClickListener(new SortOptionClickListener(this, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        but_sure_minpricetype_pupopwindow_optionssitelist.setOnClickListener(new PopupDismissRefreshListener(this));
        // The price bar listener gets the notice label to update and the confirm button to enable.
        sb_pupop_window_options_selectsitelist.setOnSeekBarChangeListener(new PriceSeekBarListener(this, tv_notice_price_popwindow_selectsitelist_options, but_sure_minpricetype_pupopwindow_optionssitelist));
        // Fills the parent in both directions and is anchored under titleLayout.
        optionsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionsPopup.setFocusable(true);
        optionsPopup.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        optionsPopup.setAnimationStyle(R.style.popwin_anim_style_fromright);
        optionsPopup.showAsDropDown(titleLayout);

    }

    @Override
    public View createContentView(LayoutInflater inflater) {

        rootView = View.inflate(activityContext, R.layout.fragment_sitelist, null);

        sortButton1 = (TextView) rootView
                .findViewById(R.id.tv_but1_change_sorttype_fragment_sitelist);
        sortButton2 = (TextView) rootView
                .findViewById(R.id.tv_but2_change_sorttype_fragment_sitelist);
        sortButton3 = (TextView) rootView
                .findViewById(R.id.tv_but3_change_sorttype_fragment_sitelist);

        sortButton1.setOnClickListener(this);

        sortButton2.setOnClickListener(this);

        sortButton3.setOnClickListener(this);
        // Order matches the sort bar; onClick walks this list to recolor the tabs.
        tabViews = new ArrayList<TextView>();
        tabViews.add(sortButton1);
        tabViews.add(sortButton2);
        tabViews.add(sortButton3);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.ll_tvs_sort_fragment_sitelist);

        siteListView = (PullToRefreshListView) rootView
                .findViewById(R.id.lv_company_list_fragment_sort_company_list);
        searchEdit = (ClearEditText) rootView.findViewById(R.id.cet_search_fragment_sitelist);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_fragment_sitelist);
        return rootView;
    }

    @Override
    public void initData() {

        //设置显示图片的显示参数
        imageOptions2 = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_company_icon)    //设置图片URI为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_company_icon)    //设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.drawable.default_company_icon)    //设置图片加在过程中显示的图片
                .cacheInMemory(true)    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)        //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();                    //创建配置过得DisplayImageOption对象


        // A missing bundle and a missing key both give mode 0.
        if (argBundle != null) {
            enterSource = argBundle.getInt("fromWhereEnter", 0);
        } else {
            enterSource = 0;
        }
        // Mode 0 shows the sort bar and the "筛选" filter action and starts with sortType 2. Any
        // other mode hides the sort bar and takes venueType from the app with sortType 1.
        if (enterSource == 0) {
            setTitleBar(0, 0, "订位", 0, "筛选");
            sortLayout.setVisibility(View.VISIBLE);
            sortType = 2;
            rightTitleView.setOnClickListener(new FilterPopupClickListener(this));

        } else {
            setTitleBar(0, 0, "周边推荐", 4, null);
            sortLayout.setVisibility(View.GONE);
            venueType = app.typeOfCoach;
            sortType = 1;
        }
        this.hasMorePages = true;
        // The second tab starts highlighted in every entry mode.
        sortButton2.setTextColor(getResources().getColor(R.color.my_orange_text));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Only pull-down refresh stays enabled; a footer and a scroll listener are attached
        // instead of pull-up loading.
        siteListView.setPullLoadEnabled(false);
        siteListView.setPullRefreshEnabled(true);
        siteListView.setOnRefreshListener(new PullRefreshListener(this));
        siteListView.initFooterView(activityContext);
        siteListView.setOnScrollListener(new LoadMoreScrollListener(this));
        siteListView.getRefreshableView().setOnItemClickListener(new SiteItemClickListener(this));
        // Must be set before doPullRefreshing so the first load is not filtered by county
        // (no areacode is sent).
        allAreasSelected = true;
        // Starts the first refresh at once with zero delay, handled by the refresh listener set
        // above.
        siteListView.doPullRefreshing(true, 0L);

    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped tab orange and greys the other two, including a tap on the first
        // tab, which only opens a popup.
        for (TextView mTab : tabViews) {
            if (mTab.getId() == v.getId()) {
                mTab.setTextColor(getResources().getColor(R.color.my_orange_text));
            } else {
                mTab.setTextColor(getResources().getColor(R.color.my_black_light_text));
            }
        }
        // Tapping tab 3 sets sortType 1, leaves tab 3 orange and tabs 1 and 2 grey, and reloads.
        // Tab 1 changes no sort state.
        switch (v.getId()) {
            case R.id.tv_but1_change_sorttype_fragment_sitelist:
                showCountyPopup();
                break;
            case R.id.tv_but2_change_sorttype_fragment_sitelist:
                sortType = 2;
                siteListView.doPullRefreshing(true, 0);

                break;
            case R.id.tv_but3_change_sorttype_fragment_sitelist:
                sortType = 1;
                siteListView.doPullRefreshing(true, 0);
                break;
        }

    }

}
