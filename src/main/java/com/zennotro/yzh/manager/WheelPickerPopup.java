/*
 * Builds a bottom popup with a single scrolling wheel over the given strings, plus cancel and
 * select buttons, and shows it at once. The object listens to the wheel, keeping the index under
 * it current. It also listens to both buttons. Select turns that index into selectedValue and then
 * calls onConfirm, while cancel closes the popup and calls onCancel. Callers can therefore read
 * getSelectedValue or getSelectedItem inside onConfirm; subclasses supply the two callbacks.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.wheelview.OnWheelChangedListener;
import com.zennotro.yzh.ui.wheelview.WheelView;
import com.zennotro.yzh.ui.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public abstract class WheelPickerPopup implements OnClickListener, OnWheelChangedListener {

    private View anchor;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private PopupWindow popupWindow;

    private Button butCancle;
    private Button butSelect;

    private String[] items;

    /**
     * Position on the middle wheel; it starts at 0, so confirming without scrolling picks the
     * first item.
     */
    private int selectedIndex = 0;
    /**
     * Set to the first entry at construction and changed only by select, so cancel leaves it as it
     * was.
     */
    private String selectedValue = "";

    public abstract void onConfirm();
    public abstract void onCancel();

    public WheelPickerPopup(Context context, View anchor, ArrayList<String> list){
        this.anchor = anchor;
        View rootView = View.inflate(context,
        		R.layout.view_my_wheelview, null);



        // Only the middle wheel gets data and a listener; wheel1 is hidden.
        wheel1 = (WheelView)rootView.findViewById(R.id.wheel1_view_my_wheelview);
        wheel1.setVisibility(View.GONE);

        wheel2 = (WheelView)rootView.findViewById(R.id.wheel2_view_my_wheelview);
        wheel2.setVisibility(View.VISIBLE);
        wheel2.addChangingListener(this);
        
        wheel3 = (WheelView)rootView.findViewById(R.id.wheel3_view_my_wheelview);
        wheel1.setVisibility(View.GONE);
        
        
        butCancle = (Button) rootView.findViewById(R.id.but_cancle_view_my_wheelview);
        butCancle.setOnClickListener(this);

        butSelect = (Button) rootView.findViewById(R.id.but_select_view_my_wheelview);
        butSelect.setOnClickListener(this);
        
        // The list is copied into an array, and the adapter and the select handler both index that
        // array; an empty list makes list.get(0) throw.
        items = new String[list.size()];
        list.toArray(items);
        selectedValue = list.get(0);
        wheel2.setViewAdapter(new ArrayWheelAdapter<String>(context,items));
        wheel2.setVisibleItems(7);
        
        popupWindow = new PopupWindow(rootView,
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_wheelview);
      
        // Showing happens inside the constructor, so the anchor must already be attached to a
        // window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM,0,0);

    }

    public String getSelectedValue(){
        return selectedValue;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == wheel2){
            // Takes the wheel's current item rather than the newValue argument, and ignores every
            // wheel except wheel2.
            selectedIndex = wheel.getCurrentItem();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.but_cancle_view_my_wheelview:{
                // The popup is dismissed before onCancel, the reverse of the select branch.
                popupWindow.dismiss();
                onCancel();
            }break;
            case R.id.but_select_view_my_wheelview:{
                // Example: with items {"A","B","C"} and the wheel left on index 2, selectedValue
                // becomes "C" before onConfirm runs, and the popup closes only after onConfirm
                // returns.
                selectedValue = items[selectedIndex];
                onConfirm();
                popupWindow.dismiss();
            }break;
            default:break;
        }
    }

    /**
     * Returns the same value as getSelectedValue under another name.
     */
    public String getSelectedItem(){
        return getSelectedValue();
    }
}
