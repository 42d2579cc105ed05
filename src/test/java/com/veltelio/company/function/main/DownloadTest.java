/*
 * Tests resumes saved as DES-encrypted JSON files under Constants.PARENTPATH +
 * "downresume/<account id>/<folder>/". One case downloads a resume from the detail screen and
 * reads it back offline, and another browses, searches, creates and deletes folders on the
 * download screen. Because storage survives between tests, a @Before hook wipes the downresume
 * tree. The helpers write encrypted files with Des.encryptDES and drive the folder dialog and
 * popups through Robolectric shadows.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.encryption.Des;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Downloaded resumes: a DES file in a local folder, read back offline; the folders of the download screen. */
public class DownloadTest extends AppTestBase {

    /** Storage outlives a test here (Constants.PARENTPATH is fixed once per run): start without downloads. */
    @Before
    public void noDownloads() {
        // Deleting the whole downresume tree leaves every test with no folders or files from
        // earlier ones.
        delete(new File(Constants.PARENTPATH, "downresume"));
    }

    @Test
    public void downloadIntoTheDefaultFolderThenReadItOffline() throws Exception {
        MainActivity main = signIn();
        // the folder that registration makes for the account
        File folder = new File(Constants.PARENTPATH + "downresume/" + server.accounts.find("86", PHONE).id + "/Default folder");
        // mkdirs returns true only when it creates the folder, so this also proves the wipe in
        // @Before removed it.
        assertTrue(folder.mkdirs());
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.search_position_btn));
        ListView list = (ListView) next().findViewById(android.R.id.list);
        list.performItemClick(null, 1 + 3, 0);
        Activity detail = next();
        click(detail.findViewById(R.id.relative_layout_popup_btn));
        // The popup's download entry swaps in a popup listing the target folders.
        click(latestPopup().getContentView().findViewById(R.id.linear_layout_download));
        GridView choices = (GridView) latestPopup().getContentView().findViewById(R.id.gridview);
        // Grid item 0 is the only folder, Default folder, and the saved file is named after the
        // resume with ".txt" added.
        choices.performItemClick(null, 0, 0);
        settle();
        assertEquals(detail.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "Java resume.txt").isFile());

        server.log.clear();
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), ResumeDetailActivity.class);
        offline.putExtra("id", "1").putExtra("DownlodResume", "T").putExtra("NotServerce", "Not")
                .putExtra("parentFileName", "Default folder").putExtra("resumeName", "Java resume");
        Activity read = start(offline);
        assertTrue("read from the file alone", server.log.isEmpty());
        assertEquals(read.getString(R.string.gentleman), ((TextView) read.findViewById(R.id.text_view_open_resume_name)).getText().toString());
        assertTrue(texts(read.getWindow().getDecorView()).contains("Acme Soft"));
    }

    @Test
    public void foldersAreBrowsedSearchedAndDeleted() throws Exception {
        MainActivity main = signIn();
        String home = Constants.PARENTPATH + "downresume/" + server.accounts.find("86", PHONE).id + "/";
        // a resume saved with the browser's own key, and one saved with the detail screen's key
        save(home + "Interns/Android resume.txt", "{\"id\":2,\"resumeName\":\"Android resume\",\"name\":\"Han Meimei\",\"sex\":0}", "DES_KEY_PLACEHOLDER");
        save(home + "Interns/Java resume.txt", "{\"id\":1,\"resumeName\":\"Java resume\"}", "20151113");
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.downloadResumeBtn));
        Activity folders = next();
        GridView grid = (GridView) folders.findViewById(R.id.gridview);
        // Both files sit in Interns, but only one decrypts with the browser's key, so the grid
        // shows a single resume.
        assertEquals("the other key's file is left out", 1, grid.getAdapter().getCount());

        // The search ignores case: "ANDROID" finds "Android resume", while "java" finds nothing
        // because that file was left out.
        type(folders, R.id.search, "ANDROID");
        click(folders.findViewById(R.id.searchBtn));
        assertEquals(1, grid.getAdapter().getCount());
        type(folders, R.id.search, "java");
        click(folders.findViewById(R.id.searchBtn));
        assertEquals(0, grid.getAdapter().getCount());

        // This name is 17 characters long and is refused with the input_file_name toast, so only
        // Offers gets added.
        createFolder(folders, "A name of sixteen");
        assertEquals(folders.getString(R.string.input_file_name), ShadowToast.getTextOfLatestToast());
        createFolder(folders, "Offers");
        ListView list = (ListView) folders.findViewById(R.id.downloadresume_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(new File(home + "Offers").isDirectory());
        // The list's folder order is not fixed, so the index of Interns is looked up before it is
        // selected.
        int interns = "Interns".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(interns, null, list), interns, 0);
        // The minus button deletes the selected folder only after the dialog's positive button,
        // and the folder's directory goes with it.
        click(folders.findViewById(R.id.minusBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(new File(home + "Interns").exists());
    }

    @Test
    public void searchingWithNoFoldersShowsAnEmptyGrid() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.downloadResumeBtn));
        Activity folders = next();
        // A search with no folders at all must still leave an empty grid.
        click(folders.findViewById(R.id.searchBtn));
        assertEquals(0, ((GridView) folders.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    // ---- helpers ----

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, and the loop treats that as
        // having no children, so files and folders are removed depth first.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    private static void save(String path, String json, String key) throws Exception {
        // Missing parent folders are created, so a save can go straight into a new folder.
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        // The encrypted JSON string is written as UTF-8 bytes, the form the app reads back.
        out.write(Des.encryptDES(json, key).getBytes("UTF-8"));
        out.close();
    }

    private void createFolder(Activity folders, String name) {
        // This button opens the new-folder dialog, and the name is typed into its field before
        // confirming.
        click(folders.findViewById(R.id.registerBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editone)).setText(name);
        click(dialog.findViewById(R.id.oketBtn));
    }

    private static PopupWindow latestPopup() {
        // The application shadow returns the most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
