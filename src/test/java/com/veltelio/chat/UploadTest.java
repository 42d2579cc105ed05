/*
 * Tests of the local audio and video lists: each test writes files into the app's folders, taps a
 * row's upload or delete icon and confirms. It then checks the bytes stored on the replacement
 * server and the number of "Upload" requests in its log. The final toast decides the outcome, and
 * polling waits for the app's background upload to finish. freshInstall runs before each test, so
 * a folder exists only after its screen has been opened.
 */
package com.veltelio.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.chat.ui.MDUploadAudioActivity;
import com.veltelio.chat.ui.MDUploadVideoActivity;
import com.veltelio.company.AppTestBase;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Random;

/**
 * The local audio and video lists upload a file in 5 MiB blocks to the replacement server (the
 * fixed LAN address in the code is reached only through the JVM proxy setting) and delete a file.
 * Nothing in the app starts these two screens, so the tests open them directly.
 */
public class UploadTest extends AppTestBase {

    /**
     * JUnit runs the base class's startServer first, then this method clears the folders left by
     * an earlier test.
     */
    @Before
    public void noFoldersYet() throws Exception {
        freshInstall();
    }

    @Test
    public void uploadsAudioAndVideoWholeThroughTheProxy() throws Exception {
        signIn();
        int hr = server.accounts.find("86", PHONE).id;
        // Opening the audio list first creates its folder, and the file written next depends on
        // that folder existing.
        assertNotNull("the empty list of the folder the start made", ((ListView) open(MDUploadAudioActivity.class).findViewById(R.id.md_load_list)).getAdapter());
        // 6 MiB + 321 bytes splits into a 5 MiB block and a 1 MiB + 321-byte block.
        byte[] audio = file(Constants.LOCALAUDIOPATH, "talk.amr", 6 * 1024 * 1024 + 321);
        Activity audioList = open(MDUploadAudioActivity.class);
        tapRow(audioList, 0, R.id.md_upload_id);
        waitForToast("file upload over");
        assertArrayEquals("two blocks joined in order", audio, server.files.get("upload/" + hr + "/talk.amr"));
        // One init request, two block requests and one merge request make four "Upload" entries.
        assertEquals("init, 2 blocks, merge", 4, uploads());

        byte[] video = file(Constants.LOCALVIDEOPATH, "intro.mp4", 4000);
        // A second file makes the list two rows long; their order is not fixed, so the row to tap
        // is found by name.
        file(Constants.LOCALVIDEOPATH, "old.mp4", 10);
        Activity videoList = open(MDUploadVideoActivity.class);
        int row = "intro.mp4".equals(name(videoList, 0)) ? 0 : 1;
        tapRow(videoList, row, R.id.md_upload_id);
        waitForToast("file upload over");
        assertArrayEquals(video, server.files.get("upload/" + hr + "/intro.mp4"));

        // Deletes the other row, which removes the file from the storage and the row from the
        // list.
        tapRow(videoList, 1 - row, R.id.md_delete_id);
        assertFalse(new File(Constants.LOCALVIDEOPATH, "old.mp4").exists());
        assertEquals(1, ((ListView) videoList.findViewById(R.id.md_load_list)).getAdapter().getCount());
    }

    @Test
    public void staleSessionStoresNothingAndShowsNoSuccess() throws Exception {
        signIn();
        file(Constants.LOCALAUDIOPATH, "talk.amr", 100);
        Activity audioList = open(MDUploadAudioActivity.class);
        // The token goes stale after the list has loaded, so only the upload requests carry it.
        GlobalApplication.getInstance().setAccessToken("stale");
        tapRow(audioList, 0, R.id.md_upload_id);
        long deadline = System.currentTimeMillis() + 10000;
        // Polled because the upload runs on the app's own thread; the loop stops at two requests
        // or after 10 seconds.
        while (uploads() < 2 && System.currentTimeMillis() < deadline) {
            settle();
        }
        assertEquals("init refused, then the merge the code sends anyway", 2, uploads());
        assertTrue(server.files.isEmpty());
        assertFalse("file upload over".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        signIn();
        file(Constants.LOCALAUDIOPATH, "talk.amr", 100);
        Activity audioList = open(MDUploadAudioActivity.class);
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so
        // connections through that proxy port fail.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("socksProxyPort", String.valueOf(closed.getLocalPort()));
        tapRow(audioList, 0, R.id.md_upload_id);
        waitForToast("file upload failed");
    }

    private long uploads() {
        // Counts only log entries that are exactly "Upload".
        return server.log.stream().filter("Upload"::equals).count();
    }

    private static byte[] file(String dir, String name, int size) throws Exception {
        byte[] data = new byte[size];
        // Seeded with the size, so equal sizes give equal bytes; the returned array is what the
        // server's copy is compared against.
        new Random(size).nextBytes(data);
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
        return data;
    }

    private Activity open(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String name(Activity list, int row) {
        ListView view = (ListView) list.findViewById(R.id.md_load_list);
        // Lays out the rows so that getChildAt returns a view.
        shadowOf(view).populateItems();
        return ((TextView) view.getChildAt(row).findViewById(R.id.md_file_name_id)).getText().toString();
    }

    /** Taps an icon of a row, then OK in the confirmation dialog. */
    private void tapRow(Activity list, int row, int icon) {
        ListView view = (ListView) list.findViewById(R.id.md_load_list);
        shadowOf(view).populateItems();
        click(view.getChildAt(row).findViewById(icon));
        // positiveButton is the OK button of the app's confirmation dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    private void waitForToast(String text) {
        // A 20-second budget allows for the multi-block upload, and the closing assertEquals shows
        // the last toast on timeout.
        long deadline = System.currentTimeMillis() + 20000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
