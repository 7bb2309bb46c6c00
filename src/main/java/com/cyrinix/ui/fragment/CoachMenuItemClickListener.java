/*
 * Handles the swipe button on a coach row. For index 0 it reads the stored login flag. Without
 * login it shows a LoginPromptDialog, kept in loginDialog so the dialog can dismiss itself.
 * Otherwise it writes the coach's id, price divided by 100 and name into the fragment's argBundle
 * and opens the payment-method screen.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

class CoachMenuItemClickListener implements SwipeMenuItemClickListener {
    /**
     * Set each time the prompt is shown; LoginPromptDialog reaches it through its parent to
     * dismiss itself.
     */
    com.zennotro.yzh.manager.NoticeDialog loginDialog;
    final SearchCoachFragment fragment;

    CoachMenuItemClickListener(SearchCoachFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Positions at or beyond the size of coachList are ignored, the same guard the row tap
        // uses.
        if(position < fragment.coachList.size()){
            switch (index) {
                case 0:

                    // 先判断用户是否还已经登录

                    UserInfoPreferences userInfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
                    boolean isLoging = userInfoPreferences.getBoolean("isLoging", false);
                    // The break leaves the switch without writing anything into argBundle.
                    if ( !isLoging)
                    {
                        // 提醒登录对话框
                        loginDialog = new LoginPromptDialog(this, fragment.activityContext,"\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55", "\u786e\u5b9a", "\u53d6\u6d88");
                        loginDialog.show();
                        break;
                    }
                    // 选他操作,跳转到支付方式
                    CoachInfo coachInfo = fragment.coachList.get(position);
                    // Unlike the row tap, no phone number is passed. A coach without UserInfo
                    // leaves any coachName already in the shared argBundle from an earlier
                    // selection.
                    fragment.argBundle.putString("coachId", coachInfo.getCoachId());
                    fragment.argBundle.putInt("priceByHourYuan", coachInfo.getServicePrice()/100);
                    UserInfo tempUserInfo = coachInfo.getUserInfo();
                    if (tempUserInfo != null)
                    {
                        fragment.argBundle.putString("coachName", tempUserInfo.getDisplayName());
                    }
                    fragment.openActivity(PayWayFragment.class, fragment.argBundle);
                    break;
            }
        }
    }
}
