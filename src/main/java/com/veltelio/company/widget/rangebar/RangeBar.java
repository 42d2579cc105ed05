/*
 * Two-thumb slider over mTickCount evenly spaced ticks. Geometry is computed on demand. barLeft
 * and barRight inset the padded width by half a thumb, tickDistance divides that span by
 * mTickCount − 1, and xOfIndex and nearestIndex convert between index and x. During a drag, mLeftX
 * or mRightX holds the finger position. On release it returns to NaN so the thumb snaps to its
 * committed index, and onTouchEvent chooses the thumb while moveThumb moves it and reports index
 * changes.
 */
package com.veltelio.company.widget.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.veltelio.company.R;

/**
 * 区间拖动条：一条带刻度的横线和左右两个滑块，滑块只停在刻度上（刻度下标 0..tickCount-1），
 * 两个滑块之间用连接线标出选中的区间。滑块位置改变（拖动或 setThumbIndices）时回调
 * {@link OnRangeBarChangeListener}。布局属性见 R.styleable.RangeBar。
 */
public class RangeBar extends View {

    private static final int DEFAULT_TICK_COUNT = 3;
    private static final float DEFAULT_TICK_HEIGHT_DP = 24;
    private static final float DEFAULT_BAR_WEIGHT_DP = 2;
    private static final int DEFAULT_BAR_COLOR = 0xFFCCCCCC;
    private static final float DEFAULT_CONNECTING_LINE_WEIGHT_DP = 4;
    private static final int DEFAULT_CONNECTING_LINE_COLOR = 0xFF33B5E5;
    private static final float DEFAULT_THUMB_RADIUS_DP = 12;
    private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFFFFFFFF;
    private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFFEEEEEE;
    private static final int THUMB_BORDER_COLOR = 0xFFBBBBBB;
    private static final float DEFAULT_WIDTH_DP = 250;
    /** 不可用时的透明度 */
    private static final int DISABLED_ALPHA = 110;

    /**
     * Both init and setTickCount reject counts below 2, so tickDistance never divides by zero.
     */
    private int mTickCount = DEFAULT_TICK_COUNT;
    private float mTickHeight;
    private float mBarWeight;
    private int mBarColor = DEFAULT_BAR_COLOR;
    private float mConnectingLineWeight;
    private int mConnectingLineColor = DEFAULT_CONNECTING_LINE_COLOR;
    private float mThumbRadius;
    private Drawable mThumbImageNormal;
    private Drawable mThumbImagePressed;
    private int mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
    private int mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;

    /**
     * Committed ticks, changed only by init, setTickCount, setThumbIndices and moveThumb.
     */
    private int mLeftIndex = 0;
    private int mRightIndex = DEFAULT_TICK_COUNT - 1;
    /** 拖动中滑块的横坐标；未拖动时为 NaN，按下标计算 */
    private float mLeftX = Float.NaN;
    private float mRightX = Float.NaN;
    /**
     * Which thumb the gesture drags. Both true means the thumbs coincide and the drag direction
     * hasn't chosen one yet.
     */
    private boolean mLeftPressed;
    private boolean mRightPressed;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener mListener;

    /**
     * 滑块所在刻度改变时的回调
     */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    public RangeBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Dp defaults come first so each attribute read falls back to them, and indices are reset last
     * because the tick count may have changed.
     */
    private void init(Context context, AttributeSet attrs) {
        mTickHeight = dp(DEFAULT_TICK_HEIGHT_DP);
        mBarWeight = dp(DEFAULT_BAR_WEIGHT_DP);
        mConnectingLineWeight = dp(DEFAULT_CONNECTING_LINE_WEIGHT_DP);
        mThumbRadius = dp(DEFAULT_THUMB_RADIUS_DP);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            try {
                int tickCount = ta.getInteger(R.styleable.RangeBar_tickCount, DEFAULT_TICK_COUNT);
                // A tickCount attribute below 2 is ignored, keeping the default 3.
                if (tickCount > 1) {
                    mTickCount = tickCount;
                }
                mTickHeight = ta.getDimension(R.styleable.RangeBar_tickHeight, mTickHeight);
                mBarWeight = ta.getDimension(R.styleable.RangeBar_barWeight, mBarWeight);
                mBarColor = ta.getColor(R.styleable.RangeBar_barColor, mBarColor);
                mConnectingLineWeight = ta.getDimension(R.styleable.RangeBar_connectingLineWeight, mConnectingLineWeight);
                mConnectingLineColor = ta.getColor(R.styleable.RangeBar_connectingLineColor, mConnectingLineColor);
                mThumbRadius = ta.getDimension(R.styleable.RangeBar_thumbRadius, mThumbRadius);
                mThumbImageNormal = ta.getDrawable(R.styleable.RangeBar_thumbImageNormal);
                mThumbImagePressed = ta.getDrawable(R.styleable.RangeBar_thumbImagePressed);
                mThumbColorNormal = ta.getColor(R.styleable.RangeBar_thumbColorNormal, mThumbColorNormal);
                mThumbColorPressed = ta.getColor(R.styleable.RangeBar_thumbColorPressed, mThumbColorPressed);
            } finally {
                ta.recycle();
            }
        }
        mLeftIndex = 0;
        mRightIndex = mTickCount - 1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置刻度数（至少 2）；两个滑块回到两端
     */
    public void setTickCount(int tickCount) {
        if (tickCount < 2) {
            return;
        }
        mTickCount = tickCount;
        mLeftIndex = 0;
        mRightIndex = tickCount - 1;
        // Clearing the drag positions redraws both thumbs on the new end ticks.
        mLeftX = mRightX = Float.NaN;
        invalidate();
    }

