/*
 * Robolectric tests of the main screen, its tabs, home dashboard, quick search, pickers and
 * user-centre tab, run against the replacement server. Accounts, positions and applications are
 * seeded straight into the server's store before the screen loads. Logged-out taps lead to the
 * login screen; logIn fills it in and back hands its result to the main screen, or a pause and
 * resume makes the screen reload. Picker screens are driven row by row and confirmed, and their
 * result intent or the intent they start is then inspected. opens and text reduce views and
 * started screens to strings for the asserts.
 */
package com.veltelio.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.function.login.LoadingDataActivity;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.login.RegisterEvent;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.server.HomeApi;
import com.veltelio.server.ReplacementServer.Account;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs, the home dashboard, the quick resume search, the pickers, the user-centre tab. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void loggedOutTabOpensLoginAndReloadsAfterLogin() throws Exception {
        Account hr = server.accounts.create("86", PHONE, PASSWORD, "Alice");
        addPosition(hr, "Java developer");
        MainActivity main = openMain();
        // Logged out, this tab starts the login screen instead of showing content.
        click(main.findViewById(R.id.tab_my_publish));
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        logIn(login);
        // A pause and resume makes the main screen reload now that it holds a token, so the seeded
        // position appears.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        settle();
        assertTrue(texts(main.findViewById(R.id.content_container)).contains("Java developer"));

        // The "toIndex" extra opens the main screen on tab "3"; the home fragment "0" is never
        // created.
        MainActivity opened = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("toIndex", "3"));
        assertTrue(opened.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        assertNull(opened.getSupportFragmentManager().findFragmentByTag("0"));
    }

    @Test
    public void publishTabLoadsItsQuotaAfterTheLoginItOpened() {
        server.accounts.create("86", PHONE, PASSWORD, "Alice");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_publish));
        logIn(next());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        settle();
        View publish = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // The publish quota shown after login equals the server's HomeApi.LEVEL_MAX.
        assertEquals(String.valueOf(HomeApi.LEVEL_MAX), ((TextView) publish.findViewById(R.id.surplus)).getText().toString());
    }

    @Test
    public void homeCountsFromServerAndCounterOpensFilteredPositions() throws Exception {
        Account hr = server.accounts.create("86", PHONE, PASSWORD, "Alice");
        // Each record becomes one application to the position; its flags feed the dashboard
        // counters asserted below.
        addPosition(hr, "Java developer", new JSONObject().put("newRemind", true));
        addPosition(hr, "Sales lead", new JSONObject().put("browsed", true).put("newEvaluate", true));
        MainActivity main = openMain();
        click(main.findViewById(R.id.remindBtn));
        // The login result is passed back so that the main screen reloads its counts.
        back(main, logIn(next()));
        assertEquals("1 1 1 0 1", text(main, R.id.txt_evaluationNum) + " " + text(main, R.id.txt_remindNum) + " "
                + text(main, R.id.txt_newResumeNum) + " " + text(main, R.id.txt_newFeedBackNum) + " " + text(main, R.id.hrLevelNum));
        // Now logged in, the remind counter opens the positions filtered to those with a reminder:
        // only the one whose application has newRemind.
        click(main.findViewById(R.id.remindBtn));
        List<String> list = texts(main.findViewById(R.id.content_container));
        assertTrue(list.contains("Java developer"));
        assertFalse(list.contains("Sales lead"));
    }

    @Test
    public void homeEntriesOpenTheirScreensAndClosedFeaturesOnlyToast() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.scheduleBtn));
        // A feature that is not open only shows a toast, and the assertNull shows that no screen
        // was started.
        assertEquals(main.getString(R.string.function_not_open), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("HrLevelActivity", opens(main.findViewById(R.id.hrLevel)));
        assertEquals("DownloadresumeActivity", opens(main.findViewById(R.id.downloadResumeBtn)));
        assertEquals("SuggestionActivity", opens(main.findViewById(R.id.Feedback)));
        assertEquals("SearchSeniorRecordActivity", opens(main.findViewById(R.id.btn_SeachRecord)));
    }

    @Test
    public void quickSearchOpensResumeSearchWithPickedCriteria() {
        MainActivity main = openMain();
        type(main, R.id.searchText, "java");
        click(main.findViewById(R.id.job_type_ll));
        Activity picker = next();
        // The job picker is two-level: a category tap reveals its entries, and an entry tap
        // selects it.
        tap(picker, R.id.job_type_list, "Software development");
        tap(picker, R.id.job_type_list, "Java engineer");
        back(main, confirm(picker));
        click(main.findViewById(R.id.profession_type_ll));
        picker = next();
        tap(picker, R.id.trade_type_lv, "Computer software");
        back(main, confirm(picker));
        click(main.findViewById(R.id.job_address_ll));
        picker = next();
        tap(picker, R.id.job_address_list, "Shanghai");
        back(main, confirm(picker));

        click(main.findViewById(R.id.search_position_btn));
        // The search is checked through the intent that starts the results screen, not through the
        // screen itself.
        Bundle search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
        // The summary joins the keyword and the picked names with " | ", and the next assert
        // checks the ids the pickers returned for them.
        assertEquals("java | Java engineer | Computer software | Shanghai", search.getString("model"));
        assertEquals("java 111 12 2", search.getString("keyWord") + " " + search.getString("jobType") + " "
                + search.getString("tradeType") + " " + search.getString("city"));
        click(main.findViewById(R.id.btn_MoreSearch));
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(more.getComponent().getClassName().endsWith("SearchSeniorActivity"));
        // The advanced search receives the same job type picked here.
        assertEquals("111", more.getStringExtra("jobType"));
    }

    @Test
    public void placePickerKeepsLimitAndNationwideApartAndDropsRemovedChips() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.job_address_ll));
        Activity picker = next();
        tap(picker, R.id.job_address_list, "New York");
        tap(picker, R.id.job_address_list, "Shanghai");
        // Tapping a chip removes that choice, so Shanghai can be picked again later.
        chip(picker, R.id.LinearLayoutAddText, "Shanghai").performClick();
        tap(picker, R.id.job_address_list, "All of China");
        tap(picker, R.id.job_address_list, "Beijing");
        for (String city : new String[]{"Shanghai", "Guangzhou", "Shenzhen", "Hangzhou", "Chengdu"}) {
            tap(picker, R.id.job_address_list, city);
        }
        // Once the limit is reached, further taps are refused with the noChoose toast.
        assertEquals(picker.getString(R.string.noChoose), ShadowToast.getTextOfLatestToast());
        // The confirmed result carries the kept choices' ids, comma-separated.
        assertEquals("1,2,3,4,5", result(confirm(picker)).getP_id());
    }

    @Test
    public void typePickersSearchWithoutPickingHeadersAndKeepTheTreeInStep() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.profession_type_ll));
        Activity trades = next();
        type(trades, R.id.filter_edit, "IT");
        tap(trades, R.id.trade_type_lv, "IT / Internet");
        // A header row in filtered results selects nothing, so the result's id list is empty.
        assertEquals("", result(confirm(trades)).getP_id());

        click(main.findViewById(R.id.job_type_ll));
        Activity jobs = next();
        type(jobs, R.id.job_type_filter_edit, "android");
        tap(jobs, R.id.job_type_listview, "Android engineer");
        type(jobs, R.id.job_type_filter_edit, "");
        // Removing the chip after the filter is cleared must also uncheck the entry in the tree.
        chip(jobs, R.id.linearLayoutAddPositionTypeTxt, "Android engineer").performClick();
        tap(jobs, R.id.job_type_list, "Software development");
        assertFalse(row(jobs, R.id.job_type_list, "Android engineer").isChecked());
    }

    @Test
    public void userCentreShowsStoredProfileReloadsOnRegisterEventAndOpensMenuScreens() throws Exception {
        Account hr = server.accounts.create("86", PHONE, PASSWORD, "Alice");
        // The first two rates appear below as 4.7 and 3.5, each value divided by ten.
        hr.extra.put("rates", new int[]{47, 35, 1, 0});
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_user_center));
        back(main, logIn(next()));
        List<String> header = texts(main.findViewById(R.id.content_container));
        assertTrue(header.contains("Alice"));
        assertTrue(header.contains(main.getString(R.string.profession_rate) + "4.7"));
        assertTrue(header.contains(main.getString(R.string.reflect_rate_maohao) + "3.5"));
        assertEquals(R.drawable.usercenter_up_bg, shadowOf(main.findViewById(R.id.upImg).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.person_down_bg, shadowOf(main.findViewById(R.id.downImg).getBackground()).getCreatedFromResId());

        hr.nickname = "Alicia";
        // The event makes the user centre reload its profile from the server, picking up the
        // changed nickname.
        EventBus.getDefault().post(new RegisterEvent("registSuccess"));
        settle();
        assertEquals("Alicia", text(main, R.id.admin));

        assertEquals("UserCenterMessageActivity", opens(main.findViewById(R.id.person_info_id)));
        assertEquals("UserCenterHistoryActivity", opens(main.findViewById(R.id.userCenterHistory)));
        assertEquals("UserCenterMarkActivity", opens(main.findViewById(R.id.reMark)));
        assertEquals("DownloadresumeActivity", opens(main.findViewById(R.id.userCenterStores)));
        assertEquals("UserCenterSettingActivity", opens(main.findViewById(R.id.user_center_about_id)));
        assertEquals("UserCenterHelpActivity", opens(main.findViewById(R.id.user_center_help_id)));
    }

    @Test
    public void languageSwitchRestartsTheAppInChinese() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.switchCN));
        // The switch restarts through LoadingDataActivity, which then starts a new main screen.
        assertTrue(next() instanceof LoadingDataActivity);
        MainActivity restarted = (MainActivity) next();
        assertEquals("首页", text(restarted, R.id.tab_home));
        assertTrue(texts(restarted.getWindow().getDecorView()).contains("高级搜索"));
        // The choice is stored as "zh" under "language" in the "infomation" preferences.
        assertEquals("zh", new SharedPreferencesHelper(restarted, "infomation").getStringValue("language"));
    }

    // ---- helpers ----

    /** A position of the HR with one application per given record (flags as the pipeline keeps them). */
    private void addPosition(Account hr, String name, JSONObject... applications) throws Exception {
        // Positions and applications share one id sequence from the store.
        long id = server.store.nextId();
        server.store.positions.add(new JSONObject().put("id", id).put("ownerId", hr.id).put("positionName", name)
                .put("positionStatus", 0).put("createTime", System.currentTimeMillis()).put("refreshTime", System.currentTimeMillis()));
        for (JSONObject app : applications) {
            // Adds the id, position and resume fields to the caller's JSONObject itself, then
            // stores it.
            server.store.applications.add(app.put("id", server.store.nextId()).put("positionId", id).put("resumeId", 1));
        }
    }

    /** Types the account's phone and password into the login screen and logs in. */
    private Activity logIn(Activity login) {
        type(login, R.id.userName, PHONE);
        type(login, R.id.pass, PASSWORD);
        click(login.findViewById(R.id.okBtn));
        return login;
    }

    /** Hands what the finished activity returned to the activity that started it. */
    private void back(Activity caller, Activity finished) {
        // Delivers the finished screen's result code and intent to the caller's onActivityResult,
        // then lets the reload finish.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    private Activity confirm(Activity picker) {
        click(picker.findViewById(R.id.okBtnByTitle));
        return picker;
    }

    @SuppressWarnings("unchecked")
    private static KindModel result(Activity picker) {
        // The picker returns a list of choices under "name"; the tests read only its first
        // element.
        return ((List<KindModel>) shadowOf(picker).getResultIntent().getSerializableExtra("name")).get(0);
    }

    private void tap(Activity activity, int list, String text) {
        // Clicks the first row whose text contains the given string, so a partial match is enough.
        shadowOf((ListView) activity.findViewById(list)).clickFirstItemContainingText(text);
        settle();
    }

    private static CheckBox row(Activity activity, int list, String text) {
        // Scans the row and all its descendants, and returns the first CheckBox found.
        for (View v : all(shadowOf((ListView) activity.findViewById(list)).findItemContainingText(text))) {
            if (v instanceof CheckBox) {
                return (CheckBox) v;
            }
        }
        throw new AssertionError(text);
    }

    private static View chip(Activity activity, int panel, String text) {
        ViewGroup chips = (ViewGroup) activity.findViewById(panel);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Every chip in the panel is taken to be a TextView, and an AssertionError is thrown
            // when none has the text.
            if (text.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static List<View> all(View view) {
        // Pre-order list of the view and all its descendants.
        List<View> out = new ArrayList<View>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view; the simple name of the screen it started (and forgets that start). */
    private String opens(View view) {
        click(view);
        // getNextStartedActivity removes the intent it returns, so the next opens call sees only
        // what its own click started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes everything up to the last dot, e.g. ".function.main.HrLevelActivity" becomes
        // "HrLevelActivity".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
