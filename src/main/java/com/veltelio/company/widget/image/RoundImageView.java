/*
 * Draws the view's drawable as a centre-cropped disc with up to two stroke rings around it. The
 * three-argument constructor reads the ring thickness and two ring colours from layout attributes.
 * On each draw, onDraw gets a bitmap from toBitmap and shrinks the disc to leave room for each
 * ring in use. It then paints the bitmap through a BitmapShader whose reused matrix scales and
 * centres it, and strokes the rings from the inside out.
 */
package com.veltelio.company.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veltelio.company.R;

/**
 * 圆形头像：把图片按中心裁成圆形显示，可选内外两圈边框
 * （布局属性 border_thickness、border_inside_color、border_outside_color）
 */
public class RoundImageView extends ImageView {

	/**
	 * Ring width in pixels, shared by both rings.
	 */
	private int mBorderThickness = 0;
	private int mBorderInsideColor = 0;
	private int mBorderOutsideColor = 0;

	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mShaderMatrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		mBorderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		mBorderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		mBorderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (drawable == null || width == 0 || height == 0) {
			return;
		}
		Bitmap bitmap = toBitmap(drawable);
		if (bitmap == null) {
			return;
		}
		// A colour of 0 (fully transparent black) means that ring is neither drawn nor given
		// space.
		boolean inside = mBorderInsideColor != 0;
		boolean outside = mBorderOutsideColor != 0;
		int borders = (inside ? 1 : 0) + (outside ? 1 : 0);
		float cx = width / 2f;
		float cy = height / 2f;
		// Example: a 100×80 view with thickness 4 and both rings gives radius 40 − 8 = 32.
		float radius = Math.min(width, height) / 2f - borders * mBorderThickness;
		if (radius <= 0) {
			return;
		}

		// 按中心裁剪（centerCrop）把图片铺满直径为 2*radius 的圆
		float diameter = radius * 2;
		// The larger ratio makes the shorter side fill the diameter. A 200×100 bitmap in diameter
		// 64 gets max(0.32, 0.64) = 0.64 and becomes 128×64, the translation centres it on (cx,
		// cy), and the circle cuts off the overflow.
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		mShaderMatrix.reset();
		mShaderMatrix.setScale(scale, scale);
		mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(mShaderMatrix);
		mBitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, mBitmapPaint);

		if (mBorderThickness > 0) {
			mBorderPaint.setStrokeWidth(mBorderThickness);
			// Strokes are centred on their path, so the first ring starts half a width out. In the
			// example above it spans 32–36, and after r += thickness the outer ring spans 36–40.
			float r = radius + mBorderThickness / 2f;
			if (inside) {
				mBorderPaint.setColor(mBorderInsideColor);
				canvas.drawCircle(cx, cy, r, mBorderPaint);
				r += mBorderThickness;
			}
			if (outside) {
				mBorderPaint.setColor(mBorderOutsideColor);
				canvas.drawCircle(cx, cy, r, mBorderPaint);
			}
		}
	}

	/**
	 * A BitmapDrawable's own bitmap is reused. Any other drawable is rendered into a new ARGB_8888
	 * bitmap on every call, which also sets its bounds. Without a positive intrinsic size it
	 * yields null, so nothing is drawn.
	 */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
