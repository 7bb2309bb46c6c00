/*
 * Submits an order rating in the background. Depending on the fragment's appraiseType, the request
 * carries a coach comment, a venue comment or both. Each comment holds the order id, a score, the
 * stored user id and the text, and a venue comment also holds the venue id. On success the task
 * sets the app's needBackToRefresh flag and closes the rating screen. Failures are shown as a
 * toast or passed to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.CommentInfo;
import com.zennotro.yzh.bean.order.CommentOrderRequestV3_1;
import com.zennotro.yzh.bean.order.CommentOrderResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class CommentOrderTask extends BaseActivityNetworkTask {
    final AppraiseFragment commentFragment;
    /**
     * These defaults are always overwritten, because the only constructor assigns every field.
     */
    private int coachScore = 5; // 教练评分
    private int venueScore = 5; // 场馆评分
    private String coachComment = ""; // 教练建议
    private String venueComment = ""; // 场馆建议
    private String orderId = ""; // 订单Id
    private String venueId = "";


    public CommentOrderTask(AppraiseFragment commentFragment, int coachScore, int venueScore, String coachComment,
                            String venueComment, String orderId, String venueId) {
        super(commentFragment);
        this.commentFragment = commentFragment;
        this.coachScore = coachScore;
        this.venueScore = venueScore;
        this.coachComment = coachComment;
        this.venueComment = venueComment;
        this.orderId = orderId;
        this.venueId = venueId;


    }

    @Override
    protected Object doInBackground(Object... params) {
        // 发起请求
        CommentOrderRequestV3_1 req = new CommentOrderRequestV3_1();
        UserInfoPreferences preferences = new UserInfoPreferences(
                commentFragment.getApplicationContext());
        String userId = preferences.getString("userId", "");
        // Type 1 sends both comments, 2 only the coach comment and 3 only the venue comment. Any
        // other value sends a request that sets only the comment type.
        req.setCommentType(commentFragment.appraiseType);
        if (commentFragment.appraiseType == 1) {//评价教练和场馆
            // The local variable shadows the field of the same name, so the text must be read
            // through this.coachComment.
            CommentInfo coachComment = new CommentInfo();
            coachComment.setOrderId(orderId);
            coachComment.setScore(coachScore);
            coachComment.setUserId(userId);
            coachComment.setComment(this.coachComment);
            req.setCoachComment(coachComment);

            CommentInfo venueComment = new CommentInfo();
            venueComment.setOrderId(orderId);
            venueComment.setScore(venueScore);
            venueComment.setUserId(userId);
            venueComment.setComment(this.venueComment);
            // Only the venue comment carries the venue id, and the coach comment is identified by
            // the order alone.
            venueComment.setVenueId(venueId);
            req.setVenueComment(venueComment);

        } else if (commentFragment.appraiseType == 2) {//只有评价教练
            CommentInfo coachComment = new CommentInfo();
            coachComment.setOrderId(orderId);
            coachComment.setScore(coachScore);
            coachComment.setUserId(userId);
            coachComment.setComment(this.coachComment);
            req.setCoachComment(coachComment);
        } else if (commentFragment.appraiseType == 3) {
            CommentInfo venueComment = new CommentInfo();
            venueComment.setOrderId(orderId);
            venueComment.setScore(venueScore);
            venueComment.setUserId(userId);
            venueComment.setComment(this.venueComment);
            venueComment.setVenueId(venueId);
            req.setVenueComment(venueComment);
        }
        // postNew returns the parsed message, or null when nothing usable came back; onPostExecute
        // handles both cases.
        ZpmsResponseMessage responseMessage = ZpmsApi.postNew(req, CommentOrderResponse.class,
                ((MyApplication) commentFragment.getApplicationContext()).URL_COMMENT_ORDER_V3_1, commentFragment.getApplicationContext());
        return responseMessage;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        // The helper is dismissed before the result is examined, so it closes on success, error
        // and null alike.
        if (commentFragment.activityHelper != null) {
            if (commentFragment.activityHelper.isShowing()) {
                commentFragment.activityHelper.dismiss();
            }
        }
        if (response == null) {
            ToastUtil.showToast(commentFragment.activityContext, "服务器繁忙");
        } else {
            int code = response.getCode();
            if (code == 0) { // 评价成功
                // The flag is set to 1 before the screen finishes, so it is already in place when
                // the screen finishes.
                commentFragment.app.needBackToRefresh = 1;
                ToastUtil.showToast(commentFragment.activityContext, "评价成功");
                commentFragment.finishWithAnimation();
            } else {
                // An empty server message falls back to the busy text before handleErrorCode
                // receives the code.
                String message = response.getErr();
                if (StringUtils.isEmpty(message)) {
                    message = "服务器繁忙";
                }
                commentFragment.handleErrorCode(code, message);
            }
        }
    }
}