    /**
     * 刻度线的高度（dp），0 表示不画刻度线
     */
    public void setTickHeight(float tickHeightDp) {
        mTickHeight = dp(tickHeightDp);
        invalidate();
    }

    /**
     * 连接线（选中区间）的粗细（dp）
     */
    public void setConnectingLineWeight(float connectingLineWeightDp) {
        mConnectingLineWeight = dp(connectingLineWeightDp);
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        mConnectingLineColor = color;
        invalidate();
    }

    /**
     * 把两个滑块放到指定刻度（超出范围的值取最近的端点，左大于右时交换）并回调监听器
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        // Example with 5 ticks: (7, -1) becomes left clampIndex(-1) = 0 and right clampIndex(7) =
        // 4. The listener fires even when the indices don't change.
        int left = clampIndex(Math.min(leftThumbIndex, rightThumbIndex));
        int right = clampIndex(Math.max(leftThumbIndex, rightThumbIndex));
        mLeftIndex = left;
        mRightIndex = right;
        // Also cancels any drag in progress: with both flags false, moveThumb ignores later moves
        // until the next ACTION_DOWN.
        mLeftX = mRightX = Float.NaN;
        mLeftPressed = mRightPressed = false;
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
        invalidate();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = (int) dp(DEFAULT_WIDTH_DP);
        // Fits the largest of thumb diameter, tick height and thumb image height, plus 16dp and
        // vertical padding. With the defaults this is max(24dp, 24dp) + 16dp = 40dp before
        // padding.
        int desiredHeight = (int) Math.ceil(Math.max(Math.max(mThumbRadius * 2, mTickHeight), thumbImageHeight()))
                + (int) dp(16) + getPaddingTop() + getPaddingBottom();

        int width;
        MeasureSpecMode widthMode = MeasureSpecMode.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpecMode.EXACTLY) {
            width = measureWidth;
        } else if (widthMode == MeasureSpecMode.AT_MOST) {
            width = Math.min(desiredWidth, measureWidth);
        } else {
            width = desiredWidth;
        }
        int height;
        MeasureSpecMode heightMode = MeasureSpecMode.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpecMode.EXACTLY) {
            height = measureHeight;
        } else if (heightMode == MeasureSpecMode.AT_MOST) {
            height = Math.min(desiredHeight, measureHeight);
        } else {
            height = desiredHeight;
        }
        setMeasuredDimension(width, height);
    }

    private float thumbImageHeight() {
        return mThumbImageNormal == null ? 0 : mThumbImageNormal.getIntrinsicHeight();
    }

    /**
     * A thumb image with positive intrinsic width sets the inset instead of mThumbRadius.
     */
    private float thumbHalfWidth() {
        if (mThumbImageNormal != null && mThumbImageNormal.getIntrinsicWidth() > 0) {
            return mThumbImageNormal.getIntrinsicWidth() / 2f;
        }
        return mThumbRadius;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbHalfWidth();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbHalfWidth();
    }

    private float tickDistance() {
        // Example: width 300, no padding and radius 20 give barLeft 20 and barRight 280, so 3
        // ticks are 260 / 2 = 130 apart.
        return (barRight() - barLeft()) / (mTickCount - 1);
    }

    private float xOfIndex(int index) {
        return barLeft() + index * tickDistance();
    }

    private int nearestIndex(float x) {
        float distance = tickDistance();
        // With no usable width, such as before layout, every x maps to index 0.
        if (distance <= 0) {
            return 0;
        }
        // Rounds to the closest tick: in the example above, x = 200 gives round(180 / 130) =
        // round(1.38) = 1.
        return clampIndex(Math.round((x - barLeft()) / distance));
    }

