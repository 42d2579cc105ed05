/*
 * Exercises the HR's profile screen opened from the main activity. It covers changing the avatar
 * through a gallery pick or a camera capture, each followed by the cropper, and editing the
 * nickname, company, phone and password on their own screens. Each edit screen finishes, and
 * returnResult replays its result into the profile, which then refreshes its texts. Assertions
 * check both what the profile shows and what the server's account record holds. The editing test
 * ends by logging out and signing in again with the new phone and password.
 */
package com.veltelio.company.function.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterMessageActivity;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.image.CropperHelper;
import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.UserCenterApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The profile with its avatar, and the account details edited from it. */
public class ProfileTest extends AppTestBase {

    @Test
    public void changeAvatarFromGalleryThroughCropper() throws Exception {
        Activity profile = openProfile(signIn());
        assertEquals("Alice", text(profile, R.id.nickname));
        click(profile.findViewById(R.id.portrait));
        // Tapping the portrait shows a PopupWindow, not a dialog. The intents they start show that
        // button2 is the gallery choice and button1 the camera choice.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(android.R.id.button2));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG is written so the cropper has an image it can decode.
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // The gallery's answer is replayed as an OK result whose data URI points at that file.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        Activity cropper = next();
        assertTrue(cropper instanceof CropperHelper);
        // Confirming the crop uploads at once: the account's head image path then starts with
        // "head/" and its stored bytes are not empty.
        click(cropper.findViewById(R.id.okBtn));
        Account alice = server.accounts.find("86", PHONE);
        assertTrue(alice.headImgPath.startsWith("head/"));
        assertTrue(server.files.get(alice.headImgPath).length > 0);
        // The portrait holds a drawable only after the cropper's result reaches the profile.
        returnResult(profile, cropper);
        assertNotNull(((ImageView) profile.findViewById(R.id.portrait)).getDrawable());

        // the camera writes its picture into the file it is given, which then goes to the cropper
        click(profile.findViewById(R.id.portrait));
        click(popup.getContentView().findViewById(android.R.id.button1));
        Intent capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write into Constants.PERSONPROTRAIT.
        assertEquals(Constants.PERSONPROTRAIT, output.getPath());
        picture(new File(output.getPath()));
        // The camera returns no data intent, so the profile works from the path it named. The
        // cropper then receives that path in its "photo" extra.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        assertEquals(Constants.PERSONPROTRAIT, next().getIntent().getStringExtra("photo"));
    }

