/*
 * Shows the saved avatar, nickname, gender and birthday read-only from UserInfoPreferences, using
 * the same display rules as the edit screen. The title bar shows "编辑" and its right view gets
 * EditUserInfoClickListener. Tapping the avatar opens SpaceImageDetailActivity with the avatar's
 * URL, screen position and size. The attest and reset-password rows open their own screens.
 * onResume reloads the form once whenever needReload is true.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;

/**
 * 用户个人信息面板
 */
public class UserInfoFragment extends BaseActivity implements OnClickListener {
    private ImageView iconView;
    private LinearLayout attestLayout;
    private LinearLayout resetPasswordLayout;
    private EditText nameEdit;
    private TextView sexText, birthText;
    private LinearLayout mainLayout;
    private UserInfoPreferences prefs;
    private String photoUrl;
    /**
     * When true, the next onResume clears it and reloads the form from preferences.
     */
    boolean needReload = false;
    private void loadUserInfo() {
        // Creates the preferences here, so any reload gets a fresh instance.
        prefs = new UserInfoPreferences(getApplicationContext());
        int driveLevel = prefs.getInt("driveLevel", 0);
        if (driveLevel == -1)
            ;
        // The remote avatar is used only when the stored URL is neither "hava_no" nor empty;
        // otherwise photoUrl stays unset.
        if (!"hava_no".equals(prefs.getString("headPhotoUrl", "hava_no"))
                && !"".equals(prefs.getString("headPhotoUrl", "hava_no"))) {
            String headPhotoLink = prefs.getString("headPhotoUrl", "hava_no");
            imageLoader.displayImage(headPhotoLink, iconView, imageOptions);
            photoUrl = headPhotoLink;
        } else {
            iconView.setImageResource(R.drawable.logo);
        }
        nameEdit.setText(prefs.getString("userName", ""));
        // A missing code shows 男. -1 shows 未设定 and 2 shows 女; other values leave the text
        // unchanged.
        int gender = prefs.getInt("genderCode", 1);
        if (gender == -1)
            sexText.setText("未设定");
        else if (gender == 1) {
            sexText.setText("男");

        } else if (gender == 2) {
            sexText.setText("女");
        }
        String birthday = "";
        // An empty or missing birthday is shown as 未设定.
        if ("".equals(prefs.getString("userBirthStr", "")))
            birthday = "未设定";
        else
            birthday = prefs.getString("userBirthStr", "");
        birthText.setText(birthday);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_user_info, null);

        iconView = (ImageView) v.findViewById(R.id.user_info_icon);
        iconView.setOnClickListener(this);
        birthText = (TextView) v.findViewById(R.id.user_info_date);
        attestLayout = (LinearLayout) v
                .findViewById(R.id.lin_user_info_attest);
        attestLayout.setOnClickListener(this);
        resetPasswordLayout = (LinearLayout) v
                .findViewById(R.id.lin_user_info_reset_password);
        resetPasswordLayout.setOnClickListener(this);

        nameEdit = (EditText) v.findViewById(R.id.user_info_name);

        sexText = (TextView) v.findViewById(R.id.user_info_sex);
        mainLayout = (LinearLayout) v
                .findViewById(R.id.ll_main_fragment_user_info);
        return v;
    }

    @Override
    public void initData() {
        loadUserInfo();
        // The listener is attached after the first load, so the edit button acts on a filled
        // screen.
        rightTitleView.setOnClickListener(new EditUserInfoClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_icon:// 查看头像大图
                // With no saved avatar, photoUrl is null and the tap does nothing.
                if (photoUrl != null) {
                    Intent pvIntent = new Intent(activityContext,
                            SpaceImageDetailActivity.class);
                    pvIntent.putExtra("imagePath", photoUrl);

                    // getLocationOnScreen fills x and y. These, with the view's width and height,
                    // tell the detail screen where the avatar sits. overridePendingTransition(0,
                    // 0) turns off the default transition.
                    int[] location = new int[2];
                    iconView.getLocationOnScreen(location);
                    pvIntent.putExtra("locationX", location[0]);
                    pvIntent.putExtra("locationY", location[1]);

                    pvIntent.putExtra("width", iconView.getWidth());
                    pvIntent.putExtra("height", iconView.getHeight());
                    startActivity(pvIntent);

                    overridePendingTransition(0, 0);
                }
                return;
            case R.id.lin_user_info_attest: {
                openActivity(UserAttestFragment.class, null);
                break;
            }

            case R.id.lin_user_info_reset_password: {
                Bundle b = new Bundle();
                // Type 1 opens reset-password from the profile, whereas the login screen's
                // forgot-password link passes 2.
                b.putInt("enterResetPasswordFragmentType",
                        1);
                openActivity(ResetPasswordFragment.class, b);
            }
            break;
        }
    }
    @Override public void onResume() {
        setTitleBar(View.VISIBLE, View.VISIBLE, "个人信息", View.VISIBLE, "编辑");
        if (needReload) {
            needReload = false;
            loadUserInfo();
        }
        // Makes sure prefs exists even if onResume runs when no load has created it.
        if (prefs == null) {
            prefs = new UserInfoPreferences(getApplicationContext());
        }
        prefs.getInt("driveLevel", 0);
        super.onResume();
    }

}
