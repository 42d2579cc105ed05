/*
 * Tests a position's detail screen and its editor against the in-process test server. openDetail
 * signs in, stores one position built by form(), opens my positions and taps that position's row.
 * nextController then builds whatever activity the app started, so tests can drive its lifecycle.
 * The checks read the position object PositionApi.store returned, which the tests expect to carry
 * the server's later updates, and the server's request log. Results between activities are
 * delivered by hand with receiveResult.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.server.PositionApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** A position's detail (close, reopen, refresh, save as picture, share, flow, delete) and its editor. */
public class PositionDetailTest extends AppTestBase {

    /** The publish form's fields as hr/SavePosition? takes them. */
    static JSONObject form(String name) throws Exception {
        // All values are strings, the way the publish form sends them. positionFlow comes back
        // later as the flow screen's "data" extra, and the language test compares benefits,
        // characterWords and tradeWord against these codes.
        return new JSONObject().put("positionName", name).put("companyName", "").put("city", "2")
                .put("detailedAddress", "100 Century Ave").put("employCount", "3").put("hrIdentity", "0")
                .put("tradeTypeId", "12").put("jobTypeId", "111").put("companyId", "").put("positionFlow", "Phone screen,Onsite")
                .put("property", "0,1").put("forTheCrowd", "0").put("workExpBegin", "1").put("workExpEnd", "5")
                .put("salaryBegin", "10000").put("salaryEnd", "20000").put("language", "zh,en").put("education", "3")
                .put("benefits", "201,203").put("characterWords", "101").put("tradeWord", "1001")
                .put("positionStatus", "0").put("description", "Build the backend");
    }

    /**
     * The signed-in main activity; results and the delete intent are delivered to it.
     */
    private MainActivity main;
    /**
     * The stored position; its fields are read after each action to see what the server saved.
     */
    private JSONObject position;

    /** Signs in with one published position, opens my positions and taps the position: its detail's controller. */
    private ActivityController<? extends Activity> openDetail() throws Exception {
        main = signIn();
        position = PositionApi.store(server, server.accounts.find("86", PHONE), form("Java engineer"));
        click(main.findViewById(R.id.tab_my_publish));
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // The row at adapter position 1 is the one opened; its detail button starts the detail
        // activity.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.positionDetail));
        return nextController();
    }

    /** Starts the activity the app started last, keeping its controller for the lifecycle steps. */
    private ActivityController<? extends Activity> nextController() throws Exception {
        // Takes the last intent the app started, then builds that activity by its component class
        // with setup(); Robolectric does not start it itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        settle();
        return c;
    }

    /** The PNG files in the picture folder the page is saved to. */
    private static int pictures() {
        // listFiles returns null when the folder does not exist, and this is counted as 0
        // pictures; saving one page must raise the count by exactly one.
        File[] files = new File(Constants.PARENTPATH2).listFiles((dir, name) -> name.endsWith(".png"));
        return files == null ? 0 : files.length;
    }

    private void confirm() {
        // Taps the positive button of the latest confirmation dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    @Test
    public void detailSavesSharesClosesReopensAndDeletes() throws Exception {
        Activity detail = openDetail().get();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("Java engineer",
                "Computer software | Java engineer", "Shanghai | 100 Century Ave", "Social insurance", "Build the backend")));

