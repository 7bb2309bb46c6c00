/*
 * Feeds a draggable sticky-header grid of coach types from a list of maps, with one fixed dance
 * cell at grid position 5, so the grid has one more cell than the list. getView shifts later
 * positions down by one into the list. reorderItems moves map entries when a drag is reported, and
 * setHideItem blanks the dragged cell. When mDragGridView.isShow is set, delete badges with a
 * shake animation appear, but positions 0 to 11 never get one.
 */
package com.zennotro.yzh.ui.draggridview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.gridhead.StickyGridHeadersSimpleAdapter;
import com.zennotro.yzh.util.ImageUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 控制网格中，图标文字动态变化
 */
@SuppressLint("InflateParams")
public class DragAdapter extends BaseAdapter implements DragCallback, StickyGridHeadersSimpleAdapter {
	Context context;
	private MyApplication application;

	/**
	 * 控制的postion
	 */
	private int mHidePosition = -1;

	Animation shake;

	/**
	 * 数据list
	 */
	public List<HashMap<String, Object>> list;
	/**
	 * 布局填充器
	 */
	private LayoutInflater mInflater;
	/**
	 * 自定义的GriaView对象传过来的
	 */
	DragGridView mDragGridView;

	/*
	 * 分组时重写此函数,返回分组ID
	 *
	 * @see
	 * com.zennotro.yzh.ui.gridhead.StickyGridHeadersSimpleAdapter#getHeaderId(int)
	 */
	@Override
	public long getHeaderId(int position) {
		// Positions 0–11 share header 1 and all later positions header 2, so the fixed cell and
		// the first eleven maps form the top section.
		if (position >= 0 && position <= 11) {
			return 1;
		} else {
			return 2;
		}
	}

	/*
	 * 分组时重写此函数,设置最小分组HEAD
	 * @see
	 * com.zennotro.yzh.ui.gridhead.StickyGridHeadersSimpleAdapter#getHeaderView(int,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// A new header view is inflated on every call; its label follows the same 0–11 split as
		// getHeaderId.
		View intervalView = View.inflate(context,
				R.layout.item_icon_title_fragment_head, null);
		TextView sectionText = (TextView) intervalView
				.findViewById(R.id.tv_item_icon_title_fragment_head);
		if (position >= 0 && position <= 11) {
			sectionText.setText("热门陪练");
		} else {
			sectionText.setText("分类陪练");
		}
		return intervalView;
	}

	/**
	 * 此构造函数传入3个参数 3个参数分别是 1.上下文 2.数据List 3.控制的GRIDVIEW对象
	 *
	 * @param context
	 * @param list
	 * @param mDragGridView
	 */
	public DragAdapter(Context context, List<HashMap<String, Object>> list,
			DragGridView mDragGridView) {
		// The context must belong to a MyApplication; otherwise this cast throws.
		application=(MyApplication) context.getApplicationContext();
		this.mDragGridView = mDragGridView;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public DragAdapter() {
	}

	/**
	 * 得到ITEM总数
	 */
	public int getCount() {
		// One extra cell for the fixed dance entry: a list of 20 maps gives 21 cells.
		return (list.size() + 1);
	}

	/**
	 * 获取ITEM的对象
	 */
	public Object getItem(int position) {

		// Positions above 5 step back one to skip the fixed cell.
		return list.get(position > 5 ? position - 1 : position);
	}

	/**
	 * 获取ITEM的ID
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 最主要的方法,动态更新ITEM的信息
	 */
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// Each call points the application's selectIconInfoList at this same list, so reorders and
		// deletions show there too.
		application.selectIconInfoList=list;//动态跟新selectIconInfoList

		// convertView is ignored and a fresh row is inflated each time, so hidden state and badges
		// from an earlier bind never carry over.
		convertView = mInflater.inflate(R.layout.grid_item, null);
		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.item_image);
		ImageView iv_delete = (ImageView) convertView.findViewById(R.id.item_delete);
		TextView tv_title = (TextView) convertView.findViewById(R.id.item_text);
		HashMap<String, Object> map = null;
		if (position == 5) {//第6个位置固定显示跳舞陪练
			ImageUtil.showRawImage(context, R.drawable.find_coach_dance,
					iconImageView);
			tv_title.setText("跳舞陪练");
		} else {
			if(position<5){
				map= list.get(position);//前5个存map
			}else if(position>5){
				map = list.get(position - 1);//后面的iconmap是后面存
			}
			// Each map needs coach_type_icon_id as an Integer; a missing key fails on unboxing.
			int imageId = (Integer) map.get("coach_type_icon_id");
			ImageUtil.showRawImage(context, imageId, iconImageView);//显示图片
			String coach_type_desc = (String) map.get("coach_type_desc");
			String coach_type_parent_type = (String) map.get("coach_type_parent_type");//获取父类型
			// Parent type "900" shows only the first two characters, so those descriptions need at
			// least two.
			if (StringUtils.equals("900", coach_type_parent_type)) {
				tv_title.setText((coach_type_desc.substring(0, 2)));//显示图片标题
			} else {
				// Parent type "0" turns a leading '练' into "更多": "练瑜伽" becomes "更多瑜伽".
				if (StringUtils.equals("0", coach_type_parent_type)) {
					if (coach_type_desc.length() >= 2 && coach_type_desc.charAt(0) == '练') {
						tv_title.setText("更多" + coach_type_desc.subSequence(1, coach_type_desc.length()));
					} else {
						tv_title.setText((coach_type_desc));
					}
				} else {
					tv_title.setText((coach_type_desc));
				}
			}
		}
		// mHidePosition, set by setHideItem, blanks the cell being dragged; the initial -1 matches
		// no position.
		if (position == mHidePosition) {
			convertView.setVisibility(View.INVISIBLE);
		}


		if(mDragGridView.isShow){
			// Badges appear only outside positions 0–11 and not at position list.size(), the last
			// cell. With 20 maps, positions 12–19 get one.
			if (position!=list.size() &&
					!(position>=0 && position<=11)) {//默认位置也是不可删除的
				iv_delete.setVisibility(View.VISIBLE);
				// shake holds only the most recently started animation, and that one is what
				// cancel() stops when badges are off.
				shake = AnimationUtils.loadAnimation(context, R.anim.anim);
				shake.reset();
				shake.setFillAfter(true);
				iv_delete.startAnimation(shake);
			}
		}else{
			if (shake != null) {
				shake.cancel();
			}
		}

		// Each row's delete button gets its own listener carrying this adapter and the grid
		// position.
		iv_delete.setOnClickListener(new DeleteItemClickListener(this,position));
		return convertView;
	}

	/**
	 * The list index of a grid position other than the fixed cell 5, as getView reads it: cells
	 * after it sit one lower, so grid position 12 is list index 11.
	 */
	public int listIndex(int position) {
		return position < 5 ? position : position - 1;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {//实现拖动，和上一次操作的位置进行交换
		// Both drag positions are grid positions, so they are turned into list indexes first.
		int old_id = listIndex(oldPosition);
		int new_id = listIndex(newPosition);
		//实现拖动
		HashMap<String, Object> temp = list.get(old_id);
		// Adjacent swaps carry the dragged map to new_id and shift the maps between by one. Moving
		// index 2 to 4 puts the maps from 3 and 4 at 2 and 3.
		if (old_id < new_id) {
			for (int i = old_id; i < new_id; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (old_id > new_id) {
			for (int i = old_id; i > new_id; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		list.set(new_id, temp);
	}

	@Override
	public void setHideItem(int hidePosition) {
		// Redraws at once so getView applies the new hidden cell; passing -1 shows every cell.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

}
