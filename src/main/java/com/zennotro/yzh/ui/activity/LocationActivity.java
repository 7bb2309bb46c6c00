/*
 * Shows a Baidu map with the device's position and places car markers for POIs found through Baidu
 * LBS cloud search. onCreate sets up the cloud manager with this activity as its listener. Only
 * when the network is available does it also set up the map view and a LocationClient whose
 * callbacks go to LocationResultListener. onGetSearchResult draws each page of results and calls
 * searchPois for the next one, so pageIndex and totalCount carry the paging state between calls.
 * onDestroy stops location updates and releases the map and the cloud manager.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.StatusBarHelper;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.NetworkUtils;
import com.zennotro.yzh.util.AppStateBundles;

public class LocationActivity extends Activity implements CloudListener {
	MapView mapView = null;
    BaiduMap baiduMap = null;
    LocationClient locationClient;
    boolean firstLocation = true;
    BDLocation location;
    
    /**
     * Zero-based page for the next cloud search, advanced in onGetSearchResult before each
     * follow-up request.
     */
    private int pageIndex = 0;
    /**
     * Total match count reported by the last non-empty search result.
     */
    private int totalCount = 0;
    
    private MyApplication app;
    private Button backButton;
    TextView centerText;
    private LocationResultListener locationListener;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_map);
		StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarBackground(R.drawable.shape_gradient_white2gray_up2down);
		// The enter animation slides in from the right; onKeyDown uses the reverse pair on exit.
		LocationActivity.this.overridePendingTransition(R.anim.push_right_in_activity, R.anim.push_left_out_activity);
		// The activity is passed as the CloudListener that receives search results in
		// onGetSearchResult.
		CloudManager.getInstance().init(LocationActivity.this);
		app = (MyApplication)this.getApplication();
		
    	centerText = (TextView) findViewById(R.id.tv_middle_fragment_map);
    	
    	backButton = (Button) findViewById(R.id.but_back_to_main_activity_fragment_map);
		backButton.setOnClickListener(new BackClickListener2(LocationActivity.this));
		
    	// With no network only a toast is shown; mapView, baiduMap and locationClient stay null,
    	// which is why onResume, onPause and onDestroy check them.
    	if(!NetworkUtils.isNetworkAvailable(this.getApplicationContext())){
    		ToastUtil.showToast(LocationActivity.this, "您的网络不给力，请稍候重试");
    	}else{
    		mapView = (MapView) findViewById(R.id.mapview);
            baiduMap = mapView.getMap();
            baiduMap.setMyLocationEnabled(true);


            // 定位初始化
            locationClient = new LocationClient(this);
            locationListener = new LocationResultListener(LocationActivity.this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            // bd09ll gives latitude and longitude in Baidu's coordinate system, the one BaiduMap
            // draws in.
            option.setCoorType("bd09ll");
            // Asks for a new fix every 30000 ms (30 seconds) until stop() is called in onDestroy.
            option.setScanSpan(30000);
            locationClient.setLocOption(option);
            locationClient.start();
    	}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(app == null){
			app = (MyApplication) this.getApplication();
		}
		AppStateBundles.saveToBundle(app, outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if (app == null) {
				app = (MyApplication) this.getApplication();
			}
			AppStateBundles.restoreFromBundle(app, savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app != null) {
			app.currActivityClzz = this.getClass();
		}
		if (mapView != null) {
			// MapView has to follow the activity lifecycle, so resume, pause and destroy are
			// forwarded to it.
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

    @Override
    protected void onDestroy() {
        // Location updates stop first; then the my-location layer is turned off, the map destroyed
        // and its reference cleared, and the cloud manager released last, before super.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
        	baiduMap.setMyLocationEnabled(false);        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        CloudManager.getInstance().destroy();
        super.onDestroy();
    }
	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int error) {
		

	}
	@Override
	public void onGetSearchResult(CloudSearchResult result, int error) {
		// A result with no POIs adds nothing and ends the paging chain.
		if (result != null && result.poiList != null
				&& result.poiList.size() > 0) {
			totalCount = result.total;
			// One bitmap is shared by every marker on this page.
			BitmapDescriptor bitmap  = BitmapDescriptorFactory.fromResource(R.drawable.map_car);
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (CloudPoiInfo info : result.poiList) {
				LatLng position = new LatLng(info.latitude, info.longitude);
				MarkerOptions option =new  MarkerOptions().icon(bitmap).position(position);
				baiduMap.addOverlay(option);
				builder.include(position);
			}
			// With a total of 120, the responses for pages 0, 1 and 2 each pass this check (120 >
			// 0, 50, 100), so requests for pages 1, 2 and 3 follow. The chain ends when a response
			// has no POIs or the total is not above pageIndex * 50.
			if(totalCount > pageIndex * 50){
				pageIndex++;
				searchPois();
			}
		}
		
	}
	/**
	 * Requests the page at pageIndex, 50 POIs per page, in the region "中国"; the results arrive in
	 * onGetSearchResult.
	 */
	final void searchPois() {
		LocalSearchInfo info = new LocalSearchInfo();
		info.ak = "YOUR_BAIDU_LBS_AK";
		// 此处替换成自己创建的geotable表的id
		info.geoTableId = 88282;
		info.pageIndex = pageIndex;
		info.pageSize = 50;
		info.region = "中国";
		CloudManager.getInstance().localSearch(info);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LocationActivity.this.finish();
			// The exit animation reverses the slide used on entry in onCreate.
			LocationActivity.this.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_right_out_activity);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
