/*
 * Edits the avatar, nickname, gender and birthday stored in UserInfoPreferences. initData creates
 * the preferences, builds the discard dialog and wires the back button, then fillUserInfo copies
 * the saved values into the form. A tap on the avatar opens a bottom popup that launches the
 * camera (request 1) or the gallery (request 2). onActivityResult resolves the result to a file
 * path, previews it and keeps it in pendingPhotoPath. saveUserInfo validates the form, then either
 * calls submitUserInfo directly or starts UploadPhotoTask first when a new photo is pending.
 * submitUserInfo starts SubmitUserInfoTask only when something differs from the saved values, and
 * onDestroy cancels the three tasks.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.PopupHelper;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;
import com.zennotro.yzh.util.ImageUtil;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户个人信息面板
 */
public class UserInfoEditFragment extends BaseActivity implements OnClickListener {
    /**
     * Filled by fillUserInfo from the stored birthday text and stays null when no birthday is
     * saved.
     */
    Date birthDate;
    /**
     * onClick sets this to 0 for an avatar tap, and onActivityResult applies a picked image only
     * while it is 0.
     */
    private int photoSourceMode = 0;
    private ImageView iconView;
    UserInfoPreferences prefs;
    EditText nameEdit;
    TextView sexText;
    /**
     * Photo source codes passed to openCamera and openGallery and kept in pickSource: 1 is the
     * camera, 2 is the gallery.
     */
    public int typeCamera = 1, typePick = 2;
    // 选择日期控件
    private LinearLayout dateLayout;
    private LinearLayout mainLayout, sexSelectLayout;
    /**
     * Absolute path of the file the camera was asked to write; onActivityResult reads it for
     * request code 1.
     */
    String cameraPath = "";
    PopupWindow photoPopup, datePopup;
    FetchUserInfoTask fetchTask;
    private UploadPhotoTask photoUploadTask;
    private SubmitUserInfoTask updateTask;
    boolean newAvatarSent = false;
    NoticeDialog exitDialog;
    PopupHelper popupHelper;
    /**
     * Shows the message as a toast and closes the screen; submitUserInfo uses it with "信息未改动" when
     * nothing changed.
     */
    void showSaveSuccess(String message) {
        ToastUtil.showToast(activityContext, message);
        finishWithAnimation();
    }
    @SuppressWarnings("deprecation") private void fillUserInfo() {
        // The remote avatar is shown only when the stored URL is neither the default "hava_no" nor
        // empty; otherwise the logo resource is shown. photoUrl is set only in the first case.
        if (!"hava_no".equals(prefs.getString("headPhotoUrl", "hava_no"))
                && !"".equals(prefs.getString("headPhotoUrl", "hava_no"))) {
            String headPhotoLink = prefs.getString("headPhotoUrl", "hava_no");
            imageLoader.displayImage(headPhotoLink, iconView, imageOptions);
            photoUrl = headPhotoLink;
        } else {
            iconView.setImageResource(R.drawable.logo);
        }
        nameEdit.setText(prefs.getString("userName", ""));
        nameEdit.setOnFocusChangeListener(new EditTextFocusListener(this));
        // A missing gender code defaults to 1 (男). -1 shows 未设定 and 2 shows 女; any other value
        // leaves the text as the layout set it.
        int gender = prefs.getInt("genderCode", 1);
        if (gender == -1)
            sexText.setText("未设定");
        else if (gender == 1) {
            sexText.setText("男");

        } else if (gender == 2) {
            sexText.setText("女");
        }
        String birthday = "";
        // An empty or missing birthday is shown as 未设定, which the parse below skips.
        if ("".equals(prefs.getString("userBirthStr", "")))
            birthday = "未设定";
        else
            birthday = prefs.getString("userBirthStr", "");
        birthText.setText(birthday);

        if (birthday != null && !"".equals(birthday) && !"未设定".equals(birthday)) {
            // The stored text must contain 年, 月 and 日 in that order with digits between them. For
            // example, "1990年5月3日" gives 1990, 5 and 3, and the deprecated Date constructor then
            // receives 90, 4 and 3, because it takes the year minus 1900 and a zero-based month.
            int year = Integer.parseInt(birthday.substring(0, birthday.indexOf("年")));
            int month = Integer.parseInt(birthday.substring(birthday.indexOf("年") + 1,
                    birthday.indexOf("月")));
            int day = Integer.parseInt(birthday.substring(birthday.indexOf("月") + 1,
                    birthday.indexOf("日")));
            birthDate = new Date(year - 1900, month - 1, day);
        }

        // The title bar's right view, labelled "保存" in onResume, gets the save listener only after
        // the form has been filled.
        rightTitleView.setOnClickListener(new SaveClickListener(this));
    }

