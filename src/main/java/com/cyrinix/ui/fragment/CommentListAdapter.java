/*
 * Adapts the fragment's comments list to list rows, one VenueComment per position, and reuses row
 * views through a CommentViewHolder stored as each view's tag. Each row shows the photo, rating,
 * formatted comment date and text.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.VenueComment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

class CommentListAdapter extends BaseAdapter {
    // populate the datasource

    final UserCommentsForSiteFragment fragment;

    CommentListAdapter(UserCommentsForSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The row count is read from the fragment's list on every call, so it follows that list as
        // it is at call time.
        return fragment.comments.size();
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
        final VenueComment model = fragment.comments.get(position);
        CommentViewHolder holder = null;

        // Only a fresh row is inflated and has its four child views looked up; a recycled row
        // takes its holder back from the tag and skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(fragment.activityContext,
                    R.layout.item_listview_user_comment_forsite, null);
            holder = new CommentViewHolder(this.fragment);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment_item_listview_user_comments_forsite);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_item_listview_user_comments_forsite);

            holder.ratingView = (RatingBar) convertView.findViewById(R.id.rating_user_score_item_listview_user_comments_forsite);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_item_listview_user_comments_forsite);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        if (model != null) {
            String photoUri = model.getPhotoUri();
            // A null or empty photo URI falls back to the bundled logo drawable; otherwise the
            // fragment's image loader fetches the image with the fragment's display options.
            if (!StringUtils.isEmpty(photoUri)) {
                fragment.imageLoader.displayImage(photoUri, holder.photoView, fragment.imageOptions);
            } else {
                holder.photoView.setImageResource(R.drawable.logo);
            }

            // The score is divided by 5 before it is set, so a score of 4 gives a rating of 0.8.
            holder.ratingView.setRating(model.getScore() / 5f);
            Date dt = model.getCommentTime();
            if (null != dt) {
                // Dates render as year, month and day, with a two-digit month and day; a null time
                // skips this step.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                holder.dateView.setText(sdf.format(dt));
            }
            if (model.getComment() != null) {
                holder.commentView.setText(model.getComment());
            }

        }

        return convertView;

    }
}
