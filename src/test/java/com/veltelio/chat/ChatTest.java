package com.veltelio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatServer;
import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.chat.ui.BlacklistActivity;
import com.veltelio.chat.ui.ChatActivity;
import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.widget.GlobalApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** IM account, chat with a candidate, blacklist, chat and video settings, video call. */
public class ChatTest extends AppTestBase {

    @Test
    public void chatFromResumeAndFromChatTab() {
        MainActivity main = signIn();
        String me = me();
        // Opens a candidate's resume directly with id "1"; its chat button leads to the
        // conversation checked below.
        Activity resume = start(new Intent(RuntimeEnvironment.getApplication(), ResumeDetailActivity.class).putExtra("id", "1"));
        click(resume.findViewById(R.id.text_view_chat));
        Activity chat = next();
        assertEquals("Li Lei", text(chat, R.id.chat_title));
        send(chat, "Hello Li Lei");
        click(chat.findViewById(R.id.rl_face));
        GridView faces = (GridView) chat.findViewById(R.id.emojicon);
        // Two taps on the face grid, each of which is expected to arrive as its own message after
        // the typed text.
        faces.performItemClick(null, 0, faces.getItemIdAtPosition(0));
        faces.performItemClick(null, 35, faces.getItemIdAtPosition(35));
        settle();
        // A message from js1 addressed to the signed-in IM user; settle lets the app receive it
        // and append it to the open chat.
        EMChatServer.getInstance().sendText("js1", me, "Hi, when can we talk?");
        settle();
        // shown keeps only the last text of each row, so this list holds the message bodies,
        // oldest first.
        assertEquals("[Hello Li Lei, ee_1, [icon_002], Hi, when can we talk?]", shown(chat).toString());

        click(chat.findViewById(R.id.chat_view_resume));
        assertTrue(next() instanceof ResumeDetailActivity);
        // server.log records the names of the requests the app made, so this checks which endpoint
        // served the resume.
        assertTrue("the partner's resume by chat id", server.log.contains("hr/IMViewResume"));

        // A second sender writes before the chat tab is opened, so the conversation list holds two
        // entries.
        EMChatServer.getInstance().sendText("js2", me, "I applied yesterday");
        chat.finish();
        click(main.findViewById(R.id.tab_chat));
        // The chat tab's list sits in the fragment tagged "2"; populateItems lays out its rows so
        // that getChildAt returns views.
        ListView list = find(main.getSupportFragmentManager().findFragmentByTag("2").getView(), ListView.class);
        shadowOf(list).populateItems();
        assertEquals("newest first", "[js2, I applied yesterday]", texts(list.getChildAt(0)).toString());
        assertEquals("[Li Lei, Hi, when can we talk?]", texts(list.getChildAt(1)).toString());
        // Row 1 is the Li Lei conversation; reopening it must show the history sent earlier.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity again = next();
        assertTrue(again instanceof ChatActivity);
        assertTrue(shown(again).contains("Hello Li Lei"));
    }