        int before = pictures();
        // The title-bar button saves the page as a PNG picture.
        click(detail.findViewById(R.id.okBtnByTitle));
        assertEquals(detail.getString(R.string.create_jpg_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, pictures());
        click(detail.findViewById(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        click(detail.findViewById(R.id.ll_job_flow));
        assertEquals("Phone screen,Onsite", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("data"));

        // Closing after confirmation stores positionStatus 1, and the refresh-time area shows the
        // closed text first.
        click(detail.findViewById(R.id.close));
        confirm();
        assertEquals(1, position.getInt("positionStatus"));
        assertEquals(detail.getString(R.string.have_close), texts(detail.findViewById(R.id.refreshTime)).get(0));

        // back on the list, the row shows the position closed
        click(detail.findViewById(R.id.backBtn));
        // The detail's result is handed to the main activity by hand, so its list row reloads and
        // shows the position closed.
        shadowOf(main).receiveResult(detail.getIntent(),
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains(main.getString(R.string.have_close)));

        click(list.getAdapter().getView(1, null, list).findViewById(R.id.positionDetail));
        detail = nextController().get();
        // Reopening stores positionStatus 0 and shows the close button again.
        click(detail.findViewById(R.id.startJodstails));
        confirm();
        assertEquals(0, position.getInt("positionStatus"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.close).getVisibility());

        click(detail.findViewById(R.id.del));
        confirm();
        assertTrue(server.store.positions.isEmpty());
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The delete returns to the main activity with toIndex "1".
        assertEquals("1", back.getStringExtra("toIndex"));
        // MainActivity is singleTask: the intent comes to the running one
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        settle();
        // The wrapped adapter's count excludes header and footer, so 0 means no position rows
        // remain.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void editedFieldsAreStoredAndShownInTheDetail() throws Exception {
        ActivityController<? extends Activity> detailController = openDetail();
        Activity detail = detailController.get();
        click(detail.findViewById(R.id.modify));
        // The detail is paused and stopped as when the editor covers it, so restart().resume()
        // later can refresh it.
        detailController.pause().stop();
        Activity edit = nextController().get();
        type(edit, R.id.edit_2, "Kotlin engineer");
        type(edit, R.id.edit_6, "5");
        // Turning negotiable on is what makes the update store salaryBegin as -1.
        click(edit.findViewById(R.id.chatCheckBox));

        // industry words: the picker offers those of the position's trade
        click(edit.findViewById(R.id.industryText));
        // The industry-words picker is started for a result; the test starts it from that intent.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity words = start(pick);
        ViewGroup group = (ViewGroup) words.findViewById(R.id.view_wordwrap);
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = (CheckBox) group.getChildAt(i);
            // Leaves only "Cloud computing" checked, so the result carries exactly one word.
            box.setChecked(box.getText().toString().equals("Cloud computing"));
        }
        click(words.findViewById(R.id.okBtnByTitle));
        // The picker's result is delivered by hand to the editor, keyed by the intent it started
        // with.
        shadowOf(edit).receiveResult(pick, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());

        click(edit.findViewById(R.id.okBtnByTitle));
        assertTrue(edit.isFinishing());
        assertEquals("Kotlin engineer", position.getString("positionName"));
        assertEquals(5, position.getInt("employCount"));
        assertEquals(-1, position.getInt("salaryBegin"));
        // The chosen word is stored as tradeWord "1002", replacing the form's "1001".
        assertEquals("1002", position.getString("tradeWord"));

        // Resuming the detail reloads it, so it shows the new name, count, the negotiable label
        // and the chosen word.
        detailController.restart().resume();
        settle();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("Kotlin engineer",
                detail.getString(R.string.recruitment_number_maohao) + " 5", detail.getString(R.string.chat_face), "Cloud computing")));
    }

    @Test
    public void editInAnotherLanguageKeepsTheTags() throws Exception {
        Activity detail = openDetail().get();
        // Switches the locale after the detail loaded; saving without changes must still send the
        // stored codes, not the translated labels.
        RuntimeEnvironment.setQualifiers("+fr");
        click(detail.findViewById(R.id.modify));
        Activity edit = nextController().get();
        click(edit.findViewById(R.id.okBtnByTitle));
        assertTrue(edit.isFinishing());
        assertEquals("201,203", position.getString("benefits"));
        assertEquals("101", position.getString("characterWords"));
        assertEquals("1001", position.getString("tradeWord"));
    }

    @Test
    public void editShowsTheSalaryItSendsAndRefusesAMissingField() throws Exception {
        Activity detail = openDetail().get();
        click(detail.findViewById(R.id.modify));
        Activity edit = nextController().get();
        // negotiable on, then off again: the label shows the range that would be sent
        click(edit.findViewById(R.id.chatCheckBox));
        click(edit.findViewById(R.id.chatCheckBox));
        assertEquals("0-200000" + edit.getString(R.string.money), texts(edit.findViewById(R.id.complete)).get(0));

        // An empty head count must be refused with a toast before any update request is sent, and
        // the editor stays open.
        type(edit, R.id.edit_6, "");
        click(edit.findViewById(R.id.okBtnByTitle));
        assertEquals(edit.getString(R.string.person_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("hr/UpdatePosition"));
        assertFalse(edit.isFinishing());
    }
}
