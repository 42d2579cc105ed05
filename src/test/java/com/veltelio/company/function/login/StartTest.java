/*
 * Tests the start sequence: the loading screen asks for the version and the dictionary, caches the
 * dictionary at Constants.PATHDATANAME, and then opens the guide on a first run and the main
 * screen later. With no active network, the start shows an error screen whose tap retries the
 * start. A version published with StartApi.publish brings up an update dialog whose later and
 * download buttons both let the start go on. download() taps the dialog's positive button and
 * waits for the background APK request before the checks run.
 */
package com.veltelio.company.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.server.StartApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

/** The app's start, the retry after a network error, and the version update. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenLaterRunsOpenMain() {
        Activity loading = launch();
        assertTrue(loading instanceof LoadingDataActivity);
        assertTrue(server.log.contains("p/getversion"));
        assertTrue(server.log.contains("p/GetDict"));
        // The dictionary fetched with p/GetDict is written to this file, and later starts read it
        // instead of asking again.
        assertTrue(new File(Constants.PATHDATANAME).exists());

        Activity guide = next();
        assertTrue(guide instanceof IntroduceActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Page 2 is expected to be the guide's last page, and its start button is looked up in the
        // pager's last child view.
        pager.setCurrentItem(2);
        settle();
        click(pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_start));
        // Finishing the guide sets the openApp flag, which makes the next launch skip the guide
        // and go to the main screen.
        assertTrue(GlobalApplication.getInstance().openApp());
        assertTrue(next() instanceof MainActivity);

        server.log.clear();
        launch();
        assertFalse("the cached dictionary is used", server.log.contains("p/GetDict"));
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void networkErrorOpensRetryScreenWhoseTapContinues() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        Activity error = next();
        assertTrue(error instanceof ErrorActivity);
        assertTrue(server.log.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(error.findViewById(R.id.ll_error));
        assertTrue(server.log.contains("p/getversion"));
        // Advancing the main looper's clock by 2 seconds lets the delayed move to the next screen
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity loading = next();
        assertTrue("no dictionary yet, so it is loaded again", loading instanceof LoadingDataActivity);
        assertTrue(next() instanceof IntroduceActivity);

        // a damaged dictionary file: the tap loads the data again instead of staying on the screen
        java.nio.file.Files.write(new File(Constants.PATHDATANAME).toPath(), "{\"jobList\":".getBytes());
        // Offline again, so the launch shows the error screen, and the broken file from above must
        // make the retry load the data anew.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        Activity again = next();
        shadowOf(cm).setActiveNetworkInfo(online);
        click(again.findViewById(R.id.ll_error));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(next() instanceof LoadingDataActivity);
    }

    @Test
    public void newerVersionShowsLogAndLaterGoesOn() {
        // The '#' in the change log separates lines, so "New filters" appears in the dialog as a
        // text of its own.
        StartApi.publish(server, 2, 0, "1.1.0", "Faster search#New filters", new byte[]{1, 2, 3});
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New filters"));
        // The negative button postpones the update, and the start goes on to the guide.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(next() instanceof IntroduceActivity);
    }

    @Test
    public void downloadedApkWithAnotherSignerIsNotKeptAndFailedDownloadGoesOn() throws Exception {
        StartApi.publish(server, 2, 0, "1.1.0", "Other signer", new byte[]{1, 2, 3});
        launch();
        download();
        // The downloaded bytes are not kept as HR_APP.apk, and the start carries on as if the user
        // had chosen later.
        assertFalse(new File(Constants.APKPATH + "HR_APP.apk").exists());
        assertFalse("the progress dialog closes", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("no installer: the start goes on as after later", next() instanceof IntroduceActivity);

        // With the file gone from the server, the download fails, and the start must still close
        // the dialog and go on.
        server.files.remove(StartApi.path);
        launch();
        download();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(next() instanceof IntroduceActivity);
    }

    /** Taps "download" in the update dialog and waits until the APK was asked for. */
    private void download() throws Exception {
        // Clearing the log first makes the wait below see only this download's request.
        server.log.clear();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The APK is fetched off the main thread, so the log is polled for up to 100 × 20 ms = 2
        // s.
        for (int i = 0; i < 100 && !server.log.contains(StartApi.path); i++) {
            Thread.sleep(20);
        }
        // settle then runs the main-thread work that the finished download posted.
        settle();
        assertTrue(server.log.contains(StartApi.path));
    }
}