    @Test
    public void blacklistAndRemoveFromSettings() {
        MainActivity main = signIn();
        Activity chat = chatWith("js1");
        menu(chat, ChatActivity.ITEM_INTO_BLACKLIST);
        // Blacklisting completes off the main thread, so the success toast is polled for instead
        // of being asserted right away.
        waitFor(() -> chat.getString(R.string.Move_into_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        send(chat, "still there?");
        // An undelivered message shows with a leading "! ".
        assertTrue("not delivered", shown(chat).contains("! still there?"));

        click(main.findViewById(R.id.user_center_about_id));
        Activity settings = next();
        click(settings.findViewById(R.id.md_setting_chat));
        BlacklistActivity black = (BlacklistActivity) next();
        ListView list = (ListView) black.findViewById(R.id.list);
        assertEquals("js1", list.getAdapter().getItem(0));
        // The tap opens a confirmation dialog, and android.R.id.button1 is its positive button.
        list.performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(black.getString(R.string.Move_out_blacklist_success), ShadowToast.getTextOfLatestToast());
        send(chat, "back again");
        // The exact text must appear, not the "! " form, which proves the message went out after
        // the removal.
        assertTrue(shown(chat).contains("back again"));
    }

    @Test
    public void chatSettingsSwitchNotificationsAndVideoSettingsShapeTheCall() {
        signIn();
        String me = me();
        Activity chat = chatWith("js1");
        menu(chat, ChatActivity.ITEM_CHAT_SET);
        Activity chatSettings = next();
        NotificationManager nm = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        EMChatServer.getInstance().sendText("js2", me, "first");
        settle();
        // The first message from a partner other than the open chat posts one notification.
        assertEquals(1, shadowOf(nm).size());
        click(chatSettings.findViewById(R.id.cb_msg_notification));
        // Turning notifications off also disables the sound option.
        assertFalse(((CheckBox) chatSettings.findViewById(R.id.cb_msg_sound)).isEnabled());
        EMChatServer.getInstance().sendText("js2", me, "second");
        settle();
        // The count stays at 1, so the second message posted nothing.
        assertEquals("notifications off", 1, shadowOf(nm).size());

        menu(chat, ChatActivity.ITEM_VIDEO_SET);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Horizontal orientation and the big resolution turn the default 320x240 portrait call
        // into 640x480 landscape.
        click(dialog.findViewById(R.id.horizontalRadio));
        click(dialog.findViewById(R.id.resolutionBig));
        dialog.dismiss();
        menu(chat, ChatActivity.ITEM_VIDEO_CALL);
        // getCalls lists each call made to js1 as caller, resolution and orientation.
        assertEquals("[" + me + " 640x480 EMLandscape]", EMChatServer.getInstance().getCalls("js1").toString());
    }

    @Test
    public void videoCallRingsTheCandidate() {
        signIn();
        Activity chat = chatWith("js1");
        menu(chat, ChatActivity.ITEM_VIDEO_CALL);
        assertEquals("[" + me() + " 320x240 EMPortrait]", EMChatServer.getInstance().getCalls("js1").toString());
    }

    @Test
    public void addAndDeleteContactThenLogOutOfChatAndApp() {
        MainActivity main = signIn();
        Activity chat = chatWith("js1");
        menu(chat, ChatActivity.ITEM_ADD_FRIEND);
        // The friend request completes asynchronously, and its success toast signals that it is
        // done.
        waitFor(() -> chat.getString(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MDUserManagerment.getInStance().getContactsMap().containsKey("js1"));
        menu(chat, ChatActivity.ITEM_DELETE_CONTACT);
        waitFor(() -> !MDUserManagerment.getInStance().getContactsMap().containsKey("js1"));

        click(main.findViewById(R.id.user_center_about_id));
        Activity settings = next();
        // okBtn on the settings screen logs out of both IM and the app, then returns to the main
        // screen and closes settings.
        click(settings.findViewById(R.id.okBtn));
        assertFalse(EMChat.getInstance().isLoggedIn());
        assertNull(GlobalApplication.getInstance().getAccessToken());
        assertTrue(next() instanceof MainActivity);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void addingOrDeletingOneselfIsRefused() {
        signIn();
        Activity chat = chatWith(me());
        menu(chat, ChatActivity.ITEM_ADD_FRIEND);
        // Adding oneself is refused with an alert dialog rather than a request.
        assertEquals(chat.getString(R.string.not_add_myself), message());
        // Dismissed so that the dialog checked after the delete attempt is a new one.
        ShadowDialog.getLatestDialog().dismiss();
        menu(chat, ChatActivity.ITEM_DELETE_CONTACT);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(chat.getString(R.string.not_delete_myself), message());
    }

    private static String message() {
        // Assumes the latest dialog is an AlertDialog; any other kind fails with a
        // ClassCastException.
        return shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private static String me() {
        // The IM user name of the signed-in account, as the app stored it.
        return GlobalApplication.getInstance().getUserModel().getImusername();
    }

    /** Opens the chat as the app does for a contact (extra "userId"). */
    private Activity chatWith(String userId) {
        return start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the conversation's messages, oldest first. */
    private static java.util.List<String> shown(Activity chat) {
        // The message list is the first ListView found depth-first under the chat container.
        ListView list = find(chat.findViewById(R.id.container), ListView.class);
        java.util.List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, so every message is included, not only the
            // ones laid out on screen.
            java.util.List<String> row = texts(list.getAdapter().getView(i, null, list));
            // The row's last visible text is taken as the message itself.
            out.add(row.get(row.size() - 1));
        }
        return out;
    }

    /** Types into the chat's input line and taps its send button. */
    private void send(Activity chat, String text) {
        ViewGroup root = (ViewGroup) chat.findViewById(R.id.container);
        // Uses the first EditText and the first Button depth-first under the container, so the
        // send button must come before any other Button there.
        find(root, EditText.class).setText(text);
        click(find(root, Button.class));
    }

    /** Taps "+" and an entry of its menu. */
    private void menu(Activity chat, int item) {
        click(chat.findViewById(R.id.btn_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the menu item, the same as tapping that
        // entry.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search: the view itself is tested before its children, and null comes back
        // when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds (work on the app's own threads). */
    private static void waitFor(BooleanSupplier condition) {
        // A fixed 10-second budget; the final assertTrue reports a timeout instead of the loop
        // ending silently.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs the work posted to the main thread, and the sleep gives the app's background
            // threads time to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
