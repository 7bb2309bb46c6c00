/*
 * Activity that shows a coach's driving-practice profile read-only, switches to an editable form,
 * and sends edits to the server together with up to six photos and one video. initData locks the
 * form, creates the path maps and starts LoadCoachInfoTask; the title bar then reads 编辑 or 保存
 * depending on inEditMode, and onKeyDown reads that title text to decide what Back does. Photos
 * and videos are picked through startActivityForResult. onActivityResult checks the returned path
 * and sets pictureReturned, and onResume then stores the path under currentImageIndex in
 * imagePaths and draws it. Saving walks uploadStep from 0 to 6 in uploadNextImage, and
 * openNextPage pops app.coachIdentityList to chain to the next identity's editor.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.manager.NoticeAlertDialog;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.PopupHelper;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.WheelPickerPopup;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.RecoderVideoActivity2;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.util.DistanceFormatter;
import com.zennotro.yzh.util.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 教练练车陪练信息编辑界面
 *
 */
public class CoachCarFragment extends BaseActivity implements OnClickListener {
	private LinearLayout startDriverLayout;
	TextView startDriverText, startTeachText, carBrandText, productionDateText, carTransmissionText, companyText,
			introductionCountText;
	EditText licenseNumberEdit, carNumberEdit, carModelsEdit, servicePriceEdit, companyEdit, introductionEdit;
	NoticeDialog noticeDialog;
	PopupWindow pictureSelectPopup;
	/**
	 * Keys "0" to "5" are the same slots that currentImageIndex names. In the shown code a key is
	 * only put here when a new local file was picked, which is how uploadNextImage tells a changed
	 * slot from an unchanged one.
	 */
	private Map<String, String> imagePaths;// 要上传的图片缓存路径
	Map<String, String> uploadPaths; // 上传用的图片路径
	PopupHelper timePopupBuilder;// 时间弹窗
	WheelPickerPopup carPicker;
	private Uri cameraImageUri;
	private LinearLayout servicePriceLayout, introductionLayout;
	private UploadPictureTask imageUploadTask;
	SaveCoachInfoTask submitCoachTask;
	PopupWindow timePopup;
	TextView deleteText, haveCarText;
	LinearLayout carInfoLayout;
	Dialog haveCarDialog;
	TextView serviceTimeText;
	private Button reduceTimeButton, addTimeButton;
	private LinearLayout startTeachLayout, carBrandLayout, productionDateLayout, carTransmissionLayout;
	private LinearLayout inviteCodeLayout;
	EditText inviteCodeEdit;
	private DisplayImageOptions thumbnailOptions;
	ImageView videoThumbView;
	PopupWindow videoPopup;
	String localVideoPath;
	private UploadVideoTask videoUploadTask;
	NoticeAlertDialog invalidVideoDialog;
	private DisplayImageOptions avatarOptions;
	private LinearLayout freeRideLayout;
	RegionCoachDao apiClient;
	String drivingLicenseValue = "", driverStartValue = "", plateNumberValue = "", teachStartValue = "",
			brandDisplayText = "未设定", vehicleModelValue = "", productionDateText2 = "未设定", transmissionText2 = "未设定",
			servicePrice = "", companyNameValue = "", companyValue = "", introductionValue = "";
	/**
	 * priceEnabled decides in enableEditing whether the price field and its row become editable;
	 * when false they stay locked even in edit mode.
	 */
	boolean reloadAfterSave, priceEnabled = true;
	private String coachName = "";
	String serviceTimeValue;
	/**
	 * Set by onClick before the shared date popup is shown: 1 for the driving start row, 2 for the
	 * teaching start row, 3 for the production date row.
	 */
	int startType = 1;
	boolean companyLocked = false;// 公司名称不可编辑
	/**
	 * Only the value 1 makes enableEditing show the invite-code row; any other value keeps it
	 * hidden.
	 */
	int inviteCodeState = 0;
	String videoUrl;
	String uploadedVideoUrl = "";
	String coachType = "1001";// 区分练车和其他陪练
	/**
	 * Read by onClick to choose between picking new media and viewing the server copy, and by
	 * onResume to pick the title-bar text.
	 */
	boolean inEditMode = false;// 表示进入编辑界面并进行操作
	/**
	 * Set by every onActivityResult call, including video results, and cleared at the end of
	 * onResume once the slot named by currentImageIndex has been handled.
	 */
	private boolean pictureReturned = false;// 选择照片后返回
	private String currentImageIndex = "0";// 当前选择图片的坐标
	private boolean imageChanged = false;// 是否更改了陪练照片
	/**
	 * Uses the same "0" to "5" slot keys; read-only taps open these paths, and uploadNextImage
	 * copies them into uploadPaths for slots that have no new local file.
	 */
	Map<String, String> serverImages = new HashMap<String, String>();// 服务器的图像路径

	/**
	 * Only uploadNextImage reads it. That method advances it itself only for slots with nothing
	 * new to upload.
	 */
	int uploadStep = 0; // 0代表正在上传第一张图，以此类推，5代表上传第六张，6代表正在上传视频

	private LinearLayout rootLayout2;
	ImageView portraitImage, personalImage, frontImage, sideImage, imageView1, imageView2;

	Handler handler = new FrameHandler(this);
	/**
	 * Reset to "" at the start of each onActivityResult and again after onResume consumes it, so
	 * an empty value means no usable image came back.
	 */
	String selectedImagePath = "";
	private String cameraPath = "";

