/*
 * Maps the framework's MeasureSpec mode constants to enum values so measuring code can work with a
 * type instead of raw bits.
 */
package com.veltelio.company.widget.rangebar;

import android.view.View;

/**
 * Enum that holds different possible values for a MeasureSpec's mode
 */
public enum MeasureSpecMode {
    AT_MOST(View.MeasureSpec.AT_MOST), EXACTLY(View.MeasureSpec.EXACTLY), UNSPECIFIED(
            View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    private MeasureSpecMode(int modeValue) {
        mModeValue = modeValue;
    }

    public int getModeValue() {
        return mModeValue;
    }

    /**
     * Extracts the mode bits from a full measure spec and scans the three constants for a match,
     * returning null if none matches.
     */
    public static MeasureSpecMode getMode(int MeasureSpec) {
        MeasureSpecMode mode = null;
        int modeValue = View.MeasureSpec.getMode(MeasureSpec);
        for (MeasureSpecMode m : MeasureSpecMode.values()) {
            if (m.getModeValue() == modeValue) {
                mode = m;
                break;
            }
        }

        return mode;
    }

}
