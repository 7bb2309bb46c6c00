/*
 * Lists nearby venues in a pull-to-refresh list backed by SiteListAdapter2, with a sort bar, a
 * county drop-down and a filter panel offering four venue-type options plus a price bar. Views are
 * bound in createContentView, and initData relies on them: it picks the entry mode from argBundle,
 * configures the title and list listeners, and triggers the initial refresh. The listener classes
 * are built with this instance and share its package-visible fields (sortType, venueType,
 * minPrice, allAreasSelected, pageNumber, venueList) with the load task. onDestroy cancels that
 * task and releases the list.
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

public class SiteListFragmentFromHead extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping this tab opens the county drop-down, which takes this tab's width.
     */
    TextView sortButton1;

    private TextView sortButton2, sortButton3;

    private List<TextView> tabViews;

    PullToRefreshListView siteListView;

    ClearEditText searchEdit;

    List<VenueInfo> venueList;

    SiteListAdapter2 venueAdapter;

    boolean hasMorePages = true;

    /**
     * 2 comes from the second tab or entry mode 0; 1 comes from the third tab or any other entry
     * mode.
     */
    int sortType = 1;

    boolean isRefreshing = true;

    PopupWindow countyPopup;

    boolean isSearchRequest = false;

    int consumptionType = 0;

    int minPrice = 0;

    String searchText;

    /**
     * Replaced in initData by the "fromWhereEnter" value from the bundle, or 0, so the field
     * initializer is never used.
     */
    private int enterSource = 1;

    /**
     * Filled from app.typeOfCoach only outside entry mode 0.
     */
    String venueType;

    /**
     * Configured in initData: the default company icon covers empty, failed and loading states,
     * and bitmaps are cached in memory and on disk and decoded as RGB_565.
     */
    DisplayImageOptions imageOptions3;

    int pageNumber = 1;

    boolean allAreasSelected = true;

    private View rootView;

    SiteListFragmentFromHeadLoadTask loadTask;

    String areaCode = "110101";

    private LinearLayout sortLayout;

    /**
     * A new full-screen panel replaces this on each showFilterPopup call.
     */
    PopupWindow optionsPopup;

    /**
     * Builds and shows the county picker popup. "全部" stays at index 0 so
     * the item listener can map positions through the list it receives.
     */
    private void showCountyPopup() {

        RegionCoachDao localRegionDao = new RegionCoachDao(getApplicationContext());
        // Child regions of the service city, keyed by display name; the map is also handed to the
        // item listener so a chosen name can be looked up.
        Map<String, String> countyList = localRegionDao.getChildRegionCodes(app.serviceCityCode);

        List<String> list = new ArrayList<String>();
        list.add("全部");

        // In Beijing the four central districts are listed right after "全部", in a fixed order and
        // regardless of the map's contents.
        if (app.serviceCity.contains("北京")) {

            list.add("朝阳区");
            list.add("东城区");
            list.add("西城区");
            list.add("海淀区");

        }

        // Adds the remaining names in the map's iteration order, leaving out the four fixed
        // districts for Beijing to avoid duplicates. For example, outside Beijing, keys {A, B}
        // give [全部, A, B].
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
        // The listener receives the very list backing the adapter, so a clicked position indexes
        // the same entries shown.
        lv_select.setOnItemClickListener(new AreaFilterItemClickListener(this, countyList, list));
        lv_select.setAdapter(adapter);
        // Measured after layout, since this runs only on a tab click; the height is a fixed 500
        // pixels.
        int width = sortButton1.getWidth();
        countyPopup = new PopupWindow(view, width, 500);
        // Focus together with a non-null background lets outside touches and the back key dismiss
        // the popup.
        countyPopup.setFocusable(true);
        countyPopup.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Drops down directly beneath the sort bar.
        countyPopup.showAsDropDown(sortLayout);
    }

    private LinearLayout mainLayout;
    private LinearLayout leftLayout;

    @Override
    protected void onDestroy() {
        // Cancelled with interruption so a pending load stops before teardown.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Empties and releases the shared venue list.
        if (venueList != null) {
            venueList.clear();
            venueList = null;
        }

        super.onDestroy();
    }

    /**
     * Builds and shows the filter panel. The confirm button starts disabled
     * and is passed to every option listener so a selection can enable it.
     */
    final void showFilterPopup() {
        // Inflated fresh each time, so radio and seek-bar states reset while fields on this
        // activity persist.
        View view = View.inflate(activityContext, R.layout.pupop_window_options_selectsitelist, null);

        leftLayout = (LinearLayout) view.findViewById(R.id.ll_left_pupop_window_options_selectsitelist);
        RadioGroup rg_sitetype_pupopwindow_optionssitelist = (RadioGroup) view.findViewById(R.id.rg_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_ontype_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_ontype_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_restaurant_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_restaurant_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_ktv_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_ktv_sitetype_pupopwindow_optionssitelist);
        RadioButton rb_winebar_sitetype_pupopwindow_optionssitelist = (RadioButton) view.findViewById(R.id.rb_winebar_sitetype_pupopwindow_optionssitelist);
        Button but_sure_minpricetype_pupopwindow_optionssitelist = (Button) view.findViewById(R.id.but_sure_minpricetype_pupopwindow_optionssitelist);
        but_sure_minpricetype_pupopwindow_optionssitelist.setEnabled(false);
        SeekBar sb_pupop_window_options_selectsitelist = (SeekBar) view.findViewById(R.id.sb_pupop_window_options_selectsitelist);
        final TextView tv_notice_price_popwindow_selectsitelist_options = (TextView) view.findViewById(R.id.tv_notice_price_popwindow_selectsitelist_options);
        leftLayout.setOnTouchListener(new PopupDismissTouchListener(this));
        // Each of the four type options gets every radio button plus the confirm button, so any
        // single tap can update the group and unlock confirming.
        rb_ontype_sitetype_pupopwindow_optionssitelist.setOnClickListener(new VenueTypeSelectAllListener(this, rb_ontype_sitetype_pupopwindow_optionssitelist, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        rb_restaurant_sitetype_pupopwindow_optionssitelist.setOnClickListener(new VenueTypeSelect1010Listener(this, rb_ontype_sitetype_pupopwindow_optionssitelist, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        rb_ktv_sitetype_pupopwindow_optionssitelist.setOnClickListener(new VenueTypeSelect1005Listener(this, rb_ontype_sitetype_pupopwindow_optionssitelist, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        rb_winebar_sitetype_pupopwindow_optionssitelist.setOnClickListener(new VenueTypeSelect1011Listener(this, rb_ontype_sitetype_pupopwindow_optionssitelist, rb_restaurant_sitetype_pupopwindow_optionssitelist, rb_ktv_sitetype_pupopwindow_optionssitelist, rb_winebar_sitetype_pupopwindow_optionssitelist, but_sure_minpricetype_pupopwindow_optionssitelist));
        but_sure_minpricetype_pupopwindow_optionssitelist.setOnClickListener(new PopupDismissRefreshListener2(this));
        // Receives the notice label to show the chosen price and the confirm button to enable.
        sb_pupop_window_options_selectsitelist.setOnSeekBarChangeListener(new PriceSeekBarListener2(this, tv_notice_price_popwindow_selectsitelist_options, but_sure_minpricetype_pupopwindow_optionssitelist));
        // Covers the parent in both directions and is shown under titleLayout.
        optionsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionsPopup.setFocusable(true);
        optionsPopup.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        optionsPopup.setAnimationStyle(R.style.popwin_anim_style_fromright);
        optionsPopup.showAsDropDown(titleLayout);

    }

    @Override
    public View createContentView(LayoutInflater inflater) {

        // Inflated with no parent and returned as this screen's content; every field below depends
        // on it.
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
        // Kept in sort-bar order for the recoloring loop in onClick.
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
        imageOptions3 = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_company_icon)    //设置图片URI为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_company_icon)    //设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.drawable.default_company_icon)    //设置图片加在过程中显示的图片
                .cacheInMemory(true)    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)        //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();                    //创建配置过得DisplayImageOption对象


        // A null bundle and an absent key both lead to mode 0.
        if (argBundle != null) {
            enterSource = argBundle.getInt("fromWhereEnter", 0);
        } else {
            enterSource = 0;
        }
        // Mode 0 starts with sortType 2 and wires the title's right action to open the filter;
        // other modes hide the sort bar, take venueType from the app's typeOfCoach and start with
        // sortType 1.
        if (enterSource == 0) {
            setTitleBar(0, 0, "订位", 0, "筛选");
            sortLayout.setVisibility(View.VISIBLE);
            sortType = 2;

            rightTitleView.setOnClickListener(new PopupOpenClickListener(this));

        } else {
            setTitleBar(0, 0, "周边推荐", 4, null);
            sortLayout.setVisibility(View.GONE);
            venueType = app.typeOfCoach;
            sortType = 1;
        }
        this.hasMorePages = true;
        // The second tab is highlighted first, regardless of mode.
        sortButton2.setTextColor(getResources().getColor(R.color.my_orange_text));
        searchEdit.setOnEditorActionListener(new SearchActionListener(this));
        // Pull-up loading is disabled; the footer and the scroll listener set below are used
        // instead.
        siteListView.setPullLoadEnabled(false);
        siteListView.setPullRefreshEnabled(true);
        siteListView.setOnRefreshListener(new SiteRefreshListener2(this));
        siteListView.initFooterView(activityContext);
        siteListView.setOnScrollListener(new SiteScrollListener2(this));
        siteListView.getRefreshableView().setOnItemClickListener(new SiteItemClickListener2(this));
        // Set before the refresh so the first load is not filtered by county (no areacode).
        allAreasSelected = true;
        // Triggers the initial refresh immediately, which the refresh listener registered above
        // receives.
        siteListView.doPullRefreshing(true, 0L);

    }

    @Override
    public void onClick(View v) {
        // Only the tapped tab turns orange; the other two turn grey, even when the tap merely
        // opens the county drop-down.
        for (TextView mTab : tabViews) {
            if (mTab.getId() == v.getId()) {
                mTab.setTextColor(getResources().getColor(R.color.my_orange_text));
            } else {
                mTab.setTextColor(getResources().getColor(R.color.my_black_light_text));
            }
        }
        // For example, tab 2 sets sortType to 2 and reloads. Tab 1 leaves sortType unchanged.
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
