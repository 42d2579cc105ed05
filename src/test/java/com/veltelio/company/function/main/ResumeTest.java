/*
 * Drives the resume detail screen end to end against the in-memory test server: each test signs
 * in, seeds open positions with position(), and reaches a resume through openFromSearch() or by
 * starting ResumeDetailActivity directly. The tests cover a limited resume that becomes full once
 * a full-resume request is sent and answered, collecting a resume under a position (once only),
 * and the checks the request screen makes on the position and the deadline. A position must be in
 * server.store before the screen that lists it opens.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.server.ResumeApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** A candidate's resume, limited then full after the request; collecting it under a position. */
public class ResumeTest extends AppTestBase {

    @Test
    public void limitedResumeTurnsFullAfterTheRequestIsAccepted() throws Exception {
        // Before the request, the limited resume hides the candidate's name: the name view is
        // empty and the header shows the generic gentleman string instead.
        MainActivity main = signIn();
        position("Java developer");
        // Row 3 of the unfiltered search, counted from the newest, is the resume whose request is
        // later answered with id 1.
        Activity detail = openFromSearch(main, 3);
        assertEquals("", text(detail, R.id.text_view_name));
        assertEquals(detail.getString(R.string.gentleman), text(detail, R.id.text_view_open_resume_name));

        click(detail.findViewById(R.id.text_view_get_all_resume));
        Activity request = next();
        // The deadline must lie in the future, so it is set to now plus 86,400,000 ms (24 hours),
        // formatted the way the request screen expects.
        type(request, R.id.userName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
        type(request, R.id.editone, "Please share your full resume");
        click(request.findViewById(R.id.okBtn));
        assertEquals(request.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        // The full resume appears only after the candidate's side accepts the request; the call is
        // expected to report exactly one answer.
        assertEquals(1, ResumeApi.seekerAnswers(server, 1, true));

        // The detail screen is opened again rather than refreshed, so the full resume is loaded
        // fresh from the server.
        Activity full = openFromSearch(main, 3);
        assertEquals("Li Lei", text(full, R.id.text_view_name));
        assertTrue(texts(full.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Acme Soft", "Wuhan University")));
        click(full.findViewById(R.id.image_view_call));
        // The call button starts a dial intent whose data is a tel: URI built from the candidate's
        // phone number.
        assertEquals("tel:13800000001", shadowOf(full).getNextStartedActivity().getDataString());
        click(full.findViewById(R.id.image_view_video));
        Intent video = shadowOf(full).getNextStartedActivity();
        assertEquals("http://www.company.example/compass/video/1.mp4", video.getDataString());
    }

    @Test
    public void collectUnderAPosition() throws Exception {
        MainActivity main = signIn();
        position("Java developer");
        // Row 0 is the newest result, which the stored application below shows to be resume 4.
        Activity detail = openFromSearch(main, 0);
        click(detail.findViewById(R.id.text_view_store));
        Activity collect = next();
        ListView list = (ListView) collect.findViewById(R.id.list_view_content);
        // Picking row 0 of the position list files the resume under the only open position.
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals(collect.getString(R.string.store_success), ShadowToast.getTextOfLatestToast());
        JSONObject kept = server.store.applications.get(0);
        // A freshly collected resume is stored with status 0.
        assertEquals(0, kept.getInt("status"));
        assertEquals(4, kept.getInt("resumeId"));

        // Collecting the same resume under the same position again is refused with a toast, and no
        // second application is stored.
        click(detail.findViewById(R.id.text_view_store));
        Activity again = next();
        ((ListView) again.findViewById(R.id.list_view_content)).performItemClick(null, 0, 0);
        settle();
        assertEquals(again.getString(R.string.collected_resume), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.applications.size());
    }

    @Test
    public void fullResumeRequestNeedsAnOpenPositionALaterDeadlineAndOnlyOnce() throws Exception {
        MainActivity main = signIn();
        // No position has been published yet, so the request screen has nothing to offer.
        Activity detail = openFromSearch(main, 0);
        // an empty spinner selects nothing on a device (Robolectric's shortcut would select row 0)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is cleared in finally so that a failing assertion cannot leave real spinner
        // selection switched on for later tests.
        try {
            click(detail.findViewById(R.id.text_view_get_all_resume));
            Activity none = next();
            assertEquals(none.getString(R.string.get_resume_to_publish_or_finish),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }

        position("Sales lead");
        click(detail.findViewById(R.id.text_view_get_all_resume));
        Activity request = next();
        // A deadline in the past is refused with a toast and nothing is stored.
        type(request, R.id.userName, "2020-01-01 10:00");
        click(request.findViewById(R.id.okBtn));
        assertEquals(request.getString(R.string.select_right_date), ShadowToast.getTextOfLatestToast());
        type(request, R.id.userName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
        click(request.findViewById(R.id.okBtn));
        // The refused attempt and the accepted one share the same request screen; only the
        // accepted one adds an application.
        assertEquals(1, server.store.applications.size());

        click(detail.findViewById(R.id.text_view_get_all_resume));
        request = next();
        // With "Sales lead" already asked and no other open position, pressing OK is refused and
        // the application count stays at 1.
        click(request.findViewById(R.id.okBtn));
        assertEquals(request.getString(R.string.can_not_select_position), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.applications.size());

        // with another open position, the one already asked cannot be picked from the drop-down
        position("Java developer");
        // The request screen left open by the refused attempt is closed before a new one is
        // started for the next check.
        request.finish();
        click(detail.findViewById(R.id.text_view_get_all_resume));
        request = next();
        Spinner spinner = (Spinner) request.findViewById(R.id.spinner);
        // The already-asked position sits at index 0, so the screen preselects index 1, the newly
        // opened "Java developer".
        assertEquals(1, spinner.getSelectedItemPosition());
        click(spinner);
        // The spinner's drop-down is shown as an alert dialog, which needs the main looper to run
        // briefly before its list exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView drop = ShadowAlertDialog.getLatestAlertDialog().getListView();
        View asked = drop.getChildAt(0);
        // A real touch (down, then up at the centre of row 0) is sent rather than
        // performItemClick, so the row's own enabled state decides whether the pick happens.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, asked.getWidth() / 2f, asked.getTop() + asked.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The selection is still "Java developer" after the tap on the asked row, which shows that
        // row cannot be chosen.
        assertEquals("Java developer", ((TextView) spinner.getSelectedView().findViewById(R.id.text_view_name)).getText().toString());
        type(request, R.id.userName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
        click(request.findViewById(R.id.okBtn));
        // The request for the second position is accepted, so the stored count goes from 1 to 2.
        assertEquals(2, server.store.applications.size());
    }

    @Test
    public void actionsOnAResumeThatDidNotLoadSaySoInsteadOfCrashing() {
        signIn();
        // Id "99" matches no resume on the test server, so the screen stays without data.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ResumeDetailActivity.class).putExtra("id", "99"));
        click(detail.findViewById(R.id.text_view_invite));
        // Inviting then only shows the no-data toast; the test passes as long as the click does
        // not throw.
        assertEquals(detail.getString(R.string.no_have_data), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** An open position of the signed-in HR, as the publish screen stores it. */
    private JSONObject position(String name) throws Exception {
        // The owner is the account signed in with PHONE, so the position counts as the HR's own;
        // positionStatus 0 marks it open.
        JSONObject p = new JSONObject().put("id", server.store.nextId()).put("ownerId", server.accounts.find("86", PHONE).id)
                .put("positionName", name).put("positionStatus", 0).put("companyName", "Acme").put("city", "1");
        server.store.positions.add(p);
        return p;
    }

    /** Home tab, quick search with no criteria, then the result row (0 = newest). */
    private Activity openFromSearch(MainActivity main, int row) {
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.search_position_btn));
        ListView list = (ListView) next().findViewById(android.R.id.list);
        // performItemClick counts header rows, so the header count is added to turn a data row
        // into a list position, e.g. row 3 with one header becomes position 4.
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        Activity detail = next();
        // Any other screen here means the tap went to the wrong row type.
        assertTrue(detail instanceof ResumeDetailActivity);
        return detail;
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView; the cast throws otherwise.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
