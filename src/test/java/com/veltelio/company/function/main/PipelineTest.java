/*
 * Drives the pipeline screen of one position under Robolectric against the in-process test server.
 * The before-method signs in, stores a "Java developer" position and two applications to it. Each
 * test then reaches PostResumeActivity, either through the my-positions tab or by starting it with
 * the extras a position row sends, and acts on the tab pages. Every action is checked twice: on
 * the screen, and on the application record the server keeps. The helpers at the end open the
 * pipeline on a tab, get a tab's page from the pager adapter, find a list row by the text it shows
 * and reread an application from the server's store.
 */
package com.veltelio.company.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.InterviewInviteActivity;
import com.veltelio.company.function.main.activity.JobOfferPreviewActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.activity.RemarkRemindActivity;
import com.veltelio.company.function.main.adapter.SectionsPagerAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.util.Constants;
import com.veltelio.server.PipelineApi;
import com.veltelio.server.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** The candidates of a position, in the pipeline a row of my positions opens. */
public class PipelineTest extends AppTestBase {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000 = 86,400,000). invite() sets the interview five
     * days ahead, so passTime(server, 6 * DAY) moves the server's clock past it; the no-show and
     * offer buttons are then offered on the interview row.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * The signed-in main activity, kept so tests can go back to the my-positions tab and the user
     * centre after working in the pipeline.
     */
    private MainActivity main;
    /**
     * The position as storePosition returns it. Its id and positionName feed rowIntent, and its id
     * is what both applications point at.
     */
    private JSONObject position;
    /**
     * The two applications as first returned; tests call app() to get the server's current record,
     * looked up by their id.
     */
    private JSONObject liLei, hanMeimei;

    @Before
    public void twoApplicants() throws Exception {
        // The position must be stored before apply is called, because apply takes its id; the two
        // applications differ only in the last argument, 1 and 2.
        main = signIn();
        position = PipelineApi.storePosition(server, server.accounts.find("86", PHONE), "Java developer");
        liLei = PipelineApi.apply(server, position.getLong("id"), 1);
        hanMeimei = PipelineApi.apply(server, position.getLong("id"), 2);
    }

    @Test
    public void pipelineCountsAndListsPendingCandidates() throws Exception {
        // Goes the user's way: my-positions tab, then the new-resume part of the position's row,
        // so the extras come from the app itself and not from rowIntent.
        click(main.findViewById(R.id.tab_my_publish));
        click(row(main.getWindow().getDecorView(), "Java developer").findViewById(R.id.newResume));
        Activity pipeline = next();
        assertEquals("Java developer", text(pipeline, R.id.title));
        // The header counts come from the server: two pending applications and no interviews yet.
        assertEquals(pipeline.getString(R.string.wait_resume_no_num) + "(2)", text(pipeline, R.id.contingentResume));
        assertEquals(pipeline.getString(R.string.interview_center) + "(0)", text(pipeline, R.id.theInterviewCenter));
        View pending = page(pipeline, 0);
        assertEquals(pipeline.getString(R.string.wait_confirm_resume) + "(2)", text(pending, R.id.waitResume));
        assertNotNull(row(pending, "Li Lei"));
        assertNotNull(row(pending, "Han Meimei"));
        // fewer rows than a page: pulling up asks for page 2 and says it was the last one
        ListView list = (ListView) pending.findViewById(android.R.id.list);
        // Building and clicking the view at the last adapter position triggers the pull-up load of
        // the next page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        // Advances the main looper's clock by one second so tasks posted with a delay run before
        // settle() lets the request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(pipeline.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());
        // Header and footer views are subtracted so only data rows are counted; still 2 means page
        // 2 added nothing.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void rejectCandidateThenDeleteFromNotSuitable() throws Exception {
        // Rejecting a pending candidate must remove only that row, move it to the not-suitable tab
        // (page 4) and leave the other application alone.
        Activity pipeline = open(Constants.CURRENT_ITEM_WAIT_RESUME);
        click(row(page(pipeline, 0), "Li Lei").findViewById(R.id.notRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // 4 is the status the server stores after this rejection; before it, an untouched
        // application has status 3, as the last assertion shows for the other candidate.
        assertEquals(4, app(liLei).getInt("status"));
        assertNull(row(page(pipeline, 0), "Li Lei"));
        click(pipeline.findViewById(R.id.inappropriate));
        View notSuitable = page(pipeline, 4);
        click(row(notSuitable, "Li Lei").findViewById(R.id.deleteImg));
        // Deleting from the not-suitable tab marks the application with isHrDel = 1 on the server
        // rather than removing the record; the row then leaves the list.
        assertEquals(1, app(liLei).getInt("isHrDel"));
        assertNull(row(notSuitable, "Li Lei"));
        assertEquals(3, app(hanMeimei).getInt("status"));
    }

    @Test
    public void inviteEditInvitationAndReportNoShow() throws Exception {
        // Interview type 2 is the spinner position chosen in the form; after sending, status
        // becomes 11 and the type and address are stored as given.
        invite(open(Constants.CURRENT_ITEM_WAIT_RESUME), "Li Lei", 2, "Room 5");
        JSONObject invited = app(liLei);
        assertEquals(11, invited.getInt("status"));
        assertEquals(2, invited.getInt("interviewType"));
        assertEquals("Room 5", invited.getString("interviewAddress"));

        // After sending, the pipeline is opened again; page 1 is the interview tab, whose row
        // offers the edit button.
        click(row(page(next(), 1), "Li Lei").findViewById(R.id.editInterview));
        Activity edit = next();
        // The edit form must select the stored type, not its default, or saving would silently
        // change the type.
        assertEquals("the stored type comes back", 2, ((Spinner) edit.findViewById(R.id.interviewType)).getSelectedItemPosition());
        type(edit, R.id.interviewAddress, "Room 7");
        click(edit.findViewById(R.id.okBtn));
        assertEquals("Room 7", app(liLei).getString("interviewAddress"));
        // Only the address was changed, so the type must still read 2 after the update.
        assertEquals(2, app(liLei).getInt("interviewType"));
        // Saving the edit returns to the pipeline, which must reopen on the same position.
        Activity back = next();
        assertEquals("the same position again", "Java developer", text(back, R.id.title));
        assertTrue(texts(row(page(back, 1), "Li Lei")).contains("Room 7"));

        PipelineApi.answerInterview(server, liLei.getLong("id"), true);
        PipelineApi.passTime(server, 6 * DAY);
        // Reopened fresh on the interview tab so the row reflects the accepted answer and the
        // passed date.
        View held = row(page(open(Constants.CURRENT_ITEM_INTERVIEW), 1), "Li Lei");
        click(held.findViewById(R.id.whistleBlowing));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Confirming the no-show report sets isNotAppear to 1 on the application.
        assertEquals(1, app(liLei).getInt("isNotAppear"));
    }

    @Test
    public void recycledInterviewRowShowsAndOpensItsOwnCandidate() throws Exception {
        // Two invitations with different types and addresses give two interview rows whose fields
        // differ.
        invite(open(Constants.CURRENT_ITEM_WAIT_RESUME), "Li Lei", 0, "Room 5");
        invite(next(), "Han Meimei", 1, "Room 9");
        ListView list = (ListView) page(next(), 1).findViewById(android.R.id.list);
        // The model behind adapter position 2, read before rendering so its address and ids can be
        // compared.
        WaitResumeModels second = (WaitResumeModels) list.getAdapter().getItem(2);
        // Passing the view built for position 1 as the convertView for position 2 imitates
        // ListView recycling: any field or click listener left over from the first row would show
        // up here.
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
        assertTrue(texts(recycled).contains(second.getInterviewAddress()));
        recycled.findViewById(R.id.editInterview).performClick();
        // The edit button must start its activity with the recycled row's own application id, not
        // the first row's.
        assertEquals((long) second.getId(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("id", 0));
        recycled.findViewById(R.id.relative).performClick();
        // The row's body opens the resume, passing resumeId as a string extra named "id".
        assertEquals(String.valueOf(second.getResumeId()), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void invitationFormRefusesMissingAddressTimeAndContent() throws Exception {
        // Validation order of the invitation form: address, then time, then content; each tap
        // shows only the first missing item's toast.
        click(row(page(open(Constants.CURRENT_ITEM_WAIT_RESUME), 0), "Li Lei").findViewById(R.id.intive));
        Activity form = next();
        click(form.findViewById(R.id.okBtn));
        assertEquals(form.getString(R.string.input_interview_address), ShadowToast.getTextOfLatestToast());
        type(form, R.id.interviewAddress, "Room 5");
        // Clears the time field, so the second tap stops at the date check.
        type(form, R.id.interviewUserTime, "");
        click(form.findViewById(R.id.okBtn));
        assertEquals(form.getString(R.string.select_right_date), ShadowToast.getTextOfLatestToast());
        // A time one day ahead, in the form's "yyyy-MM-dd HH:mm" text, passes the date check, so
        // the third tap stops at the missing content.
        type(form, R.id.interviewUserTime, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + DAY)));
        click(form.findViewById(R.id.okBtn));
        assertEquals(form.getString(R.string.input_interview_invite_content), ShadowToast.getTextOfLatestToast());
        // No save request may reach the server while the form is refused, and the application
        // keeps its pending status 3.
        assertFalse(server.log.contains("hr/SaveInterview"));
        assertEquals(3, app(liLei).getInt("status"));
    }

    @Test
    public void sendOfferAfterInterviewAndEditIt() throws Exception {
        // An accepted interview whose date has passed is what makes the offer button usable on the
        // interview row.
        invite(open(Constants.CURRENT_ITEM_WAIT_RESUME), "Li Lei", 0, "Room 5");
        PipelineApi.answerInterview(server, liLei.getLong("id"), true);
        PipelineApi.passTime(server, 6 * DAY);
        click(row(page(open(Constants.CURRENT_ITEM_INTERVIEW), 1), "Li Lei").findViewById(R.id.jobOfferBtn));
        Activity offer = next();
        type(offer, R.id.offerContext, "Welcome aboard");
        click(offer.findViewById(R.id.okBtn));
        // Sending the offer stores status 21 and the offer text.
        assertEquals(21, app(liLei).getInt("status"));
        assertEquals("Welcome aboard", app(liLei).getString("offerContext"));

        Activity pipeline = next();
        click(pipeline.findViewById(R.id.jobOffer));
        // Page 2 is the offer tab after tapping its header; its row offers the edit-offer button.
        click(row(page(pipeline, 2), "Li Lei").findViewById(R.id.editOffer));
        Activity edit = next();
        assertEquals("Welcome aboard", text(edit, R.id.offerContext));
        // The title-bar button of the offer editor opens the preview, which must show the text
        // being edited.
        click(edit.findViewById(R.id.okBtnByTitle));
        Activity preview = next();
        assertTrue(preview instanceof JobOfferPreviewActivity);
        assertEquals("Welcome aboard", text(preview, R.id.offerContext));
        click(preview.findViewById(R.id.backBtn));
        // Robolectric does not pass results between activities itself, so the preview's result is
        // delivered by hand to the editor, keyed by the intent the editor started for a result.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(preview).getResultIntent());
        type(edit, R.id.offerContext, "Welcome aboard, start on Monday");
        // Saving the edited offer updates offerContext on the server and returns to the same
        // position's pipeline, whose offer row must show the new text.
        click(edit.findViewById(R.id.okBtn));
        assertEquals("Welcome aboard, start on Monday", app(liLei).getString("offerContext"));
        Activity back = next();
        assertEquals("Java developer", text(back, R.id.title));
        assertTrue(texts(row(page(back, 2), "Li Lei")).contains("Welcome aboard, start on Monday"));

        // my positions: the answer to the interview counts as one while the offer waits for its answer
        click(main.findViewById(R.id.tab_my_publish));
        View positionRow = row(main.getWindow().getDecorView(), "Java developer");
        assertEquals("1", text(positionRow, R.id.interviewFeedbackNum));
        assertEquals("0", text(positionRow, R.id.jobOfferFeedbackNum));
        PipelineApi.answerOffer(server, liLei.getLong("id"), true);
        // Tapped so the position list is loaded again before the row is read; without it the
        // counts would still come from the earlier load.
        click(main.findViewById(R.id.search_all_btn));
        positionRow = row(main.getWindow().getDecorView(), "Java developer");
        // Once the offer is answered, the interview count drops to 0 and the offer count becomes
        // 1.
        assertEquals("0", text(positionRow, R.id.interviewFeedbackNum));
        assertEquals("1", text(positionRow, R.id.jobOfferFeedbackNum));
    }

    @Test
    public void rateJudgedResume() throws Exception {
        Activity pipeline = open(Constants.CURRENT_ITEM_WAIT_RESUME);
        click(row(page(pipeline, 0), "Li Lei").findViewById(R.id.notRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Rejecting the candidate puts the resume on the evaluate tab, which counts it as one.
        Activity toRate = open(Constants.CURRENT_ITEM_EVALUATE);
        assertEquals(toRate.getString(R.string.evaluation) + "(1)", text(toRate, R.id.toEvaluate));
        // Page 3 is the evaluate tab; its row shows the resume under "Java resume", not the
        // candidate's name.
        click(row(page(toRate, 3), "Java resume").findViewById(R.id.evaluate));
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBarEvaluate)).setRating(4);
        click(rating.findViewById(R.id.buttonConfirm));
        // Rating four stars in the dialog stores resumeStar = 4.
        assertEquals(4, app(liLei).getInt("resumeStar"));
        // Confirming reopens the pipeline; the evaluate count falls to 0 and the row is gone.
        Activity after = next();
        assertEquals("Java developer", text(after, R.id.title));
        assertEquals(after.getString(R.string.evaluation) + "(0)", text(after, R.id.toEvaluate));
        assertNull(row(page(after, 3), "Java resume"));
    }

    @Test
    public void remarkWithReminderShowsInTheList() throws Exception {
        // Built with a controller and not with open(), so the test can pause and resume this same
        // instance later.
        ActivityController<PostResumeActivity> controller = Robolectric.buildActivity(PostResumeActivity.class,
                rowIntent(Constants.CURRENT_ITEM_WAIT_RESUME)).setup();
        settle();
        PostResumeActivity pipeline = controller.get();
        click(row(page(pipeline, 0), "Han Meimei").findViewById(R.id.hrPostscript));
        Activity remark = next();
        assertTrue(remark instanceof RemarkRemindActivity);
        type(remark, R.id.hrPostscript, "Call back on Monday");
        // Turning the reminder on must store a remindTime later than now.
        click(remark.findViewById(R.id.remindSwitch));
        click(remark.findViewById(R.id.okBtn));
        JSONObject stored = app(hanMeimei);
        assertEquals("Call back on Monday", stored.getString("hrPostscript"));
        assertTrue(stored.getLong("remindTime") > System.currentTimeMillis());
        // Robolectric does not pass the result back on its own, so the remark screen's result is
        // delivered to the pipeline by hand.
        shadowOf(pipeline).receiveResult(shadowOf(pipeline).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(remark).getResultIntent());
        // Pausing and resuming makes the pipeline refresh; the row must then show the remark.
        controller.pause().resume();
        settle();
        assertTrue(texts(row(page(pipeline, 0), "Han Meimei")).contains("Call back on Monday"));

        click(main.findViewById(R.id.reMark));
        ListView marks = (ListView) next().findViewById(R.id.remarkList);
        assertNotNull("the user centre lists the marked resume", marks.getAdapter());
        // getHeaderViewsCount() is the adapter position of the first data row.
        assertTrue(texts(marks.getAdapter().getView(marks.getHeaderViewsCount(), null, marks)).contains("Call back on Monday"));
    }

    @Test
    public void firstTabTappedBeforeItsCountsArrive() throws Exception {
        PostResumeActivity pipeline;
        // the server answers no request until the first tab has been tapped
        synchronized (server.store) {
            // Opened on the interview tab, and the first tab tapped before any request is
            // answered, so the tap lands while the counts and rows are still missing.
            pipeline = Robolectric.buildActivity(PostResumeActivity.class, rowIntent(Constants.CURRENT_ITEM_INTERVIEW)).setup().get();
            pipeline.findViewById(R.id.contingentResume).performClick();
        }
        // Only after the lock is released can the requests finish; the first tab must still end up
        // with its count and rows.
        settle();
        assertEquals(pipeline.getString(R.string.wait_resume_no_num) + "(2)", text(pipeline, R.id.contingentResume));
        assertNotNull(row(page(pipeline, 0), "Li Lei"));
    }

    @Test
    public void recycledInterviewRowShowsItsOwnFlow() throws Exception {
        invite(open(Constants.CURRENT_ITEM_WAIT_RESUME), "Li Lei", 0, "Room 5");
        invite(next(), "Han Meimei", 1, "Room 9");
        // One declined answer and one accepted answer give two interview rows in different states.
        PipelineApi.answerInterview(server, liLei.getLong("id"), false);
        PipelineApi.answerInterview(server, hanMeimei.getLong("id"), true);
        ListView list = (ListView) page(open(Constants.CURRENT_ITEM_INTERVIEW), 1).findViewById(android.R.id.list);
        int declined = -1, accepted = -1;
        // Scans the adapter for the declined and accepted rows; the instanceof check skips items
        // that are not application models.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof WaitResumeModels) {
                int status = ((WaitResumeModels) item).getStatus();
                declined = status == 12 ? i : declined;
                accepted = status == 13 ? i : accepted;
            }
        }
        // the declined row's red "ended" ball must not stay on the accepted interview still to come
        View recycled = list.getAdapter().getView(accepted, list.getAdapter().getView(declined, null, list), list);
        // The third flow ball of the accepted row must use the gray background, not the declined
        // row's.
        assertEquals(R.drawable.corner_bg_gray, shadowOf(recycled.findViewById(R.id.flow3).getBackground()).getCreatedFromResId());
    }

    @Test
    public void closedPromptStaysClosedAfterOpeningAnInvitation() throws Exception {
        invite(open(Constants.CURRENT_ITEM_WAIT_RESUME), "Li Lei", 0, "Room 5");
        PipelineApi.answerInterview(server, liLei.getLong("id"), true);
        PipelineApi.passTime(server, 6 * DAY);
        View interviews = page(open(Constants.CURRENT_ITEM_INTERVIEW), 1);
        // Tapping invite on a past interview row starts InterviewInviteActivity, which must not
        // bring back the closed prompt.
        click(row(interviews, "Li Lei").findViewById(R.id.intive));
        assertEquals(InterviewInviteActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(interviews.findViewById(R.id.closeImg));
        // The pipeline is opened afresh, so the hidden prompt must come from a stored state, not
        // from the old page's views.
        assertEquals(View.GONE, page(open(Constants.CURRENT_ITEM_INTERVIEW), 1).findViewById(R.id.promptMessage).getVisibility());
    }

    @Test
    public void citiesArrivingAfterLoadMoreKeepTheListWhereItWas() throws Exception {
        // Ten more applications alternating the second argument between 1 and 2 (i % 2) make 12 in
        // all, more than the page size of 10.
        for (int i = 0; i < 10; i++) {
            PipelineApi.apply(server, position.getLong("id"), 1 + i % 2);
        }
        ListView list = (ListView) page(open(Constants.CURRENT_ITEM_WAIT_RESUME), 0).findViewById(android.R.id.list);
        // Clicking the view at the last adapter position loads page 2; its rows are appended,
        // giving 12 data rows.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The list must not jump back to the top when the load completes.
        assertTrue("the list stays at the rows just loaded", list.getFirstVisiblePosition() > 0);
        // Reads the child before the last one shown; its city must be filled in even though it
        // arrived with the loaded page.
        assertFalse("the row shows its city", text(list.getChildAt(list.getChildCount() - 2), R.id.city).isEmpty());
    }

    // ---- the app's steps ----

    /** The pipeline of the position, opened on a tab as a row of my positions opens it. */
    private Activity open(int tab) throws Exception {
        // Starts the pipeline from rowIntent rather than through the UI, so a test can land
        // directly on any tab.
        return start(rowIntent(tab));
    }

    /** MyPublishFragment's extras for the pipeline of a position. */
    private Intent rowIntent(int tab) throws Exception {
        // Extras ask for page 1 with 10 rows a page, opened on the given tab; positionName is
        // taken from the stored position so the title can be checked.
        return new Intent(RuntimeEnvironment.getApplication(), PostResumeActivity.class)
                .putExtra("positionId", position.getLong("id")).putExtra("positionName", position.getString("positionName"))
                .putExtra("pageNum", 1).putExtra("rowCountOfOnePage", 10).putExtra("currentItem", tab);
    }

    /** Invites a pending candidate: the interview in five days (date picker), the type, address, content, interviewers. */
    private void invite(Activity pipeline, String name, int interviewType, String address) {
        // The pending page is 0; the row's invite button opens the invitation form.
        click(row(page(pipeline, 0), name).findViewById(R.id.intive));
        Activity form = next();
        assertTrue(form instanceof InterviewInviteActivity);
        // Tapping the time field opens an AlertDialog holding a DatePicker.
        click(form.findViewById(R.id.interviewUserTime));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar day = Calendar.getInstance();
        // Five days ahead, so a later passTime of six days puts the interview in the past.
        day.add(Calendar.DAY_OF_MONTH, 5);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) form.findViewById(R.id.interviewType)).setSelection(interviewType);
        settle();
        type(form, R.id.interviewAddress, address);
        type(form, R.id.interviewContext, "Java and SQL");
        type(form, R.id.interviewers, "Alice");
        click(form.findViewById(R.id.okBtn));
        // The success toast confirms the invitation reached the server; callers then use next()
        // for the reopened pipeline.
        assertEquals(form.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    /** The view of a tab of the pipeline. */
    private static View page(Activity pipeline, int tab) {
        ViewPager pager = (ViewPager) pipeline.findViewById(R.id.viewpager);
        // The page is the view of the fragment the pager adapter holds for that tab.
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The row of the page's list that shows the text, or null. */
    private static View row(View page, String shown) {
        // Only attached child views are searched, so a row scrolled out of the list is not found;
        // the first row whose texts contain the given string is returned.
        ListView list = (ListView) page.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The application as the server keeps it. */
    private JSONObject app(JSONObject application) throws Exception {
        // Looks up the application by id in the server's own store, so assertions see what the
        // server saved, not what the app displays.
        return Store.find(server.store.applications, "id", application.getLong("id"));
    }
}
