/*
 * Displays one coach identity's profile (six image slots, an intro video, a start date, two degree
 * levels, a price, a company code and an introduction) and lets the user edit and save it.
 * initData builds the read-only screen, starts the load task and wires the title-bar button, which
 * toggles between viewing ("编辑") and editing ("保存"). Picks from the camera, gallery, video picker
 * or recorder come back through onActivityResult, which records a path and sets resultReturned;
 * onResume then applies that path to the image slot named by currentIndex. Saving validates the
 * fields, then uploadNextImage walks stepIndex through slots 0 to 5 and finishes with a video
 * upload or the profile submit. Leaving the screen goes either to MyFragmentYn or, through
 * navigateToCoachFragment, to the next queued coach identity.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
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
import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.RecoderVideoActivity2;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.circleimageview.CircleImageView;
import com.zennotro.yzh.util.DistanceFormatter;
import com.zennotro.yzh.util.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CoachYogaFragment extends BaseActivity implements OnClickListener{
    /**
     * Passed to showDegreePopup when the wine-degree row is tapped.
     */
    private static final int DISCATE_PTAOJ = 11;
    /**
     * Passed to showDegreePopup when the play-degree row is tapped.
     */
    private static final int DISCATE_QITHZP = 12;
	
	LinearLayout rootLayout3;
	CircleImageView portraitImage;//头像
	ImageView personalImage;//私人影像
	ImageView certificateImage;//上传资质证书
	ImageView about1Image;//更多图片1
	ImageView about2Image;//更多图片2
	ImageView about3Image;//更多图片3
	private LinearLayout startTeachLayout;//开始聘任
	TextView startTeachText;//开始聘任
	EditText servicePriceEdit;//服务价格
	EditText companyEdit;//所在公司代码
	TextView companyText;
	EditText introductionEdit;//自我介绍
	TextView numberText;//统计
	private LinearLayout servicePriceLayout;
	private LinearLayout introductionLayout;
	TextView deleteButton;
	ImageView videoImage;
	LinearLayout playDegreeLayout;//玩乐程度
	TextView playDegreeText;
	LinearLayout wineDegreeLayout;//饮酒量
	TextView wineDegreeText;
	private LinearLayout companyCodeLayout;
	
	/**
	 * True while the screen is in edit mode; onClick reads it to choose between picking a new
	 * image and opening the existing one.
	 */
	boolean editing=false;//标记是否处于编辑状态
	/**
	 * Set by every onActivityResult call and cleared by onResume once the pick has been applied,
	 * so a plain resume changes nothing.
	 */
	private boolean resultReturned=false;//标记资源选择完成
	/**
	 * Slot key "0" to "5" chosen in onClick; it is the same key used in localPaths,
	 * serverImagePaths and uploadPaths, and onResume uses it to decide which view receives
	 * pickedPath.
	 */
	private String currentIndex="0";//标记当前正在编辑的图片
	private boolean changed=false;//标记是否修改
	
	/**
	 * Server path per slot key; uploadNextImage copies these into uploadPaths for any slot the
	 * user did not replace locally.
	 */
	Map<String,String> serverImagePaths=new HashMap<String,String>();//图片服务器路径
	/**
	 * Final path per slot key that the save step sends; rebuilt from scratch in initData.
	 */
	Map<String,String> uploadPaths;//上传到服务器的图片路径
	/**
	 * Slot key to local file path, filled in onResume after a pick; a non-null entry makes
	 * uploadNextImage upload that file instead of reusing the server path.
	 */
	private Map<String,String> localPaths;//本地路径
	
	String coachType;
	String teachStartDate="";
	String servicePriceText="";
	String companyName="";
	String companyNo="";
	String introduction="";
	private String pendingY="";
	String pendingText;
	/**
	 * Set to true each time a save attempt is rejected by one of the title-bar checks.
	 */
	boolean pendingFlag=false;
	boolean playDegreeEnabled=false;
	boolean drinkDegreeEnabled=false;
	String videoUrl;
	String videoPath;
	private String coachName="";//标记教练姓名，传入参数
	/**
	 * Position in the save chain: 0 to 5 are image slots and 6 is the final video-or-submit step.
	 */
	int stepIndex=0;//上传到服务器的流程序号
	/**
	 * 收费标准是否可编辑
	 */
	boolean priceEditable=true;
	/**
	 * 公司代码不可编辑
	 */
	boolean companyLocked=false;
	int pendingInt=0;
	
	Handler handler=new FrameHandler2(this);

	/**
	 * File URI passed to the camera as EXTRA_OUTPUT; it points at capturePath.
	 */
	private Uri captureUri;
	PopupWindow pickPhotoPopup;//照相或选择图片窗口
	PopupWindow videoPopup;//拍摄或选择本地视频窗口
	PopupWindow degreePopup;//饮酒量，玩乐程度
	PopupWindow startTeachPopup;//开始聘任时间
	NoticeDialog discardDialog;//确定放弃编辑对话框
	NoticeDialog deleteDialog;//确定删除对话框
	NoticeAlertDialog videoErrorDialog;//视频不符合规则
	PopupHelper pickerPopupHelper;//时间选择弹窗
	WheelPopupWindow popupBuilder;//文字选择弹窗
	RegionCoachDao coachDataStore;//教练信息数据层
	private CoachInfoLoadTask2 initTask;
	CoachInfoSaveTask submitTask;
	private PhotoUploadTask uploadTask;
	private VideoUploadTask videoUploadTask;
	//选取的图片路径
	String pickedPath="";
	/**
	 * Destination file of the latest camera capture; onActivityResult copies it into pickedPath
	 * for request code 1.
	 */
	private String capturePath="";
    @Override
	public View createContentView(LayoutInflater inflater) {
		View view=View.inflate(activityContext, R.layout.fragment_coach_yoga_info,null);
		
		rootLayout3=(LinearLayout) view.findViewById(R.id.coach_yoga_info_root);
		portraitImage=(CircleImageView) view.findViewById(R.id.coach_yoga_portrait);
        portraitImage.setOnClickListener(this);
        personalImage=(ImageView) view.findViewById(R.id.coach_yoga_personal);
        personalImage.setOnClickListener(this);
        certificateImage=(ImageView) view.findViewById(R.id.coach_yoga_certificate);
        certificateImage.setOnClickListener(this);
        about1Image=(ImageView) view.findViewById(R.id.coach_yoga_about1);
        about1Image.setOnClickListener(this);
        about2Image=(ImageView) view.findViewById(R.id.coach_yoga_about2);
        about2Image.setOnClickListener(this);
        about3Image=(ImageView) view.findViewById(R.id.coach_yoga_about3);
        about3Image.setOnClickListener(this);
        // Rows that are only clickable in edit mode get their clickability switched by
        // disableEditing and enableEditing rather than by checks in onClick.
        startTeachLayout=(LinearLayout) view.findViewById(R.id.coach_yoga_start_teach);//开始聘任，弹窗选择时间
        startTeachLayout.setOnClickListener(this);
        startTeachText=(TextView) view.findViewById(R.id.yoga_text_start_teach);
        servicePriceEdit=(EditText) view.findViewById(R.id.yoga_edit_service_price);
        companyEdit=(EditText) view.findViewById(R.id.yoga_edit_coach_company);
        companyText=(TextView) view.findViewById(R.id.text_company);
        introductionEdit=(EditText) view.findViewById(R.id.yoga_edit_coach_introduction);
        numberText=(TextView) view.findViewById(R.id.yoga_text_number);
        servicePriceLayout=(LinearLayout) view.findViewById(R.id.ll_service_pricefragment_coach_yoga_info);
        servicePriceLayout.setOnClickListener(this);
        introductionLayout=(LinearLayout) view.findViewById(R.id.ll_introduce_fragment_coach_yoga_info);
        introductionLayout.setOnClickListener(this);
        deleteButton=(TextView) view.findViewById(R.id.tv_but_delete_coach_fragment_coach_yoga_info);
        deleteButton.setOnClickListener(this);
        videoImage=(ImageView) view.findViewById(R.id.iv_manager_video_fragment_coach_info_yoga);
        videoImage.setOnClickListener(this);
        playDegreeLayout=(LinearLayout) view.findViewById(R.id.ll_degree_play_fragment_coach_yoga_info);
        playDegreeLayout.setOnClickListener(this);
        playDegreeText=(TextView) view.findViewById(R.id.tv_degree_play_fragment_coach_yoga_info);
        wineDegreeLayout=(LinearLayout) view.findViewById(R.id.ll_degree_wine_fragment_coach_yoga_info);
        wineDegreeLayout.setOnClickListener(this);
        wineDegreeText=(TextView) view.findViewById(R.id.tv_degree_wine_fragment_coach_yoga_info);
        // Shown or hidden in initData depending on whether the application has an APP_ID.
        companyCodeLayout=(LinearLayout) view.findViewById(R.id.ll_belongcompanycode_fragment_coach_yoga_info);
		
		return view;
	}

	@Override
	public void initData() {
		// The right title text doubles as the mode marker: "保存" means editing, "编辑" means viewing,
		// and the back handlers branch on that text.
		if(editing){
        	setTitleBar(0, 0, "陪吃喝玩乐", 0, "保存");
        }else{
        	setTitleBar(0, 0, "陪吃喝玩乐",0, "");
        }
		// The company code row is only needed when the application has no APP_ID; the save checks
		// require a company code under the same condition.
		if(StringUtils.isEmpty(((MyApplication) getApplication()).APP_ID)){
			companyCodeLayout.setVisibility(View.VISIBLE);
		}else{
			companyCodeLayout.setVisibility(View.GONE);
		}
		
        // Options for images that should be cached in memory and on disk, with a default picture
        // for empty or failed loads; RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        this.cachedImageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.video_first_pic_default)
        .showImageOnFail(R.drawable.video_first_pic_default) 
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // Same scaling and EXIF handling, but nothing is cached, so each display reads the source
        // again.
        this.uncachedImageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false)
        .cacheOnDisk(false)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    	// A missing coachType argument defaults to "1001" and a missing coachName to an empty
    	// string; without a bundle at all, coachType stays null.
    	if(argBundle!=null){
    			coachType=argBundle.getString("coachType")==null?"1001":argBundle.getString("coachType");
    			coachName=argBundle.getString("coachName")==null?"":argBundle.getString("coachName");
    	}
    	// Fields start read-only; enableEditing re-enables them once the user taps "编辑".
    	disableEditing();
		
    	// Both maps are recreated here, so no local picks or upload paths survive into a new
    	// initData call.
    	localPaths=new HashMap<String,String>();
    	uploadPaths=new HashMap<String,String>();;
		coachDataStore=new RegionCoachDao(getApplicationContext());
		
		// The progress helper is shown before the load task starts, so the user cannot act on a
		// half-filled form.
		if(activityHelper!=null && !activityHelper.isShowing()){
			activityHelper.show();
		}
		initTask=new CoachInfoLoadTask2(this);
		initTask.startTask();
		

		rightTitleView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any text other than "编辑", including an empty title, is treated as a save request
				// and goes through the checks below.
				if("编辑".equals(rightTitleView.getText().toString().trim())){
					editing=true;
					rightTitleView.setText("保存");
					
					enableEditing();
				}else{
					// The checks run in a fixed order (start date, wine degree, play degree,
					// price, company code, introduction) and stop at the first failure with a
					// toast, so only one message appears per tap.
					if(StringUtils.isEmpty(startTeachText.getText().toString())){
						ToastUtil.showToast(activityContext, "请选择准备开始聘任的时间");
						pendingFlag=true;
						return;
					}
					// "请选择" is the placeholder text of the degree rows, so seeing it means no
					// level has been picked yet.
					if("请选择".equals(wineDegreeText.getText().toString())){
						ToastUtil.showToast(activityContext, "请选择饮酒量对应的级别");
						pendingFlag=true;
						return;
					}
					if("请选择".equals(playDegreeText.getText().toString())){
						ToastUtil.showToast(activityContext, "请选择玩乐程度对应的级别");
						pendingFlag=true;
						return;
					}
					if(StringUtils.isEmpty(servicePriceEdit.getText().toString())){
						ToastUtil.showToast(activityContext, "请输入收费标准");
						pendingFlag=true;
						return;
					}
					// The company code is only required when its row is visible, that is, when
					// APP_ID is empty.
					if(StringUtils.isEmpty(companyEdit.getText().toString())
							&& StringUtils.isEmpty(((MyApplication) getApplication()).APP_ID)){
						ToastUtil.showToast(activityContext, "请输入所在公司代码");
						pendingFlag=true;
						return;
					}
					if(StringUtils.isEmpty(introductionEdit.getText().toString())){
						ToastUtil.showToast(activityContext, "请输入教练简介");
						pendingFlag=true;
						return;
					}
					// Edit mode is left before the uploads start, and the chain always restarts at
					// slot 0 so every slot is resolved again on each save.
					editing=false;
					rightTitleView.setText("编辑");
					if(activityHelper!=null && !activityHelper.isShowing()){
						activityHelper.show();
					}
					stepIndex=0;
					uploadNextImage();
				}
			}
		});
		
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// While editing, back asks before discarding; in view mode it goes to
				// MyFragmentYn; with any other title text it moves on to the next queued coach
				// identity.
				if("保存".equals(rightTitleView.getText().toString().trim())){
					showDiscardDialog();
				}else if("编辑".equals(rightTitleView.getText().toString().trim())){
					hideKeyboard();
					openActivity(MyFragmentYn.class, null);
					finish();
				}else{
					navigateToCoachFragment();					
				}
			}
		});
    	introductionEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Shows the current length against 300, for example 42 characters gives "42/300".
				numberText.setText(arg0.length()+"/300");
			}
		});
    	servicePriceEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On losing focus, a non-blank price is rewritten without surrounding spaces, for
				// example "  80 " becomes "80"; text that is empty or only spaces is left as it
				// is.
				if(!hasFocus){
					if(servicePriceEdit!=null && servicePriceEdit.getText()!=null
							&& !StringUtils.isEmpty(servicePriceEdit.getText().toString().trim())){
						servicePriceEdit.setText(servicePriceEdit.getText().toString().trim());
					}
				}
			}
		});
    	introductionEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Same trimming rule as the price field, applied to the introduction when it loses
				// focus.
				if(!hasFocus){
					if(introductionEdit!=null && introductionEdit.getText()!=null
							&& !StringUtils.isEmpty(introductionEdit.getText().toString().trim())){
						introductionEdit.setText(introductionEdit.getText().toString().trim());
					}
				}
			}
		});
		
	}
	/**
	 * Builds a new picker popup on every call, passing the option twice to the ItemPickerDialog
	 * constructor, and shows it at the bottom of the root layout.
	 */
	public void showDegreePopup(int pendingOption){
		popupBuilder=new ItemPickerDialog(
				this, activityContext, pendingOption, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, pendingOption);
		degreePopup=popupBuilder.createPopupWindow();
		degreePopup.showAtLocation(rootLayout3, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * The popup is kept in startTeachPopup so that onClick can show the same window again instead
	 * of building another one.
	 */
	public void showStartTeachPopup(TextView textView){
		pickerPopupHelper=new DatePickerConfirmDialog(this, activityContext, 10, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, textView);
		startTeachPopup=pickerPopupHelper.createPopupWindow();
		startTeachPopup.showAtLocation(rootLayout3, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Starts one asynchronous upload of a local file, passing the file path and the slot key as
	 * the task's two arguments.
	 */
	public void uploadPhoto(String localPath,String imageIndex){
		uploadTask=new PhotoUploadTask(this);
		uploadTask.execute(localPath,imageIndex);
	}
	
	/**
	 * Puts every editable row and field into read-only state; the image slots stay clickable
	 * because onClick checks editing for them.
	 */
	public void disableEditing(){
		
		startTeachLayout.setClickable(false);
		playDegreeLayout.setClickable(false);
		wineDegreeLayout.setClickable(false);
		servicePriceEdit.setEnabled(false);
		servicePriceLayout.setClickable(false);
		companyEdit.setEnabled(false);
		introductionEdit.setEnabled(false);
		introductionLayout.setClickable(false);
	}
	/**
	 * Re-enables the rows and fields, but the price only when priceEditable is true and the
	 * company code only when companyLocked is false.
	 */
	public void enableEditing(){

		startTeachLayout.setClickable(true);
		playDegreeLayout.setClickable(true);
		wineDegreeLayout.setClickable(true);
		if(priceEditable){
			servicePriceEdit.setEnabled(true);
			servicePriceLayout.setClickable(true);
		}
		if(companyLocked){
			companyEdit.setEnabled(false);
		}else{
			companyEdit.setEnabled(true);
		}
		introductionEdit.setEnabled(true);
		introductionLayout.setClickable(true);
	}
	public void showDiscardDialog(){
		// The dialog is built with this activity, the question and the two button labels "放弃" and
		// "继续编辑".
		discardDialog=new ConfirmNavigateDialog(this, activityContext, "是否放弃本次编辑", "放弃", "继续编辑");
		discardDialog.show();
	}
	/**
	 * Each slot without a local file is resolved right away by recursion, so slots 0 to 5 can all
	 * be skipped in one call and reach step 6. A slot with a local file starts an upload and
	 * returns without advancing stepIndex, so the chain waits at that slot until uploadNextImage
	 * is called again.
	 */
	public void uploadNextImage(){
		//依次上传0到5号本地图片，没有本地图片的沿用服务器路径，最后上传视频或提交资料
		switch(stepIndex){
			case 0:
				if(localPaths.get("0")!=null){
					uploadPhoto(localPaths.get("0"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("0"))){
						uploadPaths.put(String.valueOf("0"),serverImagePaths.get("0"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 1:
				if(localPaths.get("1")!=null){
					uploadPhoto(localPaths.get("1"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("1"))){
						uploadPaths.put(String.valueOf("1"),serverImagePaths.get("1"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 2:
				if(localPaths.get("2")!=null){
					uploadPhoto(localPaths.get("2"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("2"))){
						uploadPaths.put(String.valueOf("2"),serverImagePaths.get("2"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 3:
				if(localPaths.get("3")!=null){
					uploadPhoto(localPaths.get("3"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("3"))){
						uploadPaths.put(String.valueOf("3"),serverImagePaths.get("3"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 4:
				if(localPaths.get("4")!=null){
					uploadPhoto(localPaths.get("4"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("4"))){
						uploadPaths.put(String.valueOf("4"),serverImagePaths.get("4"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 5:
				if(localPaths.get("5")!=null){
					uploadPhoto(localPaths.get("5"),String.valueOf(stepIndex));
				}else{
					if(!StringUtils.isEmpty(serverImagePaths.get("5"))){
						uploadPaths.put(String.valueOf("5"),serverImagePaths.get("5"));
					}
					stepIndex++;
					uploadNextImage();
				}
				break;
			case 6:
				// A non-empty videoPath means a new video was picked or recorded in this session,
				// so it is uploaded before the submit; otherwise the profile is submitted
				// directly.
				if(!StringUtils.isEmpty(videoPath)){
					videoUploadTask=new VideoUploadTask(this);
					videoUploadTask.startTask();
				}else{
					submitTask=new CoachInfoSaveTask(this);
					submitTask.startTask();
				}
				break;
		}
	}
	public void hideKeyboard3(){
		// Uses the back button's window token, so any keyboard open in this window is hidden, not
		// only one tied to a particular field.
		InputMethodManager inputMethodManager=(InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputMethodManager.isActive()){
			inputMethodManager.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
		}
	}
	public void captureImage(){
		// Without mounted external storage the photo cannot be written, so only a toast is shown.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			ToastUtil.showToast(activityContext, "当前 SD不可用");
			
		}else{
			// mkdir creates only the last directory level, which is enough because the storage
			// root already exists.
			File file=new File(Environment.getExternalStorageDirectory()+"/myImage/");
			if(!file.exists()){
				file.mkdir();
			}
			// The current time in milliseconds names the file, so each capture goes to a new file;
			// request code 1 is matched in onActivityResult.
			capturePath=Environment.getExternalStorageDirectory()+"/myImage/"+System.currentTimeMillis()+".jpg";
			Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			//拍照后保存照片的Uri
			captureUri=Uri.parse("file://"+capturePath);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(intent, 1);
		}
	}
	
	public void pickImageFromGallery(){
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			ToastUtil.showToast(activityContext, "当前 SD不可用");
			
		}else{
			Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 2 is handled in onActivityResult by looking up the file path of the
			// picked image.
			startActivityForResult(intent, 2);
		}
	}
	@SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		resultReturned=true;
		if (requestCode == 2 && data != null) {
	        // The DATA column of the picked content URI gives its file path; a missing row, a null
	        // value or a path whose file does not exist all leave pickedPath empty, which onResume
	        // ignores.
	        Cursor cursor = this.managedQuery(data.getData(), new String[] { android.provider.MediaStore.Images.Media.DATA }, null,
	                null, null);
	        if(cursor!=null && cursor.moveToFirst()){
	            int pathIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
	            this.pickedPath = cursor.getString(pathIndex);
	            if(this.pickedPath==null){
	            	this.pickedPath="";
	            }
	        }else{
	        	this.pickedPath="";
	        }
	        if(!new File(this.pickedPath).exists()){
	        	this.pickedPath="";
	        }
	    }else if (requestCode == 1 ) {
	    	// resultCode is not checked for the camera; a cancelled capture leaves no file at
	    	// capturePath, so the existence test below empties pickedPath.
	    	if(!StringUtils.isEmpty(capturePath)){
    			this.pickedPath= capturePath;
    		}
    		if(!new File(this.pickedPath).exists()){
    			this.pickedPath="";
    		}
	    }else if (requestCode == 3 && data != null) {
	        // The picked video's file path is looked up the same way as for images, then checked
	        // against the size, format and length limits.
	        Cursor cursor = this.managedQuery(data.getData(), new String[] { android.provider.MediaStore.Images.Media.DATA }, null,
	                null, null);
	        if(cursor!=null && cursor.moveToFirst()){
	            int pathIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
	            String path = cursor.getString(pathIndex);
	            if(!StringUtils.isEmpty(path)){
	            	File file=new File(path);
	            	
	            	if(file.exists()){
	            		try{
			            	FileInputStream inputStream=new FileInputStream(file);
			            	// available() on a new stream of a local file gives its size, and
			            	// integer division gives whole megabytes, so 2.9 MB counts as 2 and
			            	// passes while 3.0 MB counts as 3 and fails.
			            	int fTotal=inputStream.available();
			            	int fSize=fTotal/(1024*1024);
			            	boolean isMp4=false;
			            	if(path.endsWith(".mp4") || path.endsWith(".MP4")){
			            		isMp4=true;
			            	}
			            	int time=0;
			            	try{
			            		MediaMetadataRetriever retr = new MediaMetadataRetriever();
			            		retr.setDataSource(path);
			            		String durationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			            		retr.release();
			            		// The duration metadata is in milliseconds and is truncated to
			            		// seconds, for example 20999 ms becomes 20 and passes; if reading
			            		// it throws, time stays 0 and the length check passes.
			            		time=Integer.parseInt(durationStr)/1000;
			            	}catch(Exception e){
			            		//不能获取
			            	}
			            	//合格
			            	if(fSize<3 && isMp4 && time<=20){
			            		videoPath=path;
				            	try{
					            	// The thumbnail is cut to 210 by 210 pixels; if making it
					            	// fails, videoPath is still kept and only the preview is
					            	// missing.
					            	Bitmap thumbnail = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(path,Images.Thumbnails.MINI_KIND), 210,210);
					            	videoImage.setImageBitmap(thumbnail);
				            	}catch(Exception e){
				            		//不能初始化图片
				            	}
			            	}else{
			            		videoErrorDialog=new DialogDismissHandler(this,activityContext, "选取视频失败！", "上传的视频须为大小不超过3M、时长不超过20秒的mp4格式视频，请重新上传！", "确定","取消");
			            		videoErrorDialog.show();
			            	}
	            		}catch(Exception e){
	            			e.printStackTrace();
	            		}
	            	}
	            }
	        }
	    }
	    
	    // The recorder returns a path under "localPath"; its extension is swapped for ".mp4", for
	    // example "/v/clip.tmp" becomes "/v/clip.mp4", and the result is used only if that file
	    // exists.
	    if(requestCode == 4 && resultCode==Activity.RESULT_OK) {
	    	if(data!=null && !StringUtils.isEmpty(data.getStringExtra("localPath"))){
	    		String localPath=data.getStringExtra("localPath");
	    		if(StringUtils.isEmpty(localPath)){
	    			return;
	    		}
    			if(localPath.contains(".")){
    				int endIndex=localPath.lastIndexOf(".");
    				// endIndex must be above 0, so a path whose only dot is its first character is
    				// ignored.
    				if(endIndex>0){
    					String newLocalPath=localPath.substring(0, endIndex)+".mp4";
    					if(new File(newLocalPath).exists()){
    						videoPath=newLocalPath;
    						try{
    	    	            	Bitmap thumbnail = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(newLocalPath,Images.Thumbnails.MINI_KIND), 210,210);
    	    	            	videoImage.setImageBitmap(thumbnail);
    						}catch(Exception e){
    							//不能选取视频缩略图
    						}
    					}
    				}
    			}
	    	}
	    }
    }
    
	@Override
	public void onClick(View arg0) {
		// Image slots map to keys in layout order: portrait "0", personal "1", certificate "2",
		// and the three extra images "3" to "5". In edit mode a tap opens the photo picker and
		// records the key; in view mode it opens the server image if one exists.
		switch (arg0.getId()) {
		case R.id.coach_yoga_portrait:
			if(editing){
				// A second tap while the picker is already showing is ignored, so currentIndex
				// cannot change under an open popup.
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="0";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("0")==null)) && (!"".equals(serverImagePaths.get("0")))){
					openImageDetail(serverImagePaths.get("0"),portraitImage);
				}
			}
			break;
		case R.id.coach_yoga_personal:
			if(editing){
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="1";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("1")==null)) && (!"".equals(serverImagePaths.get("1")))){
					openImageDetail(serverImagePaths.get("1"),personalImage);
				}
			}
			break;
		case R.id.coach_yoga_certificate:
			if(editing){
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="2";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("2")==null)) && (!"".equals(serverImagePaths.get("2")))){
					openImageDetail(serverImagePaths.get("2"),certificateImage);
				}
			}
			break;
		case R.id.coach_yoga_about1:
			if(editing){
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="3";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("3")==null)) && (!"".equals(serverImagePaths.get("3")))){
					openImageDetail(serverImagePaths.get("3"),about1Image);
				}
			}
			break;
		case R.id.coach_yoga_about2:
			if(editing){
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="4";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("4")==null)) && (!"".equals(serverImagePaths.get("4")))){
					openImageDetail(serverImagePaths.get("4"),about2Image);
				}
			}
			break;
		case R.id.coach_yoga_about3:
			if(editing){
				if(pickPhotoPopup==null || !pickPhotoPopup.isShowing()){
					hideKeyboard3();
					showPhotoPickerPopup();
					currentIndex="5";
					editing=true;
				}
			}else{
				if((!(serverImagePaths.get("5")==null)) && (!"".equals(serverImagePaths.get("5")))){
					openImageDetail(serverImagePaths.get("5"),about3Image);
				}
			}
			break;
		case R.id.iv_manager_video_fragment_coach_info_yoga:
			if(editing){
				hideKeyboard3();
				showVideoPickerPopup();
			}else{
				if(!StringUtils.isEmpty(videoUrl)){
					Intent intent = new Intent(Intent.ACTION_VIEW);
		    		Uri uri = Uri.parse(videoUrl);
		    		intent.setDataAndType(uri, "video/*");
		    		startActivity(intent);
				}
			}
			break;
		// The degree pickers do not check the editing flag here; their layouts are made
		// non-clickable by disableEditing outside edit mode.
		case R.id.ll_degree_play_fragment_coach_yoga_info:
			showDegreePopup(DISCATE_QITHZP);
			break;
		case R.id.ll_degree_wine_fragment_coach_yoga_info:
			showDegreePopup(DISCATE_PTAOJ);
			break;
		case R.id.coach_yoga_start_teach:
			// Taps while the date popup is showing are ignored; the first tap builds the popup and
			// later taps reshow the same one.
			if(startTeachPopup!=null && startTeachPopup.isShowing()){
				break;
			}else{
				hideKeyboard3();
				if(startTeachPopup==null){
					showStartTeachPopup(startTeachText);
				}else{
					startTeachPopup.showAtLocation(rootLayout3, Gravity.BOTTOM, 0,
							0);
				}
			}
			break;
		case R.id.ll_service_pricefragment_coach_yoga_info:
			// Tapping anywhere on the price row focuses the field, moves the cursor to the end of
			// existing text and forces the keyboard open.
			servicePriceEdit.setFocusable(true);
			servicePriceEdit.requestFocus();
			Editable spetext = servicePriceEdit.getText();//获取EditText的文字
			if(servicePriceEdit.getText().toString().length()>0){
			   Selection.setSelection(spetext, spetext.length());
			}
			InputMethodManager inputMethodManager2=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager2.isActive();
			inputMethodManager2.showSoftInput(servicePriceEdit, InputMethodManager.SHOW_FORCED);//显示键盘
			break;
		case R.id.ll_introduce_fragment_coach_yoga_info:
			// Same handling as the price row, for the introduction field.
			introductionEdit.setFocusable(true);
			introductionEdit.requestFocus();
			Editable text = introductionEdit.getText();//获取EditText的文字
			if(introductionEdit.getText().toString().length()>0){
			   Selection.setSelection(text, text.length());
			}
			InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.isActive();
			inputMethodManager.showSoftInput(introductionEdit, InputMethodManager.SHOW_FORCED);//显示键盘
			break;
		case R.id.tv_but_delete_coach_fragment_coach_yoga_info:
			// Deletion is only asked for here; the dialog is built with the question and the
			// labels "确定" and "取消".
			deleteDialog=new DeleteCoachConfirmDialog(this, activityContext, "您确定删除该陪练身份？", "确定", "取消");
			deleteDialog.show();
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a new bottom popup with cancel, camera and gallery buttons on each call; each button
	 * dismisses the popup after starting its action.
	 */
	private void showPhotoPickerPopup(){
		View pickPhotoLayout=View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue, null);
		TextView cancel=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_cancle_pupop_window);
		TextView getCamare=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_camare_pupop_window);
		TextView getPicture=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_select_pictrue_pupop_window);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pickPhotoPopup.dismiss();
			}
		});
		getCamare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				captureImage();
				pickPhotoPopup.dismiss();
			}
		});
		getPicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pickImageFromGallery();
				pickPhotoPopup.dismiss();
			}
		});

		pickPhotoPopup=new PopupWindow(pickPhotoLayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// A transparent background plus setFocusable(true) makes the popup take focus, so its
		// buttons and the back key act on it while it is open.
		pickPhotoPopup.setBackgroundDrawable(new ColorDrawable(0));
		pickPhotoPopup.setFocusable(true);
		pickPhotoPopup.setAnimationStyle(R.style.popwin_anim_style);
		pickPhotoPopup.showAtLocation(rootLayout3, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Reuses the photo picker layout but relabels the two action buttons: "拍摄" records through
	 * recordVideo (request 4) and "本地视频" picks through pickLocalVideo (request 3).
	 */
	private void showVideoPickerPopup(){
		View pickPhotoLayout=View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue, null);
		TextView cancel=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_cancle_pupop_window);
		TextView getCamare=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_camare_pupop_window);
		getCamare.setText("拍摄");
		TextView getPicture=(TextView) pickPhotoLayout.findViewById(R.id.tv_but_select_pictrue_pupop_window);
		getPicture.setText("本地视频");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				videoPopup.dismiss();
			}
		});
		getCamare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				recordVideo();
				videoPopup.dismiss();
			}
		});
		getPicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pickLocalVideo();
				videoPopup.dismiss();
			}
		});

		videoPopup=new PopupWindow(pickPhotoLayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		videoPopup.setBackgroundDrawable(new ColorDrawable(0));
		videoPopup.setFocusable(true);
		videoPopup.setAnimationStyle(R.style.popwin_anim_style);
		videoPopup.showAtLocation(rootLayout3, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	protected void onDestroy() {
		if(submitTask!=null){
			submitTask.cancel(true);
			submitTask=null;
		}
		if(uploadTask!=null){
			uploadTask.cancel(true);
			uploadTask=null;
		}
		if(initTask!=null){
			initTask.cancel(true);
			initTask=null;
		}
		
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK==keyCode){
			if("保存".equals(rightTitleView.getText().toString().trim())){
				showDiscardDialog();
			}else if("编辑".equals(rightTitleView.getText().toString().trim())){
				hideKeyboard();
				openActivity(MyFragmentYn.class, null);
				finish();
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		// resultReturned and pickedPath are reset after use, so a later resume does not reapply
		// pickedPath to the current slot.
		if(resultReturned){
			if("0".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("0", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("0"))){
	            	String path="file://"+localPaths.get("0");
	            	int width = portraitImage.getWidth();
		        	int height = portraitImage.getHeight();
		        	// Width and height are 0 until the view has been laid out; with real sizes the
		        	// file is decoded scaled to the view, otherwise the image loader displays the
		        	// file URI.
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(portraitImage, width, height, localPaths.get("0"));
		            }else{
		            	imageLoader.displayImage(path, portraitImage,imageOptions);
	            	}
	            }
			}else if("1".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("1", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("1"))){
	            	String path="file://"+localPaths.get("1");
	            	int width = personalImage.getWidth();
		        	int height = personalImage.getHeight();
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(personalImage, width, height, localPaths.get("1"));
		            }else{
		            	imageLoader.displayImage(path, personalImage,imageOptions);
	            	}
	            }
			}else if("2".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("2", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("2"))){
	            	String path="file://"+localPaths.get("2");
	            	int width = certificateImage.getWidth();
		        	int height = certificateImage.getHeight();
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(certificateImage, width, height, localPaths.get("2"));
		            }else{
		            	imageLoader.displayImage(path, certificateImage,imageOptions);
	            	}
	            }
			}else if("3".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("3", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("3"))){
	            	String path="file://"+localPaths.get("3");
	            	int width = about1Image.getWidth();
		        	int height = about1Image.getHeight();
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(about1Image, width, height, localPaths.get("3"));
		            }else{
		            	imageLoader.displayImage(path, about1Image,imageOptions);
	            	}
	            }
			}else if("4".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("4", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("4"))){
	            	String path="file://"+localPaths.get("4");
	            	int width = about2Image.getWidth();
		        	int height = about2Image.getHeight();
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(about2Image, width, height, localPaths.get("4"));
		            }else{
		            	imageLoader.displayImage(path, about2Image,imageOptions);
	            	}
	            }
			}else if("5".equals(currentIndex)){
				if(!StringUtils.isEmpty(pickedPath)){
					changed=true;
					localPaths.put("5", pickedPath);
				}
	            if(!StringUtils.isEmpty(localPaths.get("5"))){
	            	String path="file://"+localPaths.get("5");
	            	int width = about3Image.getWidth();
		        	int height = about3Image.getHeight();
		        	if(width > 0 && height > 0){
		            	ImageUtil.loadScaledImage(about3Image, width, height, localPaths.get("5"));
		            }else{
		            	imageLoader.displayImage(path, about3Image,imageOptions);
	            	}
	            }
			}
			// Clearing both values here is what makes the next resume without a new result a
			// no-op.
			resultReturned=false;
			pickedPath="";
		}
		super.onResume();

	}

	 private DisplayImageOptions cachedImageOptions;
	 private DisplayImageOptions uncachedImageOptions;

	   /**
	    * Runs VideoFrameLoader for the given path on a new background thread, with this activity
	    * passed in.
	    */
	   void loadVideoFirstPic(String localPath) {
		   new Thread(new VideoFrameLoader(this, localPath)).start();
	   }
      
	   /**打开图片详情页面
	    * @param imagePath 加载的图片路径
	    * @param imageView  加载的图片的容器
	    */
		private void openImageDetail(String imagePath,ImageView imageView){
			 final Intent intentImage = new Intent(activityContext, SpaceImageDetailActivity.class);
			 intentImage.putExtra("imagePath", imagePath);
			 // The view's on-screen position and size go along with the image path, and
			 // overridePendingTransition(0, 0) turns off the default switch animation.
			 int[] location = new int[2];  
			 imageView.getLocationOnScreen(location);
			 intentImage.putExtra("locationX", location[0]);
			 intentImage.putExtra("locationY", location[1]);
			 intentImage.putExtra("width", imageView.getWidth());
			 intentImage.putExtra("height", imageView.getHeight());
			 startActivity(intentImage);
			 overridePendingTransition(0, 0);
		}
	    final void pickLocalVideo(){
	    	// Without mounted external storage only a toast is shown; otherwise the video picker
	    	// result arrives with request code 3.
	    	if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				ToastUtil.showToast(activityContext, "当前 SD不可用");
			}else{
				Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); 
				startActivityForResult(intent, 3);
			}
	    }
	    final void recordVideo(){
	    	// RecoderVideoActivity2 returns its file path under "localPath", which
	    	// onActivityResult reads for request code 4.
	    	Intent intent=new Intent(this, RecoderVideoActivity2.class);
        	startActivityForResult(intent, 4);
	    }
	    final void navigateToCoachFragment(){
    		// Takes the first entry of the application's coach identity list: a null entry or
    		// identity 0 leads to MyFragmentYn without removing it. Otherwise the entry is removed
    		// and this screen finishes, opening CoachCarFragment for identity 1001 and a new
    		// CoachYogaFragment for any other value.
    		CoachIdentity coachIdentity=null;
    		if(app==null){
    			app=(MyApplication) getApplication();
    		}
    		if(app.coachIdentityList!=null && app.coachIdentityList.size()>0){
    			coachIdentity=app.coachIdentityList.get(0);
    			if(coachIdentity==null || coachIdentity.getIdentity()==0){
    				hideKeyboard();
    				openActivity(MyFragmentYn.class, null);
    				finish();
    				return;
    			}
    			int identity=coachIdentity.getIdentity();
    			String identityName=coachIdentity.getCoachName();
    			Bundle bundle=new Bundle();
    			// The identity is passed as text, for example 1001 becomes "1001", matching the
    			// coachType string that initData reads.
    			bundle.putString("coachType",identity+"");
    			bundle.putString("coachName", identityName);
    			app.coachIdentityList.remove(0);
    			//按教练身份跳转对应页面
    			hideKeyboard();
    			finish();
    			if(identity==1001){
    				openActivity(CoachCarFragment.class,bundle);
    			}else{
    				openActivity(CoachYogaFragment.class,bundle);
    			}
    		}else{
    			hideKeyboard();
    			openActivity(MyFragmentYn.class, null);
    			finish();
    		}
	    }

	    /**
	     * Reads the map stored under key and returns its "qualDesc" entry, or null when
	     * DistanceFormatter.isEmpty reports that nested map as empty; a value under key that is
	     * not a map throws ClassCastException.
	     */
	    public Object getQualDesc(Map<String,Object> objectMap,String key){
			Map<String,Object> objectMap2=(Map<String,Object>) objectMap.get(key);
			if(!DistanceFormatter.isEmpty(objectMap2)){
				return objectMap2.get("qualDesc");
			}
			return null;
		}
}