    @Test
    public void editNicknameCompanyPhoneAndPasswordThenLogInWithIt() {
        Activity profile = openProfile(signIn());
        Account alice = server.accounts.find("86", PHONE);

        click(profile.findViewById(R.id.relativeOne));
        Activity nickname = next();
        type(nickname, R.id.userCenterNickname, "Alice Wu");
        // Saving updates the server's account before any result is handed back.
        click(nickname.findViewById(R.id.saveMyInfo));
        assertEquals("Alice Wu", alice.nickname);
        returnResult(profile, nickname);
        assertEquals("Alice Wu", text(profile, R.id.nickname));

        click(profile.findViewById(R.id.relativeThree));
        Activity company = next();
        type(company, R.id.myInfoCompanyName, "Acme Hiring");
        // On this screen the userName field holds the company URL. The URL ends up in the user
        // model rather than on the profile.
        type(company, R.id.userName, "http://acme.example");
        click(company.findViewById(R.id.saveMyInfo));
        returnResult(profile, company);
        assertEquals("Acme Hiring", text(profile, R.id.company));
        assertEquals("http://acme.example", GlobalApplication.getInstance().getUserModel().getCompanyUrl());

        click(profile.findViewById(R.id.relativeTwo));
        Activity phone = next();
        type(phone, R.id.userName, "13911112222");
        // loginBtn sends a code. sentPhoneCode reads back the code sent to this account, and that
        // code is then typed in.
        click(phone.findViewById(R.id.loginBtn));
        type(phone, R.id.code, UserCenterApi.sentPhoneCode(alice));
        click(phone.findViewById(R.id.okBtn));
        returnResult(profile, phone);
        assertEquals("13911112222", alice.phone);
        assertEquals("13911112222", text(profile, R.id.phone));

        click(profile.findViewById(R.id.relative));
        Activity password = next();
        // The old password comes first, then the new one twice.
        type(password, R.id.pass, PASSWORD);
        type(password, R.id.payChecked0, "better1");
        type(password, R.id.payChecked1, "better1");
        click(password.findViewById(R.id.okBtn));
        assertTrue(password.isFinishing());

        // After logOut, the new phone and password sign in. The user model then carries the
        // nickname edited earlier.
        GlobalApplication.getInstance().logOut();
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.userName, "13911112222");
        type(login, R.id.pass, "better1");
        click(login.findViewById(R.id.okBtn));
        assertTrue(GlobalApplication.getInstance().autoLogin());
        assertEquals("Alice Wu", GlobalApplication.getInstance().getUserModel().getNickname());
    }

    @Test
    public void passwordAndPhoneChangesRefuseWhatDoesNotMatch() {
        Activity profile = openProfile(signIn());
        Account alice = server.accounts.find("86", PHONE);
        click(profile.findViewById(R.id.relative));
        Activity password = next();
        type(password, R.id.pass, PASSWORD);
        type(password, R.id.payChecked0, "better1");
        // When the two new-password fields differ, the screen reports pass_not_agree.
        type(password, R.id.payChecked1, "better2");
        click(password.findViewById(R.id.okBtn));
        assertEquals(password.getString(R.string.pass_not_agree), ShadowToast.getTextOfLatestToast());
        // With matching new fields but a wrong old password, the screen shows error_code5 and the
        // stored password is unchanged.
        type(password, R.id.pass, "wrong12");
        type(password, R.id.payChecked1, "better1");
        click(password.findViewById(R.id.okBtn));
        assertEquals("the server checks the old password", password.getString(R.string.error_code5), ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, alice.password);

        click(profile.findViewById(R.id.relativeTwo));
        Activity phone = next();
        type(phone, R.id.userName, "13911112222");
        click(phone.findViewById(R.id.loginBtn));
        // Types whichever of the two codes differs from the one sent, so the code is always wrong.
        type(phone, R.id.code, "000000".equals(UserCenterApi.sentPhoneCode(alice)) ? "111111" : "000000");
        click(phone.findViewById(R.id.okBtn));
        // The wrong code gives error_code6, and the account keeps its old phone.
        assertEquals(phone.getString(R.string.error_code6), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, alice.phone);
    }

    @Test
    public void onlyBackLeavesTheProfileAndHandsBackItsDetails() {
        Activity profile = openProfile(signIn());
        // A key other than back does not close the profile.
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("volume up keeps the profile open", profile.isFinishing());
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(profile.isFinishing());
        // Back finishes with RESULT_OK and puts the current nickname in the "nickname" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Alice", shadowOf(profile).getResultIntent().getStringExtra("nickname"));
    }

    /** Opens the profile from the user-centre tab of the main screen. */
    private Activity openProfile(MainActivity main) {
        click(main.findViewById(R.id.person_info_id));
        Activity profile = next();
        assertTrue(profile instanceof UserCenterMessageActivity);
        return profile;
    }

    /** Hands the finished child's result to the activity that started it for a result, as the system does. */
    private void returnResult(Activity caller, Activity child) {
        // An unfinished child has no result to hand over, so this fails first.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes a small picture into the file, as the gallery or the camera would leave it. */
    private static File picture(File file) throws Exception {
        // A 120x90 opaque bitmap. PNG is lossless, so the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before returning so the bytes are written when the app reads the
        // file.
        out.close();
        return file;
    }
}
