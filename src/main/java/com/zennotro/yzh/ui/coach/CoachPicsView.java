package com.zennotro.yzh.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.cyrinix.ui.fragment.CoachInfoFragment;
import com.cyrinix.ui.fragment.ShowPicturesOfCoachInfoFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pictures tab of the coach info: the photos among the qualification infos; a tap opens them in
 * the picture pager.
 */
public class CoachPicsView extends BaseView implements View.OnClickListener {

	private LinearLayout picsLayout;
	private TextView emptyText;
	private ArrayList<String> picUrls;

	public CoachPicsView(CoachInfoFragment fragment) {
		super(fragment);
	}

	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.view_coach_pics, null);
		picsLayout = (LinearLayout) view.findViewById(R.id.ll_pics_view_coach_pics);
		emptyText = (TextView) view.findViewById(R.id.tv_havano_pics_view_coach_pics);
		return view;
	}

	/**
	 * Each photo entry ("..._photo_...") holds under "qualDesc" a map with the picture's "uri".
	 */
	public void bind(Map<String, Object> map, LinearLayout mainLayout) {
		CoachInfoFragment fragment = (CoachInfoFragment) activity;
		picUrls = new ArrayList<String>();
		picsLayout.removeAllViews();
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				Object qual = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("qualDesc") : null;
				if (entry.getKey().contains("photo") && qual instanceof Map && ((Map<?, ?>) qual).get("uri") != null) {
					picUrls.add(String.valueOf(((Map<?, ?>) qual).get("uri")));
				}
			}
		}
		int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
		for (String url : picUrls) {
			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(this);
			fragment.imageLoader.displayImage(url, imageView, fragment.imageOptions);
			picsLayout.addView(imageView);
		}
		emptyText.setVisibility(picUrls.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("coachPicsList", picUrls);
		Intent intent = new Intent(activity, ShowPicturesOfCoachInfoFragment.class);
		intent.putExtra("type", "1");
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}
}
