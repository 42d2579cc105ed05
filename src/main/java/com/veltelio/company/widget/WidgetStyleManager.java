/*
 * Builds drawables from resource names at run time. A lazily created single instance looks up a
 * drawable id by name and loads it with the API that matches the platform level. The getSelector
 * overloads combine a pressed image and a normal image into a StateListDrawable, so a view can
 * switch images by state without an XML selector.
 */
package com.veltelio.company.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

/**
 * Widget管理类
 */
public class WidgetStyleManager {

    private static WidgetStyleManager instance;

    public static WidgetStyleManager getInstance() {
        if (instance == null) {
            instance = new WidgetStyleManager();
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public Drawable getDrawable(Context context, String name) {
        // getIdentifier returns 0 when the package has no drawable with that name.
        int resID = context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
        // Context.getDrawable exists from API 21 on. Older devices fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resID);
        } else {
            return context.getResources().getDrawable(resID);
        }

    }

    /**
     * Derives both names from one base name: for example, "btn_login" becomes "btn_login_pressed"
     * and "btn_login_normal".
     */
    public StateListDrawable getSelector(Context context, String name) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed,
                        android.R.attr.state_window_focused},
                getDrawable(context, name + "_pressed"));
        bg.addState(new int[]{android.R.attr.state_selected},
                getDrawable(context, name + "_pressed"));
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last or it would hide the pressed and selected images.
        bg.addState(new int[0], getDrawable(context, name + "_normal"));
        return bg;
    }

    public StateListDrawable getSelector(Context context, String normal,
                                         String pressed) {
        StateListDrawable bg = new StateListDrawable();
        // The pressed image shows only while the window also has focus. The selected state uses
        // the same image.
        bg.addState(new int[]{android.R.attr.state_pressed,
                        android.R.attr.state_window_focused},
                getDrawable(context, pressed));
        bg.addState(new int[]{android.R.attr.state_selected},
                getDrawable(context, pressed));
        bg.addState(new int[0], getDrawable(context, normal));
        return bg;
    }

}