    TextView birthText;
    /**
     * 提交修改的个人信息，没有改动时提示并关闭
     */
    final void submitUserInfo() {

        // Rebuilds the saved values as display text so the form can be compared with them. An
        // empty or missing birthday maps to "未设定", the same as in fillUserInfo.
        int gender = prefs.getInt("genderCode", 1);
        String sex = "";
        if (gender == 1)
            sex = "男";
        else if (gender == 2)
            sex = "女";
        else if (gender == -1)
            sex = "未设定";
        String birthday = prefs.getString("userBirthStr", "未设定");
        if ("".equals(birthday))
            birthday = "未设定";
        // && binds tighter than ||, so a pending photo on its own is enough to submit. The name is
        // compared after trimming against the saved value as stored.
        if (pendingPhotoPath != null && !"".equals(pendingPhotoPath)
                || !nameEdit.getText().toString().trim()
                    .equals(prefs.getString("userName", ""))
                || !sexText.getText().toString().trim().equals(sex)
                || !birthText.getText().toString().trim()
                    .equals(birthday)) {
            // The progress indicator is shown only if it is not already up, so repeated saves do
            // not stack it.
            if (activityHelper != null && !activityHelper.isShowing())
                activityHelper.show();
            updateTask = new SubmitUserInfoTask(this);
            updateTask.startTask(new Object[0]);
        } else
            showSaveSuccess("信息未改动");
    }
    // 获取图片路劲 相对路劲
    private Uri photoUri;

    /**
     * 获取照片 列表
     */
    private void showPhotoPopup() {
        // Builds the cancel/camera/gallery popup each time it is called. The transparent
        // background drawable and focusable flag let outside taps and the back key dismiss it.
        View root = View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue,
                null);

        TextView tvCancle = (TextView) root.findViewById(R.id.tv_but_cancle_pupop_window);
        TextView tvCamera = (TextView) root.findViewById(R.id.tv_but_camare_pupop_window);
        TextView tvSelectPictrue = (TextView) root.findViewById(R.id.tv_but_select_pictrue_pupop_window);
        tvCancle.setOnClickListener(new CancelClickListener(this));
        tvCamera.setOnClickListener(new PhotoPickClickListener(this));
        tvSelectPictrue.setOnClickListener(new GalleryPickClickListener(this));

        photoPopup = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoPopup.setBackgroundDrawable(new ColorDrawable(0));
        photoPopup.setFocusable(true);// 获取焦点

