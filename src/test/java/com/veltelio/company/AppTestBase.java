package com.veltelio.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;

import com.veltelio.server.ReplacementServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Runs the app under Robolectric against the replacement server: starts activities the way the app
 * starts them and idles the main looper until the server's replies are handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ReplacementServer server;

    @Before
    public void startServer() {
        server = ReplacementServer.start();
        server.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the main looper until the server has been quiet for a while and nothing is left to do. */
    public void settle() {
        long since = System.currentTimeMillis();
        long deadline = since + 30000;
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.isQuiet(since, 300) && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the device does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names, then lets its requests finish. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started, started in turn; null if none. */
    public Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** A returning user's start (guide already seen): the launcher routes to the main screen. */
    public MainActivity openMain() {
        GlobalApplication.getInstance().isOpenApp(true);
        launch();
        return (MainActivity) next();
    }

    /**
     * Creates the HR account "13900000000" / "secret1" on the server, opens the main screen and logs in
     * through the login screen that the user-centre tab opens; returns the main screen.
     */
    public MainActivity signIn() {
        server.accounts.create("86", PHONE, PASSWORD, "Alice");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_user_center));
        Activity login = next();
        type(login, R.id.userName, PHONE);
        type(login, R.id.pass, PASSWORD);
        click(login.findViewById(R.id.okBtn));
        return main;
    }

    public static final String PHONE = "13900000000", PASSWORD = "secret1";

    /** A fresh install: none of the app's folders on the storage yet (those of an earlier test are removed). */
    public static void freshInstall() throws IOException {
        File root = new File(Constants.PARENTPATH);
        if (root.exists()) {
            Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** Types text into the activity's EditText. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets what it sends finish. */
    public void click(View view) {
        view.performClick();
        settle();
    }

    /** The texts of the visible TextViews (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
