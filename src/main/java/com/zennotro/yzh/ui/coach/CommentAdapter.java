/*
 * Binds each entry of the tab's comments list to a list row, reusing rows through a
 * CommentViewHolder stored in the view's tag. Each row shows the nickname, the text and the date,
 * a score bar, and either a blue or a yellow diamond bar sized from the commenter's integral.
 */
package com.zennotro.yzh.ui.coach;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.user.UserComment;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentAdapter extends BaseAdapter {
	
	final CoachCommentTab owner;
	
	CommentAdapter(CoachCommentTab owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Reads the shared list on each call; the adapter is created only after the load task has
		// set comments, and no shown code sets the list back to null.
		return owner.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups run once per
		// inflated row.
		if (convertView != null) {
			holder = (CommentViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(owner.activity,
					R.layout.item_listview_user_comment, null);
			holder = new CommentViewHolder(owner);
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.tv_username_item_listview_user_comments);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_comment_item_listview_user_comments);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_date_item_listview_user_comments);
			holder.scoreBar = (RatingBar) convertView
					.findViewById(R.id.rating_user_score_item_listview_user_comments);
			
			holder.blueDiamondBar = (RatingBar) convertView
					.findViewById(R.id.rating_bar_diamond_blue_item_listview_user_comments);
			holder.yellowDiamondBar = (RatingBar) convertView
					.findViewById(R.id.rating_bar_diamond_yellow_item_listview_user_comments);
			
			convertView.setTag(holder);
		}
		
		UserComment comment = owner.comments.get(position);
		
		if (comment != null) {
			//用户昵称
			if (comment.getNickName() != null) {
				holder.nicknameText.setText(comment.getNickName());
			}
			
			//判断使用什么钻石
			float starNumber;
			int diamondType; //1表示蓝钻 2表示黄钻
			// An integral of 100000 or more gives a full 5 on the yellow bar; from 10000 up to
			// 99999 the yellow bar gets integral/10000/10, so 30000 gives 0.3; below 10000 the
			// blue bar gets integral/1000/10, so 5000 gives 0.5.
			if (comment.getIntegral() >= 100000) { //十万以上取5星黄钻
				diamondType = 2; 
				starNumber = 5; //5星
			}else if (comment.getIntegral() < 100000 && comment.getIntegral() >= 10000) { //1万到10万之间取黄钻
				diamondType = 2; //取黄钻
				starNumber = comment.getIntegral() / 10000 / 10f;
			}else {
				diamondType = 1; //取蓝钻
				starNumber = comment.getIntegral() / 1000 / 10f; 
			}
			if (diamondType == 1) { //使用蓝钻
				holder.yellowDiamondBar.setVisibility(View.GONE);
				holder.blueDiamondBar.setVisibility(View.VISIBLE);
				holder.blueDiamondBar.setRating(starNumber);
			}else {//使用黄钻
				holder.blueDiamondBar.setVisibility(View.GONE);
				holder.yellowDiamondBar.setVisibility(View.VISIBLE);
				holder.yellowDiamondBar.setRating(starNumber);
			}
			
			//评论内容
			if (comment.getComment() != null) {
				holder.contentText.setText(comment.getComment());
			}
			
			//评论日期
			Date date = comment.getCommentTime();
			if (date != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				String format = sdf.format(date);
				holder.dateText.setText(format);
			}
			
			// The score is divided by 5 in floating point, so a score of 10 shows as 2.0.
			holder.scoreBar.setRating((float) comment.getScore() / 5);
		}
		
		return convertView;
	}

}
