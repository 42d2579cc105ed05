/*
 * Walks the settings screen opened from the main activity, clicking its entries one after another
 * on the same instance. The entries cover clearing cached files, checking the version, opening
 * about, the blacklist and the guide, and toggling push on the remind screen. Log-out comes last
 * because it ends the session the earlier entries run under.
 */
package com.veltelio.company.function.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Switch;

import com.easemob.chat.EMChat;
import com.veltelio.chat.ui.BlacklistActivity;
import com.veltelio.company.AppTestBase;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.IntroduceActivity;
import com.veltelio.company.function.usercenter.activity.AboutUsActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterSettingActivity;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screen and the push switch. */
public class SettingsTest extends AppTestBase {

    @Test
    public void clearCacheCheckVersionAboutGuideBlacklistPushAndLogOut() throws Exception {
        MainActivity main = signIn();
        click(main.findViewById(R.id.user_center_about_id));
        Activity settings = next();
        assertTrue(settings instanceof UserCenterSettingActivity);

        // A file is created under Constants.PATH so that the clear has something to delete.
        File cached = new File(Constants.PATH, "cached.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.relative));
        assertEquals(settings.getString(R.string.clean_over), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        click(settings.findViewById(R.id.relativeFive));
        assertTrue(server.log.contains("p/getversion"));
        // The version check asks the server; with nothing newer available, it shows
        // update_version.
        assertEquals("up to date", settings.getString(R.string.update_version), ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.relativeThree));
        assertTrue(next() instanceof AboutUsActivity);
        click(settings.findViewById(R.id.md_setting_chat));
        assertTrue(next() instanceof BlacklistActivity);

        click(settings.findViewById(R.id.relativeTwo));
        Activity guide = next();
        assertTrue(guide instanceof IntroduceActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        settle();
        // After moving to page 2, the start button is found on the last page child the pager
        // holds. It only finishes the guide and starts no other screen.
        click(pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_start));
        assertTrue("the guide only closes", guide.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(settings.findViewById(R.id.relativeOne));
        Activity remind = next();
        Switch push = (Switch) remind.findViewById(R.id.userCenterWechatSound);
        assertTrue(push.isChecked());
        click(push);
        assertTrue(JPushInterface.isPushStopped(remind));
        // A fresh instance of the remind screen reads the switch as off, so the choice is stored
        // rather than held by the first instance.
        Activity again = start(new Intent(remind, remind.getClass()));
        assertFalse("the choice is kept", ((Switch) again.findViewById(R.id.userCenterWechatSound)).isChecked());
        click(again.findViewById(R.id.userCenterWechatSound));
        assertFalse(JPushInterface.isPushStopped(again));

        // okBtn logs out both the app and the IM client, then starts the main screen.
        click(settings.findViewById(R.id.okBtn));
        assertFalse("the IM logs out too", EMChat.getInstance().isLoggedIn());
        assertFalse(GlobalApplication.getInstance().autoLogin());
        assertTrue(next() instanceof MainActivity);
    }
}
