/*
 * Exercises the resume search screens against the test server: the advanced search form (work
 * place, degree, experience range, labels and exclusions), the quick search box on the home tab,
 * and the search history that lists, reruns and deletes past searches. Results are read back as
 * resume ids with ids(), and form buttons are found by their exact caption with button(). Each
 * search that runs is expected to be saved in history, which the history screen and
 * server.store.history both reflect.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.widget.rangebar.RangeBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Advanced resume search, its saved history (rerun, delete). */
public class SearchTest extends AppTestBase {

    @Test
    public void advancedSearchGetsOnlyMatchingResumesAndIsKeptInHistory() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.btn_MoreSearch));
        Activity form = next();
        // the work-place picker answers Shanghai (code 2)
        click(form.findViewById(R.id.text_view_work_address));
        Intent picker = shadowOf(form).getNextStartedActivity();
        ArrayList<KindModel> picked = new ArrayList<KindModel>();
        picked.add(new KindModel());
        picked.get(0).setName("Shanghai");
        picked.get(0).setP_id("2");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", picked));
        // Each check(...) ticks one checkbox of a row of options by its index in that row.
        check(form, R.id.linear_layout_degree_level_second, 0);
        ((RangeBar) form.findViewById(R.id.jobExperienceBar)).setThumbIndices(2, 4);
        click(button(form, "Search"));
        // Only resume 2 meets every criterion.
        assertEquals(Arrays.asList(2), ids(next()));

        click(main.findViewById(R.id.btn_SeachRecord));
        Activity history = next();
        ListView records = (ListView) history.findViewById(R.id.listview_record);
        // The one search just run is the only history entry.
        assertEquals(1, records.getAdapter().getCount());
        records.performItemClick(null, 0, 0);
        assertEquals("the saved search runs again", Arrays.asList(2), ids(next()));

        // each of these leaves out one resume: 1 is no team player, 3 an intern, 4 never at a start-up
        click(main.findViewById(R.id.btn_MoreSearch));
        form = next();
        // The label grid's first cell wraps its checkbox in a LinearLayout, so the checkbox is
        // child 0 of grid child 0.
        CheckBox teamPlayer = (CheckBox) ((LinearLayout) ((GridView) form.findViewById(R.id.grid_view_label)).getChildAt(0)).getChildAt(0);
        assertEquals("Team player", teamPlayer.getText().toString());
        teamPlayer.setChecked(true);
        check(form, R.id.linear_layout_position_not_fit_first, 1);
        check(form, R.id.linear_layout_work_history_first, 0);
        click(button(form, "Search"));
        assertEquals(Arrays.asList(2), ids(next()));
    }

    @Test
    public void noMatchShowsNoRowsAndDeletingTheLastSavedSearchShowsTheEmptyHint() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_home));
        type(main, R.id.searchText, "Cobol");
        click(main.findViewById(R.id.search_position_btn));
        // A keyword that no resume contains gives an empty result list rather than an error.
        assertEquals(new ArrayList<Integer>(), ids(next()));

        click(main.findViewById(R.id.btn_SeachRecord));
        Activity history = next();
        ListView records = (ListView) history.findViewById(R.id.listview_record);
        // The row is built from the adapter directly, so its delete button can be clicked without
        // the list being laid out.
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("Cobol", ((TextView) row.findViewById(R.id.txt_record)).getText().toString());
        click(row.findViewById(R.id.btn_del_record));
        // Deleting asks for confirmation in a dialog; only its OK button removes the record.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok));
        // Once the last record is gone, the empty-history hint becomes visible and the server's
        // history is empty too.
        assertEquals(View.VISIBLE, history.findViewById(R.id.alerm_layout).getVisibility());
        assertTrue(server.store.history.isEmpty());
    }

    // ---- helpers ----

    private static void check(Activity a, int row, int index) {
        ((CheckBox) ((LinearLayout) a.findViewById(row)).getChildAt(index)).setChecked(true);
    }

    /** The visible view showing exactly the text. */
    private static View button(Activity a, String text) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop below keeps only an exact match.
        ArrayList<View> found = new ArrayList<View>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Every match is cast to TextView; a match of another view type would throw here.
            if (text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // Failing with an AssertionError makes a missing button show up as a test failure naming
        // the text.
        throw new AssertionError("no " + text);
    }

    /** The resume ids of the result rows. */
    private static List<Integer> ids(Activity results) {
        // Rows that are not SearchPositionModel items are skipped, so only resume rows give ids,
        // in list order.
        ListView list = (ListView) results.findViewById(android.R.id.list);
        List<Integer> out = new ArrayList<Integer>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof SearchPositionModel) {
                out.add(((SearchPositionModel) row).getId());
            }
        }
        return out;
    }
}
