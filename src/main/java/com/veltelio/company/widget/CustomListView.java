/*
 * A ListView with a pull-down refresh header and a load-more footer. init() inflates both, hides
 * the header behind a negative top padding equal to its measured height, and registers the list as
 * its own scroll listener; the public setOnScrollListener only stores the caller's listener for
 * forwarding. Touches go through handlePull only when a refresh listener is set, moving mState
 * among DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and changeHeaderViewByState
 * redraws the header for each state. Load-more starts on a footer click or an idle scroll at the
 * last row and is guarded by mIsLoadingMore; the caller ends each cycle with onRefreshComplete or
 * onLoadMoreComplete.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltelio.company.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * <p>列表顶端有一个下拉头（唯一的 header，所以条目的 position 比数据下标大 1）：在顶端下拉超过头部高度
 * 后松手回调 {@link OnRefreshListener#onRefresh()}，数据回来后调用 {@link #onRefreshComplete()} 收起。
 * 列表末尾有一个“加载更多” footer：滑到最后一行停下或点击它时回调 {@link OnLoadMoreListener#onLoadMore()}，
 * 加载完调用 {@link #onLoadMoreComplete()}。没有设置对应监听器时不会下拉、footer 不显示。</p>
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉头的状态 */
    private static final int DONE = 0;
    /**
     * Only handlePull moves through the three pull states; REFRESHING is left only by
     * onRefreshComplete.
     */
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /** 手指移动距离与下拉头露出距离的比例 */
    private static final int RATIO = 2;

    private View mHeadView;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mTipsTextView;
    private TextView mLastUpdatedTextView;
    /**
     * Measured once in init. The header's top padding runs from -mHeadHeight (hidden) to 0 (fully
     * shown), and above 0 while over-pulled.
     */
    private int mHeadHeight;

    private View mFootView;
    private View mLoadMoreView;
    private View mLoadingView;

    private RotateAnimation mAnimation;
    private RotateAnimation mReverseAnimation;

    /**
     * Current header state; changeHeaderViewByState draws whatever this holds.
     */
    private int mState = DONE;
    /** 本次触摸是否已记下起点（只在列表位于顶端时记） */
    private boolean mIsRecord;
    /**
     * Touch Y, in this view's coordinates, where recording began; the pull distance is measured
     * from here.
     */
    private int mStartY;
    /** 从“松开刷新”退回“下拉刷新”时箭头要转回来 */
    private boolean mIsBack;
    /**
     * True from startLoadMore until onLoadMoreComplete. It blocks a second load and also blocks
     * pulling the header.
     */
    private boolean mIsLoadingMore;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Caller's scroll listener. The superclass slot always holds this view (see init), which
     * forwards both callbacks here.
     */
    private OnScrollListener mScrollListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeadView = inflater.inflate(R.layout.refresh_header, this, false);
        mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
        mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
        mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
        mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
        // The header is not attached yet, so measureView measures it with an unbounded height to
        // get its natural height.
        measureView(mHeadView);
        mHeadHeight = mHeadView.getMeasuredHeight();
        // A negative top padding equal to the height pushes the content above the list top, hiding
        // it without removing it.
        mHeadView.setPadding(0, -mHeadHeight, 0, 0);
        mHeadView.invalidate();
        // Not selectable, so the header gets no click or selection highlight.
        addHeaderView(mHeadView, null, false);

        mFootView = inflater.inflate(R.layout.listfooter_more, this, false);
        mLoadMoreView = mFootView.findViewById(R.id.load_more);
        mLoadingView = mFootView.findViewById(R.id.ll_loading);
        ((TextView) mFootView.findViewById(R.id.tv_loading)).setText(R.string.p2refresh_doing_end_refresh);
        ((TextView) mLoadMoreView).setText(R.string.p2refresh_end_click_load_more);
        // A footer click starts a load under the same guards as the scroll trigger.
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer content starts hidden; setOnLoadListener shows it once a load-more listener
        // is set.
        showFooter(false);
        addFooterView(mFootView, null, false);

        // Arrow flip from 0 to -180 degrees about its own center, used on entering
        // RELEASE_TO_REFRESH; mReverseAnimation turns it back. FillAfter keeps the end angle after
        // the animation runs.
        mAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(250);
        mAnimation.setFillAfter(true);
        mReverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseAnimation.setInterpolator(new LinearInterpolator());
        mReverseAnimation.setDuration(200);
        mReverseAnimation.setFillAfter(true);

        // Registered through super because this class's setOnScrollListener only stores the
        // caller's listener; otherwise the idle-scroll load and the forwarding would never run.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
        // While a load runs, the footer shows its loading row; visibility is then left to
        // onLoadMoreComplete.
        if (!mIsLoadingMore) {
            showFooter(loadMoreListener != null);
        }
    }

    /**
     * 刷新完成：收起下拉头，记下更新时间
     */
    public void onRefreshComplete() {
        // DONE makes changeHeaderViewByState restore the -mHeadHeight padding, which hides the
        // header.
        mState = DONE;
        // Appends the current local time as yyyy-MM-dd HH:mm to the last-updated label.
        mLastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime)
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        changeHeaderViewByState();
    }

    /**
     * 加载更多完成：footer 回到“加载更多”
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        // The footer returns to "load more" only if a listener is still set.
        showFooter(mLoadMoreListener != null);
    }

    /** footer 的内容全部隐藏时高度为 0（隐藏 ListView 的 footer 本身会留下空白） */
    private void showFooter(boolean show) {
        mLoadMoreView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The loading row is hidden in both cases, so this also ends the loading display.
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored only, and not passed to super; onScrollStateChanged and onScroll forward to it.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行（footer 露出）时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // The count check skips a list with no data rows. With 1 header, 1 footer and no data,
            // getCount() is 2 and nothing loads; with 5 rows it is 7, and stopping with position 6
            // (the footer) visible triggers a load.
            startLoadMore();
        }
        // Forwarded after the list's own handling, for every state change.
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

    private void startLoadMore() {
        // Refusing during REFRESHING keeps refresh and load-more apart, and the mIsLoadingMore
        // check stops a repeated click or scroll from calling onLoadMore twice.
        if (mLoadMoreListener == null || mIsLoadingMore || mState == REFRESHING) {
            return;
        }
        mIsLoadingMore = true;
        mLoadMoreView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The caller must end with onLoadMoreComplete; until then mIsLoadingMore stays true, so
        // further loads and header pulls are ignored.
        mLoadMoreListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a refresh listener the header never moves.
        if (mRefreshListener != null) {
            handlePull(event);
        }
        // Every event still reaches ListView, so normal scrolling keeps working; handlePull only
        // observes.
        return super.onTouchEvent(event);
    }

    private void handlePull(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records a start point only when the header row is the first visible one, that
                // is, with the list at the top.
                if (getFirstVisiblePosition() == 0 && !mIsRecord) {
                    mIsRecord = true;
                    mStartY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began mid-list starts recording once scrolling brings the header
                // row into view, so the distance counts from that point.
                if (!mIsRecord && getFirstVisiblePosition() == 0) {
                    mIsRecord = true;
                    mStartY = y;
                }
                // No pulling while refreshing or loading more, or before a start point exists.
                if (mState == REFRESHING || mIsLoadingMore || !mIsRecord) {
                    break;
                }
                // Finger travel is halved. Moving 240px down with mHeadHeight 100 gives distance
                // 120, which is at least 100, so PULL_TO_REFRESH becomes RELEASE_TO_REFRESH.
                int distance = (y - mStartY) / RATIO;
                if (mState == RELEASE_TO_REFRESH) {
                    // Keeps the list pinned at the header while it is dragged.
                    setSelection(0);
                    if (distance < mHeadHeight && distance > 0) {
                        mState = PULL_TO_REFRESH;
                        // mIsBack makes the PULL_TO_REFRESH redraw play the reverse arrow
                        // animation.
                        mIsBack = true;
                        changeHeaderViewByState();
                    } else if (distance <= 0) {
                        mState = DONE;
                        changeHeaderViewByState();
                    }
                } else if (mState == PULL_TO_REFRESH) {
                    setSelection(0);
                    if (distance >= mHeadHeight) {
                        mState = RELEASE_TO_REFRESH;
                        changeHeaderViewByState();
                    } else if (distance <= 0) {
                        mState = DONE;
                        changeHeaderViewByState();
                    }
                } else if (mState == DONE && distance > 0) {
                    mState = PULL_TO_REFRESH;
                    changeHeaderViewByState();
                }
                // Top padding is distance - mHeadHeight. With mHeadHeight 100, distance 30 gives
                // -70 (30px of header showing), and distance 150 gives +50 of space above the
                // content.
                if (mState == PULL_TO_REFRESH || mState == RELEASE_TO_REFRESH) {
                    mHeadView.setPadding(0, distance - mHeadHeight, 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing below the threshold closes the header; releasing past it enters
                // REFRESHING and calls onRefresh once.
                if (mState == PULL_TO_REFRESH) {
                    mState = DONE;
                    changeHeaderViewByState();
                } else if (mState == RELEASE_TO_REFRESH) {
                    // The state and header change before onRefresh, so the spinner already shows
                    // and an onRefreshComplete called synchronously inside the callback still
                    // closes the header.
                    mState = REFRESHING;
                    changeHeaderViewByState();
                    mRefreshListener.onRefresh();
                }
                // Cleared so the next gesture must again start at the top.
                mIsRecord = false;
                mIsBack = false;
                break;
            default:
                break;
        }
    }

    /** 按状态更新下拉头的箭头、进度圈、提示文字和露出高度 */
    private void changeHeaderViewByState() {
        switch (mState) {
            case RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // Cleared before restarting so the flip always begins from the arrow's unrotated
                // base.
                mArrowImageView.clearAnimation();
                mArrowImageView.startAnimation(mAnimation);
                mTipsTextView.setText(R.string.p2refresh_release_refresh);
                break;
            case PULL_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mArrowImageView.clearAnimation();
                // The reverse flip plays only when coming back from RELEASE_TO_REFRESH; entry from
                // DONE leaves the arrow as it is.
                if (mIsBack) {
                    mIsBack = false;
                    mArrowImageView.startAnimation(mReverseAnimation);
                }
                mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                break;
            case REFRESHING:
                // Padding 0 shows the header at exactly its own height while the spinner runs.
                mHeadView.setPadding(0, 0, 0, 0);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
                break;
            case DONE:
            default:
                // Back to fully hidden, with the arrow reset and visible for the next pull.
                mHeadView.setPadding(0, -mHeadHeight, 0, 0);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                break;
        }
    }

    /** 未加入窗口前先量出下拉头的高度 */
    private static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            // Default params used when the inflated header has none.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of size 0 and mode UNSPECIFIED, MATCH_PARENT or WRAP_CONTENT gives an
        // UNSPECIFIED width, and a fixed positive width gives EXACTLY that width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // A fixed positive height is used exactly; otherwise the header measures at its natural
        // content height.
        int childHeightSpec = p.height > 0
                ? MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }
}
