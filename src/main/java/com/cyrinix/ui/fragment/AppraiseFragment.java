/*
 * Reads the order from the arguments and decides from its venue which comment blocks to show. On
 * submit it sends both ratings, both trimmed texts, the order id and venueId to CommentOrderTask.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Comment on a finished order: stars and words for the coach, for the venue, or both. Needs
 * "orderInfo" in the arguments; CommentOrderTask sends the comment and closes the screen.
 */
public class AppraiseFragment extends BaseActivity implements View.OnClickListener {

	/** 1 coach and venue, 2 coach only, 3 venue only (a venue order). */
	int appraiseType = 2;
	private OrderListInfo orderInfo;
	/**
	 * Stays "" when the order has no venue with a non-empty id, and that empty id is what gets
	 * sent.
	 */
	private String venueId = "";
	private LinearLayout coachLayout, venueLayout;
	private RatingBar coachRating, venueRating;
	private EditText coachEdit, venueEdit;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_appraise, null);
		coachLayout = (LinearLayout) view.findViewById(R.id.ll_coach_fragment_appraise);
		venueLayout = (LinearLayout) view.findViewById(R.id.ll_venue_fragment_appraise);
		coachRating = (RatingBar) view.findViewById(R.id.ratingbar_coach_fragment_appraise);
		venueRating = (RatingBar) view.findViewById(R.id.ratingbar_venue_fragment_appraise);
		coachEdit = (EditText) view.findViewById(R.id.et_coach_fragment_appraise);
		venueEdit = (EditText) view.findViewById(R.id.et_venue_fragment_appraise);
		view.findViewById(R.id.but_submit_fragment_appraise).setOnClickListener(this);
		return view;
	}

	@Override
	public void initData() {
		setTitleBar(0, 0, "评价", 4, null);
		if (argBundle != null) {
			orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
		}
		// Without an order, both blocks keep their layout visibility, and onClick then does
		// nothing.
		if (orderInfo == null) {
			return;
		}
		VenueInfo venueInfo = orderInfo.getVenueInfo();
		if (venueInfo != null && !StringUtils.isEmpty(venueInfo.getVenueId())) {
			venueId = venueInfo.getVenueId();
			// A venue with order type 4 gives 3, which hides the coach block; a venue with any
			// other type gives 1, which shows both blocks; with no venue the default 2 hides the
			// venue block.
			appraiseType = orderInfo.getOrderType() == 4 ? 3 : 1;
		}
		coachLayout.setVisibility(appraiseType == 3 ? View.GONE : View.VISIBLE);
		venueLayout.setVisibility(appraiseType == 2 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (orderInfo == null) {
			return;
		}
		// The progress dialog is shown only if it is not already up.
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		// Ratings are cut to whole stars, so 3.5 sends 3. A hidden block's rating and text are
		// sent too, with whatever its widgets hold.
		new CommentOrderTask(this, (int) coachRating.getRating(), (int) venueRating.getRating(),
				coachEdit.getText().toString().trim(),
				venueEdit.getText().toString().trim(), orderInfo.getOrderId(), venueId).startTask();
	}
}
