/*
 * A ListView whose header and footer are stretched by the finger. Moves at the top grow the header
 * container's height, and moves at the bottom grow the footer content's bottom margin, both by
 * finger travel divided by OFFSET_RADIO. On release, passing the header height starts a refresh
 * and passing mPullLoadDelta starts a load. A Scroller then animates the header or footer back,
 * advanced in computeScroll, with mScrollBack saying which one. canRefresh and canLoad combine
 * each enable switch, temporary block and in-progress flag; startLoadMore also refuses during a
 * refresh.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.veltelio.company.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的 ListView（搜索简历列表用）。
 * <p>顶端下拉头（一个 header）拉出超过自身高度后松手回调 {@link IXListViewListener#onRefresh()}；
 * 底部 footer 被上拉超过 50dp 后松手、点击 footer 或滑到底停下时回调 {@link IXListViewListener#onLoadMore()}。
 * 数据回来后调用 {@link #stopRefresh()} / {@link #stopLoadMore()}。
 * setPullRefreshEnable/setPullLoadEnable 开关功能（关闭时隐藏头/尾），
 * setResreshEnable/setLoadEnable 只是暂时屏蔽（例如数据处理期间），不改变显示。</p>
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Values of mScrollBack, telling computeScroll whether the Scroller drives the header height
     * or the footer margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * Snap-back duration in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;
    /** 上拉超过这个距离（dp）松手即加载更多 */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /** 手指移动距离与头/尾被拉出距离的比例 */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Shared by header and footer; only the header keeps its state in a field.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * -1 means no previous point; every action other than DOWN and MOVE resets it, so the next
     * gesture starts fresh.
     */
    private float mLastY = -1;
    /**
     * Animates only the height or margin value, not the list's scroll position.
     */
    private Scroller mScroller;
    private int mScrollBack;
    private IXListViewListener mListViewListener;
    /**
     * Caller's scroll listener; the superclass slot holds this view, which forwards to it.
     */
    private OnScrollListener mScrollListener;

    // 下拉头
    /** 加入列表的下拉头：内部容器的高度就是露出的高度（ListView 不遵守 header 自身为 0 的高度） */
    private LinearLayout mHeaderView;
    /**
     * Its LayoutParams height, starting at 0, is the visible header height.
     */
    private View mHeaderContainer;
    private View mHeaderContent;
    private ImageView mHeaderArrow;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Release threshold and resting height while refreshing.
     */
    private int mHeaderViewHeight;
    /**
     * Last state drawn, so setHeaderState can skip repeats and choose the arrow animation.
     */
    private int mHeaderState = STATE_NORMAL;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;
    private boolean mEnablePullRefresh = true;
    /**
     * Temporary block set through setResreshEnable.
     */
    private boolean mRefreshBlocked = false;
    /**
     * True from a triggered refresh until stopRefresh.
     */
    private boolean mPullRefreshing = false;

    // 加载更多 footer
    private View mFooterView;
    private View mFooterContent;
    private ProgressBar mFooterProgress;
    private TextView mFooterHint;
    /**
     * Footer margin, in pixels, that must be exceeded on release to load.
     */
    private int mPullLoadDelta;
    /**
     * Off by default, so the footer content stays hidden until setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad = false;
    private boolean mLoadBlocked = false;
    /**
     * True from startLoadMore until stopLoadMore or re-enabling.
     */
    private boolean mPullLoading = false;

    /**
     * 刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Decelerating, so the snap-back slows near its target.
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mPullLoadDelta = DensityUtil.dip2px(context, PULL_LOAD_MORE_DELTA_DP);
        // Registered through super because the public setter only stores the caller's listener.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.BOTTOM);
        mHeaderContainer = inflater.inflate(R.layout.common_xlistview_header, mHeaderView, false);
        // The container starts at height 0, so the header takes no space until pulled.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        ViewGroup.LayoutParams contentParams = mHeaderContent.getLayoutParams();
        // Example: a fixed 180px content height gives a 180px threshold; with wrap_content or no
        // params it falls back to 60dp, which is 180px at density 3.
        mHeaderViewHeight = contentParams != null && contentParams.height > 0
                ? contentParams.height : DensityUtil.dip2px(context, 60);
        // The only header, and not selectable.
        addHeaderView(mHeaderView, null, false);

        // Arrow turns 0 to -180 degrees on READY and back on return to NORMAL; FillAfter keeps the
        // end angle.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(180);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(180);
        mRotateDownAnim.setFillAfter(true);

        mFooterView = inflater.inflate(R.layout.common_xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        // A click loads under the same guards as the other triggers.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Hidden at start to match mEnablePullLoad being false.
        mFooterContent.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
    }

    /**
     * 打开或关闭下拉刷新（关闭时下拉头不再出现）
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses a showing header at once, without animation.
            setHeaderVisibleHeight(0);
        }
    }

    /**
     * 打开或关闭加载更多（关闭时隐藏 footer）
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContent.setVisibility(View.GONE);
        } else {
            // Clears any in-progress load, so a later stopLoadMore for it does nothing.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * 暂时屏蔽/恢复下拉刷新（不改变显示）
     */
    public void setResreshEnable(boolean enable) {
        // Leaves mPullRefreshing and the header alone; a refresh already running still needs
        // stopRefresh.
        mRefreshBlocked = !enable;
    }

    /**
     * 暂时屏蔽/恢复加载更多（不改变显示）
     */
    public void setLoadEnable(boolean enable) {
        mLoadBlocked = !enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 刷新结束：收起下拉头，记下更新时间
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running, so extra calls have no effect.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderTime.setText(getResources().getString(R.string.xlistview_header_last_time)
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            // mPullRefreshing is cleared first, so resetHeaderHeight animates to 0 instead of
            // holding full height.
            resetHeaderHeight();
        }
    }

    /**
     * 加载更多结束：footer 回到初始状态
     */
    public void stopLoadMore() {
        // Does nothing unless a load is running.
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行（footer 露出）时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // The count check skips a list holding only header and footer, where getCount() is 2.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN this view did not see, so the first MOVE gets a zero delta
        // instead of one measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event, not since the gesture start.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // At the top, a move grows the header when pulling down, or in either direction
                // once it shows, so pushing up shrinks it; a 90px pull adds 50px (90 / 1.8). At
                // the bottom the sign flips, so a 90px upward move adds 50px of footer margin.
                if (canRefresh() && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶端下拉：拉出下拉头
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (canLoad() && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部上拉：拉出 footer
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // UP, CANCEL and any other action end the gesture here.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Strictly greater: with a height of 180, releasing at 181 refreshes and at
                    // 180 only snaps back.
                    if (canRefresh() && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        // Set before resetHeaderHeight so it animates to the full header height
                        // instead of 0.
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    // startLoadMore checks canLoad again and refuses during a refresh.
                    if (canLoad() && getFooterBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    // Runs even without a load, so the footer always springs back.
                    resetFooterHeight();
                }
                break;
        }
        // Every event still reaches ListView for normal scrolling.
        return super.onTouchEvent(ev);
    }

    private boolean canRefresh() {
        return mEnablePullRefresh && !mRefreshBlocked && !mPullRefreshing;
    }

    private boolean canLoad() {
        return mEnablePullLoad && !mLoadBlocked && !mPullLoading;
    }

    private void startLoadMore() {
        // Shared by footer click, idle scroll at the end and release past the threshold; refusing
        // during a refresh keeps the two apart.
        if (!canLoad() || mPullRefreshing) {
            return;
        }
        // Flag and footer are set before the callback, so a stopLoadMore called synchronously
        // inside onLoadMore resets them.
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each frame applies the current value and requests another
        // frame.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    // ---- 下拉头 ----

    private int getHeaderVisibleHeight() {
        // Read from LayoutParams, not from the measured height.
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Clamped at 0, so pushing up never gives a negative height.
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, for example a delta of 5.6 adds 5px.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        // During a refresh, dragging keeps the loading state.
        if (!mPullRefreshing) {
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at the top while the header grows.
        setSelection(0);
    }

    /** 刷新中收到完整高度，否则收起 */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Nothing to animate when already hidden.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height stays put; only an over-pull snaps
        // back to full height.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        // Example with a threshold of 180: a height of 300 while refreshing scrolls by -120 to
        // 180, and a height of 120 after stopRefresh scrolls by -120 to 0.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void setHeaderState(int state) {
        // Repeated states are skipped so the arrow is not restarted on every move.
        if (state == mHeaderState) {
            return;
        }
        if (state == STATE_LOADING) {
            mHeaderArrow.clearAnimation();
            mHeaderArrow.setVisibility(View.INVISIBLE);
            mHeaderProgress.setVisibility(View.VISIBLE);
        } else {
            mHeaderArrow.setVisibility(View.VISIBLE);
            mHeaderProgress.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case STATE_NORMAL:
                // From READY the arrow turns back down; from LOADING its animation is cleared,
                // since it was hidden.
                if (mHeaderState == STATE_READY) {
                    mHeaderArrow.startAnimation(mRotateDownAnim);
                } else if (mHeaderState == STATE_LOADING) {
                    mHeaderArrow.clearAnimation();
                }
                mHeaderHint.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                mHeaderArrow.clearAnimation();
                mHeaderArrow.startAnimation(mRotateUpAnim);
                mHeaderHint.setText(R.string.xlistview_header_hint_ready);
                break;
            case STATE_LOADING:
            default:
                mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                break;
        }
        // Recorded last, because the branches above compare against the previous state.
        mHeaderState = state;
    }

    // ---- footer ----

    private int getFooterBottomMargin() {
        // The cast means the footer content's parent must be a LinearLayout.
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        // Clamped at 0, like the header height.
        lp.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
        if (!mPullLoading) {
            // The hint switches to ready once the margin passes the threshold, unless a load is
            // running.
            setFooterState(getFooterBottomMargin() > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // Nothing to animate when there is no margin.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void setFooterState(int state) {
        // Unlike the header, the footer keeps no state field, so each call redraws
        // unconditionally.
        if (state == STATE_LOADING) {
            mFooterHint.setVisibility(View.INVISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
        } else {
            mFooterProgress.setVisibility(View.INVISIBLE);
            mFooterHint.setVisibility(View.VISIBLE);
            // Any non-loading state other than READY shows the normal hint.
            mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
                    : R.string.xlistview_footer_hint_normal);
        }
    }
}
