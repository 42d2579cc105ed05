/*
 * Shows a zoomable picture under a fixed square crop frame and cuts out the part of the bitmap
 * inside that frame. Both child views work out the frame with frameOf from their own size and the
 * same padding, so the mask drawn on top lines up with the area the image is kept over and later
 * clipped from. The image view keeps one Matrix from bitmap to view coordinates. initMatrix fits
 * it to the frame, pinch, drag and double tap multiply into it, and checkBorder shifts it back
 * after each change. clip inverts that matrix to turn the frame into bitmap pixels.
 */
package com.veltelio.company.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltelio.company.widget.DensityUtil;

/**
 * 图片裁切布局：底层是可双指缩放、拖动、双击放大的图片，上层是正方形裁切框（框外半透明遮罩）。
 * 图片始终铺满裁切框；{@link #clip()} 返回框内的图片。
 */
public class ClipImageLayout extends RelativeLayout {

	/** 裁切框距左右两边的距离（dp） */
	private static final int HORIZONTAL_PADDING_DP = 20;

	private ClipZoomImageView mZoomImageView;
	private ClipBorderView mClipBorderView;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both children get the same pixel padding, which is what makes their frameOf results
		// match.
		int padding = DensityUtil.dip2px(context, HORIZONTAL_PADDING_DP);
		mZoomImageView = new ClipZoomImageView(context, padding);
		mClipBorderView = new ClipBorderView(context, padding);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mZoomImageView, lp);
		// The border view is added last, so it draws over the image. It has no touch handling, so
		// gestures reach the image view beneath it. It gets its own copy of the full-size params.
		addView(mClipBorderView, new LayoutParams(lp));
		setBackgroundColor(Color.BLACK);
	}

	/**
	 * 设置要裁切的图片
	 */
	public void setImage(Bitmap bitmap) {
		mZoomImageView.setImage(bitmap);
	}

	/**
	 * 按当前缩放和位置返回裁切框内的图片（正方形，新建的 Bitmap）；没有图片时返回 null
	 */
	public Bitmap clip() {
		return mZoomImageView.clip();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度未给定时取与宽度相同的正方形区域（不超过可用高度），保证下面的按钮还有位置
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = width;
			// For example, a width of 1080 with an AT_MOST height of 900 gives a 900 px tall
			// layout, while UNSPECIFIED keeps the 1080 square.
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 裁切框在 View 中的位置：左右留 padding 的居中正方形 */
	static RectF frameOf(View view, int padding) {
		// The side is the width minus both paddings, capped by the height and never negative. For
		// example, 1080x1080 with 60 px padding gives a 960 square at (60, 60), and 1080x800 gives
		// an 800 square at left 140, top 0.
		float size = Math.max(0, Math.min(view.getWidth() - 2 * padding, view.getHeight()));
		float left = (view.getWidth() - size) / 2f;
		float top = (view.getHeight() - size) / 2f;
		return new RectF(left, top, left + size, top + size);
	}

	/**
	 * 可缩放、拖动的图片
	 */
	private static class ClipZoomImageView extends ImageView implements
			ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

		/**
		 * The zoom stays between mInitScale and four times that value.
		 */
		private static final float MAX_SCALE_TIMES = 4f;

		private final int mPadding;
		private final Matrix mMatrix = new Matrix();
		private final float[] mValues = new float[9];
		private final ScaleGestureDetector mScaleGestureDetector;
		private final GestureDetector mGestureDetector;

		private Bitmap mBitmap;
		/** 刚好铺满裁切框的缩放比例（最小比例） */
		private float mInitScale = 1f;
		/**
		 * Set when the bitmap or the bounds change. initMatrix only resets the matrix while this
		 * is true, so other layouts don't undo the user's zoom and pan.
		 */
		private boolean mNeedInit = true;

		/**
		 * Centroid and pointer count of the previous touch event. When the count changes, the drag
		 * baseline restarts at the new centroid so the picture does not jump as fingers are added
		 * or lifted.
		 */
		private float mLastX, mLastY;
		private int mLastPointerCount;

		ClipZoomImageView(Context context, int padding) {
			super(context);
			mPadding = padding;
			setScaleType(ScaleType.MATRIX);
			mScaleGestureDetector = new ScaleGestureDetector(context, this);
			mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					// 双击：在最小比例和 2 倍之间切换
					float target = getScale() < mInitScale * 2 - 0.01f ? mInitScale * 2 : mInitScale;
					// The factor is relative because postScale multiplies. With mInitScale 0.5 at
					// scale 0.7, the target is 1.0 and the factor is about 1.43. At scale 1.0 the
					// target falls back to 0.5. The 0.01 tolerance treats a scale just under 2x,
					// from float rounding, as already zoomed in.
					float factor = target / getScale();
					mMatrix.postScale(factor, factor, e.getX(), e.getY());
					// Scaling around the tap point can leave a gap inside the frame; checkBorder
					// closes it before the matrix is applied.
					checkBorder();
					setImageMatrix(mMatrix);
					return true;
				}
			});
			setOnTouchListener(this);
		}

		void setImage(Bitmap bitmap) {
			mBitmap = bitmap;
			setImageBitmap(bitmap);
			// Marks the matrix for refitting, and requestLayout brings the onLayout that calls
			// initMatrix.
			mNeedInit = true;
			requestLayout();
			invalidate();
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			// New bounds move the frame, so the fit has to be recomputed.
			if (changed) {
				mNeedInit = true;
			}
			initMatrix();
		}

		/** 让图片刚好铺满裁切框并居中 */
		private void initMatrix() {
			if (!mNeedInit || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
				return;
			}
			mNeedInit = false;
			RectF frame = frameOf(this, mPadding);
			int dw = mBitmap.getWidth();
			int dh = mBitmap.getHeight();
			// Taking the larger ratio makes the shorter side exactly fill the frame. For example,
			// a 2000x1000 bitmap in a 960 frame gets max(0.48, 0.96) = 0.96, showing 1920x960 and
			// overflowing only sideways.
			mInitScale = Math.max(frame.width() / dw, frame.height() / dh);
			mMatrix.reset();
			mMatrix.postScale(mInitScale, mInitScale);
			// Centres the scaled bitmap in the view. The frame is centred too, so it ends up fully
			// covered.
			mMatrix.postTranslate((getWidth() - dw * mInitScale) / 2f, (getHeight() - dh * mInitScale) / 2f);
			setImageMatrix(mMatrix);
		}

		private float getScale() {
			mMatrix.getValues(mValues);
			// Every postScale here uses equal x and y factors and nothing rotates, so MSCALE_X is
			// the whole zoom.
			return mValues[Matrix.MSCALE_X];
		}

		/**
		 * Bitmap bounds in view coordinates after the matrix; the rect is empty when there is no
		 * bitmap.
		 */
		private RectF getMatrixRectF() {
			RectF rect = new RectF();
			if (mBitmap != null) {
				rect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
				mMatrix.mapRect(rect);
			}
			return rect;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (mBitmap == null) {
				return true;
			}
			float scale = getScale();
			float factor = detector.getScaleFactor();
			float max = mInitScale * MAX_SCALE_TIMES;
			// Clamps the factor so the product lands exactly on a bound. At scale 1.0 with
			// mInitScale 0.5, the maximum is 2.0, so a pinch factor of 2.5 is cut to 2.0.
			if (scale * factor < mInitScale) {
				factor = mInitScale / scale;
			} else if (scale * factor > max) {
				factor = max / scale;
			}
			mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			checkBorder();
			setImageMatrix(mMatrix);
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (mBitmap == null) {
				return false;
			}
			// When the gesture detector reports it handled the event, as on a double tap, the
			// pinch and drag code below is skipped for that event.
			if (mGestureDetector.onTouchEvent(event)) {
				return true;
			}
			// Pinch and drag both run on the same events, so during a two-finger gesture the
			// picture zooms and also follows the fingers' centroid.
			mScaleGestureDetector.onTouchEvent(event);

			// 以所有手指的中心点计算拖动距离
			float x = 0, y = 0;
			// Averaging every pointer gives one drag point, whatever the number of fingers.
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x /= pointerCount;
			y /= pointerCount;
			if (pointerCount != mLastPointerCount) {
				mLastX = x;
				mLastY = y;
			}
			mLastPointerCount = pointerCount;

			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_MOVE:
					// Moves by the centroid delta since the last event, then pulls the picture
					// back over the frame.
					mMatrix.postTranslate(x - mLastX, y - mLastY);
					checkBorder();
					setImageMatrix(mMatrix);
					mLastX = x;
					mLastY = y;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// A count of 0 never matches a real event, so the next gesture starts a fresh
					// baseline.
					mLastPointerCount = 0;
					break;
				default:
					break;
			}
			return true;
		}

		/** 平移图片，使裁切框内没有空白 */
		private void checkBorder() {
			// Works per axis. If the picture spans the frame, a gap on either side is closed by
			// moving that edge onto the frame; if it is smaller, it is centred on the frame. For
			// example, frame left 60 and picture left 80 give dx = -20.
			RectF rect = getMatrixRectF();
			RectF frame = frameOf(this, mPadding);
			float dx = 0, dy = 0;
			if (rect.width() >= frame.width()) {
				if (rect.left > frame.left) dx = frame.left - rect.left;
				if (rect.right < frame.right) dx = frame.right - rect.right;
			} else {
				dx = frame.centerX() - rect.centerX();
			}
			if (rect.height() >= frame.height()) {
				if (rect.top > frame.top) dy = frame.top - rect.top;
				if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
			} else {
				dy = frame.centerY() - rect.centerY();
			}
			mMatrix.postTranslate(dx, dy);
		}

		/** 把裁切框映射回原图坐标，按原图分辨率取出框内部分 */
		Bitmap clip() {
			if (mBitmap == null || mBitmap.isRecycled()) {
				return null;
			}
			// Fits the matrix now in case clip runs before a layout with this bitmap has done so.
			initMatrix();
			RectF frame = frameOf(this, mPadding);
			Matrix inverse = new Matrix();
			if (frame.isEmpty() || !mMatrix.invert(inverse)) {
				return null;
			}
			RectF src = new RectF(frame);
			// Maps the frame into bitmap pixels. With scale 0.5 and translation -100 in x, a frame
			// left of 60 becomes (60 + 100) / 0.5 = 320.
			inverse.mapRect(src);
			Rect srcRect = new Rect(Math.round(src.left), Math.round(src.top), Math.round(src.right), Math.round(src.bottom));
			// intersect trims srcRect in place to the bitmap and returns false when the two do not
			// overlap, which gives null.
			if (!srcRect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
				return null;
			}
			// Rounding can leave the rect a pixel off square, so the shorter side is used. The
			// output keeps the bitmap's resolution: a 960 px frame at scale 0.5 yields about 1920
			// px.
			int size = Math.max(1, Math.min(srcRect.width(), srcRect.height()));
			srcRect.right = srcRect.left + size;
			srcRect.bottom = srcRect.top + size;
			Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(out);
			// Transparent pixels of the source come out on white.
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(mBitmap, srcRect, new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
			return out;
		}
	}

	/**
	 * 裁切框：框外画半透明遮罩，框线为白色
	 */
	private static class ClipBorderView extends View {
		private final int mPadding;
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int mBorderWidth;

		ClipBorderView(Context context, int padding) {
			super(context);
			mPadding = padding;
			// Keeps the border line at least one pixel wide on low-density screens.
			mBorderWidth = Math.max(1, DensityUtil.dip2px(context, 1));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			RectF frame = frameOf(this, mPadding);
			int w = getWidth();
			int h = getHeight();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.parseColor("#AA000000"));
			// The four rects above, below, left and right of the frame make up the dim mask.
			canvas.drawRect(0, 0, w, frame.top, mPaint);
			canvas.drawRect(0, frame.bottom, w, h, mPaint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
			canvas.drawRect(frame.right, frame.top, w, frame.bottom, mPaint);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.WHITE);
			mPaint.setStrokeWidth(mBorderWidth);
			canvas.drawRect(frame, mPaint);
		}
	}
}
