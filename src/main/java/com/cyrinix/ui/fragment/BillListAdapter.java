/*
 * Binds fragment.balanceItems to rows of a balance bill list, reusing inflated rows through a
 * BillItemHolder stored as each view's tag. getView picks what a row shows from the item's type: 1
 * is an income with optional coach name and contact, 2 is an expense with the coach lines hidden,
 * 3 is a coupon entry whose sign follows the coupon type, and any other value only hides the coach
 * lines. Money fields are stored in hundredths and divided by 100 before formatting, and every row
 * ends with its creation time.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.user.BusinessInfo;
import com.zennotro.yzh.bean.user.BusinessOrderInfo;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 余额账单列表的adapter
 */
class BillListAdapter extends BaseAdapter {
    /**
     * Source of the list data and of the context used to inflate rows; the adapter keeps no list
     * of its own.
     */
    final BillListOFBalanceFragment fragment;

    BillListAdapter(BillListOFBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Row count is read from balanceItems on each call, so it matches that list's current
        // size.
        return fragment.balanceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessInfo info = fragment.balanceItems.get(position);
        BillItemHolder holder;
        // A recycled row already carries its holder as tag; only a fresh inflation looks up the
        // six views and attaches a new holder.
        if (convertView != null) {
            holder = (BillItemHolder) convertView.getTag();
        } else {
            convertView = View.inflate(fragment.activityContext, R.layout.item_lv_balance_bill,
                    null);
            holder = new BillItemHolder(fragment);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type_item_lv_balance_bill);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time_item_lv_balance_bill);
            holder.balanceView = (TextView) convertView
                    .findViewById(R.id.tv_balance_item_lv_balance_bill);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.tv_add_balance_item_lv_balance_bill);
            holder.coachNameView = (TextView) convertView.findViewById(R.id.tv_your_coach_name_fragment_lv_balance_bill);
            holder.coachContactView = (TextView) convertView.findViewById(R.id.tv_your_coach_constact_fragment_lv_balance_bill);
            convertView.setTag(holder);
        }
        BusinessOrderInfo orderInfo=info.getOrderInfo();
        int type = info.getType();
        // Rows are recycled, so each branch sets the visibility of both coach lines itself;
        // otherwise a row could keep lines shown for an earlier item.
        if (type==1) {
            holder.typeView.setText("收入");
            int income = info.getIncome();
            holder.amountView.setTextColor(Color.GREEN);
            // Income is in hundredths: 1250 becomes 12.5 before DistanceFormatter formats it, then
            // a plus sign is prefixed.
            String amountStr = DistanceFormatter.format((double)income/100);
            holder.amountView.setText("+" + amountStr);
            // Types 1 and 2 fill the balance line the same way: a stored 50000 is formatted from
            // 500.0 and wrapped with the balance label and the yuan unit.
            double balance = info.getBalance();
            String balancStr = DistanceFormatter.format(balance/100);
            holder.balanceView.setText("余额：" + balancStr + "元");
            // Each coach line is shown only when its own field is non-null, so a row can show the
            // name without the contact or the contact without the name.
            if(orderInfo!=null){
                String coachMobile=orderInfo.getCoachMobile();
                String coachName=orderInfo.getCoachName();
                if (coachName!=null){
                    holder.coachNameView.setVisibility(View.VISIBLE);
                    holder.coachNameView.setText("本单收入来自旗下陪练：" + coachName);
                }else{
                    holder.coachNameView.setVisibility(View.GONE);
                }
                if(coachMobile!=null){
                    holder.coachContactView.setVisibility(View.VISIBLE);
                    holder.coachContactView.setText("联系方式：" + coachMobile);
                }else{
                    holder.coachContactView.setVisibility(View.GONE);
                }
            }else{
                holder.coachNameView.setVisibility(View.GONE);
                holder.coachContactView.setVisibility(View.GONE);
            }
        } else if(type==2){
            // Expenses never show coach lines; the amount is red and gets a minus sign after the
            // same divide-by-100 formatting.
            holder.coachNameView.setVisibility(View.GONE);
            holder.coachContactView.setVisibility(View.GONE);
            holder.typeView.setText("支出");
            int expenses = info.getExpenses();
            holder.amountView.setTextColor(Color.RED);
            String amountStr = DistanceFormatter.format((double)expenses/100);
            holder.amountView.setText("-" + amountStr);
            double balance = info.getBalance();
            String balancStr = DistanceFormatter.format(balance/100);
            holder.balanceView.setText("余额：" + balancStr + "元");
        }else if(type==3){
            // Both lines are made visible first; a null coach name or mobile hides its line
            // below.
            holder.coachNameView.setVisibility(View.VISIBLE);
            holder.coachContactView.setVisibility(View.VISIBLE);
            // For coupons the balance slot holds a fixed label instead of a balance figure.
            holder.balanceView.setText("我赚取的赠券");
            String notice;
            // Coupon type 1 counts as income; any other coupon type is shown as an expense, and
            // notice takes the matching prefix for the coach name line.
            if(info.getCouponType()==1){
                holder.typeView.setText("收入");
                int income = info.getIncome();
                holder.amountView.setTextColor(Color.GREEN);
                String amountStr = DistanceFormatter.format((double)income/100);
                holder.amountView.setText("+" + amountStr);
                notice="本单收入来自：";
            }else{
                holder.typeView.setText("支出");
                int expenses = info.getExpenses();
                holder.amountView.setTextColor(Color.RED);
                String amountStr = DistanceFormatter.format((double)expenses/100 );
                holder.amountView.setText("-" + amountStr);
                notice="本单支出用于：";
            }
            // When orderInfo is null both coach lines are hidden, overriding the visibility set
            // just above.
            if(orderInfo !=null){
                if(orderInfo.getCoachName()!=null){
                holder.coachNameView.setText(notice + orderInfo.getCoachName());
                }else{
                    holder.coachNameView.setVisibility(View.GONE);
                }
                String coachMobile=orderInfo.getCoachMobile();
                if(coachMobile!=null){
                    if(info.getIsSystem()==1){
                        holder.coachContactView.setVisibility(View.GONE);
                        holder.coachContactView.setText("客服电话：" + coachMobile);
                    }else {
                        holder.coachContactView.setVisibility(View.VISIBLE);
                        holder.coachContactView.setText("联系电话：" + coachMobile);
                    }
                }else{
                    holder.coachContactView.setVisibility(View.GONE);
                }

            }else{
                holder.coachNameView.setVisibility(View.GONE);
                holder.coachContactView.setVisibility(View.GONE);
            }
        }else{
            // Any other type only hides the coach lines.
            holder.coachNameView.setVisibility(View.GONE);
            holder.coachContactView.setVisibility(View.GONE);
        }
        Date createTime = info.getCreateTime();
        // The timestamp is written for every type with a year, month, day, hour and minute
        // pattern; a new SimpleDateFormat is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String timeStr = sdf.format(createTime);
        holder.timeView.setText(timeStr);
        return convertView;
    }
}
