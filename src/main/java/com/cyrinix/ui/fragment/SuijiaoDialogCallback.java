/*
 * Wheel picker popup that applies a selection to SuijiaoFragment according to the fragment's
 * selectType. The picked values are read from the fragment's popupHelper, not from this popup.
 * Type 1 sets app.toMakeOrderType and the date and time texts, type 2 writes the picked value into
 * durationText, and type 3 queries child region codes for app.serviceCityCode. Every selection,
 * and a cancel, ends by dismissing the fragment's popupWindow.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.manager.WheelPopupWindow;

class SuijiaoDialogCallback extends WheelPopupWindow {
    final SuijiaoFragment fragment;

    SuijiaoDialogCallback(SuijiaoFragment fragment, Context context, int pickType, int width, int height) {
        super(context, pickType, width, height);
        this.fragment = fragment;
    }

    @Override

    public void onSelect() {
        // A selectType other than 1, 2 or 3 changes nothing and only dismisses the popup.
        switch (fragment.selectType) {

            case 1:

                // The selected city decides between order type 1, which resets the texts, and
                // order type 2, which shows the picked city, district and formatted result.
                if (fragment.popupHelper.getSelectedCity().equals("")
                        || fragment.popupHelper.getSelectedCity().equals("")
                        ) {

                    fragment.app.toMakeOrderType = 1;
                    // 清空选中值
                    fragment.yearMonthText.setText("");

                    if ("".equals(fragment.app.typeOfCoach)) {
                        fragment.timeText.setText("");
                        fragment.setTitleBar(0, 0, "", 4, null);

                    } else {
                        fragment.timeText.setText("");
                        fragment.setTitleBar(0, 0, "", 4, null);
                    }
                } else {
                    fragment.app.toMakeOrderType = 2;

                    fragment.yearMonthText.setText(fragment.popupHelper.getSelectedCity());

                    // The time label joins the selected district and the formatted result in that
                    // order.
                    fragment.timeText.setText((fragment.popupHelper.getSelectedDistrict().equals("") ? "" : fragment.popupHelper.getSelectedDistrict()) + ""
                            + (fragment.popupHelper.getFormattedResult().equals("") ? "" : fragment.popupHelper.getFormattedResult()));
                    // The title bar is reset with the same arguments as in the other branch.
                    fragment.setTitleBar(0, 0, "", 4, null);
                }

                break;
            case 2:

                // For the duration picker, the value held as the helper's selected city is what
                // gets shown.
                fragment.durationText.setText(fragment.popupHelper.getSelectedCity());
                break;
            case 3:
                // 查询当前服务城市的下级区域
                new RegionCoachDao(fragment.getApplicationContext()).getChildRegionCodes(fragment.app.serviceCityCode);

                break;
        }
        // The popup is dismissed after any case, so a selection always closes it.
        fragment.popupWindow.dismiss();
    }

    @Override
    public void onCancel() {
        // Cancelling changes no fragment state.
        fragment.popupWindow.dismiss();
    }

}
