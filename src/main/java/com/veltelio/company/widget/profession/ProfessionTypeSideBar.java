/*
 * Draws a vertical index of top-level profession types and turns finger movement over it into
 * selections. setProfessionType supplies the full list, and each onDraw filters it to beans whose
 * parent id is 0 before laying them out in equal-height rows. dispatchTouchEvent maps the touch
 * position onto those same filtered rows, highlights the row, shows its name in the optional
 * TextView and reports the bean's id to the listener.
 */
package com.veltelio.company.widget.profession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.ArrayList;

public class ProfessionTypeSideBar extends View {
	private OnTouchingChangedListener onTouchingChangedListener;
	/**
	 * Filtered copy rebuilt on every draw, and the list that touches are mapped against; mList
	 * keeps the unfiltered input.
	 */
	private ProfessionTypeBeanList list;
	/**
	 * Index of the highlighted row in the filtered list, or -1 while no finger is down.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;
	private ProfessionTypeBeanList mList=null;

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}
	
	public void setProfessionType(ProfessionTypeBeanList list){
        mList=list;
    }

	public ProfessionTypeSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProfessionTypeSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfessionTypeSideBar(Context context) {
		super(context);
	}

	@SuppressLint("DrawAllocation") 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		list = new ProfessionTypeBeanList();
		list.setProfessionTypeBeans(new ArrayList<ProfessionTypeBean>());
		if(mList != null){
			for(ProfessionTypeBean model:mList.getProfessionTypeBeans()){
				if(model.getParentId() == 0){
					list.getProfessionTypeBeans().add(model);
				}
			}
			int height = getHeight();
			int width = getWidth();
			// Rows share the height equally: 600 px and 5 types give 120 px each, so row 2's text
			// baseline lands at 360.
			int singleHeight = 0;
			if(list.size()!=0){
			    singleHeight = height / list.size();
			}
            for (int i = 0; i < list.size(); i++) {
                paint.setColor(Color.rgb(33, 65, 98));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(20);
                if (i == choose) {
                    paint.setColor(Color.parseColor("#3399ff"));
                    paint.setFakeBoldText(true);
                }
                // x轴：水平居中
                float xPos = width / 2 - paint.measureText(list.getProfessionTypeBeans().get(i).getTradeTypeName()) / 2;
                // y轴：文字基线位于所在格子的底部
                float yPos = singleHeight * i + singleHeight;
                canvas.drawText(list.getProfessionTypeBeans().get(i).getTradeTypeName(), xPos, yPos, paint);
                // Resetting clears the highlight color and fake bold, so the next row starts from
                // the default style again.
                paint.reset();
            }
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingChangedListener listener = onTouchingChangedListener;
		// Row under the finger: y 250 in a 600 px view with 5 rows gives 250/600*5 = 2.08,
		// truncated to 2. Positions above or below the view give indices outside 0..size-1, which
		// the default branch ignores.
		final int c = (int) (y / getHeight() * list.size());
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundResource(Color.parseColor("#00000000"));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// The listener and dialog fire only when the finger enters a new row, not on every
			// move within the same row.
			if (oldChoose != c) {
				if (c >= 0 && c < list.size()) {
					if (listener != null) {
						// Reports the bean's id, not the row index.
						listener.onTouchingChanged(list.getProfessionTypeBeans().get(c).getId());
					}

					if (mTextDialog != null) {
						mTextDialog.setText(list.getProfessionTypeBeans().get(c).getTradeTypeName());
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = c;
					invalidate();
				}
			}
			break;

		}
		// Every event is consumed, so the sidebar keeps the whole gesture.
		return true;

	}

	public void setOnTouchingChangedListener(
			OnTouchingChangedListener onTouchingChangedListener) {
		this.onTouchingChangedListener = onTouchingChangedListener;
	}

	public interface OnTouchingChangedListener {
		void onTouchingChanged(int c);

	}
}
