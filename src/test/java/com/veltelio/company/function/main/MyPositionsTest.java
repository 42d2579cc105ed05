/*
 * Tests the my-positions tab: a 10-row page with a footer that loads more, a search box, refresh,
 * close and share for checked rows, and the home screen's evaluation counter, which filters the
 * list until a pull-down refresh. publish stores positions on the server and back-dates them, so
 * list order follows the number in their names. names and row read the list through its
 * HeaderViewListAdapter, skipping the pull-down header. afterDelay advances the main looper so
 * that delayed loads finish before assertions.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.server.PositionApi;
import com.veltelio.server.ReplacementServer.Account;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The my-positions tab: paged list, keyword search, home-counter filter, refresh, close and share of checked rows. */
public class MyPositionsTest extends AppTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Stores positions "Job 1".."Job n" for the signed-in HR, published and refreshed a day ago. */
    private List<JSONObject> publish(int n) throws Exception {
        Account me = server.accounts.find("86", PHONE);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 1; i <= n; i++) {
            JSONObject p = PositionApi.store(server, me, PositionDetailTest.form("Job " + i));
            // Each refresh time moves back a day, plus i ms, so a higher number is more recent:
            // with 11 positions, "Job 11" sorts first.
            p.put("refreshTime", p.getLong("refreshTime") - DAY + i);
            out.add(p);
        }
        return out;
    }

    private static ListView list(MainActivity main) {
        return (ListView) main.findViewById(android.R.id.list);
    }

    /** The position names the list shows, top down. */
    private static List<String> names(MainActivity main) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(main).getAdapter();
        List<String> out = new ArrayList<String>();
        // Counting the wrapped adapter leaves out the header and footer rows, and a missing
        // adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getWrappedAdapter().getCount(); i++) {
            // The first text in a bound row is the position name.
            out.add(texts(row(main, i)).get(0));
        }
        return out;
    }

    /** Row i of the list as the adapter binds it (the pull-down header comes first). */
    private static View row(MainActivity main, int i) {
        // Position 0 of the wrapping adapter is the pull-down header, so data row i sits at i + 1.
        return list(main).getAdapter().getView(i + 1, null, list(main));
    }

    private void check(MainActivity main, int i) {
        ((CheckBox) row(main, i).findViewById(R.id.positionChk)).performClick();
    }

    private void afterDelay() {
        // One second of main-looper time lets posted and delayed list updates run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
    }

    @Test
    public void listsPagesSearchesAndActsOnCheckedPositions() throws Exception {
        MainActivity main = signIn();
        List<JSONObject> positions = publish(11);
        positions.get(4).put("positionName", "Kotlin dev");
        click(main.findViewById(R.id.tab_my_publish));
        // The first page holds 10 rows, newest first.
        assertEquals(10, names(main).size());
        assertEquals("Job 11", names(main).get(0));

        // load more through the list's footer
        ListView list = list(main);
        // The footer is the adapter's last item, and tapping it loads the next page, which has
        // only Job 1 and shows the last-page toast.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        afterDelay();
        assertEquals(11, names(main).size());
        assertEquals(main.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());

        type(main, R.id.search, "kotlin dev");
        click(main.findViewById(R.id.search_btn));
        assertEquals(List.of("Kotlin dev"), names(main));
        // Showing all again reloads the first page, so the list is back to 10 rows.
        click(main.findViewById(R.id.search_all_btn));
        assertEquals(10, names(main).size());

        // refresh the checked rows: they move up, refreshed now
        check(main, 8);
        check(main, 9);
        click(main.findViewById(R.id.refresh));
        assertEquals(main.getString(R.string.refresh_success), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Job 2", "Job 3"), names(main).subList(0, 2).stream().sorted().toList());
        // Index 1 is Job 2, whose refresh time on the server now falls within the last half day.
        assertTrue(positions.get(1).getLong("refreshTime") > System.currentTimeMillis() - DAY / 2);

        // close a checked row after the confirmation
        check(main, 0);
        click(main.findViewById(R.id.close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals(main.getString(R.string.close_succ), ShadowToast.getTextOfLatestToast());
        // Row 0 is one of the two refreshed positions, so the stored record is found by the name
        // that row shows.
        JSONObject closed = server.store.positions.stream()
                .filter(p -> p.optString("positionName").equals(names(main).get(0))).findFirst().get();
        assertEquals(1, closed.getInt("positionStatus"));
        assertTrue(texts(row(main, 0)).contains(main.getString(R.string.have_close)));

        // share the checked rows: the share panel (system chooser stand-in) opens
        check(main, 1);
        click(main.findViewById(R.id.share));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing opens a chooser that wraps an intent whose text contains the positions' mobile
        // link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("http://www.jobsite.example/mobile/index.html"));
    }

    @Test
    public void actionsWithNoRowCheckedOnlyAskToSelect() throws Exception {
        MainActivity main = signIn();
        publish(2);
        click(main.findViewById(R.id.tab_my_publish));
        for (int id : new int[]{R.id.refresh, R.id.close, R.id.share}) {
            // Resetting the toasts makes each assertion see only the toast from this button.
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals(main.getString(R.string.select_position), ShadowToast.getTextOfLatestToast());
        }
        // None of the actions sends its request when no row is checked.
        assertFalse(server.log.contains("hr/RefreshPosition"));
        assertFalse(server.log.contains("hr/ClosePosition"));
    }

    @Test
    public void homeCounterFiltersUntilPullToRefresh() throws Exception {
        MainActivity main = signIn();
        List<JSONObject> positions = publish(3);
        // An application for Job 2 with a new evaluation makes the home evaluation button show
        // only that position, with "1" in its counter.
        server.store.applications.add(new JSONObject().put("id", 100).put("positionId", positions.get(1).get("id"))
                .put("resumeId", 1).put("status", 3).put("browsed", true).put("newEvaluate", true));
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.evaluationBtn));
        assertEquals(List.of("Job 2"), names(main));
        assertEquals("1", texts(row(main, 0).findViewById(R.id.evaluate)).get(0));

        // pull the list down from its top: all positions again
        ListView list = list(main);
        long t = SystemClock.uptimeMillis();
        // The touch goes down near the list's top (y = 5) and is dragged to y = 900 before
        // release, a pull far enough to trigger the refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 900, 0));
        afterDelay();
        // After the refresh, the filter is gone and all three positions show, newest first.
        assertEquals(List.of("Job 3", "Job 2", "Job 1"), names(main));
    }
}
