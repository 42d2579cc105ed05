/*
 * Shows a 200 dp popup with download and share rows; each row forwards to its own callback
 * interface and then dismisses the popup. init() is run only by the Activity constructor; it
 * inflates the layout, looks up the two rows and attaches their click handlers. Whether sharing
 * goes ahead depends on resumeType, set through setResumeType(). At 0, the default, tapping share
 * shows a short toast instead of calling the share callback.
 */
package com.veltelio.company.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.veltelio.company.R;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DensityUtil;

public class ResumeDetailPopup extends PopupWindow implements
        CompoundButton.OnCheckedChangeListener {
    private Context context;
    private LinearLayout downLoadLinearLayout;
    private DownLoadClcikLinstener downLoadClcikLinstener;
    private LinearLayout shareLinearLayout;
    private ShareResumeClickLinstener shareResumeClickLinstener;
    private View popupView;
    /**
     * Defaults to 0, which blocks sharing; any non-zero value lets the share row call its
     * listener.
     */
    private int resumeType;

    public ResumeDetailPopup(Context context) {
        super(context);
        this.context = context;

    }

    public ResumeDetailPopup(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_resume_detail, null);
        downLoadLinearLayout = (LinearLayout) popupView.findViewById(R.id.linear_layout_download);
        shareLinearLayout = (LinearLayout) popupView.findViewById(R.id.linear_layout_share);
        setContentView(popupView);
        setWidth(DensityUtil.dip2px(context, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets an outside
        // touch or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setFocusable(true);
        setOutsideTouchable(true);
        downLoadLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download listener must be set before this row is tapped; the popup closes
                // after the callback returns.
                downLoadClcikLinstener.download();
                dismiss();
            }
        });
        shareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a later setResumeType call still changes the outcome after
                // the popup has been built. Both branches dismiss the popup.
                if (resumeType == 0) {
                    CustomToast.newToastShort(context, context.getResources().getString(R.string.can_not_share));
                    dismiss();
                } else {
                    shareResumeClickLinstener.shareResume();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void setResumeType(int resumeType) {
        this.resumeType = resumeType;
    }

    public void setDownLoadClcikLinstener(DownLoadClcikLinstener linstener) {
        downLoadClcikLinstener = linstener;
    }

    public interface DownLoadClcikLinstener {
        void download();
    }

    public void setShareResumeClickLinstener(ShareResumeClickLinstener linstener) {
        shareResumeClickLinstener = linstener;
    }

    public interface ShareResumeClickLinstener {
        void shareResume();
    }
}
