/*
 * Supplies the carousel pages for SelectMakeOrderWayFragment's ViewPager, one ImageView per photo,
 * each loaded through the fragment's imageLoader and displayOptions. Each page key is the view
 * itself, and each view gets a CarouselClickListener for its photo. Building the adapter also
 * writes the photo count into the fragment's carouselPageCount, which CarouselAutoScroller uses to
 * wrap from the last page back to the first.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.showpicture.CarouselPhoto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CarouselPagerAdapter extends PagerAdapter {

	final SelectMakeOrderWayFragment selectMakeOrderWayFragment;
	
	private List<CarouselPhoto> photos;

	@SuppressWarnings("rawtypes")
	public CarouselPagerAdapter(SelectMakeOrderWayFragment selectMakeOrderWayFragment,List photos) {
		this.selectMakeOrderWayFragment = selectMakeOrderWayFragment;
		// photos must not be null; ShowPicturesTask passes only non-empty lists.
		this.selectMakeOrderWayFragment.carouselPageCount = photos.size();
		this.photos = photos;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the added view as the page
		// key.
		return view == object;
	}

	// 销毁条目
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// 获取item数目
	@Override
	public int getCount() {
		return photos.size();
	}

	// 初始化条目
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = (ImageView)View.inflate(selectMakeOrderWayFragment.activityContext, R.layout.view_imageview_showpics, null);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// 根据position设置图片资源
		CarouselPhoto photo = photos.get(position%photos.size());
		if(photo!=null && photo.getPhotoUrl()!=null && !StringUtils.isEmpty(photo.getPhotoUrl().getUri())){
			selectMakeOrderWayFragment.imageLoader.displayImage(photo.getPhotoUrl().getUri(), view, selectMakeOrderWayFragment.displayOptions);
		}else{
			// A photo without an image URI falls back to a drawable from iconResIds. Codes 1001 to
			// 1004 look it up by typeOfCoach; any other type looks it up by typeOfCoachOfParent.
			if(selectMakeOrderWayFragment.app.typeOfCoach.equals("1001") 
					|| selectMakeOrderWayFragment.app.typeOfCoach.equals("1002") 
					|| selectMakeOrderWayFragment.app.typeOfCoach.equals("1003")
					|| selectMakeOrderWayFragment.app.typeOfCoach.equals("1004")){
				selectMakeOrderWayFragment.imageLoader.displayImage("drawable://"+selectMakeOrderWayFragment.iconResIds.get(selectMakeOrderWayFragment.app.typeOfCoach), view, selectMakeOrderWayFragment.displayOptions);
			}else{
				selectMakeOrderWayFragment.imageLoader.displayImage("drawable://"+selectMakeOrderWayFragment.iconResIds.get(selectMakeOrderWayFragment.app.typeOfCoachOfParent), view, selectMakeOrderWayFragment.displayOptions);
			}
		}
		
		view.setOnClickListener(new CarouselClickListener(this, photo));
		container.addView(view);
		return view;
	}
}