	boolean haveCar = true, loadedHaveCar = true;
	private LoadCoachInfoTask loadCoachTask;

	// 在后台线程中处理
	void initVideoInfo(String str) {
		// The work runs in a VideoFrameRunnable on a new Thread, so the calling thread is not held
		// while the video is read; the runnable receives this activity and the URL.
		String videoUrl = str;
		new Thread(new VideoFrameRunnable(this,videoUrl)).start();
	}
	private void showImageDetail(String imgPath, ImageView imageView) {
		// Passes the thumbnail's on-screen x and y from getLocationOnScreen, plus its current
		// width and height, as extras along with the image path.
		Intent intent = new Intent(activityContext, SpaceImageDetailActivity.class);
		intent.putExtra("imagePath", imgPath);
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		startActivity(intent);
		// Passing 0 for both animations turns off the default window transition when the detail
		// screen opens.
		overridePendingTransition(0, 0);
	}

	private void setServiceTimeEditable(boolean editable) {
		// In edit mode the plus and minus buttons appear and the value is centred on its own
		// background; read-only mode hides the buttons and left-aligns the text.
		if (editable) {
			reduceTimeButton.setVisibility(View.VISIBLE);
			addTimeButton.setVisibility(View.VISIBLE);
			serviceTimeText.setGravity(Gravity.CENTER);
			serviceTimeText.setBackgroundResource(R.drawable.bg_tv_min_service_time);
		} else {
			reduceTimeButton.setVisibility(View.GONE);
			addTimeButton.setVisibility(View.GONE);
			serviceTimeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// Resource 0 removes the background that edit mode set.
			serviceTimeText.setBackgroundResource(0);
		}
	}

	private void showImageSourcePopup() {
		// Builds a new popup on every call and shows it at the bottom of rootLayout2. onClick
		// checks pictureSelectPopup.isShowing first so a second tap does not stack another popup.
		View parent = View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue, null);
		TextView canleButton = (TextView) parent.findViewById(R.id.tv_but_cancle_pupop_window);
		TextView getPictureFromCamareTextView = (TextView) parent.findViewById(R.id.tv_but_camare_pupop_window);
		TextView getPictureFromPhotosTextView = (TextView) parent
				.findViewById(R.id.tv_but_select_pictrue_pupop_window);
		canleButton.setOnClickListener(new DismissClickListener(this));
		getPictureFromCamareTextView.setOnClickListener(new ClearFilterClickListener(this));
		getPictureFromPhotosTextView.setOnClickListener(new ClearSecondFilterClickListener(this));
		pictureSelectPopup = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// ColorDrawable(0) is a fully transparent background.
		pictureSelectPopup.setBackgroundDrawable(new ColorDrawable(0));
		pictureSelectPopup.setFocusable(true);
		pictureSelectPopup.setAnimationStyle(R.style.popwin_anim_style);
		pictureSelectPopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Pops the next pending identity from app.coachIdentityList. For example, with identities
	 * [1001, 1003], the first call removes 1001 and opens CoachCarFragment with coachType "1001";
	 * a call from that screen then removes 1003 and opens CoachYogaFragment. An empty list ends at
	 * MyFragmentYn.
	 */
	final void openNextPage() {
		// app can be null here, so it is fetched from getApplication before the list is read.
		if (app == null) {
			app = (MyApplication) this.getApplication();
		}
		if (app.coachIdentityList != null && app.coachIdentityList.size() > 0) {
			CoachIdentity coachIdentity = app.coachIdentityList.get(0);
			// A null head or identity 0 sends the user to MyFragmentYn without removing that entry
			// from the list.
			if (coachIdentity == null || coachIdentity.getIdentity() == 0) {
				hideKeyboard();
				openActivity(MyFragmentYn.class, null);
				finish();
			} else {
				int identity = coachIdentity.getIdentity();
				String coachName = coachIdentity.getCoachName();
				Bundle bundle = new Bundle();
				bundle.putString("coachType", "" + identity);
				bundle.putString("coachName", coachName);
				// The head is removed before the next editor opens, so that editor's own
				// openNextPage sees only the remaining identities.
				app.coachIdentityList.remove(0);
				hideKeyboard();
				finish();
				// Identity 1001 reopens this driving-practice editor; every other identity goes to
				// CoachYogaFragment.
				if (identity == 1001) {
					openActivity(CoachCarFragment.class, bundle);
				} else {
					openActivity(CoachYogaFragment.class, bundle);
				}
			}
		} else {
			hideKeyboard();
			openActivity(MyFragmentYn.class, null);
			finish();
		}
	}