        photoPopup.setAnimationStyle(R.style.popwin_anim_style);
        photoPopup.showAtLocation(mainLayout, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * 获取性别 列表
     */
    private void showGenderPopup() {
        // Reuses the photo popup layout with the two buttons relabelled 男 and 女, and stores the
        // window in photoPopup. onClick's photoPopup.isShowing check therefore blocks both popups
        // while either is open.
        View root = View.inflate(activityContext, R.layout.pupop_window_select_get_pictrue,
                null);

        TextView tvCancle = (TextView) root.findViewById(R.id.tv_but_cancle_pupop_window);
        TextView tvMale = (TextView) root.findViewById(R.id.tv_but_camare_pupop_window);
        tvMale.setText("男");
        TextView tvFemale = (TextView) root.findViewById(R.id.tv_but_select_pictrue_pupop_window);
        tvFemale.setText("女");
        tvCancle.setOnClickListener(new GenderCancelClickListener(this));
        tvMale.setOnClickListener(new MaleGenderClickListener(this));
        tvFemale.setOnClickListener(new FemaleGenderClickListener(this));

        photoPopup = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoPopup.setBackgroundDrawable(new ColorDrawable(0));
        photoPopup.setFocusable(true);// 获取焦点

        photoPopup.setAnimationStyle(R.style.popwin_anim_style);
        photoPopup.showAtLocation(mainLayout, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * 选择日期
     */
    private void showDatePopup() {
        // Builds the birthday picker through PopupHelper; the resulting window is kept in
        // datePopup and reused by onClick rather than rebuilt.
        popupHelper = new BirthdayPickerDialogListener(this, activityContext,
                6, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        datePopup = popupHelper.createPopupWindow();

        datePopup.showAtLocation(mainLayout, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * 初始化退出对话框
     */
    private void createExitDialog() {
        // The dialog is built once in initData and shown by both the back key and the title back
        // button.
        exitDialog = new ConfirmDialogListener(this, activityContext, "放弃对个人信息的修改？",
                "放弃", "继续编辑");
    }

    /**
     * selectedPath is working state inside onActivityResult. pendingPhotoPath holds the chosen
     * image until it is uploaded. photoUrl holds the saved remote avatar link.
     */
    String selectedPath = "", pendingPhotoPath, photoUrl, avatarKey;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_user_info_edit, null);

        iconView = (ImageView) v.findViewById(R.id.user_info_icon_edit);
        iconView.setOnClickListener(this);
        dateLayout = (LinearLayout) v
                .findViewById(R.id.lin_user_info_pick_date_edit);
        dateLayout.setOnClickListener(this);

        birthText = (TextView) v.findViewById(R.id.user_info_date_edit);

        nameEdit = (EditText) v.findViewById(R.id.user_info_name_edit);

        sexText = (TextView) v.findViewById(R.id.user_info_sex_edit);
        mainLayout = (LinearLayout) v
                .findViewById(R.id.ll_main_fragment_user_info_edit);
        sexSelectLayout = (LinearLayout) v
                .findViewById(R.id.ll_select_sex_fragment_user_info_edit);
        sexSelectLayout.setOnClickListener(this);
        ((LinearLayout) v.findViewById(R.id.lin_user_name_edit)).setOnClickListener(new FocusInputClickListener(this));
        return v;
    }

    @Override
    public void initData() {
        // prefs must exist before fillUserInfo reads it, and the dialog must exist before the back
        // button can show it.
        prefs = new UserInfoPreferences(getApplicationContext());
        createExitDialog();
        backButton.setOnClickListener(new ShowDialogClickListener(this));

        fillUserInfo();
    }

    /**
     * Defaults to the camera code and is overwritten by openCamera or openGallery.
     */
    public int pickSource = 1;

    /**
     * Returns with a toast unless external storage is mounted. It names the output file after
     * System.currentTimeMillis() under /myImage/ so successive shots get distinct paths, and asks
     * the camera to write there.
     */
    public void openCamera(int mode) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(activityContext, "当前 SD不可用");
            return;
        }
        pickSource = mode;

        // 创建myImage文件夹存放照片
        File newdir = new File(Environment.getExternalStorageDirectory()
                + "/myImage/");
        if (!newdir.exists()) {
            // mkdir creates only the last folder level, which is enough because the storage root
            // already exists once mounted.
            newdir.mkdir();
        }
        // 照片名以当前时间毫秒数命名，避免一样
        cameraPath = Environment.getExternalStorageDirectory()
                + "/myImage/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = Uri.fromFile(new File(cameraPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 is the camera branch in onActivityResult.
        startActivityForResult(intent, 1);
    }
    public void openGallery(int mode) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(activityContext, "当前 SD不可用");
            return;
        }
        pickSource = mode;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 is the gallery branch in onActivityResult.
        startActivityForResult(intent, 2);
    }
    /**
     * resultCode is not checked. A cancelled camera shot still copies cameraPath, and the
     * file-exists check below then clears it when no file was written.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 一定要加判断,因为quit时返回data没有数据则会报空指针了
        if (requestCode == 2 && data != null) {

            Uri uri = data.getData();
            // 像这种content://media/external/images/media/139469形式的Uri
            Cursor cursor = this.managedQuery(uri,
                    new String[] { MediaStore.Images.Media.DATA }, null,
                    null, null);
            // A null cursor, an empty result or a null column value all leave the path empty.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                selectedPath = cursor.getString(columnIndex);
                if (selectedPath == null) {
                    selectedPath = "";
                }
            } else {
                selectedPath = "";
            }

        } else if (requestCode == 1) {
            if(!StringUtils.isEmpty(cameraPath))
            {
            selectedPath = cameraPath;
        }

        }
        // An empty path names no existing file, so it stays empty; a path whose file is missing is
        // cleared as well.
        File f = new File(selectedPath);
        if (!f.exists()) {
            selectedPath = "";
        }
        if (!"".equals(selectedPath) && photoSourceMode == 0) {
            int pWidth = iconView.getWidth();
            int pHeight = iconView.getHeight();
            if (pWidth > 0 && pHeight > 0) {
                ImageUtil.loadScaledImage(iconView, pWidth, pHeight, selectedPath);
            } else {
                imageLoader.displayImage("file://" + selectedPath, iconView, imageOptions);
            }
            // Remembers the image for saveUserInfo and clears the working path so a later result
            // starts fresh.
            pendingPhotoPath = selectedPath;
            selectedPath = "";
        }
        // Closes the source popup whichever way the pick ended.
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any popup opens over the form.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.user_info_icon_edit:// 更改头像
                photoSourceMode = 0;
                // Ignores the tap while a popup is already open, so windows do not stack.
                if (photoPopup != null && photoPopup.isShowing()) {
                    return;
                } else
                    showPhotoPopup();
                break;
            case R.id.ll_select_sex_fragment_user_info_edit:
                if (photoPopup != null && photoPopup.isShowing()) {
                    return;
                }
                showGenderPopup();

                break;
            case R.id.lin_user_info_pick_date_edit:
                if (datePopup != null && datePopup.isShowing()) {
                    return;
                }
                // The date popup is created on the first tap only; later taps show the same window
                // again.
                if (datePopup == null) {
                    showDatePopup();
                } else {
                    datePopup.showAtLocation(mainLayout, Gravity.BOTTOM,
                            0, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending network tasks so they do not report back to a destroyed screen.
        if (photoUploadTask != null) {
            photoUploadTask.cancel(true);
            photoUploadTask = null;
        }
        if(updateTask!=null)
        {
            updateTask.cancel(true);
            updateTask=null;
        }
        if(fetchTask!=null)
        {
            fetchTask.cancel(true);
            fetchTask=null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks whether to discard the edits and is consumed; other keys go on to the
        // framework.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回键时确认是否放弃修改
            exitDialog.show();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    @Override public void onResume() {
        // The right-hand title view reads "保存" on this screen.
        setTitleBar(View.VISIBLE, View.VISIBLE, "个人信息",View.VISIBLE, "保存");
        super.onResume();
    }

    /**
     * 校验输入后保存，有新头像时先上传头像
     */
    public void saveUserInfo() {
        // The checks run in order: the name is not empty, the name passes isValidNickname, gender
        // is set, then birthday is set. Each failure toasts and stops. The 未设定 placeholder counts
        // as non-empty.
        if (StringUtils.isEmpty(nameEdit.getText().toString()
                .trim())) {
            ToastUtil.showToast(activityContext, "昵称不能为空");
            return;
        }
        if (!DistanceFormatter.isValidNickname(nameEdit.getText().toString()
                .trim())) {
            ToastUtil.showToast(activityContext, "昵称由1-7位数字、英文或中文组成");
            return;
        }
        if (StringUtils.isEmpty(sexText.getText().toString()
                .trim())) {
            ToastUtil.showToast(activityContext, "请选择性别");
            return;
        }
        if (StringUtils.isEmpty(birthText.getText().toString()
                .trim())) {
            ToastUtil.showToast(activityContext, "请选择出生日期");
            return;
        }
        // With no new photo, the profile is submitted directly. Otherwise the upload task starts
        // first, with the progress indicator shown.
        if (pendingPhotoPath == null || "".equals(pendingPhotoPath)) {
            submitUserInfo();
            return;
        }
        if (activityHelper != null && !activityHelper.isShowing())
            activityHelper.show();
        photoUploadTask = new UploadPhotoTask(this);
        photoUploadTask.startTask(new Object[0]);
    }
}
