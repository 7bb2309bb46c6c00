/*
 * Real-name verification form. initData starts AuthenticationLoadTask to load existing data, and
 * tapping either ID-card image records which side in selectedIndex and opens a camera-or-gallery
 * popup. onActivityResult resolves the chosen photo to a file path, shows it in that image and
 * stores it as frontCardPath or backCardPath. The title bar's right view validates name, ID number
 * and both paths, then each uploadNextImage call uploads the entry at uploadIndex, or starts
 * AuthenticationSubmitTask once uploadIndex reaches the queue size. Before each task, the
 * activityHelper progress dialog is shown.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/** 
 * 用户实名认证页面
 */
public class UserAttestFragment extends BaseActivity implements
View.OnClickListener{
	private LinearLayout verifyLayout;
	ImageView tipsImage;
	ImageView frontCardImage;
	ImageView backCardImage;
	EditText nameEdit;
	EditText cardEdit;
	TextView verifyText;
	/**
	 * Indexed by selectedIndex: entry 0 is the front image and entry 1 the back image.
	 */
	private List<ImageView> imageViews;
	private LinearLayout rootLayout12;
	private int selectedIndex = 0; //当前选择的是 0为前面的，1为后面的，从0开始
	//临时用来存放图片
	private String frontCardPath = "";
	/**
	 * Both card paths stay empty until onActivityResult stores an existing file for that side, and
	 * validateAndSubmit checks them before any upload starts.
	 */
	private String backCardPath = "";
    
    PopupWindow pickerPopup;	//选择上传图片的弹出框
    
	/**
	 * Replaced by an empty list each time a submit passes validation.
	 */
	List<String> uploadedPaths;
	LinearLayout nameLayout;
	LinearLayout cardLayout;
	boolean canSubmit = false;
	
	private boolean enabled2 = true;
	/**
	 * Starts at 0, and no method in this class changes it.
	 */
	int uploadIndex = 0;	//当前上传的索引
	
	
	private Uri captureUri;	//照相得到照片的存储路径
	
	public int TYPE_CAMERA = 1;	//照相
	public int TYPE_PICK= 2;	//从图库获取
	/**
	 * Set to the type argument by openCamera and openGallery; TYPE_CAMERA and TYPE_PICK hold the
	 * matching values 1 and 2.
	 */
	public int pictureSource = 1;	//照片来源 默认为1表示从相机获取，为2的话表示从相册中获取
	// 存放获取图片的绝对路径
	String currentImagePath = "";
	/* 以下为照相机需要用到的参数 */
	private String cameraImagePath = "";
	/**
	 * Both card images and the verify row send taps to onClick, while the name and card rows get
	 * their own listener objects.
	 */
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_user_attest, null);
		verifyLayout = (LinearLayout) view.findViewById(R.id.lin_user_attest_verify);
		verifyLayout.setOnClickListener(this);
		tipsImage = (ImageView) view.findViewById(R.id.user_attest_tips);
		frontCardImage = (ImageView) view.findViewById(R.id.user_attest_crad1);
		frontCardImage.setOnClickListener(this);
		backCardImage = (ImageView) view.findViewById(R.id.user_attest_crad2);
		backCardImage.setOnClickListener(this);
		imageViews = new ArrayList<ImageView>();
		imageViews.add(frontCardImage);
		imageViews.add(backCardImage);
		nameEdit = (EditText) view.findViewById(R.id.user_attest_name);
		cardEdit = (EditText) view.findViewById(R.id.user_attest_card);
		verifyText = (TextView) view.findViewById(R.id.user_attest_verify);
		rootLayout12 = (LinearLayout) view.findViewById(R.id.ll_main_fragment_user_attest);
		nameLayout = (LinearLayout) view.findViewById(R.id.lin_user_attest_name);
		cardLayout = (LinearLayout) view.findViewById(R.id.lin_user_attest_card);
		nameLayout.setOnClickListener(new RealNameFocusListener(this));
		nameEdit.setOnClickListener(new RealNameClickListener(this));
		cardLayout.setOnClickListener(new IdCardFocusListener(this));
		cardLayout.setOnClickListener(new IdCardClickListener(this));
		return view;
		
	}
	
	@Override
	public void initData() {
		// The title bar gets a right-hand view, which onClick treats as the submit button.
		setTitleBar(0, 0, 
				"实名认证", 0, "");
		//设置点击事件
		rightTitleView.setOnClickListener(this);
		clearCurrentImagePath();
		// Existing verification data is loaded each time initData runs, with the progress dialog
		// shown first.
		loadAttestInfo();
	}

	//显示上传图片的弹出框
	private void showPickerPopup() {
		View pickerView = View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue, null);
		// Each button is found by its layout id; the listener classes decide what each button
		// actually does.
		TextView cancelButton = (TextView) pickerView.findViewById(R.id.tv_but_cancle_pupop_window);
		TextView cameraButton = (TextView) pickerView.findViewById(R.id.tv_but_camare_pupop_window);
		TextView galleryButton = (TextView) pickerView.findViewById(R.id.tv_but_select_pictrue_pupop_window);
		cancelButton.setOnClickListener(new UserAttestDismissListener(this));
		cameraButton.setOnClickListener(new UserAttestResubmitListener(this));
		galleryButton.setOnClickListener(new UserAttestRetryListener(this));
		//创建一个PopupWindow弹出框
		pickerPopup = new PopupWindow(pickerView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pickerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pickerPopup.setFocusable(true);		//获取焦点
		//设置动画
		pickerPopup.setAnimationStyle(R.style.popwin_anim_style);
		// A new popup is created on every open and anchored full-width at the bottom of
		// rootLayout12.
		pickerPopup.showAtLocation(rootLayout12, Gravity.BOTTOM, 0, 0);
		
	}
	// 数据提交到后台
	private void validateAndSubmit() {
		// 表单校验
		if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
			// Checks run in order, and the first failure shows its toast and stops: empty name, a
			// name rejected by isValidRealName, empty ID number, an ID rejected by isValidIdCard,
			// then a missing card picture.
			ToastUtil.showToast(activityContext, "请填写真实姓名");
			return;
		}
		if(!DistanceFormatter.isValidRealName(nameEdit.getText().toString().trim())){
			ToastUtil.showToast(activityContext, "姓名为2-7个中文字符");
			return;
		}
		if (StringUtils.isEmpty(cardEdit.getText().toString().trim())) {
			ToastUtil.showToast(activityContext, "请填写身份证号码");
			return;
		}
		if(!DistanceFormatter.isValidIdCard(cardEdit.getText().toString().trim())){
			ToastUtil.showToast(activityContext, "请填写正确的身份证号码格式");
			return;
		}
		//校验两张身份证图片是否都已经选择 
		if(frontCardPath == null || "".equals(frontCardPath) || backCardPath == null || "".equals(backCardPath)){
			ToastUtil.showToast(activityContext, "请上传两张证件照");
			return;
		}else{
			//上传第一张图片
			pendingImagePaths = new ArrayList<String>();
			uploadedPaths = new ArrayList<String>();
			// The front path is queued before the back path, so the front picture goes first.
			pendingImagePaths.add(frontCardPath);
			pendingImagePaths.add(backCardPath);
			
			uploadNextImage();
			
		}

	}
	
	//临时存储用于上传的图片路径
	private List<String> pendingImagePaths;
	/**
	 * 依次上传待上传的图片，全部上传后提交认证信息
	 */
	final void uploadNextImage() {
        // Each call does one step: while uploadIndex is below the queue size it uploads that
        // entry, otherwise it submits. With two pictures queued and uploadIndex at 0, a call
        // uploads the front picture.
        if (uploadIndex < this.pendingImagePaths.size()) {
    		// The dialog is shown only if it exists and is not already visible, so repeated steps
    		// do not open it again.
    		if(activityHelper!=null&&!activityHelper.isShowing()){
				activityHelper.show();
			}
    		//上传文件
    		new PhotoUploadTask2(this).startTask(this.pendingImagePaths.get(uploadIndex));
        } else {
			if(activityHelper!=null&&!activityHelper.isShowing()){
				activityHelper.show();
			}
			new AuthenticationSubmitTask(this).startTask();
        }
    }
	
	/**
	 * 拍照获取图片
	 * @param type 照片来源
	 */
	public void openCamera(int type){
		// Without mounted external storage the photo cannot be written, so the camera is not
		// started.
		if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(activityContext, "当前 SD不可用");
            return;
        }
		pictureSource = type;	//1:拍照获取,2相册中获取
		File dir = new File(Environment
                .getExternalStorageDirectory() + "/myImage/");
		if (!dir.exists()) {	//如果目录不存在
            dir.mkdir();
        }
		// The millisecond timestamp gives each capture its own file name, and the path is kept in
		// cameraImagePath for onActivityResult.
		cameraImagePath = Environment
                .getExternalStorageDirectory() + "/myImage/"
                + System.currentTimeMillis() + ".jpg";
            
        //通过action启动相机照相
        Intent camera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);	
		// 指定输出地址，照相存储地址
        captureUri = Uri.parse("file://" + cameraImagePath);
        // With EXTRA_OUTPUT, the camera writes the full picture to this file URI instead of
        // returning it in the result intent.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		
		// onActivityResult treats request code 1 as a camera result.
		startActivityForResult(camera,1);
	}
	
	public void openGallery(int type){
		if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(activityContext, "当前 SD不可用");
            return;
        }
		pictureSource = type;
	    //  从相册中选择图片
	    Intent localIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult treats request code 2 as a gallery result.
        startActivityForResult(localIntent,2);
	}
	
		public void loadAttestInfo() {	//启动加载认证信息的任务
			if(activityHelper!=null&&!activityHelper.isShowing()){
				activityHelper.show();
			}
			new AuthenticationLoadTask(this).startTask();
		
	}


	/**
	 * 获取当前图片路径
	 * @return
	 */
	public String getCurrentImagePath() {
		return currentImagePath;
	}

	//清空当前图片路径
	public void clearCurrentImagePath() {
		// 清空参数
		currentImagePath = "";
	}

	// 拍照或选择图片后返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared first, so a result that yields no path leaves nothing from an earlier pick.
		currentImagePath = "";
		if(requestCode == 2 && data != null){	//从本地文件中加载图片
			//相册 返回一个图片绝对地址  content://media/external/images/media/37
			Uri uri = data.getData();
			//查询
			Cursor cursor = managedQuery(uri, new String[] {MediaStore.Images.Media.DATA},null, null, null);
			// The gallery URI is mapped to a file path through the DATA column; no row or a null
			// value leaves the path empty.
			if(cursor != null && cursor.moveToFirst()){
				//查询
				String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));	//图片的绝对地址
				if(imagePath != null){
					currentImagePath = imagePath;
				}else{
					currentImagePath = "";
				}
			}else
				//查询不到的话就设置为空地址
				currentImagePath = "";
				
		}else if(requestCode == 1 && !StringUtils.isEmpty(cameraImagePath)){
			//照相完直接将文件地址设置为存放在SD卡上面的地址
			currentImagePath = new String(cameraImagePath);
		}
		// 如果图片文件不存在，重新置空
		File file = new File(currentImagePath);
		// The camera branch takes cameraImagePath even when no picture was taken; this existence
		// check clears it in that case, since no file was written.
		if (!file.exists()) {
			currentImagePath = "";
		}
		String path = getCurrentImagePath();
		
		// A non-empty path is shown in the image at selectedIndex and stored as the front (0) or
		// back (1) path; an empty path changes neither.
		if (!"".equals(path)) {
			//显示选择的图片并记录路径
			imageLoader.displayImage("file://" + path, imageViews.get(selectedIndex), imageOptions);
			if(selectedIndex == 0)
				frontCardPath = path;
			else if(selectedIndex == 1)
			backCardPath = path;
		}
		
	}

	@Override
	public void onClick(View v) {
		//隐藏输入法
        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on every click, using the window token of the title bar's right
		// view.
		manager.hideSoftInputFromWindow(rightTitleView.getWindowToken(), 0);
		// Taps on the verify row are accepted and ignored.
		if(v == rightTitleView){
			//提交
			validateAndSubmit();
		}else if(v == verifyLayout){
			//不做处理
		}else if(v == frontCardImage){
			//表示此时是选择身份证人像面的照片
			selectedIndex = 0;
			showPickerPopup();
		}else if(v== backCardImage){
			//表示此时是选择身份证国徽面的照片
			selectedIndex = 1;
			showPickerPopup();
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	

}
