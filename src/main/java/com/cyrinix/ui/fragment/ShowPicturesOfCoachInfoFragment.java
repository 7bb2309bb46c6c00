/*
 * Shows coach pictures full-screen in one of two modes, chosen by the intent's "type" extra. With
 * type "1", each URL in the bundle's "coachPicsList" becomes one inflated page in a ViewPager. Any
 * other non-null type shows the single image at the bundle's "picPath" and closes when it is
 * tapped. All loading goes through the shared ImageLoader with one set of display options.
 */
package com.cyrinix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ShowPicturesOfCoachInfoFragment extends Activity{
	
	ArrayList<String> picUrls;
	List<View> pageViews = new ArrayList<View>();
	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature has to be requested before setContentView, and both branches below call
		// setContentView later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.imageLoader = ImageLoader.getInstance();
		// Images are cached on disk but not in memory, follow EXIF orientation, and are drawn with
		// rounded corners of radius 10.
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();

		Intent intent = this.getIntent();
		if(intent != null){
			String type = intent.getStringExtra("type");
			// With no intent or no type extra, no content view is set at all.
			if(type != null){
				if("1".equals(type)){
					this.setContentView(R.layout.fragment_show_pictrues_of_coachinfo);
					viewPager = (ViewPager) this.findViewById(R.id.vp_fragment_show_pictrue_of_coach_info);
					Bundle bundle = intent.getBundleExtra("bundle");
					if(bundle != null){
						this.picUrls = bundle.getStringArrayList("coachPicsList");
						// A null or empty list leaves the pager without an adapter.
						if(picUrls != null && picUrls.size() > 0){
							for(String url:picUrls){
								View photoView = View.inflate(this, R.layout.item_viewpager_show_image, null);
						        ImageView imageView = (ImageView) photoView.findViewById(R.id.iv_item_viewpager_show_image);
						        this.imageLoader.displayImage(url, imageView, this.displayOptions);
						        // The pages are added in the same order as the URLs.
						        pageViews.add(photoView);
							}
							
							// The adapter is given this activity.
							PicturePagerAdapter adapter = new PicturePagerAdapter(this);
							viewPager.setAdapter(adapter);
						}
					}

				}else{
					this.setContentView(R.layout.activity_show_head_image);
			        ImageView imageView = (ImageView) findViewById(R.id.large_image);
			        Bundle bundle = intent.getBundleExtra("bundle");
			        if(bundle != null){
			        	String picPath = bundle.getString("picPath");
			        	this.imageLoader.displayImage(picPath, imageView,this.displayOptions);
			        }
			        
			        // In single-image mode the click listener is attached even when there was no
			        // bundle, so a tap still closes the screen.
			        imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							ShowPicturesOfCoachInfoFragment.this.finish();
						}
					});
				}
				
			}
		}
	}

}
