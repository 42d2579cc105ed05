/*
 * Covers the company screens reached from the publish tab: adding a company with a logo and office
 * photos, opening and editing one, and deleting the one that is picked. Outside apps are not run;
 * the camera, the gallery pick and the crop screen are played by hand with shoot(), outside(),
 * crop() and the Gallery provider, whose picture list is emptied before each test. Activity
 * lifecycle is driven explicitly with leave(), returnTo() and back(), so a screen must be left
 * before another opens and given its result before it is resumed. Assertions compare server.store
 * and server.files with what the screens saved.
 */
package com.veltelio.company.function.publishcandidates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Add a company with a logo and photos, edit it (fields, logo, photos), delete it. */
public class CompanyTest extends AppTestBase {

    /** The phone's picture store, as the gallery fills it: one row (_id, _data) per picture file. */
    public static class Gallery extends ContentProvider {
        static final List<File> pictures = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < pictures.size(); i++) {
                // A numeric last segment selects one row by 1-based id, e.g. .../media/2 returns
                // only the second picture; any other URI returns every picture.
                if (!uri.getLastPathSegment().matches("\\d+") || Long.parseLong(uri.getLastPathSegment()) == i + 1) {
                    cursor.addRow(new Object[]{i + 1, pictures.get(i).getPath()});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every picture is reported as JPEG, whatever the URI.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported; insert, delete and update report that nothing changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Used to drive the pause, stop, restart, start and resume callbacks by hand.
     */
    private final Instrumentation instrumentation = new Instrumentation();

    @Before
    public void gallery() {
        Gallery.pictures.clear();
        // Registers the provider under the media store's authority so the app's gallery queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture file as a camera or gallery writes it. */
    static File picture(File file, int color) throws Exception {
        // Parent directories are created first so the camera output path and the cache dcim folder
        // can be written.
        file.getParentFile().mkdirs();
        // The picture is a 240 by 160 bitmap of one colour, so each test picture has its own
        // distinct bytes.
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static View v(MainActivity main, int id) {
        // The publish screen is the fragment with tag "3"; its views are looked up inside that
        // fragment's view.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void back(Activity caller, Activity done) {
        // The finished screen's result code and intent are handed to the caller as if Android had
        // returned them, then pending work runs.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** The activity goes to the background while another screen runs. */
    void leave(Activity activity) {
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** The activity comes to the front again. */
    void returnTo(Activity activity) {
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    /** The intent the app sent to an outside app (camera, gallery). */
    Intent outside(String action) {
        // The next started activity is taken from the application, so it does not matter which
        // activity sent it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the outside app opens", intent);
        // A null component means an implicit intent, i.e. one for an outside app rather than a
        // screen of this app.
        assertNull(intent.getComponent());
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Taps a button of the picture-source popup (camera, album, cancel). */
    void popup(int button) {
        // The popup with camera, album and cancel is the latest popup window; the button ids are
        // the platform's button1 and button2.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
    }

    /** Takes the photo the camera intent asks for and hands it back. */
    void shoot(Activity activity, int color) throws Exception {
        Intent camera = outside(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written at the path the intent named in EXTRA_OUTPUT, since the camera
        // returns no data and the app reads that file.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** Crops the picture in CropPicActivity as shown and returns to the screen that asked. */
    void crop(Activity activity) {
        Activity crop = next();
        click(crop.findViewById(R.id.okBtn));
        back(activity, crop);
    }

    static void pick(ListView list, int position) {
        // populateItems lays out the rows so getChildAt returns a view for the click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    static void longPress(AdapterView<?> list, int position) {
        // The long-click listener is called directly with a freshly built row view, so it works
        // without the list being laid out.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
    }

    void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    JSONObject company(String name) throws Exception {
        // The seed company belongs to the signed-in account and starts with an empty photo array
        // that tests can fill.
        JSONObject c = new JSONObject().put("id", server.store.nextId()).put("ownerId", server.accounts.find("86", PHONE).id)
                .put("companyName", name).put("address", "5 Harbour St").put("city", "2").put("tradeIds", "11")
                .put("companyType", "0,4").put("scale", "1").put("description", "Ships things")
                .put("companyImgFile", new JSONArray());
        server.store.companies.add(c);
        return c;
    }

    @Test
    public void addCompanyWithLogoAndPhotoThenPickIt() throws Exception {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_publish));
        click(v(main, R.id.relative));
        // Each screen is left before the next one opens so its later resume goes through
        // returnTo().
        leave(main);
        Activity list = next();
        click(list.findViewById(R.id.okBtnByTitle));
        leave(list);
        Activity add = next();
        type(add, R.id.search, "Acme");
        type(add, R.id.editone, "5 Harbour St");
        type(add, R.id.content, "Ships things");
        click(add.findViewById(R.id.relativeOne));
        Activity place = next();
        // Row 2 of the place list is saved as city "2", and row 1 of the trade list as trade "11",
        // as checked after saving.
        pick((ListView) place.findViewById(R.id.job_address_list), 2);
        click(place.findViewById(R.id.okBtnByTitle));
        back(add, place);
        click(add.findViewById(R.id.relayout_4));
        Activity trade = next();
        pick((ListView) trade.findViewById(R.id.trade_type_lv), 1);
        click(trade.findViewById(R.id.okBtnByTitle));
        back(add, trade);
        // The scale button and the two type buttons are saved as scale "1" and companyType "0,4".
        click(add.findViewById(R.id.twohundred));
        click(add.findViewById(R.id.consition));
        click(add.findViewById(R.id.pioneerBtn));

        click(add.findViewById(R.id.portrait));
        popup(android.R.id.button1);
        shoot(add, Color.RED);
        crop(add);
        // The logo file written by the crop screen is kept to compare later with what the server
        // received.
        byte[] logo = Files.readAllBytes(new File(Constants.COMPANYLOGO).toPath());

        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim/office.jpg"), Color.BLUE);
        Gallery.pictures.add(photo);
        click(add.findViewById(R.id.image));
        popup(android.R.id.button2);
        leave(add);
        Activity album = next();
        AdapterView<?> pictures = (AdapterView<?>) album.findViewById(R.id.gridview);
        // The picture grid's adapter builds the row view for item 0, the office photo, which is
        // then ticked and confirmed.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        click(album.findViewById(R.id.okBtnByTitle));
        returnTo(add);
        // Coming back from the album adds one photo to the form's grid.
        assertEquals(1, ((AdapterView<?>) add.findViewById(R.id.gridview)).getAdapter().getCount());

        // another logo is picked from the gallery; its crop cannot be saved, then it is cancelled
        Gallery.pictures.add(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim/other.jpg"), Color.GREEN));
        click(add.findViewById(R.id.portrait));
        popup(android.R.id.button2);
        shadowOf(add).receiveResult(outside(Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)));
        settle();
        Activity crop = next();
        File logoFile = new File(Constants.COMPANYLOGO), kept = new File(Constants.COMPANYLOGO + ".kept");
        // The logo path is moved aside and a directory is made in its place, so the crop screen
        // cannot write the file.
        assertTrue(logoFile.renameTo(kept) && logoFile.mkdir());
        click(crop.findViewById(R.id.okBtn));
        assertEquals(crop.getString(R.string.save_fault), ShadowToast.getTextOfLatestToast());
        // The failed save shows the save_fault toast and must also close its progress dialog.
        assertFalse("the progress closes", ShadowDialog.getLatestDialog().isShowing());
        // The logo file is restored and the crop is reported as cancelled, so the red logo from
        // before stays the form's logo.
        assertTrue(logoFile.delete() && kept.renameTo(logoFile));
        shadowOf(add).receiveResult(crop.getIntent(), Activity.RESULT_CANCELED, null);

        click(add.findViewById(R.id.okBtnByTitle));
        assertTrue(add.isFinishing());
        JSONObject c = server.store.companies.get(0);
        assertEquals("Acme", c.getString("companyName"));
        assertEquals("5 Harbour St", c.getString("address"));
        assertEquals("Ships things", c.getString("description"));
        assertEquals("2", c.getString("city"));
        assertEquals("11", c.getString("tradeIds"));
        assertEquals("1", c.getString("scale"));
        assertEquals("0,4", c.getString("companyType"));
        // The server received the first cropped logo, not the green picture whose crop failed.
        assertArrayEquals("the cropped logo", logo, server.files.get(c.getJSONObject("coverImg").getString("path")));
        assertEquals(1, c.getJSONArray("companyImgFile").length());
        // Exactly one photo is uploaded and its bytes equal the blue gallery file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(c.getJSONArray("companyImgFile").getJSONObject(0).getString("path")));

        returnTo(list);
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        shadowOf(rows).populateItems();
        settle();
        // Drawing the list rows fetches each company's logo from the server, which shows up in the
        // server log.
        assertTrue("the list loads the logo back", server.log.contains(c.getJSONObject("coverImg").getString("path")));
        pick(rows, 0);
        // Picking a row finishes the list with the chosen company, which main receives before it
        // is resumed.
        back(main, list);
        returnTo(main);
        assertEquals("Acme", text(v(main, R.id.company)));
    }

    @Test
    public void editCompanyFieldsLogoAndPhotos() throws Exception {
        // The test starts from a fresh install.
        freshInstall();
        MainActivity main = signIn();
        JSONObject acme = company("Acme");
        for (int i = 0; i < 4; i++) {
            // Four photos are seeded, with ids "70" to "73" and three-byte files, so the edit
            // screen opens with four pictures.
            acme.getJSONArray("companyImgFile").put(new JSONObject().put("id", "7" + i).put("path", "upload/company/old" + i + ".jpg"));
            server.files.put("upload/company/old" + i + ".jpg", new byte[]{1, 2, 3});
        }
        click(main.findViewById(R.id.tab_publish));
        click(v(main, R.id.relative));
        leave(main);
        Activity list = next();
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        shadowOf(rows).populateItems();
        click(rows.getChildAt(0).findViewById(R.id.detail));
        leave(list);
        Activity detail = next();
        // The detail shows the city code "2" as "Shanghai" next to the address, scale "1" as the
        // first scale string, and type "0,4" as two nature strings joined by a comma.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Acme", "Shanghai | 5 Harbour St",
                detail.getString(R.string.dict_company_scale1), detail.getString(R.string.dict_company_nature0) + ","
                        + detail.getString(R.string.dict_company_nature4))));
        click(detail.findViewById(R.id.okBtnByTitle));
        leave(detail);
        Activity edit = next();
        assertEquals("Acme", text(edit.findViewById(R.id.search)));

        click(edit.findViewById(R.id.image));
        popup(android.R.id.button1);
        shoot(edit, Color.YELLOW);
        AdapterView<?> photos = (AdapterView<?>) edit.findViewById(R.id.gridview);
        // The camera photo joins the four seeded ones, giving five in the grid.
        assertEquals("a 5th photo is taken in", 5, photos.getAdapter().getCount());
        longPress(photos, 0);
        // Long-pressing row 0 asks for confirmation; once confirmed the photo is removed from the
        // grid, from the company and from server.files.
        confirm();
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals(4, acme.getJSONArray("companyImgFile").length());
        assertNull("the deleted photo is gone", server.files.get("upload/company/old0.jpg"));

        File gallery = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim/logo.jpg"), Color.GREEN);
        Gallery.pictures.add(gallery);
        click(edit.findViewById(R.id.portrait));
        popup(android.R.id.button2);
        Intent pickLogo = outside(Intent.ACTION_PICK);
        shadowOf(edit).receiveResult(pickLogo, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        settle();
        crop(edit);
        // The cover image on the server must match the logo file the crop screen just wrote.
        assertArrayEquals("the cropped logo", Files.readAllBytes(new File(Constants.COMPANYLOGO).toPath()),
                server.files.get(acme.getJSONObject("coverImg").getString("path")));

        type(edit, R.id.search, "Acme Group");
        // The five-hundred button is saved as scale "2".
        click(edit.findViewById(R.id.fivehundred));
        click(edit.findViewById(R.id.okBtnByTitle));
        assertTrue(edit.isFinishing());
        assertEquals("Acme Group", acme.getString("companyName"));
        assertEquals("2", acme.getString("scale"));
        // The detail screen reloads when brought back, so it shows the new name.
        returnTo(detail);
        assertEquals("Acme Group", text(detail.findViewById(R.id.companyName)));
    }

    @Test
    public void deletePickedCompanyClearsIt() throws Exception {
        MainActivity main = signIn();
        JSONObject acme = company("Acme");
        company("Beta");
        click(main.findViewById(R.id.tab_publish));
        click(v(main, R.id.relative));
        leave(main);
        Activity list = next();
        // Row 0 is Acme, the first seeded company.
        pick((ListView) list.findViewById(android.R.id.list), 0);
        back(main, list);
        returnTo(main);
        assertEquals("Acme", text(v(main, R.id.company)));

        click(v(main, R.id.relative));
        leave(main);
        list = next();
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        shadowOf(rows).populateItems();
        // Long-pressing Acme and confirming deletes it on the server, leaving only Beta.
        longPress(rows, 0);
        confirm();
        assertEquals(1, server.store.companies.size());
        assertEquals("Beta", server.store.companies.get(0).getString("companyName"));
        // The list is laid out again to check it now shows one row.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getAdapter().getCount());
        // The back key finishes the list without picking anything, and main then clears the
        // deleted company from its label.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(main, list);
        returnTo(main);
        assertEquals("the deleted company is no longer picked", "", text(v(main, R.id.company)));
    }
}
