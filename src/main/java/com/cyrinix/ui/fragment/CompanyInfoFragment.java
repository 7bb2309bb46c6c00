/*
 * Loads a company by the "companyId" argument through CompanyInfoLoadTask while a LoadingDialog
 * shows. The call button opens a dial dialog for phone, and the coaches button opens the company's
 * coach list. The package-private view and data fields are reachable from the task and listener
 * classes that receive this screen. GalleryAdapter draws each picture of an image list as one
 * cell.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.manager.LoadingDialog;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A company's details: logo, address, introduction, its pictures, its phone and its coaches.
 * Needs "companyId" in the arguments.
 */
public class CompanyInfoFragment extends BaseActivity implements View.OnClickListener {

	ImageView logoImage;
	TextView companyName;
	TextView companyAddress;
	TextView companyIntro;
	TextView noticeText;
	GridView galleryView;
	/**
	 * The fields from here down to images hold company data read by onClick and the gallery
	 * listener.
	 */
	String logoImagePath;
	String phone;
	List<Image> images;
	NoticeDialog callDialog;
	LoadingDialog loadingDialog;
	private int companyId;
	private CompanyInfoLoadTask loadTask;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_company_info, null);
		logoImage = (ImageView) view.findViewById(R.id.iv_logo_fragment_company_info);
		companyName = (TextView) view.findViewById(R.id.tv_name_fragment_company_info);
		companyAddress = (TextView) view.findViewById(R.id.tv_address_fragment_company_info);
		companyIntro = (TextView) view.findViewById(R.id.tv_intro_fragment_company_info);
		noticeText = (TextView) view.findViewById(R.id.tv_notice_fragment_company_info);
		galleryView = (GridView) view.findViewById(R.id.gv_gallery_fragment_company_info);
		view.findViewById(R.id.but_call_fragment_company_info).setOnClickListener(this);
		view.findViewById(R.id.but_coaches_fragment_company_info).setOnClickListener(this);
		return view;
	}

	@Override
	public void initData() {
		// getInt without a default also gives 0 when the key is missing.
		companyId = argBundle == null ? 0 : argBundle.getInt("companyId");
		galleryView.setOnItemClickListener(new GalleryItemClickListener(this));
		loadingDialog = new LoadingDialog(activityContext);
		loadingDialog.show();
		loadTask = new CompanyInfoLoadTask(this);
		loadTask.startTask(companyId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_call_fragment_company_info:
			// A null or empty phone makes the call button do nothing.
			if (!StringUtils.isEmpty(phone)) {
				// The phone number itself is the dialog's message.
				callDialog = new DialPhoneDialog(this, activityContext, phone, "呼叫", "取消");
				callDialog.show();
			}
			break;
		case R.id.but_coaches_fragment_company_info:
			Bundle bundle = new Bundle();
			// The same id is passed on, so the coach list shows this company's coaches.
			bundle.putInt("companyId", companyId);
			openActivity(CoachListOfCompanyFragment.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels a load still running, so its result never reaches a destroyed screen.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "公司详情", 4, null);
		super.onResume();
	}

	/** The company's pictures, one ImageView each. */
	class GalleryAdapter extends BaseAdapter {
		final List<Image> list;

		/**
		 * Keeps the given list; getCount and getView read it on every redraw.
		 */
		GalleryAdapter(List<Image> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled cell when there is one, so only new cells get size and scale
			// set.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(activityContext);
				// Each cell is 200 pixels high and fills its column. CENTER_CROP fills the cell
				// and crops the overflow.
				imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			Image image = list.get(position);
			// A null entry passes a null URI to the base class's imageLoader.
			imageLoader.displayImage(image == null ? null : image.getUri(), imageView, imageOptions);
			return imageView;
		}
	}
}
