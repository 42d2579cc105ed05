/*
 * Drives the job-posting screens of the main activity from end to end against the server object
 * the tests share with the app. Helpers fill the publish tab's form through each picker screen and
 * hand each picker's result back to the main activity. Tests then press publish or preview and
 * check what the server's store holds. The store and accounts can be changed directly between
 * steps, for example to lower the quota or to add a position as if it came from another device. v
 * reads views only from the fragment tagged "3", so the publish tab has to be open before
 * pickCompany, steps or keywords act on it.
 */
package com.veltelio.company.function.publishcandidates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.HrLevelActivity;
import com.veltelio.company.function.main.activity.ReleaseToRemindActivity;
import com.veltelio.company.function.publishcandidates.activity.PreviewActivity;
import com.veltelio.company.widget.CustomInputDialog;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.jobflow.JobFlowActivity;
import com.veltelio.company.widget.rangebar.RangeBar;
import com.veltelio.server.UserCenterApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The posting quota, the publish form with its pickers, the preview and the interview flow. */
public class PublishTest extends AppTestBase {

    /** A view of the publish tab (other tabs reuse some ids). */
    static View v(MainActivity main, int id) {
        // Searches only inside the fragment tagged "3", so an id that another tab's layout also
        // uses is not matched there. If that fragment has not been added yet, findFragmentByTag
        // returns null and this line throws a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(id);
    }

