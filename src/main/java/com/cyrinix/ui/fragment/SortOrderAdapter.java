/*
 * Lists the fragment's typeNames as rows of sort_order_list_itme. Each row shows the name as text
 * and an icon chosen by exact match on that name. Rows are recycled through a SortOrderViewHolder
 * kept in the view tag. getItem reads typeNames directly, and getItemId returns the position
 * itself.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

//自定义listview适配器
class SortOrderAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView call, so it only refers to the row currently being bound.
     */
    SortOrderViewHolder holder = null ;
    final MyCollectFragment fragment;

    SortOrderAdapter(MyCollectFragment fragment){
        this.fragment = fragment;
    }

    public int getCount() {
        // A null or empty typeNames gives zero rows, so getItem and getView are never called on a
        // null list.
        return fragment.typeNames != null && fragment.typeNames.size() >0 ? fragment.typeNames.size():0;
    }

    public Object getItem(int position) {
        return fragment.typeNames.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // A new row has its two views found once and cached in the tag; a recycled row reuses
        // them.
        if (convertView == null) {
            convertView = android.view.View.inflate(fragment.activityContext,R.layout.sort_order_list_itme, null);
            holder = new SortOrderViewHolder(fragment);
            holder.icon = (ImageView) convertView.findViewById(R.id.sort_itme_icon);
            holder.text = (TextView) convertView.findViewById(R.id.sort_itme_text);
            convertView.setTag(holder);
        }else{
            holder = (SortOrderViewHolder) convertView.getTag();
        }

        // Every typeNames entry must be a String, or this cast fails.
        String text = (String) fragment.typeNames.get(position);
        holder.text.setText(text);
        // Matching is exact, so 练运动 gets yyy300. A name outside this chain leaves the icon
        // unchanged, so a recycled row keeps the icon it last showed.
        if ("练外语".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy100);
        }else if ("练方言".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy200);
        }else if ("练运动".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy300);
        }else if ("练乐器".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy400);
        }else if ("练唱歌".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy500);
        }else if ("练舞蹈".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy600);
        }else if ("练棋牌".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy700);
        }else if ("练绘画".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy800);
        }else if ("练学习".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy900);
        }else if ("练美食".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1100);
        }else if ("练购物".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1200);
        }else if ("练帮手".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1300);
        }else if ("汽车陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1001);
        }else if ("礼仪陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1002);
        }else if ("化妆陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1003);
        }else if ("游戏陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1004);
        }else if ("K歌陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1005);
        }else if ("电影陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1006);
        }else if ("曲艺陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1007);
        }else if ("景点陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1008);
        }else if ("茶艺陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1009);
        }else if ("吃货陪练".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1010);
        }else if ("陪吃喝玩乐".equals(text)) {
            holder.icon.setImageResource(R.drawable.yyy1011);
        }
        
        return convertView;
    }

}
