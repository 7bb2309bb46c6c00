/*
 * Shows a venue detail screen by the same flow as SiteInfoFragment. createContentView binds the
 * shared fragment_siteinfo layout, initData starts a SiteInfoLoadTask behind the progress helper,
 * and onDestroy cancels it. It differs in the classes it uses: its own adapters, page listeners,
 * dismiss listener and call dialog. Its select-room tap opens RoomListFragmentFromHead instead of
 * RoomListFragment. Taps other than back do nothing while logoUrl or venueInfo is empty, and the
 * popup, banner and dot methods need a non-null imageUrls.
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

public class SiteInfoFragmentFromHead extends BaseActivity implements View.OnClickListener
{
    private LinearLayout rootLayout10;
    private Button backButton3;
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
     * The banner adapter, dot row and popup pager all read this list; the popup counter calls
     * size() on it, so it must be non-null first.
     */
    List<String> imageUrls;
    private CoachTypeCatalog coachTypeCatalog;
    NoticeDialog callDialog;
    VenueInfo venueInfo;
    String logoUrl;
    
    /**
     * Overwritten with a new window each time showImagePopup runs.
     */
    PopupWindow popupWindow;
    ViewPager popupPager;
    int previousDotIndex = 0;
    int currentDotIndex = 0;
    
    /**
     * Kept so onDestroy can cancel the last load started.
     */
    private SiteInfoLoadTask loadTask;

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        // This is the same layout and the same view ids as the sibling screen, inflated without a
        // parent, so its root's layout attributes wait until the caller attaches it.
        View contentView = View.inflate(activityContext, R.layout.fragment_siteinfo, null);
        rootLayout10 = (LinearLayout) contentView.findViewById(R.id.ll_main_fragment_siteinfo);
        backButton3 = (Button) contentView.findViewById(R.id.but_back_fragment_siteinfo);
        // The five tappable views all share this activity as click listener; onClick switches on
        // the view id.
        backButton3.setOnClickListener(this);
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
        // Created just before the load starts and set to null again in onDestroy.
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
                // The logo tap is ignored while logoUrl is null or empty.
                if(!StringUtils.isEmpty(logoUrl)){
                    Intent intent = new Intent(activityContext,SpaceImageDetailActivity.class);
                    intent.putExtra("imagePath", logoUrl);
                    int[] location = new int[2];  
                    // Index 0 receives the screen x and index 1 the y; both are passed with the
                    // logo's width and height so the detail screen knows where the logo sits.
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
                        // The phone number is passed as it is, both as dialog text and as the
                        // final argument, with the call and cancel labels between them.
                        callDialog = new CallConfirmDialog3(this,activityContext,phone,"呼叫","取消",phone);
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
                        // Only the venue id, under siteId, reaches the comments screen.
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
                        // Null name or address is replaced with an empty string before it goes
                        // into the bundle.
                        String siteName = venueInfo.getVenueName() == null?"":venueInfo.getVenueName();
                        String siteAddress = venueInfo.getVenueAddress() == null?"":venueInfo.getVenueAddress();
                        // argBundle is reused when present, so extras it already holds also reach
                        // RoomListFragmentFromHead, and same-named keys are overwritten by the six
                        // below.
                        if(argBundle == null){
                            argBundle = new Bundle();
                        }
                        argBundle.putString("siteId", siteId);
                        argBundle.putString("siteName", siteName);
                        argBundle.putString("siteAddress", siteAddress);
                        // The venue type is sent as text, for example 3 becomes "3". The room and
                        // table flags are ints under havaRoom and havaTable.
                        argBundle.putString("siteType", "" + venueType);
                        argBundle.putInt("havaRoom", whetherhaverooms);
                        argBundle.putInt("havaTable", whetherprose);
                        openActivity(RoomListFragmentFromHead.class,argBundle);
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
        // The delete button in the shared popup layout is hidden, leaving only browsing and
        // cancel.
        deleteImageBut.setVisibility(View.GONE);
        popupPager = (ViewPager)view.findViewById(R.id.vp_popup_window_show_image);
        SiteHeadImageAdapter siteInfoImageAdapter = new SiteHeadImageAdapter(this,imageUrls);
        popupPager.setAdapter(siteInfoImageAdapter);
        // position is zero-based and picks the first image shown.
        popupPager.setCurrentItem(position);
        
        // The counter shows the current item plus one over the list size; opening position 0 of 4
        // images reads 1/4.
        numTextView.setText((popupPager.getCurrentItem()+1) + "/" +imageUrls.size());
        
        popupPager.setOnPageChangeListener(new PageCounterListener2(SiteInfoFragmentFromHead.this,numTextView));
        
        cancleBut.setOnClickListener(new DismissClickListener6(SiteInfoFragmentFromHead.this));
        
        int screenHeight = ScreenUtil.getScreenHeight(activityContext);
        
        // The popup fills the parent's width and the screen height reported by ScreenUtil.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, screenHeight);
        // Setting a background lets outside touches close the popup on older Android versions;
        // focusable routes the back key to it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_show_pics);
        // rootLayout10 provides the window token, and Gravity.BOTTOM with zero offsets places the
        // popup at the bottom edge.
        popupWindow.showAtLocation(rootLayout10, Gravity.BOTTOM, 0, 0);
    }

    
    
    
    
    final void setupBannerPager()
    {
        // Every call replaces the banner's adapter and page listener with new ones built over the
        // current imageUrls.
        SiteHeadPhotoAdapter adapter = new SiteHeadPhotoAdapter(this,imageUrls);
        bannerPager.setAdapter(adapter);
        bannerPager.setOnPageChangeListener(new IndicatorPageListener(this));
    }

    final void addBannerPoints()
    {
        // Removing old dots first means a rebuild always leaves one dot per image, for example 6
        // images give 6 dots.
        pointsLayout.removeAllViews();
        // 循环加入点点
        for (int i = 0; i < imageUrls.size(); i++)
        {
            ImageView point = new ImageView(activityContext);
            point.setBackgroundResource(R.drawable.point_bg_selector_white);

            if (i == 0)
            {
                // The white selector drawable shows the selected look for enabled views, and only
                // the first dot starts enabled.
                point.setEnabled(true);// 默认第一个点是选中的
            }
            else
            {
                point.setEnabled(false);
            }

            // 设置点的大小
            LinearLayout.LayoutParams point_params = new LinearLayout.LayoutParams(-2, -2);
            // Both dimensions use -2, which is WRAP_CONTENT; the 15-pixel left margin separates
            // the dots and also offsets the first one.
            point_params.leftMargin = 15;// 设置左边距
            point.setLayoutParams(point_params);
            pointsLayout.addView(point);
        }
    }
    
    private void loadVenueInfo() {
        // Skips showing the helper when it is missing or already on screen.
        if(activityHelper != null && !activityHelper.isShowing()){
            activityHelper.show();
        }
        // A new task replaces any earlier reference, so only this one is cancelled later.
        loadTask = new SiteInfoLoadTask(this);
        loadTask.startTask();
    }

    @Override
    protected void onDestroy()
    {
        // 关闭loadtask
        if (loadTask != null)
        {
            // The task is cancelled and dropped, then the catalog is released, all before the base
            // onDestroy.
            loadTask.cancel(true);
            loadTask = null;
        }
        coachTypeCatalog = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The base title bar is hidden on each resume, ahead of the base onResume, so the layout's
        // own back button serves as the header.
        titleLayout.setVisibility(View.GONE);
        super.onResume();
    }
}
