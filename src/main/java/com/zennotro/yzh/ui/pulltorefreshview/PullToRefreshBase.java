package com.zennotro.yzh.ui.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a header that shows while the list is pulled down from its top; letting go far
 * enough starts a refresh (OnRefreshListener.onPullDownToRefresh) that lasts until
 * onPullDownRefreshComplete. Pulling up at the list's end calls onPullUpToRefresh when pull-load
 * is enabled. A footer row tells the load-more state, and a "no data" view can stand in for the
 * list.
 */
public abstract class PullToRefreshBase<T extends ListView> extends LinearLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private final T refreshableView;
    private final TextView headerView;
    private final FrameLayout noDataLayout;
    /** List footer row; only its text is hidden, so the row stays in the list. */
    private final LinearLayout footerLayout;
    private final TextView footerText;

    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    /**
     * Set by startRefreshing and cleared by onPullDownRefreshComplete. While it is set, no new
     * pull can start.
     */
    private boolean refreshing;
    private CharSequence lastUpdatedLabel = "";

    private final int touchSlop;
    /** Header height the pull must reach to refresh, and the header's height while refreshing. */
    private final int refreshHeight;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullState;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, at density 3 this is 180 pixels.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // The header starts at height 0, which hides it until a pull or a refresh.
        addView(headerView, new LayoutParams(MATCH, 0));

        FrameLayout contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(MATCH, MATCH));
        // This is called from this constructor, before a subclass has set its own fields.
        refreshableView = createRefreshableView(context);
        contentLayout.addView(refreshableView, MATCH, MATCH);
        noDataLayout = new FrameLayout(context);
        noDataLayout.setVisibility(GONE);
        contentLayout.addView(noDataLayout, MATCH, MATCH);

        footerLayout = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        // A quarter of refreshHeight above and below the text; 45 pixels at density 3.
        footerText.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footerText.setVisibility(GONE);
        // The footer only joins the list when initFooterView is called.
        footerLayout.addView(footerText, MATCH, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Creates the list that this view wraps. */
    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView.setOnScrollListener(listener);
    }

    /** Text shown under the header's state, e.g. the time of the last refresh. */
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    /** Starts a refresh after delayMillis, as if the user had pulled the list down. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Runs on the UI thread and calls the listener even when pull refresh is disabled.
        // smoothScroll has no effect.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        // Collapsing the header to 0 hides it again.
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        footerText.setVisibility(GONE);
    }

    /** Adds the load-more footer row to the list. */
    public void initFooterView(Context context) {
        // false makes the footer row not selectable.
        refreshableView.addFooterView(footerLayout, null, false);
    }

    public void setFoorterViewVisible(boolean visible) {
        footerText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFooterViewLoading() {
        footerText.setText("正在加载...");
    }

    public void setFooterViewNoticeHavaData() {
        footerText.setText("上拉加载更多");
    }

    public void setFooterViewNoticeHavaNoData() {
        footerText.setText("已经到底啦");
    }

    /** Shows the given view in place of the list. */
    public void showNoData(View view) {
        noDataLayout.removeAllViews();
        noDataLayout.addView(view, MATCH, MATCH);
        noDataLayout.setVisibility(VISIBLE);
        // With the list hidden, isAtTop is true, so the no-data view can still be pulled to
        // refresh.
        refreshableView.setVisibility(GONE);
    }

    /** Shows a plain "no data" notice in place of the list. */
    public void showNoData(Context context) {
        TextView notice = new TextView(context);
        notice.setText("暂无数据");
        notice.setGravity(Gravity.CENTER);
        showNoData(notice);
    }

    public void showHaveData() {
        noDataLayout.setVisibility(GONE);
        refreshableView.setVisibility(VISIBLE);
    }

    void startRefreshing() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerView.setText(headerText("正在刷新..."));
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private CharSequence headerText(String state) {
        return lastUpdatedLabel.length() == 0 ? state : state + "\n最后更新: " + lastUpdatedLabel;
    }

    private void setHeaderHeight(int height) {
        // These are the LinearLayout params given to the header in the constructor.
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    private boolean isAtTop() {
        // A hidden or empty list counts as at the top, so it can still be refreshed.
        if (refreshableView.getVisibility() != VISIBLE || refreshableView.getChildCount() == 0) {
            return true;
        }
        // At the top only when the first row shows in full.
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    private boolean isAtEnd() {
        int count = refreshableView.getChildCount();
        // A hidden or empty list is never at its end, so there is no load-more on an empty list.
        if (refreshableView.getVisibility() != VISIBLE || count == 0) {
            return false;
        }
        // At the end only when the last row shows in full above the bottom padding.
        return refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
                && refreshableView.getChildAt(count - 1).getBottom()
                <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }

    /** Decides, once the finger has moved far enough, whether this is a pull down or up. */
    private void decidePull(float dy) {
        // The direction is decided once per gesture, never during a refresh, and only after the
        // finger has passed touchSlop.
        if (pullState != 0 || refreshing || Math.abs(dy) <= touchSlop) {
            return;
        }
        // If neither direction applies, pullState stays 0 and a later move of the same gesture can
        // still decide.
        if (dy > 0 && pullRefreshEnabled && isAtTop()) {
            pullState = 1;
        } else if (dy < 0 && pullLoadEnabled && isAtEnd()) {
            pullState = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullState = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            decidePull(ev.getY() - downY);
        }
        // Once a pull is decided the gesture is taken from the list, which then gets a cancel.
        return pullState != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A down only reaches here when no child took it, for example over an empty list.
            downY = ev.getY();
            pullState = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            decidePull(dy);
            if (pullState == 1) {
                // The header follows half the finger's travel. For example, a 400 pixel pull gives
                // 200 pixels, past the 180 needed at density 3.
                int height = Math.max(0, (int) dy / 2);
                setHeaderHeight(height);
                headerView.setText(headerText(height >= refreshHeight ? "松开刷新" : "下拉刷新"));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pullState == 1) {
                // The header height reached on release decides whether a refresh starts; otherwise
                // the header collapses.
                if (headerView.getLayoutParams().height >= refreshHeight) {
                    startRefreshing();
                } else {
                    setHeaderHeight(0);
                }
            } else if (pullState == -1 && refreshListener != null) {
                footerText.setText("正在加载...");
                footerText.setVisibility(VISIBLE);
                refreshListener.onPullUpToRefresh(this);
            }
            // Every gesture ends with no direction, so the next down starts fresh.
            pullState = 0;
            break;
        default:
            break;
        }
        // All events are consumed, so a gesture that reaches here stays here.
        return true;
    }
}
