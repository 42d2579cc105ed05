/*
 * Covers the user-centre screens: the four-tab history, the remarks screen, resume folders, help
 * and feedback, and the credits fragments. Tests build their data through the app itself, by
 * searching, opening resumes and writing remarks, or write straight into the server's store. Lists
 * are read through their adapters rather than their drawn children. The list helpers share one
 * rule: header and footer views of a ListView are left out of counts and indexes, so index 0 is
 * always the first data row. loadMore, pull and show advance the main looper because paging,
 * refreshing and the credits requests answer later.
 */
package com.veltelio.company.function.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.activity.SearchResumeActivity;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.function.usercenter.activity.UserCenterMarkActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterStoreActivity;
import com.veltelio.company.function.usercenter.fragment.UserCenterCreditsAccountFragment;
import com.veltelio.company.function.usercenter.fragment.UserCenterCreditsBuyFragment;
import com.veltelio.company.function.usercenter.fragment.UserCenterCreditsStandardFragment;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.server.PipelineApi;
import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ResumeApi;
import com.veltelio.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** History and marks, resume folders, help and feedback, credits. */
public class UserCenterTest extends AppTestBase {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to date interview requests a
     * day ahead.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void browseOpenAndClearHistoryOfEachKind() throws Exception {
        MainActivity main = signIn();
        // The HR needs an open position, because the full-resume request later in the test is made
        // for it.
        PipelineApi.storePosition(server, server.accounts.find("86", PHONE), "Java developer");
        // a search, a limited resume viewed from it and a remark written on that resume (it has no application here)
        remark(open(search(main, "Java"), 1), "call back on Monday");
        // A second search and open gives a fresh detail screen, whose remark screen shows the
        // saved note.
        Activity detail = open(search(main, "Java"), 1);
        click(detail.findViewById(R.id.text_view_mark_remind));
        assertEquals("the resume detail has the remark", "call back on Monday",
                ((EditText) next().findViewById(R.id.hrPostscript)).getText().toString());

        click(main.findViewById(R.id.userCenterHistory));
        Activity history = next();
        assertTrue(rowTexts(page(history, 0)).contains("Java"));
        View seekers = page(history, 1);
        // Only the one resume viewed is listed on the job-seeker page.
        assertEquals(1, rows(list(seekers)));
        assertFalse("the limited resume's name is withheld", rowTexts(seekers).contains("Li Lei"));
        // the job seeker accepts the HR's full-resume request: the row names them
        click(detail.findViewById(R.id.text_view_get_all_resume));
        Activity request = next();
        // The interview time is typed a day ahead in the yyyy-MM-dd HH:mm form.
        type(request, R.id.userName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + DAY)));
        click(request.findViewById(R.id.okBtn));
        // seekerAnswers makes the job seeker of resume 1 accept, and its result is expected to be
        // 1.
        assertEquals(1, ResumeApi.seekerAnswers(server, 1, true));
        // A pull refresh reloads the page, which now shows the name.
        pull((ListView) list(seekers));
        assertTrue(rowTexts(seekers).contains("Li Lei"));
        tapRow(seekers, 0);
        // Tapping a seeker row starts the resume detail with the resume id as a string extra.
        Intent resume = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("id"));
        tapRow(page(history, 2), 0);
        // A search-history row starts the search again, with the keyword inside the JSON of the
        // queryUrl extra.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResumeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Java", new JSONObject(search.getStringExtra("queryUrl")).getString("keyword"));
        assertTrue(rowTexts(page(history, 3)).contains("call back on Monday"));

        // Clearing the search tab removes every history entry of type 2.
        clear(page(history, 2));
        assertEquals(0, Store.where(server.store.history, "type", 2).size());
        clear(page(history, 0));
        assertEquals("recent clears viewed resumes and searches, not marks", 1, server.store.history.size());
        assertFalse(rowTexts(page(history, 1)).contains("Li Lei"));

        click(main.findViewById(R.id.reMark));
        Activity marks = next();
        assertTrue(marks instanceof UserCenterMarkActivity);
        assertTrue(rowTexts(marks.findViewById(R.id.remarkList)).contains("call back on Monday"));
        // Clearing on the marks screen empties the remaining history, and the empty-state layout
        // becomes visible.
        clear(marks.getWindow().getDecorView());
        assertTrue(server.store.history.isEmpty());
        assertEquals(View.VISIBLE, marks.findViewById(R.id.alerm_layout).getVisibility());
    }

    @Test
    public void historyRefreshAndLoadMoreKeepTheTabsKind() throws Exception {
        MainActivity main = signIn();
        // recent history: 12 searches and 2 resumes viewed; 2 remarks
        remark(open(search(main, "Java"), 1), "note Li Lei");
        remark(open(search(main, "Android"), 2), "note Han Meimei");
        // With the 2 searches above, there are 12 searches and 2 viewed resumes, 14 recent entries
        // in all. The first page holds 10, so loading more gives 14.
        for (int i = 0; i < 10; i++) {
            search(main, "search " + i);
        }
        click(main.findViewById(R.id.userCenterHistory));
        Activity history = next();
        ListView recent = (ListView) page(history, 0).findViewById(R.id.recently);
        assertEquals(10, rows(recent));
        loadMore(recent);
        assertEquals("the next page of recent history", 14, rows(recent));
        // A pull reloads from the first page: back to 10 rows, now including the newest search.
        search(main, "new search");
        pull(recent);
        assertEquals(10, rows(recent));
        assertTrue(rowTexts(recent).contains("new search"));

        ListView marks = (ListView) page(history, 3).findViewById(android.R.id.list);
        // Both remarks fit on the first page, so loading more adds nothing.
        assertEquals(2, rows(marks));
        loadMore(marks);
        assertEquals("no second page of remarks", 2, rows(marks));
        // A third remark appears after a pull, which gives 3 rows.
        remark(open(search(main, "Testing"), 3), "note Wang Fang");
        pull(marks);
        assertEquals(3, rows(marks));
        assertTrue(rowTexts(marks).containsAll(Arrays.asList("note Wang Fang", "note Han Meimei", "note Li Lei")));
    }

    @Test
    public void createOpenAndDeleteAResumeFolder() throws Exception {
        signIn();
        Account alice = server.accounts.find("86", PHONE);
        // A folder owned by the HR and holding resumes 1 and 3 is stored directly before the store
        // screen opens.
        server.store.folders.add(new JSONObject().put("id", 500).put("ownerId", alice.id).put("folderName", "Java")
                .put("resumeIds", new JSONArray().put(1).put(3)));
        Activity store = start(new Intent(RuntimeEnvironment.getApplication(), UserCenterStoreActivity.class));
        View grid = store.findViewById(R.id.gridview);
        ListView resumes = (ListView) store.findViewById(android.R.id.list);
        assertTrue(rowTexts(grid).contains("Java"));
        // The first folder is shown on start, and its resume ids appear in the stored order.
        assertEquals(Arrays.asList(1, 3), ids(resumes));
        assertTrue("the resume's relevance", rowTexts(resumes).contains("相关率 3.8"));
        tapRow(resumes, 0);
        // Tapping the first resume starts its detail with id "1".
        assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));

        click(store.findViewById(R.id.add_folder));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editone)).setText("R&D leads");
        // oketBtn creates the folder on the server under the signed-in HR.
        click(name.findViewById(R.id.oketBtn));
        JSONObject interns = Store.find(server.store.folders, "folderName", "R&D leads");
        // optString turns the stored owner into a string whether it was saved as a number or as
        // text.
        assertEquals(String.valueOf(alice.id), interns.optString("ownerId"));
        assertTrue(rowTexts(grid).contains("R&D leads"));

        // A resume is added straight to the new folder's server record, so opening that folder has
        // a known result.
        interns.getJSONArray("resumeIds").put(2);
        // Grid index 1 is the new folder, placed after the existing one. Seeing only resume 2
        // shows it was opened by the id the server gave it.
        tapRow(grid, 1);
        assertEquals("the new folder opens by its id", Arrays.asList(2), ids(resumes));
        click(store.findViewById(R.id.remove_folder));
        // Delete asks for confirmation through a dialog, and ok_remove_btn confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_remove_btn));
        assertNull(Store.find(server.store.folders, "folderName", "R&D leads"));
        assertFalse(rowTexts(grid).contains("R&D leads"));
        assertEquals(store.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoFoldersAddedBeforeTheRepliesEachOpenByTheirOwnId() throws Exception {
        signIn();
        Account alice = server.accounts.find("86", PHONE);
        server.store.folders.add(new JSONObject().put("id", 500).put("ownerId", alice.id).put("folderName", "Java")
                .put("resumeIds", new JSONArray().put(1)));
        Activity store = start(new Intent(RuntimeEnvironment.getApplication(), UserCenterStoreActivity.class));
        View grid = store.findViewById(R.id.gridview);
        ListView resumes = (ListView) store.findViewById(android.R.id.list);
        for (String folder : new String[]{"Leads", "Interns"}) {
            // performClick is used with no settle in between, so both create requests go out
            // before either reply is handled.
            store.findViewById(R.id.add_folder).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.editone)).setText(folder);
            name.findViewById(R.id.oketBtn).performClick();
        }
        // A single settle lets both replies arrive.
        settle();
        Store.find(server.store.folders, "folderName", "Leads").getJSONArray("resumeIds").put(2);
        Store.find(server.store.folders, "folderName", "Interns").getJSONArray("resumeIds").put(3);
        // The grid order is the existing folder, then Leads, then Interns. Each must open with its
        // own id.
        tapRow(grid, 1);
        assertEquals(Arrays.asList(2), ids(resumes));
        tapRow(grid, 2);
        assertEquals(Arrays.asList(3), ids(resumes));
    }

    @Test
    public void firstFolderIsCreatedUnderTheHrsOwnName() throws Exception {
        signIn();
        server.accounts.find("86", PHONE).extra.put("defaultFolder", 0); // deleted earlier: no folder left
        Activity store = start(new Intent(RuntimeEnvironment.getApplication(), UserCenterStoreActivity.class));
        click(store.findViewById(R.id.add_folder));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editone)).setText("Leads");
        click(name.findViewById(R.id.oketBtn));
        // The new folder's hrName is the nickname the account was created with.
        assertEquals("Alice", Store.find(server.store.folders, "folderName", "Leads").optString("hrName"));
    }

    @Test
    public void helpAndFeedback() throws Exception {
        // The account exists but is not signed in, so the main screen opens logged out.
        Account alice = server.accounts.create("86", PHONE, PASSWORD, "Alice");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_user_center));
        assertNotNull("the tab asks to log in", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(main.findViewById(R.id.user_center_help_id));
        Activity help = next();
        assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.user_center_help)));
        click(main.findViewById(R.id.relativeOne));
        Activity feedback = next();
        type(feedback, R.id.editone, "Please add a dark theme");
        // A malformed phone number is refused with phonenumber_error.
        type(feedback, R.id.search, "13x");
        click(feedback.findViewById(R.id.okBtn));
        assertEquals(feedback.getString(R.string.phonenumber_error), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.search, "13900000000");
        click(feedback.findViewById(R.id.okBtn));
        Activity login = next();
        assertTrue("sent without a session: the login opens", login instanceof com.veltelio.company.function.login.LoginActivity);
        assertEquals("no thanks without the server's reply", feedback.getString(R.string.phonenumber_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.userName, PHONE);
        type(login, R.id.pass, PASSWORD);
        // After signing in, sending again from the still-open feedback screen succeeds.
        click(login.findViewById(R.id.okBtn));
        click(feedback.findViewById(R.id.okBtn));
        assertEquals(feedback.getString(R.string.thinkyou_information_feedbacked), ShadowToast.getTextOfLatestToast());
        // Exactly one entry is stored under the account's "feedback" extra, so the attempt made
        // without a session stored nothing.
        JSONArray stored = (JSONArray) alice.extra.get("feedback");
        assertEquals(1, stored.length());
        assertEquals("Please add a dark theme", stored.getJSONObject(0).getString("content"));
        assertEquals("13900000000", stored.getJSONObject(0).getString("phone"));
    }

    @Test
    public void creditsLedgerRulesAndPackagesWithNothingBought() throws Exception {
        MainActivity main = signIn();
        // a full resume downloaded: requested for the HR's open position, and the job seeker accepts
        PipelineApi.storePosition(server, server.accounts.find("86", PHONE), "Java developer");
        click(open(search(main, "Java"), 1).findViewById(R.id.text_view_get_all_resume));
        Activity request = next();
        // The ledger shows today's date in yyyy-MM-dd on both entries.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        type(request, R.id.userName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + DAY)));
        click(request.findViewById(R.id.okBtn));
        assertEquals(1, ResumeApi.seekerAnswers(server, 1, true));
        // A bare FragmentActivity hosts each credits fragment in turn, and each replaces the one
        // before.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View ledger = show(host, new UserCenterCreditsAccountFragment());
        // Each ledger row yields its description, amount and date: the -10 download charge first,
        // the 100 sign-up credit last.
        assertEquals("newest first, sign-up last", Arrays.asList("Download a full resume", "-10", day, "Sign up", "100", day),
                rowTexts(ledger));
        View rules = show(host, new UserCenterCreditsStandardFragment());
        assertTrue(rowTexts(rules).containsAll(Arrays.asList("Sign up", "100", "Download a full resume", "-10")));
        View packages = show(host, new UserCenterCreditsBuyFragment());
        assertTrue(rowTexts(packages).containsAll(Arrays.asList("500 credits", "45元")));
        // Taps the arrival view of the second package row. After the log is cleared, buying must
        // send no request.
        click(((ListView) packages.findViewById(android.R.id.list)).getChildAt(1).findViewById(R.id.arrival));
        server.log.clear();
        click(packages.findViewById(R.id.evaluationBtn));
        assertTrue("nothing is bought", server.log.isEmpty());
    }

    // ---- helpers ----

    /** Home's quick search for the keyword; returns the result screen. */
    private Activity search(MainActivity main, String keyword) {
        // Goes to the home tab first so that searchText is on screen. Each call opens a new result
        // screen and adds a search to the history.
        click(main.findViewById(R.id.tab_home));
        type(main, R.id.searchText, keyword);
        click(main.findViewById(R.id.search_position_btn));
        return next();
    }

    /** Opens the resume's row of the result screen; returns the resume detail. */
    private Activity open(Activity results, int resumeId) {
        ListView list = (ListView) results.findViewById(android.R.id.list);
        // Walks the adapter's items rather than the drawn rows, so the resume is found even when
        // its row is off screen. Items of other types are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof SearchPositionModel && ((SearchPositionModel) row).getId() == resumeId) {
                // The view is passed as null, so the listener works from the position alone.
                list.performItemClick(null, i, 0);
                return next();
            }
        }
        // Fails the test when the search did not return that resume.
        throw new AssertionError("no resume " + resumeId);
    }

    /** Writes the remark (no reminder) on the resume from its detail screen. */
    private void remark(Activity detail, String note) {
        click(detail.findViewById(R.id.text_view_mark_remind));
        Activity remark = next();
        type(remark, R.id.hrPostscript, note);
        click(remark.findViewById(R.id.okBtn));
    }

    /** Taps the history tab and returns its page view. */
    private View page(Activity history, int index) {
        ViewPager pager = (ViewPager) history.findViewById(R.id.viewpager);
        // Clicking the tab header makes its page current. The array maps index 0 to 3 onto recent,
        // job seeker, search and remark.
        click(history.findViewById(new int[]{R.id.recentHistory, R.id.jobSeekerHistory, R.id.searchHistory, R.id.remarkHistory}[index]));
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The list or grid of the view (itself, or the list of a page). */
    private static AdapterView<?> list(View root) {
        if (root instanceof AdapterView) {
            return (AdapterView<?>) root;
        }
        // Tries the known list ids in this order and returns the first one that is an AdapterView.
        for (int id : new int[]{R.id.jobseek, R.id.recently, android.R.id.list}) {
            View v = root.findViewById(id);
            if (v instanceof AdapterView) {
                return (AdapterView<?>) v;
            }
        }
        throw new AssertionError("no list");
    }

    private static int headers(AdapterView<?> list) {
        // Grids have no header rows, so their data start at 0.
        return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
    }

    private static int rows(AdapterView<?> list) {
        // A ListView's adapter also counts its header and footer views, so they are subtracted: 1
        // header, 10 items and 1 footer give 10.
        int extra = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
        // A list whose adapter is not set yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - extra;
    }

    /** The texts of all data rows of the list, as its adapter draws them. */
    private static List<String> rowTexts(View root) {
        AdapterView<?> list = list(root);
        List<String> out = new ArrayList<String>();
        Adapter adapter = list.getAdapter();
        // Each row is built fresh by the adapter with no recycled view, so rows outside the
        // laid-out area are included too.
        for (int i = headers(list); adapter != null && i < headers(list) + rows(list); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** Taps the index-th data row of the list. */
    private void tapRow(View root, int index) {
        AdapterView<?> list = list(root);
        // The offset skips the headers so that index 0 is the first data row.
        int position = index + headers(list);
        // The row view comes from the adapter because the row may not be laid out. settle lets the
        // click's work finish.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        settle();
    }

    /** The ids of the resumes the folder list shows. */
    private static List<Integer> ids(ListView list) {
        List<Integer> out = new ArrayList<Integer>();
        for (int i = 0; i < rows(list); i++) {
            // The cast assumes every data row holds a SearchPositionModel; any other item type
            // throws.
            out.add(((SearchPositionModel) list.getAdapter().getItem(i + headers(list))).getId());
        }
        return out;
    }

    /** Taps the clear entry of the screen and confirms. */
    private void clear(View root) {
        click(root.findViewById(R.id.clear));
        // The clear asks for confirmation, and the dialog's positive button confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    /** Scrolls to the end of the list, which asks for the next page after a second. */
    private void loadMore(ListView list) {
        // A height of 20000 draws every row, so the list is at its end.
        layout(list, 20000);
        ((CustomListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next page is requested after a delay, so the looper is advanced by 1.1 s, just past
        // one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
    }

    /** Pulls the list down from its top and lets go, which refreshes it after a second. */
    private void pull(ListView list) {
        // The list starts at the top, where a pull is recognised.
        list.setSelection(0);
        layout(list, 2000);
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 0 to 300 to 1500 under one down time. This long travel is what
        // triggers the refresh on release.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 1500, 0));
        // The refresh answers after a delay, so the looper is advanced by 1.1 s before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
    }

    /** Shows the fragment in the host and returns its view once its list has arrived. */
    private View show(FragmentActivity host, Fragment fragment) {
        // commit does not run at once, so the view can still be null right afterwards.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        View view = fragment.getView();
        // the request goes out on a thread of its own: wait until its reply has filled the list
        for (int i = 0; i < 10 && (view == null || list(view).getAdapter() == null); i++, view = fragment.getView()) {
            // At most ten settles are made. If the list is still missing after that, the view is
            // laid out anyway and later assertions fail.
            settle();
        }
        // A height of 2000 lets the list draw all its rows.
        layout(view, 2000);
        return view;
    }

    /** Lays the view out as if the screen had this height, so all its rows are drawn. */
    private static void layout(View view, int height) {
        // 480 wide with an exact height. Both measure and layout are needed before the children
        // get positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }
}