    static String text(View view) {
        // Works for any TextView subclass, such as EditText. Any other view type throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** Shows the my-positions tab; the texts it shows. */
    List<String> myPositions(MainActivity main) {
        // The tab is clicked first so that the fragment tagged "1" is shown before its view is
        // read. The returned list mixes every visible string of that view, not only the position
        // names.
        click(main.findViewById(R.id.tab_my_publish));
        return texts(main.getSupportFragmentManager().findFragmentByTag("1").getView());
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    void back(Activity caller, Activity done) {
        // Fails here if the child did not finish. A confirm refused by a validation toast
        // therefore shows up at this point rather than later as a missing field.
        assertTrue(done.isFinishing());
        // Replays the child's start intent, result code and result data into the caller as an
        // activity result. settle then lets the caller update its form.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Taps the row of a picker list. */
    static void pick(ListView list, int position) {
        // Makes the adapter create the row views. Without it, a list that has not been laid out
        // has no children and getChildAt returns null.
        shadowOf(list).populateItems();
        // Goes through the list's item-click listener, the same path as a tap, with the id
        // argument left as 0.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /** Drags the right thumb of a range bar from its end to the given share of the bar's width. */
    static void drag(RangeBar bar, float to) {
        // y is the vertical middle of the bar. The press starts one pixel inside the right
        // padding, where the right thumb sits at the end of the range. For example, a width of 480
        // and a padding of 20 give from = 459.
        float y = bar.getHeight() / 2f, from = bar.getWidth() - bar.getPaddingRight() - 1;
        // All three events share the down time t and carry later event times, so the bar treats
        // them as one gesture.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // The target x is a share of the whole width, padding included: to = 0.3 on a bar 480 wide
        // moves the thumb to x = 144.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        // The UP event at the same x ends the drag, so the bar keeps the new thumb position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }

    /** Opens the publish tab and fills the required fields: name, place, address, trade, job type, count, description, experience, salary. */
    MainActivity fillForm(MainActivity main) {
        click(main.findViewById(R.id.tab_publish));
        ((EditText) v(main, R.id.edit_2)).setText("Java engineer");
        // Every picker follows the same steps: open it from its row, pick a position, confirm with
        // the title bar's ok button, then call back so the form receives the choice.
        click(v(main, R.id.relativeOne));
        Activity place = next();
        // The publish test later expects city "2" from this pick.
        pick((ListView) place.findViewById(R.id.job_address_list), 2);
        click(place.findViewById(R.id.okBtnByTitle));
        back(main, place);
        ((EditText) v(main, R.id.edittext)).setText("1 Main Road");
        click(v(main, R.id.relayout_4));
        Activity trade = next();
        // Row 1 gives the trade id "11" that publishStoresEveryPickedField checks.
        pick((ListView) trade.findViewById(R.id.trade_type_lv), 1);
        click(trade.findViewById(R.id.okBtnByTitle));
        back(main, trade);
        click(v(main, R.id.relayout_5));
        Activity jobType = next();
        ExpandableListView types = (ExpandableListView) jobType.findViewById(R.id.job_type_list);
        // Child rows are not in the flat list until their group is expanded. With group 0 open,
        // flat position 0 is the group header and position 1 is its first child, which the publish
        // test expects as job type "111".
        types.expandGroup(0);
        pick(types, 1);
        click(jobType.findViewById(R.id.okBtnByTitle));
        back(main, jobType);
        ((EditText) v(main, R.id.edit_6)).setText("2");
        click(v(main, R.id.editbtn_jobpositon));
        Activity desc = next();
        // The description is typed on its own screen, not on the form itself.
        type(desc, R.id.editone, "Builds the booking service");
        click(desc.findViewById(R.id.okBtnByTitle));
        back(main, desc);
        // Drags instead of setting a value, so the bar's own touch handling updates the form.
        drag((RangeBar) v(main, R.id.salary), 0.3f);
        click(v(main, R.id.chatCheckBox));
        return main;
    }

    /** Picks a row of CompanyInfoAcitivity (the HR's companies). */
    void pickCompany(MainActivity main, int row) {
        click(v(main, R.id.relative));
        Activity companies = next();
        // Row 0 is the only company when a test has stored exactly one with company().
        pick((ListView) companies.findViewById(android.R.id.list), row);
        back(main, companies);
    }

    /** Adds the interview steps in InterviewProcessActivity, each through its input dialog. */
    void steps(MainActivity main, String... names) {
        click(v(main, R.id.relayout_7));
        Activity flow = next();
        for (String name : names) {
            // Each press of okBtn opens a new input dialog for one step, and getLatestDialog picks
            // up that dialog.
            click(flow.findViewById(R.id.okBtn));
            CustomInputDialog dialog = (CustomInputDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.message)).setText(name);
            // Steps are stored in the order they are added, so ("Phone screen", "Onsite") is saved
            // as "Phone screen,Onsite".
            click(dialog.findViewById(R.id.positiveButton));
        }
        // The steps reach the form only after the title-bar confirm and the call to back.
        click(flow.findViewById(R.id.okBtnByTitle));
        back(main, flow);
    }

    /** Checks the first labels of a keyword screen (welfare, character words, industry words). */
    void keywords(MainActivity main, int row, int count) {
        // row is the id of the form row that opens the keyword screen.
        click(v(main, row));
        Activity words = next();
        WordWrapView boxes = (WordWrapView) words.findViewById(R.id.view_wordwrap);
        // Ticks the first count labels in child order. atMostTwentyKeywords shows that ticks
        // beyond 20 are refused.
        for (int i = 0; i < count; i++) {
            click(boxes.getChildAt(i));
        }
        click(words.findViewById(R.id.okBtnByTitle));
        back(main, words);
    }

    /** A company of the signed-in HR, as company/saveCompany? stores it. */
    JSONObject company(String name) throws Exception {
        // Writes straight into the server's company list, so the HR's companies screen finds it.
        // The owner is the account that signIn used, looked up by the same "86" and PHONE pair the
        // tests use.
        JSONObject c = new JSONObject().put("id", server.store.nextId()).put("ownerId", server.accounts.find("86", PHONE).id)
                .put("companyName", name).put("address", "5 Harbour St").put("city", "2").put("tradeIds", "11")
                .put("companyType", "0,4").put("scale", "1").put("description", "Ships things")
                .put("companyImgFile", new org.json.JSONArray());
        // Returned so that a test can compare its generated id with the companyId of the published
        // position.
        server.store.companies.add(c);
        return c;
    }

    @Test
    public void quotaIsShownCountedAndEnforced() throws Exception {
        MainActivity main = signIn();
        // The limit is set on the account after sign-in and before the form opens, so the surplus
        // view then reads "1".
        server.accounts.find("86", PHONE).extra.put("levelMax", 1);
        fillForm(main);
        assertEquals("1", text(v(main, R.id.surplus)));
        // meanwhile the HR publishes from another phone: the quota is used up
        server.store.positions.add(new JSONObject().put("id", 99).put("ownerId", server.accounts.find("86", PHONE).id));
        // The publish is refused with the no_num toast even though the form showed a surplus of 1.
        // The store still holds only the position added directly.
        click(v(main, R.id.okBtnByTitle));
        assertEquals(main.getString(R.string.no_num), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.positions.size());

        // Leaving and reopening the tab reloads the quota. With 1 allowed and 1 used, the form is
        // hidden, the no-quota view shows, and the surplus reads "0" followed by the unit string.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_publish));
        assertTrue(v(main, R.id.noNum).isShown());
        assertFalse("no form without quota", v(main, R.id.edit_2).isShown());
        assertEquals("0" + main.getString(R.string.unit), text(v(main, R.id.surplusNumber)));

        click(main.findViewById(R.id.tab_home));
        // The level screen reports the same numbers: total 1, used 1, surplus 0.
        click(main.findViewById(R.id.hrLevel));
        Activity level = next();
        assertTrue(level instanceof HrLevelActivity);
        assertEquals("1", text(level.findViewById(R.id.totalNumber)));
        assertEquals("1", text(level.findViewById(R.id.usedNumber)));
        assertEquals("0", text(level.findViewById(R.id.surplusNumber)));
    }

    @Test
    public void publishStoresEveryPickedField() throws Exception {
        MainActivity main = signIn();
        JSONObject acme = company("Acme");
        // Checked before publishing, so the later contains check proves that this publish added
        // the position.
        assertFalse(myPositions(main).contains("Java engineer"));
        fillForm(main);
        pickCompany(main, 0);
        assertEquals("Acme", text(v(main, R.id.company)));
        click(v(main, R.id.text_7));
        steps(main, "Phone screen", "Onsite");
        click(v(main, R.id.pluralismBtn));
        click(v(main, R.id.head_limit));
        click(v(main, R.id.studyCheckBox6));
        click(v(main, R.id.checkBox31));
        // Two welfare labels, then one label from each of the other two keyword screens. The first
        // two welfare labels are stored as benefits "201,202".
        keywords(main, R.id.relativeFive, 2);
        keywords(main, R.id.characterText, 1);
        keywords(main, R.id.industryText, 1);
        click(v(main, R.id.okBtnByTitle));

        // Index 0 is the only position, because this test stores none beforehand.
        JSONObject p = server.store.positions.get(0);
        assertEquals("Java engineer", p.getString("positionName"));
        assertEquals(acme.getLong("id"), p.getLong("companyId"));
        assertEquals("Acme", p.getString("companyName"));
        assertEquals("2", p.getString("city"));
        assertEquals("11", p.getString("tradeTypeId"));
        assertEquals("111", p.getString("jobTypeId"));
        assertEquals(2, p.getInt("employCount"));
        assertEquals(1, p.getInt("hrIdentity"));
        assertEquals("Phone screen,Onsite", p.getString("positionFlow"));
        assertEquals("0", p.getString("property"));
        assertEquals("4", p.getString("forTheCrowd"));
        assertEquals("3", p.getString("education"));
        assertEquals("en", p.getString("language"));
        assertEquals(0, p.getInt("workExpBegin"));
        assertEquals(6, p.getInt("workExpEnd"));
        assertEquals(-1, p.getInt("salaryBegin"));
        assertEquals("201,202", p.getString("benefits"));
        assertEquals("Social insurance,Annual bonus", p.getString("benefitsEN"));
        assertEquals("Team player", p.getString("characterWordsEN"));
        assertEquals("1001", p.getString("tradeWord"));
        assertEquals("Builds the booking service", p.getString("description"));
        // After the save, ReplaceToRemindActivity is started and the form is emptied.
        assertTrue(next() instanceof ReleaseToRemindActivity);
        assertEquals("the form is cleared", "", text(v(main, R.id.edit_2)));

        assertTrue("my positions loads again", myPositions(main).contains("Java engineer"));
        click(main.findViewById(R.id.tab_publish));
        // The publish is counted against the quota as used.
        assertEquals("counted by the quota", "1", text(v(main, R.id.used)));
        // This ledger runs oldest first: the sign-up entry comes first and the publish charge
        // last.
        List<JSONObject> ledger = UserCenterApi.ledger(server.accounts.find("86", PHONE));
        assertEquals("charged by the publish rule", Arrays.asList("Sign up", "Publish a position"),
                Arrays.asList(ledger.get(0).getString("description"), ledger.get(ledger.size() - 1).getString("description")));
    }

    @Test
    public void missingFieldShowsItsToast() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_publish));
        // An empty form stops at its first check, the position name. Once the name is filled, the
        // next missing field, the work place, is reported, so only one failure is shown per
        // attempt.
        click(v(main, R.id.okBtnByTitle));
        assertEquals(main.getString(R.string.position_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) v(main, R.id.edit_2)).setText("Java engineer");
        click(v(main, R.id.okBtnByTitle));
        assertEquals(main.getString(R.string.work_place_not_empty), ShadowToast.getTextOfLatestToast());
        // leftBtn opens the preview, and it runs the same validation before opening.
        click(v(main, R.id.leftBtn));
        assertEquals("preview checks the same", main.getString(R.string.work_place_not_empty), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts sent a save request to the server.
        assertFalse(server.log.contains("hr/SavePosition"));
    }

    @Test
    public void previewShowsTheFormAndPublishesTheSame() throws Exception {
        MainActivity main = signIn();
        company("Acme");
        // The my-positions tab is loaded once before publishing, so its later contents show a
        // reload.
        myPositions(main);
        fillForm(main);
        pickCompany(main, 0);
        steps(main, "Phone screen", "Onsite");
        click(v(main, R.id.leftBtn));
        Activity preview = next();
        assertTrue(preview instanceof PreviewActivity);
        // The preview joins place and address with " | " and shows the company scale through
        // dict_company_scale1, matching the scale "1" stored by company().
        assertTrue(texts(preview.getWindow().getDecorView()).containsAll(Arrays.asList("Java engineer",
                "Shanghai | 1 Main Road", "Acme", preview.getString(R.string.dict_company_scale1), "Builds the booking service")));

        click(preview.findViewById(R.id.ll_job_flow));
        Activity flow = next();
        assertTrue(flow instanceof JobFlowActivity);
        ListView steps = (ListView) flow.findViewById(R.id.job_flow_list);
        // Rows are created so that getChildAt(0) and getChildAt(1) exist. The steps appear in the
        // order they were added.
        shadowOf(steps).populateItems();
        assertEquals(Arrays.asList("Phone screen", "Onsite"), Arrays.asList(
                text(steps.getChildAt(0).findViewById(R.id.text)), text(steps.getChildAt(1).findViewById(R.id.text))));

        // Publishing from the preview finishes the preview.
        click(preview.findViewById(R.id.okBtnByTitle));
        assertTrue(preview.isFinishing());
        assertTrue("my positions loads again", myPositions(main).contains("Java engineer"));
        click(main.findViewById(R.id.tab_publish));
        // The form, still filled, is published again from the tab, which stores a second position.
        click(v(main, R.id.okBtnByTitle));
        JSONObject fromPreview = server.store.positions.get(0), fromForm = server.store.positions.get(1);
        // The id and the two timestamps are set by the server on each save, so they differ and are
        // removed before the comparison.
        for (String key : new String[]{"id", "createTime", "refreshTime"}) {
            fromPreview.remove(key);
            fromForm.remove(key);
        }
        // Comparing the string forms checks every remaining key and value at once.
        assertEquals(fromForm.toString(), fromPreview.toString());
    }

    @Test
    public void atMostTwentyKeywords() {
        MainActivity main = signIn();
        click(main.findViewById(R.id.tab_publish));
        click(v(main, R.id.characterText));
        Activity words = next();
        WordWrapView boxes = (WordWrapView) words.findViewById(R.id.view_wordwrap);
        // Twenty ticks reach the limit exactly.
        for (int i = 0; i < 20; i++) {
            click(boxes.getChildAt(i));
        }
        // Two attempts show that repeated taps do not get through; each one leaves the 21st box
        // unchecked.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(boxes.getChildAt(20));
            assertFalse("the 21st word is refused every time", ((CheckBox) boxes.getChildAt(20)).isChecked());
        }
        assertEquals(words.getString(R.string.key_word_max), ShadowToast.getTextOfLatestToast());
        // Unticking the first box frees one place, so the 21st is accepted and the total stays at
        // 20.
        click(boxes.getChildAt(0));
        click(boxes.getChildAt(20));
        assertTrue("room again after one is unchecked", ((CheckBox) boxes.getChildAt(20)).isChecked());
        click(words.findViewById(R.id.okBtnByTitle));
        back(main, words);
        // The form's character area holds one child per chosen word, 20 in all.
        assertEquals(20, ((WordWrapView) v(main, R.id.character)).getChildCount());
    }
}
