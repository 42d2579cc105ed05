/*
 * Robolectric tests drive the login, registration, forgotten-password and token-renewal screens
 * against the in-process server of AppTestBase. They check the session that GlobalApplication
 * keeps and the request paths recorded in server.log. Each test starts from a base helper (signIn,
 * openMain or start) and picks up every screen a tap opens with next(), so the taps must come in
 * the order a user would make them. Accounts are seeded with server.accounts.create before the
 * login screen is used, and the log is cleared where only later requests count.
 */
package com.veltelio.company.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.server.AccountApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Log in, register, reset a forgotten password, keep the session. */
public class AccountTest extends AppTestBase {

    @Test
    public void logInStoresSessionAndLogsInToChat() {
        MainActivity main = signIn();
        GlobalApplication app = GlobalApplication.getInstance();
        // A successful sign-in leaves an access token, the account's phone in the user model and
        // the auto-login flag set.
        assertNotNull(app.getAccessToken());
        assertEquals(PHONE, app.getUserModel().getPhone());
        assertTrue(app.autoLogin());
        // The recorded personal-center request shows that the login went on to load the
        // user-center data.
        assertTrue(server.log.contains("hr/PersonalCenter"));
        assertTrue("IM login after the app login", EMChat.getInstance().isLoggedIn());
    }

    @Test
    public void logInRefusesEmptyFieldAndWrongPassword() {
        // The account exists under country code "86", so the second attempt can fail only because
        // of the password.
        server.accounts.create("86", PHONE, PASSWORD, "Alice");
        Activity login = start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // With both fields empty, the phone check comes first and its toast is the one shown.
        click(login.findViewById(R.id.okBtn));
        assertEquals(login.getString(R.string.write_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.userName, PHONE);
        type(login, R.id.pass, "wrong");
        click(login.findViewById(R.id.okBtn));
        assertEquals(login.getString(R.string.error_code5), ShadowToast.getTextOfLatestToast());
        assertNull(GlobalApplication.getInstance().getAccessToken());
    }

    @Test
    public void logInWithoutConnectionShowsTheErrorOnce() {
        server.accounts.create("86", PHONE, PASSWORD, "Alice");
        Activity login = start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.userName, PHONE);
        type(login, R.id.pass, PASSWORD);
        int shown = ShadowToast.shownToastCount();
        String port = System.getProperty("http.proxyPort");
        // Pointing the JVM's HTTP proxy port at port 1 makes the login request unable to connect,
        // and the finally block puts the saved port back so later requests reach the server again.
        System.setProperty("http.proxyPort", "1");
        try {
            click(login.findViewById(R.id.okBtn));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertNull(GlobalApplication.getInstance().getAccessToken());
    }

    @Test
    public void registerWithSmsCodeLogsIn() {
        MainActivity main = openMain();
        // The user-center tab on a fresh main screen leads to the login screen, which links to
        // registration.
        click(main.findViewById(R.id.tab_user_center));
        Activity login = next();
        click(login.findViewById(R.id.registerBtn));
        Activity register = next();
        type(register, R.id.userName, "13700000000");
        // This button asks the server for an SMS code, and sentCode reads the code the server
        // recorded for that number, so a null means no request was sent.
        click(register.findViewById(R.id.loginBtn));
        String code = AccountApi.sentCode("86", "13700000000");
        assertNotNull(code);
        type(register, R.id.code, code);
        type(register, R.id.pass, "secret2");
        type(register, R.id.samePass, "secret3");
        type(register, R.id.nickname, "Bob");
        click(register.findViewById(R.id.okBtn));
        assertNull("confirmation differs: nothing registered", server.accounts.find("86", "13700000000"));
        // Only once both passwords match does the second OK create the account and sign in with
        // the new number.
        type(register, R.id.samePass, "secret2");
        click(register.findViewById(R.id.okBtn));
        assertEquals("Bob", server.accounts.find("86", "13700000000").nickname);
        assertEquals("13700000000", GlobalApplication.getInstance().getUserModel().getPhone());
        assertTrue(EMChat.getInstance().isLoggedIn());
        int id = GlobalApplication.getInstance().getUserModel().getId();
        // Registration also creates the account's "Default folder" under mdhr/downresume/<user
        // id>/ on external storage.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "mdhr/downresume/" + id + "/Default folder").isDirectory());
    }

    @Test
    public void registerShowsAgreementAndPasswordEye() {
        Activity register = start(new android.content.Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        EditText pass = (EditText) register.findViewById(R.id.pass);
        // The eye toggles the field's transformation, so one tap leaves the password visible.
        click(register.findViewById(R.id.seePassword));
        assertFalse("first tap shows the password", pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(register.findViewById(R.id.agreementInfo));
        Activity agreement = next();
        // The agreement screen's WebView loads the English HTML asset.
        assertEquals("file:///android_asset/user_agreement_en.html", shadowOf((WebView) agreement.findViewById(R.id.agreement)).getLastLoadedUrl());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        // The account is under "852", so the reset flow finds it only if the country spinner
        // selects that code.
        server.accounts.create("852", PHONE, PASSWORD, "Alice");
        Activity login = start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login.findViewById(R.id.forgetBtn));
        Activity step1 = next();
        ((android.widget.Spinner) step1.findViewById(R.id.spinnerForgetCountry)).setSelection(2);
        settle();
        type(step1, R.id.userName, PHONE);
        click(step1.findViewById(R.id.loginBtn));
        type(step1, R.id.code, AccountApi.sentCode("852", PHONE));
        click(step1.findViewById(R.id.okBtn));
        Activity step2 = next();
        type(step2, R.id.pass, "newpass1");
        type(step2, R.id.samePass, "newpass1");
        click(step2.findViewById(R.id.okBtn));
        // The server now holds the new password, and the flow ends by reopening the login screen.
        assertEquals("newpass1", server.accounts.find("852", PHONE).password);
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void expiredTokenIsRenewedAndUnknownSessionOpensLogin() {
        MainActivity main = signIn();
        String before = GlobalApplication.getInstance().getAccessToken();
        // After expiry the server refuses the current access token, and clearing the log makes
        // indexOf find only this round's renewal.
        server.accounts.expireAccessTokens();
        server.log.clear();
        // Leaving the user-center tab and coming back makes it load again with the expired token.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_user_center));
        int reAuth = server.log.indexOf("p/ReAuth");
        assertTrue(reAuth >= 0);
        // The personal-center request logged after p/ReAuth shows that the refused call was
        // retried with the renewed token.
        assertTrue("sent again", server.log.subList(reAuth, server.log.size()).contains("hr/PersonalCenter"));
        String renewed = GlobalApplication.getInstance().getAccessToken();
        assertFalse(before.equals(renewed));

        // A token the server has never issued is not renewed: the user-center load opens the login
        // screen instead.
        GlobalApplication.getInstance().setAccessToken("unknown");
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_user_center));
        assertTrue(next() instanceof LoginActivity);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GlobalApplication.getInstance().setAccessToken(renewed);
        // An unknown refresh token makes the renewal itself fail, which must open the login at
        // once and clear the auto-login flag.
        GlobalApplication.getInstance().setRefreshToken("unknown");
        server.accounts.expireAccessTokens();
        click(main.findViewById(R.id.tab_home));
        assertTrue("the renewal itself refused: the login opens at once", next() instanceof LoginActivity);
        assertFalse(GlobalApplication.getInstance().autoLogin());
    }
}
