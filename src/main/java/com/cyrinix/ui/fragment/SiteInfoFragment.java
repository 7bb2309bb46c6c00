/*
 * Shows the detail screen for one venue. createContentView inflates the layout and binds its
 * widgets, initData starts a background load with the progress helper shown, and onDestroy cancels
 * that load. Every tappable view goes through the single onClick switch, and each action except
 * back needs logoUrl or venueInfo to be filled; while they are null or empty, the taps do nothing.
 * showImagePopup, setupBannerPager and addBannerPoints all read imageUrls, so it must be non-null
 * before any of them runs. Most view and data fields are package-private, so other classes in this
 * package can read and write them.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.circleimageview.CircleImageView;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SiteInfoFragment extends BaseActivity implements View.OnClickListener
{
    private LinearLayout rootLayout9;
    private Button backButton2;
    CircleImageView siteLogo;
    TextView siteNameView;
    TextView averagePriceView;
    TextView minPriceView;
    LinearLayout noticePriceLayout1;
    LinearLayout noticePriceLayout2;
    TextView addressView;
    private ImageView callIcon;
    private LinearLayout commentsLayout;
    TextView introView;
    LinearLayout pointsLayout;
    private ViewPager bannerPager;
    Button selectRoomButton;
    RatingBar ratingBar;
    LinearLayout infoLayout;
    View dividerView;
    /**
     * Image list shared by the banner adapter, the dot row and the popup pager; the popup's
     * counter calls size() on it, so a null list fails there.
     */
    List<String> imageUrls;
    private CoachTypeCatalog coachTypeCatalog;
    NoticeDialog callDialog;
    VenueInfo venueInfo;
    String logoUrl;
    
    /**
     * Holds the most recent window built by showImagePopup; each call overwrites it with a new
     * one.
     */
    PopupWindow popupWindow;
    ViewPager popupPager;
    int previousDotIndex = 0;
    int currentDotIndex = 0;
    
    /**
     * Kept so onDestroy can cancel the most recently started load.
     */
    private LoadVenueInfoTask loadTask;

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        // With a null parent, the root's layout attributes are not applied until the returned view
        // is attached by the caller.
        View contentView = View.inflate(activityContext, R.layout.fragment_siteinfo, null);
        rootLayout9 = (LinearLayout) contentView.findViewById(R.id.ll_main_fragment_siteinfo);
        backButton2 = (Button) contentView.findViewById(R.id.but_back_fragment_siteinfo);
        // Back, select-room, comments row, logo and call icon all use this activity as their click
        // listener, and onClick tells them apart by view id.
        backButton2.setOnClickListener(this);
        selectRoomButton = (Button) contentView.findViewById(R.id.but_toselectroom_fragment_siteinfo);
        selectRoomButton.setOnClickListener(this);
        commentsLayout =(LinearLayout)contentView.findViewById(R.id.ll_enter_usercomments_fragment_siteinfo); 
        commentsLayout.setOnClickListener(this);
        pointsLayout = (LinearLayout) contentView.findViewById(R.id.ll_points_fragment_siteinfo);
        bannerPager = (ViewPager) contentView.findViewById(R.id.vp_fragment_siteinfo);
        siteLogo = (CircleImageView)contentView.findViewById(R.id.iv_sitelogo_fragment_siteinfo);
        siteLogo.setOnClickListener(this);
        siteNameView = (TextView)contentView.findViewById(R.id.tv_sitename_fragment_siteinfo);
        averagePriceView = (TextView)contentView.findViewById(R.id.tv_averageprice_fragment_siteinfo);
        minPriceView = (TextView)contentView.findViewById(R.id.tv_minprice_fragment_siteinfo);
        noticePriceLayout1 = (LinearLayout)contentView.findViewById(R.id.ll1_noticeprice_fragment_siteinfo);
        noticePriceLayout2 = (LinearLayout)contentView.findViewById(R.id.ll2_noticeprice_fragment_siteinfo);
        addressView = (TextView)contentView.findViewById(R.id.tv_address_fragment_siteinfo);
        callIcon = (ImageView)contentView.findViewById(R.id.iv_call_fragment_siteinfo);
        callIcon.setOnClickListener(this);
        introView = (TextView)contentView.findViewById(R.id.tv_intro_fragment_siteinfo);
        ratingBar = (RatingBar)contentView.findViewById(R.id.ratingbar_siteinfo);
        infoLayout=(LinearLayout)contentView.findViewById(R.id.ll2_main_fragment_siteinfo);
        dividerView = (View)contentView.findViewById(R.id.view_height1dp_fragment_siteinfo);
        return contentView;
    }

    @Override
    public void initData()
    {
        // The catalog is created before the load starts and set back to null in onDestroy.
        coachTypeCatalog = new CoachTypeCatalog();
        //调用网络获取数据
        loadVenueInfo();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.but_back_fragment_siteinfo:
                this.finishWithAnimation();
                break;
                
            case R.id.iv_sitelogo_fragment_siteinfo:
                // The logo tap is ignored until logoUrl holds a non-empty string.
                if(!StringUtils.isEmpty(logoUrl)){
                    Intent intent = new Intent(activityContext,SpaceImageDetailActivity.class);
                    intent.putExtra("imagePath", logoUrl);
                    int[] location = new int[2];  
                    // getLocationOnScreen fills index 0 with x and index 1 with y; these, with the
                    // logo's width and height, go to the detail screen as extras next to the image
                    // path.
                    siteLogo.getLocationOnScreen(location);  
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", siteLogo.getWidth());
                    intent.putExtra("height", siteLogo.getHeight());  
                    startActivity(intent);
                    // 不设置Activity的切换动画
                    overridePendingTransition(0, 0);
                }
                break;
                
            case R.id.iv_call_fragment_siteinfo:
                if(venueInfo != null){
                    String phone = venueInfo.getVenueMobile();
                    if(!StringUtils.isEmpty(phone)){
                        // The phone number fills both the dialog text and the last argument, with
                        // the call and cancel labels in between.
                        callDialog = new CallConfirmDialog2(this,activityContext,""+phone,"呼叫","取消",phone);
                        callDialog.show();
                    }
                }
                break;
            case R.id.ll_enter_usercomments_fragment_siteinfo:
                if(venueInfo != null){
                    String siteId = venueInfo.getVenueId();
                    if(!StringUtils.isEmpty(siteId)){
                        Bundle bundleForComments = new Bundle();
                        bundleForComments.putString("siteId", siteId);
                        // The comments screen receives only the venue id, under the key siteId.
                        openActivity(UserCommentsForSiteFragment.class, bundleForComments);
                    }
                }
                break;
            case R.id.but_toselectroom_fragment_siteinfo:
                if(venueInfo != null){
                    String siteId = venueInfo.getVenueId();
                    if(!StringUtils.isEmpty(siteId)){
                        int whetherprose = venueInfo.getWhetherprose();
                        int whetherhaverooms = venueInfo.getWhetherhaverooms();
                        int venueType = venueInfo.getVenueType();
                        // A null name or address becomes an empty string, so these bundle keys
                        // never hold null.
                        String siteName = venueInfo.getVenueName() == null?"":venueInfo.getVenueName();
                        String siteAddress = venueInfo.getVenueAddress() == null?"":venueInfo.getVenueAddress();
                        // An existing argBundle is reused, so any extras it already carries go on
                        // to the room list too; the six keys written below overwrite entries with
                        // the same names.
                        if(argBundle == null){
                            argBundle = new Bundle();
                        }
                        argBundle.putString("siteId", siteId);
                        argBundle.putString("siteName", siteName);
                        argBundle.putString("siteAddress", siteAddress);
                        // siteType is sent as a string, so venue type 2 becomes "2". The room and
                        // table flags stay ints under havaRoom and havaTable.
                        argBundle.putString("siteType", "" + venueType);
                        argBundle.putInt("havaRoom", whetherhaverooms);
                        argBundle.putInt("havaTable", whetherprose);
                        openActivity(RoomListFragment.class,argBundle);
                    }
                }
                break;
            default:
                break;
        }
    }
    
    
    /**
     * 展示图片的popwindow
     */
    void showImagePopup(int position){
        View view = View.inflate(activityContext, R.layout.popup_window_show_image, null);
        TextView cancleBut = (TextView)view.findViewById(R.id.tv_but_cancle_popup_window_show_image);
        TextView numTextView = (TextView)view.findViewById(R.id.tv_image_num_popup_window_show_image);
        ImageView deleteImageBut = (ImageView)view.findViewById(R.id.iv_delete_image_popup_window_show_image);
        // The shared popup layout includes a delete button, which is hidden so the viewer only
        // offers browsing and cancel.
        deleteImageBut.setVisibility(View.GONE);
        popupPager = (ViewPager)view.findViewById(R.id.vp_popup_window_show_image);
        SiteInfoImageAdapter siteInfoImageAdapter = new SiteInfoImageAdapter(this,imageUrls);
        popupPager.setAdapter(siteInfoImageAdapter);
        // position is the zero-based index of the image to open first.
        popupPager.setCurrentItem(position);
        
        // The counter is one-based and reads the pager's current item, which setCurrentItem keeps
        // in range. For example, position 2 of 5 images shows 3/5.
        numTextView.setText((popupPager.getCurrentItem()+1) + "/" +imageUrls.size());
        
        popupPager.setOnPageChangeListener(new PageCounterListener(SiteInfoFragment.this,numTextView));
        
        cancleBut.setOnClickListener(new DismissClickListener5(SiteInfoFragment.this));
        
        int screenHeight = ScreenUtil.getScreenHeight(activityContext);
        
        // Width matches the parent and height is the full screen height from ScreenUtil, so the
        // popup covers the screen.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, screenHeight);
        // A non-null background lets the PopupWindow close on outside touches on older Android
        // versions, and focusable lets it receive the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_show_pics);
        // rootLayout9 only supplies the window token; Gravity.BOTTOM with zero offsets anchors the
        // popup to the bottom edge.
        popupWindow.showAtLocation(rootLayout9, Gravity.BOTTOM, 0, 0);
    }

    
    
    
    
    final void setupBannerPager()
    {
        // Each call builds a new adapter over the current imageUrls and replaces the previous
        // adapter and page listener.
        SiteInfoPhotoAdapter adapter = new SiteInfoPhotoAdapter(this,imageUrls);
        bannerPager.setAdapter(adapter);
        bannerPager.setOnPageChangeListener(new SitePageChangeListener(this));
    }

    final void addBannerPoints()
    {
        // Clearing first keeps the dot count equal to imageUrls.size() on a rebuild; 4 images give
        // exactly 4 dots, and an empty list leaves the row empty.
        pointsLayout.removeAllViews();
        // 循环加入点点
        for (int i = 0; i < imageUrls.size(); i++)
        {
            ImageView point = new ImageView(activityContext);
            point.setBackgroundResource(R.drawable.point_bg_selector_white);

            if (i == 0)
            {
                // The selector drawable draws the selected look for the enabled state, so only dot
                // 0 starts highlighted.
                point.setEnabled(true);// 默认第一个点是选中的
            }
            else
            {
                point.setEnabled(false);
            }

            // 设置点的大小
            LinearLayout.LayoutParams point_params = new LinearLayout.LayoutParams(-2, -2);
            // -2 means WRAP_CONTENT, so each dot takes the drawable's own size; the 15-pixel left
            // margin also applies before the first dot.
            point_params.leftMargin = 15;// 设置左边距
            point.setLayoutParams(point_params);
            pointsLayout.addView(point);
        }
    }
    
    private void loadVenueInfo() {
        // The progress helper is shown only if it exists and is not already visible.
        if(activityHelper != null && !activityHelper.isShowing()){
            activityHelper.show();
        }
        // Each call replaces loadTask, so onDestroy cancels only the latest task.
        loadTask = new LoadVenueInfoTask(this);
        loadTask.startTask();
    }

    @Override
    protected void onDestroy()
    {
        // 关闭loadtask
        if (loadTask != null)
        {
            // The task is cancelled and its reference dropped before the base onDestroy runs.
            loadTask.cancel(true);
            loadTask = null;
        }
        coachTypeCatalog = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The base title bar is hidden on every resume, before the base onResume runs, so only
        // this layout's own header and back button remain.
        titleLayout.setVisibility(View.GONE);
        super.onResume();
    }
}
