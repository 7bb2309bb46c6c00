/*
 * Keeps the views of one comment row, filled once by CommentAdapter.getView and reused through the
 * row's tag.
 */
package com.zennotro.yzh.ui.coach;

import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
	
	TextView nicknameText; //用户昵称
	TextView contentText; //评论
	TextView dateText; //评论日期
	RatingBar scoreBar;//评分
	RatingBar blueDiamondBar;//蓝钻
	RatingBar yellowDiamondBar;//黄钻
	
	final CoachCommentTab owner;
	
	CommentViewHolder(CoachCommentTab owner) {
		this.owner = owner;
	}
	
}