    private float leftX() {
        return Float.isNaN(mLeftX) ? xOfIndex(mLeftIndex) : mLeftX;
    }

    private float rightX() {
        return Float.isNaN(mRightX) ? xOfIndex(mRightIndex) : mRightX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = barLeft();
        float right = barRight();
        // Nothing is drawn when padding and thumb insets leave no bar width.
        if (right <= left) {
            return;
        }
        int alpha = isEnabled() ? 255 : DISABLED_ALPHA;

        // 底线和刻度
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBarColor);
        // Alpha is reapplied after each setColor because setColor replaces alpha as well.
        mPaint.setAlpha(alpha);
        mPaint.setStrokeWidth(mBarWeight);
        canvas.drawLine(left, y, right, y, mPaint);
        if (mTickHeight > 0) {
            for (int i = 0; i < mTickCount; i++) {
                float x = xOfIndex(i);
                canvas.drawLine(x, y - mTickHeight / 2f, x, y + mTickHeight / 2f, mPaint);
            }
        }

        // 选中区间
        float lx = leftX();
        float rx = rightX();
        mPaint.setColor(mConnectingLineColor);
        mPaint.setAlpha(alpha);
        mPaint.setStrokeWidth(mConnectingLineWeight);
        canvas.drawLine(lx, y, rx, y, mPaint);

        drawThumb(canvas, lx, y, mLeftPressed, alpha);
        drawThumb(canvas, rx, y, mRightPressed, alpha);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed, int alpha) {
        // The pressed image is used only if supplied. Without any image, the thumb is a filled
        // circle with an outline at least 1px wide.
        Drawable image = pressed && mThumbImagePressed != null ? mThumbImagePressed : mThumbImageNormal;
        if (image != null) {
            // An image with no intrinsic size is drawn as a square of side 2 × mThumbRadius.
            int hw = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() / 2 : (int) mThumbRadius;
            int hh = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() / 2 : (int) mThumbRadius;
            image.setBounds((int) x - hw, (int) y - hh, (int) x + hw, (int) y + hh);
            image.setAlpha(alpha);
            image.draw(canvas);
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(pressed ? mThumbColorPressed : mThumbColorNormal);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(1f, dp(1)));
        mPaint.setColor(pressed ? mConnectingLineColor : THUMB_BORDER_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 按下时选离手指近的滑块（两个重合时按拖动方向在 MOVE 里再定）
                float dl = Math.abs(x - leftX());
                float dr = Math.abs(x - rightX());
                if (dl < dr || (dl == dr && x < leftX())) {
                    mLeftPressed = true;
                } else if (dr < dl || x > rightX()) {
                    mRightPressed = true;
                } else {
                    mLeftPressed = mRightPressed = true;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from stealing the drag until up or cancel releases
                    // it.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the finger; with both pressed, this call does nothing.
                moveThumb(x);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mLeftPressed && mRightPressed) {
                    // 重合的两个滑块：往左拖动左滑块，往右拖动右滑块
                    if (x < leftX()) {
                        mRightPressed = false;
                    } else if (x > rightX()) {
                        mLeftPressed = false;
                    }
                }
                moveThumb(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release x decides the final tick before the drag positions are dropped.
                moveThumb(x);
                mLeftPressed = mRightPressed = false;
                // 松手后滑块吸附到刻度上
                mLeftX = mRightX = Float.NaN;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** 按下的滑块跟随手指（不越过另一个滑块），所在刻度改变时回调 */
    private void moveThumb(float x) {
        // Returns when both thumbs are pressed (undecided) or neither is (no drag, or
        // setThumbIndices cancelled it).
        if (mLeftPressed == mRightPressed) {
            return;
        }
        float min = barLeft();
        float max = barRight();
        if (mLeftPressed) {
            float limit = rightX();
            // The left thumb stays between barLeft and the right thumb's x, so the thumbs can meet
            // but not cross.
            mLeftX = Math.max(min, Math.min(x, limit));
        } else {
            float limit = leftX();
            mRightX = Math.min(max, Math.max(x, limit));
        }
        // Each new index is capped by the other thumb's committed index, so left never passes
        // right. The listener fires only when an index changes, which happens as the dragged thumb
        // crosses halfway between ticks.
        int newLeft = Math.min(nearestIndex(leftX()), mRightIndex);
        int newRight = Math.max(nearestIndex(rightX()), mLeftIndex);
        if (newLeft != mLeftIndex || newRight != mRightIndex) {
            mLeftIndex = newLeft;
            mRightIndex = newRight;
            if (mListener != null) {
                mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
            }
        }
    }
}
