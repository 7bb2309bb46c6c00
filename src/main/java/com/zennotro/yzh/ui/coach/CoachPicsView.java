/*
 * Builds the photo and video part of a coach profile from a map of qualification entries. bind
 * clears and refills a vertical list inside a scroll view with one image for each photo key that
 * has a uri, and remembers those uris; it then adds a play link when a video uri exists. onClick
 * works from the remembered values: any photo opens the full picture list, and the other clickable
 * view opens the video player. bind must come after createView, since it fills the layout made
 * there.
 */
package com.zennotro.yzh.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrinix.ui.fragment.CoachInfoFragment;
import com.cyrinix.ui.fragment.ShowPicturesOfCoachInfoFragment;
import com.zennotro.yzh.ui.activity.PlayVideoActivity;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The photos and video page of a coach profile: the coach's photos one under another, a tap on one
 * opens them all full screen; the video, if any, plays from a link below them.
 */
public class CoachPicsView extends BaseView implements View.OnClickListener {

    /** The qualification entries that hold photos, in the order they show. */
    private static final String[] PHOTO_KEYS = { "personal_photo_one", "personal_photo_two",
            "personal_photo_three", "personal_photo_four", "certificate_photo_one",
            "vehicle_front_photo", "vehicle_side_photo" };

    private LinearLayout picsLayout;
    /**
     * The uris of the shown photos, in show order; each bind refills the list, and the whole list
     * goes to the picture screen.
     */
    private final ArrayList<String> picUrls = new ArrayList<String>();
    private String videoUrl;

    public CoachPicsView(CoachInfoFragment fragment) {
        super(fragment);
    }

    @Override
    public View createView() {
        ScrollView scrollView = new ScrollView(activity);
        picsLayout = new LinearLayout(activity);
        picsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(picsLayout);
        return scrollView;
    }

    /**
     * Shows the photos and video of the qualification map (entry, then "qualDesc", then "uri");
     * each photo is as wide as mainLayout and three quarters of that high.
     */
    public void bind(Map<String, Object> map, LinearLayout mainLayout) {
        // Clearing first lets bind run again with new data without doubling the photos.
        picsLayout.removeAllViews();
        picUrls.clear();
        if (map == null) {
            return;
        }
        // The activity here is the coach info fragment, which supplies the image loader and its
        // options.
        CoachInfoFragment fragment = (CoachInfoFragment) activity;
        for (String key : PHOTO_KEYS) {
            String uri = uriOf(map, key);
            // Entries that are missing or have a null or empty uri are skipped, so only real
            // photos get a view.
            if (StringUtils.isEmpty(uri)) {
                continue;
            }
            ImageView photo = new ImageView(activity);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setOnClickListener(this);
            // The height is three quarters of mainLayout's width, so a 1080-pixel width gives
            // 810-pixel photos. A width of 0, as before layout, gives photos of height 0.
            picsLayout.addView(photo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mainLayout.getWidth() * 3 / 4));
            fragment.imageLoader.displayImage(uri, photo, fragment.imageOptions);
            picUrls.add(uri);
        }
        // Overwritten on each bind, so a map without a video leaves it null or empty and adds no
        // link.
        videoUrl = uriOf(map, "personal_video_one");
        if (!StringUtils.isEmpty(videoUrl)) {
            TextView video = new TextView(activity);
            video.setText("播放视频");
            video.setGravity(Gravity.CENTER);
            video.setPadding(0, 30, 0, 30);
            video.setOnClickListener(this);
            picsLayout.addView(video);
        }
    }

    @SuppressWarnings("unchecked")
    private static String uriOf(Map<String, Object> map, String key) {
        // Any step may be missing; a null entry or a null qualDesc yields null rather than an
        // exception.
        Map<String, Object> entry = (Map<String, Object>) map.get(key);
        Map<String, String> desc = entry == null ? null : (Map<String, String>) entry.get("qualDesc");
        return desc == null ? null : desc.get("uri");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only photos are ImageViews, and the video link is the only other clickable view, so the
        // type tells which one was tapped.
        if (v instanceof ImageView) {
            Bundle bundle = new Bundle();
            // The whole list is sent, not just the tapped photo.
            bundle.putStringArrayList("coachPicsList", picUrls);
            intent = new Intent(activity, ShowPicturesOfCoachInfoFragment.class);
            intent.putExtra("type", "1");
            intent.putExtra("bundle", bundle);
        } else {
            intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
        }
        activity.startActivity(intent);
    }
}