	private void showVideoSourcePopup() {
		// Reuses the photo-source layout and relabels its two rows for recording and for picking a
		// local video; like the photo popup, a new PopupWindow is built on each call.
		View parent = View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue, null);
		TextView canleButton = (TextView) parent.findViewById(R.id.tv_but_cancle_pupop_window);
		TextView recordVideoTextView = (TextView) parent.findViewById(R.id.tv_but_camare_pupop_window);
		recordVideoTextView.setText("拍摄");
		TextView getVideoFromPhotosTextView = (TextView) parent.findViewById(R.id.tv_but_select_pictrue_pupop_window);
		getVideoFromPhotosTextView.setText("本地视频");
		canleButton.setOnClickListener(new DialogDismissListener(this));
		recordVideoTextView.setOnClickListener(new ResetAndDismissListener(this));
		getVideoFromPhotosTextView.setOnClickListener(new QuitAndDismissListener(this));
		videoPopup = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		videoPopup.setBackgroundDrawable(new ColorDrawable(0));
		videoPopup.setFocusable(true);
		videoPopup.setAnimationStyle(R.style.popwin_anim_style);
		videoPopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
	}

	final void pickLocalVideo() {
		// Returns with a toast when external storage is not mounted, because the picked video is
		// later read as a file path.
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(activityContext, "当前 SD不可用");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, Video.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// Request code 3 is handled in onActivityResult, which checks size, format and length
		// before accepting the file.
		startActivityForResult(intent, 3);
	}

	final void recordVideo() {
		// Request code 4: onActivityResult reads the "localPath" extra from the result and looks
		// for an .mp4 file next to it.
		startActivityForResult(new Intent(this, RecoderVideoActivity2.class), 4);
	}


	@Override
	public View createContentView(LayoutInflater inflater) {
		// Finds every view and registers this activity as the click listener for the tappable
		// ones, so onClick dispatches on the view id. The six image views map in order to slots
		// "0" to "5".
		View view = View.inflate(activityContext, R.layout.fragment_coach_car_info, null);// 练车
		rootLayout2 = (LinearLayout) view.findViewById(R.id.coach_car_info_root);
		portraitImage = (ImageView) view.findViewById(R.id.coach_car_info_portrait);
		portraitImage.setOnClickListener(this);
		personalImage = (ImageView) view.findViewById(R.id.coach_car_info_personal);
		personalImage.setOnClickListener(this);
		frontImage = (ImageView) view.findViewById(R.id.coach_car_info_front);
		frontImage.setOnClickListener(this);
		sideImage = (ImageView) view.findViewById(R.id.coach_car_info_side);
		sideImage.setOnClickListener(this);
		imageView1 = (ImageView) view.findViewById(R.id.coach_car_info_imgview1);
		imageView1.setOnClickListener(this);
		imageView2 = (ImageView) view.findViewById(R.id.coach_car_info_imgview2);
		imageView2.setOnClickListener(this);
		licenseNumberEdit = (EditText) view.findViewById(R.id.edit_license_number);
		startDriverLayout = (LinearLayout) view.findViewById(R.id.coach_car_info_start_driver);
		startDriverLayout.setOnClickListener(this);
		startDriverText = (TextView) view.findViewById(R.id.text_start_driver);
		carNumberEdit = (EditText) view.findViewById(R.id.edit_car_number);
		startTeachLayout = (LinearLayout) view.findViewById(R.id.coach_car_info_start_teach);
		startTeachLayout.setOnClickListener(this);
		startTeachText = (TextView) view.findViewById(R.id.text_start_teach);
		carBrandLayout = (LinearLayout) view.findViewById(R.id.coach_car_info_car_brand);
		carBrandLayout.setOnClickListener(this);
		carBrandText = (TextView) view.findViewById(R.id.text_car_brand);
		carModelsEdit = (EditText) view.findViewById(R.id.edit_car_models);
		productionDateLayout = (LinearLayout) view.findViewById(R.id.coach_car_info_production_date);
		productionDateLayout.setOnClickListener(this);
		productionDateText = (TextView) view.findViewById(R.id.text_production_date);
		carTransmissionLayout = (LinearLayout) view.findViewById(R.id.coach_car_info_car_transmission);
		carTransmissionLayout.setOnClickListener(this);
		carTransmissionText = (TextView) view.findViewById(R.id.text_car_transmission);
		servicePriceEdit = (EditText) view.findViewById(R.id.Edit_service_price);
		companyEdit = (EditText) view.findViewById(R.id.edit_coach_company);
		companyText = (TextView) view.findViewById(R.id.text_company);
		introductionEdit = (EditText) view.findViewById(R.id.edit_coach_introduction);
		introductionCountText = (TextView) view.findViewById(R.id.car_text_number);
		servicePriceLayout = (LinearLayout) view.findViewById(R.id.ll_service_pricefragment_coach_car_info);
		servicePriceLayout.setOnClickListener(this);
		introductionLayout = (LinearLayout) view.findViewById(R.id.ll_introduce_fragment_coach_car_info);
		introductionLayout.setOnClickListener(this);
		deleteText = (TextView) view.findViewById(R.id.tv_but_delete_coach_fragment_coach_car_info);
		deleteText.setOnClickListener(this);
		haveCarText = (TextView) view.findViewById(R.id.tv_select_hava_car_fragment_coach_car);
		haveCarText.setOnClickListener(this);
		carInfoLayout = (LinearLayout) view.findViewById(R.id.ll_car_info_fragment_coach_car_info);
		serviceTimeText = (TextView) view.findViewById(R.id.tv_min_service_time_fragment_coach_car_info);
		reduceTimeButton = (Button) view.findViewById(R.id.but_reduce_service_time_fragment_coach_car_info);
		addTimeButton = (Button) view.findViewById(R.id.but_add_service_time_fragment_coach_car_info);
		reduceTimeButton.setOnClickListener(this);
		addTimeButton.setOnClickListener(this);
		inviteCodeLayout = (LinearLayout) view.findViewById(R.id.ll_invite_code_fragment_coach_car_info);
		inviteCodeEdit = (EditText) view.findViewById(R.id.edit_invite_code_fragment_coach_car_info);
		videoThumbView = (ImageView) view.findViewById(R.id.iv_manager_video_fragment_coach_info_car);
		videoThumbView.setOnClickListener(this);
		freeRideLayout = (LinearLayout) view.findViewById(R.id.ll_set_freeride_fragment_coach_car_info);
		freeRideLayout.setOnClickListener(this);
		return view;
	}

	/**
	 * Reads coachInfo[key] as a nested map and returns its "qualDesc" entry, or null when
	 * DistanceFormatter.isEmpty reports that map as empty. The cast is unchecked, so a non-map
	 * value under key fails here.
	 */
	public Object getQualDesc(Map<String, Object> coachInfo, String key) {
		Map<String, Object> nestedMap = (Map<String, Object>) coachInfo.get(key);
		if (DistanceFormatter.isEmpty(nestedMap)) {
			return null;
		} else {
			return nestedMap.get("qualDesc");
		}
	}

	@Override
	public void initData() {
		// Video-thumbnail options: cached in memory and on disk, with the default first-frame
		// picture shown when the URI is empty or the load fails.
		thumbnailOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.video_first_pic_default)
				.showImageOnFail(R.drawable.video_first_pic_default).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Avatar options cache neither in memory nor on disk, so each display decodes the image
		// again.
		avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		if (argBundle != null) {
			// A missing "coachType" falls back to "1001" and a missing "coachName" falls back to
			// "", so later code never sees null for either.
			coachType = argBundle.getString("coachType") == null ? "1001" : argBundle.getString("coachType");
			coachName = argBundle.getString("coachName") == null ? "" : argBundle.getString("coachName");
		}
		// The screen always starts read-only. Editing is enabled later through enableEditing.
		disableEditing();
		// The maps are created before LoadCoachInfoTask starts, so anything that task touches
		// finds them present.
		imagePaths = new HashMap<String, String>();
		uploadPaths = new HashMap<String, String>();
		apiClient = new RegionCoachDao(this.getApplicationContext());
		// The loading indicator is only shown when activityHelper exists and is not already
		// visible.
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		// 加载陪练信息
		loadCoachTask = new LoadCoachInfoTask(this);
		loadCoachTask.startTask();
		// The title-bar button and the back button get their own listener objects bound to this
		// activity.
		rightTitleView.setOnClickListener(new EditSaveClickListener(this));
		backButton.setOnClickListener(new ActionButtonClickListener(this));
		// The introduction text watcher and the focus listeners are attached after the task
		// starts, but still on the UI thread before any user input arrives.
		introductionEdit.addTextChangedListener(new IntroductionWatcher(this));
		servicePriceEdit.setOnFocusChangeListener(new FocusSelectAllListener(this));
		introductionEdit.setOnFocusChangeListener(new FocusSelectAllListener2(this));
	}
	
	//上传图片到服务器
	public void uploadCoachImage(String imgPath, String paraKey) {
		// The image path and slot key go to execute as a two-element varargs array. The task is
		// kept in a field so onDestroy can cancel it.
		imageUploadTask = new UploadPictureTask(this);
		imageUploadTask.execute(new String[] { imgPath, paraKey });
	}

	// 设置为不可编辑状态
	public void disableEditing() {
		// Read-only state: rows stop taking clicks and text fields are disabled, while the
		// free-ride and invite-code rows are hidden outright.
		startDriverLayout.setClickable(false);
		startTeachLayout.setClickable(false);
		setServiceTimeEditable(false);
		haveCarText.setClickable(false);
		carBrandLayout.setClickable(false);
		productionDateLayout.setClickable(false);
		carTransmissionLayout.setClickable(false);
		licenseNumberEdit.setEnabled(false);
		carNumberEdit.setEnabled(false);
		carModelsEdit.setEnabled(false);
		servicePriceEdit.setEnabled(false);
		servicePriceLayout.setClickable(false);
		freeRideLayout.setVisibility(View.GONE);
		freeRideLayout.setClickable(false);
		companyEdit.setEnabled(false);
		introductionEdit.setEnabled(false);
		introductionLayout.setClickable(false);
		inviteCodeLayout.setVisibility(View.GONE);
	}
	// 设置为可编辑状态
	public void enableEditing() {
		// Mirrors disableEditing, but three parts depend on loaded state: price on priceEnabled,
		// company on companyLocked, and the invite-code row on inviteCodeState.
		startDriverLayout.setClickable(true);
		startTeachLayout.setClickable(true);
		setServiceTimeEditable(true);
		haveCarText.setClickable(true);
		carBrandLayout.setClickable(true);
		productionDateLayout.setClickable(true);
		carTransmissionLayout.setClickable(true);
		licenseNumberEdit.setEnabled(true);
		carNumberEdit.setEnabled(true);
		carModelsEdit.setEnabled(true);
		freeRideLayout.setVisibility(View.VISIBLE);
		freeRideLayout.setClickable(true);
		// When priceEnabled is false, nothing here re-enables the price field, so it keeps
		// whatever state disableEditing left.
		if (priceEnabled) {
			servicePriceEdit.setEnabled(true);
			servicePriceLayout.setClickable(true);
		}
		if (companyLocked) {
			companyEdit.setEnabled(false);
		} else {
			companyEdit.setEnabled(true);
		}
		introductionEdit.setEnabled(true);
		introductionLayout.setClickable(true);
		// Any inviteCodeState other than 1 hides the row again, even if it was visible before.
		if (inviteCodeState == 1) {
			inviteCodeLayout.setVisibility(View.VISIBLE);
		} else {
			inviteCodeLayout.setVisibility(View.GONE);
		}
	}

	public void showDiscardDialog() {
		// Asks whether to abandon the edit, offering 放弃 and 继续编辑. onKeyDown opens it when Back is
		// pressed while the title reads 保存.
		noticeDialog = new CoachCarDialogCallback(this,activityContext, "是否放弃本次编辑",
				"放弃", "继续编辑");
		noticeDialog.show();
	}

	public void showTimePopup() {
		// 创建时间弹窗
		timePopupBuilder = new DatePickerCallback(this,activityContext, 10, -1, LayoutParams.WRAP_CONTENT);
		timePopup = timePopupBuilder.getPopupWindow();
		timePopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Runs one step of the save chain. Example: with imagePaths {"2": "/sd/a.jpg"} and
	 * serverImages {"0": "u0", "1": "u1"}, step 0 copies u0 into uploadPaths, step 1 copies u1,
	 * and step 2 uploads /sd/a.jpg under key "2". The method then returns with uploadStep still 2.
	 */
	public void uploadNextImage() {// 上传服务器
		switch (uploadStep) {
		case 0:
			// No new local file for this slot: keep the server URL if there is one, then move
			// straight on. A slot with neither a local file nor a server URL is simply left out of
			// uploadPaths.
			if (imagePaths.get("0") == null) {
				if (!StringUtils.isEmpty(serverImages.get("0")))
					uploadPaths.put("0", serverImages.get("0"));
				uploadStep += 1;
				// The recursion goes at most six levels deep before reaching case 6.
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("0"), String.valueOf(uploadStep));
			break;
		case 1:
			if (imagePaths.get("1") == null) {
				if (!StringUtils.isEmpty(serverImages.get("1")))
					uploadPaths.put("1", serverImages.get("1"));
				uploadStep += 1;
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("1"), String.valueOf(uploadStep));
			break;
		case 2:
			if (imagePaths.get("2") == null) {
				if (!StringUtils.isEmpty(serverImages.get("2")))
					uploadPaths.put("2", serverImages.get("2"));
				uploadStep += 1;
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("2"), String.valueOf(uploadStep));
			break;
		case 3:
			if (imagePaths.get("3") == null) {
				if (!StringUtils.isEmpty(serverImages.get("3")))
					uploadPaths.put("3", serverImages.get("3"));
				uploadStep += 1;
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("3"), String.valueOf(uploadStep));
			break;
		case 4:
			if (imagePaths.get("4") == null) {
				if (!StringUtils.isEmpty(serverImages.get("4")))
					uploadPaths.put("4", serverImages.get("4"));
				uploadStep += 1;
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("4"), String.valueOf(uploadStep));
			break;
		case 5:
			if (imagePaths.get("5") == null) {
				if (!StringUtils.isEmpty(serverImages.get("5")))
					uploadPaths.put("5", serverImages.get("5"));
				uploadStep += 1;
				uploadNextImage();
			} else
				uploadCoachImage(imagePaths.get("5"), String.valueOf(uploadStep));
			break;
		case 6:
			// After the six image slots, a locally picked video is uploaded first; with no local
			// video, the profile save task starts directly.
			if (!StringUtils.isEmpty(localVideoPath)) {
				videoUploadTask = new UploadVideoTask(this);
				videoUploadTask.startTask();
			} else {
				submitCoachTask = new SaveCoachInfoTask(this);
				submitCoachTask.startTask();
			}
			break;
		default:
			break;
		}
	}

	public void hideKeyboard2() {
		// Hides the keyboard through the back button's window token, so any view in this window
		// can be focused when it is called.
		InputMethodManager im = (InputMethodManager) activityContext.getSystemService(Service.INPUT_METHOD_SERVICE);
		if (im.isActive()) {
			// 隐藏软键盘
			im.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
		}
	}

	public void takePhoto() {
		// Camera capture needs mounted external storage, because the photo is written to a file
		// path there.
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(activityContext, "当前 SD不可用");
			return;
		}
		File appDir = new File(Environment.getExternalStorageDirectory() + "/myImage/");
		if (!appDir.exists()) {
			// mkdir creates only the last directory level, directly under the external storage
			// root.
			appDir.mkdir();
		}
		// The millisecond timestamp gives each capture its own file name, e.g.
		// /myImage/1700000000000.jpg under the storage root.
		cameraPath = Environment.getExternalStorageDirectory() + "/myImage/" + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The file URI is passed as EXTRA_OUTPUT, so the camera writes the picture to cameraPath.
		// onActivityResult then checks that path and does not read the returned intent for code 1.
		cameraImageUri = Uri.parse("file://" + cameraPath);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(intent, 1);
	}

	public void pickImageFromGallery() {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(activityContext, "当前 SD不可用");
			return;
		}
		// Request code 2: onActivityResult resolves the returned content URI to a file path
		// through the DATA column.
		startActivityForResult(new Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI), 2);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set for every request code, so onResume always revisits the slot in currentImageIndex.
		// For video results selectedImagePath stays "", so that slot only redraws the image it
		// already had.
		pictureReturned = true;
		selectedImagePath = "";
		// The gallery returns a content URI. Querying the DATA column turns it into a filesystem
		// path, with a null column value turned into "".
		if (requestCode == 2 && data != null) {// gallery
			Cursor cursor = managedQuery(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				selectedImagePath = cursor.getString(column_index);
				if (selectedImagePath == null) {
					selectedImagePath = "";
				}
			} else {
				selectedImagePath = "";
			}
			// A path that does not exist on disk is dropped, so onResume will not store it.
			File imageFile = new File(selectedImagePath);
			if (!imageFile.exists()) {
				selectedImagePath = "";
			}
		} else if (requestCode == 1) {
			// resultCode is not checked for the camera. Whether a file exists at cameraPath is
			// what decides if a photo is used.
			if (!StringUtils.isEmpty(cameraPath)) {
				selectedImagePath = cameraPath;
			}
			File imageFile = new File(selectedImagePath);
			if (!imageFile.exists()) {
				selectedImagePath = "";
			}
		} else if (requestCode == 3 && data != null) {
			Cursor cursor = managedQuery(data.getData(), new String[] { MediaStore.Video.Media.DATA }, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
				String result_data = cursor.getString(column_index);
				if (!StringUtils.isEmpty(result_data)) {
					File file = new File(result_data);
					if (file.exists()) {
						try {
							FileInputStream inputStream = new FileInputStream(file);
							int count = inputStream.available();
							long fileS = (long) count;
							// Integer division by 1 MiB. Example: 2,900,000 bytes gives 2 and
							// passes; 3,145,728 bytes gives 3 and is rejected by the fileSize >= 3
							// test.
							int fileSize = (int) (fileS / (1024 * 1024));
							boolean isMp4Video = false;
							// Only the exact endings ".mp4" and ".MP4" count as MP4; a mixed case
							// such as ".Mp4" is rejected.
							if (result_data.endsWith(".mp4") || result_data.endsWith(".MP4")) {
								isMp4Video = true;
							}
							int duration = 0;
							try {
								MediaMetadataRetriever mmr = new MediaMetadataRetriever();
								mmr.setDataSource(result_data);
								String durationStr = mmr
										.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
								mmr.release();
								// The metadata duration is in milliseconds and is truncated to
								// whole seconds: 20,900 ms becomes 20 and passes. If reading the
								// metadata throws, duration stays 0 and the length check does not
								// reject the file.
								long durationMs = (long) Integer.parseInt(durationStr);
								duration = (int) (durationMs / 1000);
							} catch (Exception e) {
								duration = 0;
							}
							// Any one failure (3 MiB or more, not .mp4, or over 20 seconds) shows
							// the rejection dialog and leaves localVideoPath unchanged.
							if (fileSize >= 3 || !isMp4Video || duration > 20) {
								invalidVideoDialog = new ConfirmDialogCallback(this,activityContext, "选取视频失败！",
										"上传的视频须为大小不超过3M、时长不超过20秒的mp4格式视频，请重新上传！", "确定",
										"取消");
								invalidVideoDialog.show();
							} else {
								// An accepted video becomes localVideoPath, which case 6 of
								// uploadNextImage later checks, and its first frame is cropped to
								// a 210×210 thumbnail for the preview.
								localVideoPath = result_data;
								Bitmap localBitmap = null;
								try {
									localBitmap = ThumbnailUtils.createVideoThumbnail(localVideoPath, 1);
									localBitmap = ThumbnailUtils.extractThumbnail(localBitmap, 210, 210);
									videoThumbView.setImageBitmap(localBitmap);
								} catch (Exception e) {
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// A recording is used only on RESULT_OK with a non-empty "localPath" extra.
		if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
			if (!StringUtils.isEmpty(data.getStringExtra("localPath"))) {
				String _localVideoPath = data.getStringExtra("localPath");
				if (!StringUtils.isEmpty(_localVideoPath) && _localVideoPath.contains(".")) {
					int posDot = _localVideoPath.lastIndexOf(".");
					if (posDot > 0) {
						// Swaps everything after the last dot for ".mp4": "/sd/v/clip.tmp" becomes
						// "/sd/v/clip.mp4". That file must exist before localVideoPath and the
						// thumbnail change; posDot > 0 excludes a leading-dot-only name.
						String _pathMp4 = _localVideoPath.substring(0, posDot) + ".mp4";
						File pathFileMp4 = new File(_pathMp4);
						if (pathFileMp4.exists()) {
							localVideoPath = _pathMp4;
							Bitmap localBitmap = null;
							try {
								localBitmap = ThumbnailUtils.createVideoThumbnail(localVideoPath, 1);
								localBitmap = ThumbnailUtils.extractThumbnail(localBitmap, 210, 210);
								videoThumbView.setImageBitmap(localBitmap);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	

	@Override
	public void onClick(View v) {
		// All clicks from createContentView arrive here and are told apart by view id.
		int id = v.getId();
		if (id == R.id.coach_car_info_portrait) {
			if (inEditMode) {// 处于编辑状态
				// Ignores the tap while the source popup is still open, so only one picker flow
				// runs at a time.
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				// Records which slot the coming picture result belongs to; onResume reads it to
				// choose the map key and the view to draw into.
				currentImageIndex = "0";
				inEditMode = true;
			} else {
				// In read-only mode, tapping a slot opens the server image full screen, and only
				// when that slot has a non-empty URL.
				if (serverImages.get("0") != null && !"".equals(serverImages.get("0"))) {
					showImageDetail(serverImages.get("0"), portraitImage);
				}
			}
		} else if (id == R.id.coach_car_info_personal) {
			if (inEditMode) {// 处于编辑状态
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				currentImageIndex = "1";
				inEditMode = true;
			} else {
				if (serverImages.get("1") != null && !"".equals(serverImages.get("1"))) {
					showImageDetail(serverImages.get("1"), personalImage);
				}
			}
		} else if (id == R.id.coach_car_info_front) {
			if (inEditMode) {// 处于编辑状态
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				currentImageIndex = "2";
				inEditMode = true;
			} else {
				if (serverImages.get("2") != null && !"".equals(serverImages.get("2"))) {
					showImageDetail(serverImages.get("2"), frontImage);
				}
			}
		} else if (id == R.id.coach_car_info_side) {
			if (inEditMode) {// 处于编辑状态
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				currentImageIndex = "3";
				inEditMode = true;
			} else {
				if (serverImages.get("3") != null && !"".equals(serverImages.get("3"))) {
					showImageDetail(serverImages.get("3"), sideImage);
				}
			}
		} else if (id == R.id.coach_car_info_imgview1) {
			if (inEditMode) {// 处于编辑状态
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				currentImageIndex = "4";
				inEditMode = true;
			} else {
				if (serverImages.get("4") != null && !"".equals(serverImages.get("4"))) {
					showImageDetail(serverImages.get("4"), imageView1);
				}
			}
		} else if (id == R.id.coach_car_info_imgview2) {
			if (inEditMode) {// 处于编辑状态
				if (pictureSelectPopup != null && pictureSelectPopup.isShowing()) {
					return;
				}
				hideKeyboard2();
				showImageSourcePopup();
				currentImageIndex = "5";
				inEditMode = true;
			} else {
				if (serverImages.get("5") != null && !"".equals(serverImages.get("5"))) {
					showImageDetail(serverImages.get("5"), imageView2);
				}
			}
		} else if (id == R.id.iv_manager_video_fragment_coach_info_car) {
			if (inEditMode) {// 处于编辑状态
				hideKeyboard2();
				showVideoSourcePopup();
			} else {
				if (!StringUtils.isEmpty(videoUrl)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(videoUrl);
					intent.setDataAndType(uri, "video/*");
					startActivity(intent);
				}
			}
		} else if (id == R.id.coach_car_info_start_driver) {
			if (timePopup != null && timePopup.isShowing()) {
				return;
			}
			hideKeyboard2();
			// The three date rows share one popup, so startType must be set before the popup is
			// shown.
			startType = 1;
			if (timePopup == null) {
				// The popup is built on first use; later taps re-show the same instance.
				showTimePopup();
			} else {
				timePopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
			}
		} else if (id == R.id.coach_car_info_start_teach) {
			if (timePopup != null && timePopup.isShowing()) {
				return;
			}
			hideKeyboard2();
			startType = 2;
			if (timePopup == null) {
				showTimePopup();
			} else {
				timePopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
			} 
		} else if (id == R.id.ll_set_freeride_fragment_coach_car_info) {
			// Until the "havaShowFreeRideAgreement" preference is true (default false), the
			// agreement page opens instead of the free-ride list.
			boolean havaShowFreeRideAgreement = new UserInfoPreferences(getApplicationContext()).getBoolean("havaShowFreeRideAgreement", false);
			if (!havaShowFreeRideAgreement) {
				openActivity(WebviewFreeRideAgreement.class, null);
			}
			else {
				openActivity(FreeRideListFragment.class, null);
			}
		} else if (id == R.id.but_reduce_service_time_fragment_coach_car_info) {
			// Decrements the minimum service time shown in the text view. The value never goes
			// below 1: "3" becomes "2", while "1" stays "1".
			String minServiceTimeValue = serviceTimeText.getText().toString().trim();
			int minServiceTime = 5;
			if (minServiceTimeValue != null) {
				minServiceTime = Integer.parseInt(minServiceTimeValue);
			}
			if (minServiceTime > 1) {
				minServiceTime--;
				serviceTimeText.setText(minServiceTime + "");
			}
		} else if (id == R.id.but_add_service_time_fragment_coach_car_info) {
			String minServiceTimeValue = serviceTimeText.getText().toString().trim();
			int minServiceTime = 1;
			if (minServiceTimeValue != null) {
				minServiceTime = Integer.parseInt(minServiceTimeValue);
			}
			// The upper bound is 5: "4" becomes "5", while "5" is left unchanged.
			if (minServiceTime < 5) {
				minServiceTime++;
				serviceTimeText.setText(minServiceTime + "");
			}
		} else if (id == R.id.tv_select_hava_car_fragment_coach_car) {
			// The have-car dialog is created once and reused, and is only shown when not already
			// visible.
			if (haveCarDialog == null) {
				haveCarDialog = new CarStatusCallback(this,activityContext);
			}
			if (!haveCarDialog.isShowing()) {
				haveCarDialog.show();
			}
		} else if (id == R.id.coach_car_info_car_brand) {
			hideKeyboard2();
			// A new brand picker is built on every tap, from the list
			// DistanceFormatter.getCarBrandList returns.
			carPicker = new SelectorCallback(this,activityContext, rootLayout2,
					DistanceFormatter.getCarBrandList());
		} else if (id == R.id.coach_car_info_production_date) {
			// 生产日期
			if (timePopup != null && timePopup.isShowing()) {
				return;
			}
			hideKeyboard2();
			startType = 3;
			if (timePopup == null) {
				showTimePopup();
			} else {
				timePopup.showAtLocation(rootLayout2, Gravity.BOTTOM, 0, 0);
			}
		}
		else if (id == R.id.coach_car_info_car_transmission) {
			hideKeyboard2();
			// The transmission picker always offers exactly these three fixed choices, in this
			// order.
			ArrayList<String> transmissionList = new ArrayList<String>();
			transmissionList.add("自动挡");
			transmissionList.add("手动挡");
			transmissionList.add("手自一体");
			carPicker = new SelectorCallback2(this,activityContext, rootLayout2,
					transmissionList);
		} else if (id == R.id.ll_service_pricefragment_coach_car_info) {
			// Tapping the price row focuses its field, moves the cursor to the end of any existing
			// text and opens the keyboard. The row only takes clicks in edit mode when
			// priceEnabled is true.
			servicePriceEdit.setFocusable(true);
			servicePriceEdit.requestFocus();
			Editable etext = servicePriceEdit.getText();
			if (servicePriceEdit.getText().toString().length() > 0) {
				Selection.setSelection(etext, etext.length());
			}
			InputMethodManager im = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
			im.isActive();
			// SHOW_FORCED opens the keyboard even though the focus came from code rather than from
			// a touch on the field.
			im.showSoftInput(servicePriceEdit, InputMethodManager.SHOW_FORCED);
		} else if (id == R.id.ll_introduce_fragment_coach_car_info) {
			introductionEdit.setFocusable(true);
			introductionEdit.requestFocus();
			Editable etext = introductionEdit.getText();
			if (introductionEdit.getText().toString().length() > 0) {
				Selection.setSelection(etext, etext.length());
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
			// 弹出软键盘
			imm.showSoftInput(introductionEdit, InputMethodManager.SHOW_FORCED);
		} else if (id == R.id.tv_but_delete_coach_fragment_coach_car_info) {
			// Deleting this coach identity always goes through a confirmation dialog with 确定 and
			// 取消.
			deleteDialog = new DeleteCoachCallback(this, activityContext, "您确定删除该陪练身份？", "确定", "取消");
			deleteDialog.show();
		}
	}

	NoticeDialog deleteDialog;

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt a task that is already running. Each field is nulled so later
		// code sees no task.
		if (submitCoachTask != null) {
			submitCoachTask.cancel(true);
			submitCoachTask = null;
		}
		if (imageUploadTask != null) {
			imageUploadTask.cancel(true);
			imageUploadTask = null;
		}
		if (loadCoachTask != null) {
			loadCoachTask.cancel(true);
			loadCoachTask = null;
		}
		super.onDestroy();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is decided from the title text set in onResume: 保存 asks before discarding the
			// edit, 编辑 returns to MyFragmentYn. Any other title lets Back do nothing.
			if ("保存".equals(rightTitleView.getText().toString().trim())) {
				showDiscardDialog();
			} else if ("编辑".equals(rightTitleView.getText().toString().trim())) {
				hideKeyboard();
				openActivity(MyFragmentYn.class, null);
				finish();
			}
		}
		// Back is consumed here; every other key goes on to the framework.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onResume() {
		// The title button's text follows inEditMode, so returning from a picker keeps the edit
		// state's 保存 label.
		if (inEditMode) {// 处于编辑状态
			setTitleBar(0, 0, "陪吃喝玩乐", 0, "保存");
		} else {
			setTitleBar(0, 0, "陪吃喝玩乐", 0, "编辑");
		}
		// Runs only after onActivityResult, and only for the slot in currentImageIndex.
		if (pictureReturned) {
			if ("0".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					// Only a non-empty path replaces the slot and marks imageChanged. A cancelled
					// or invalid pick leaves the previous local image in place and redraws it.
					imagePaths.put("0", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("0"))) {
					int width = portraitImage.getWidth();
					int height = portraitImage.getHeight();
					// Before layout a view reports 0 for its size, so the scaled loader is used
					// only once real dimensions exist; otherwise imageLoader loads the file URI.
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(portraitImage, width, height, imagePaths.get("0"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("0"), portraitImage, imageOptions);
					}
				}
			} else if ("1".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					imagePaths.put("1", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("1"))) {
					int width = personalImage.getWidth();
					int height = personalImage.getHeight();
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(personalImage, width, height, imagePaths.get("1"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("1"), personalImage, imageOptions);
					}
				}
			} else if ("2".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					imagePaths.put("2", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("2"))) {
					int width = frontImage.getWidth();
					int height = frontImage.getHeight();
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(frontImage, width, height, imagePaths.get("2"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("2"), frontImage, imageOptions);
					}
				}
			} else if ("3".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					imagePaths.put("3", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("3"))) {
					int width = sideImage.getWidth();
					int height = sideImage.getHeight();
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(sideImage, width, height, imagePaths.get("3"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("3"), sideImage, imageOptions);
					}
				}
			} else if ("4".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					imagePaths.put("4", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("4"))) {
					int width = imageView1.getWidth();
					int height = imageView1.getHeight();
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(imageView1, width, height, imagePaths.get("4"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("4"), imageView1, imageOptions);
					}
				}
			} else if ("5".equals(currentImageIndex)) {
				if (!StringUtils.isEmpty(selectedImagePath)) {
					imageChanged = true;
					imagePaths.put("5", selectedImagePath);
				}
				if (!StringUtils.isEmpty(imagePaths.get("5"))) {
					int width = imageView2.getWidth();
					int height = imageView2.getHeight();
					if (width > 0 && height > 0) {
						ImageUtil.loadScaledImage(imageView2, width, height, imagePaths.get("5"));
					}
					else {
						imageLoader.displayImage("file://"+ imagePaths.get("5"), imageView2, imageOptions);
					}
				}
			}
			// Both flags are reset so a later resume without a new result does not process the
			// same pick again.
			pictureReturned = false;
			selectedImagePath = "";
		}
		// super.onResume runs after the title and image updates.
		super.onResume();
	}
}
