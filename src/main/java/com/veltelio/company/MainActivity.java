/*
 * Hosts five tabs whose fragments are created on first use and afterwards only shown or hidden.
 * Tab fragments register callbacks through the setters, and the activity uses them to make a tab
 * reload after an intent that names it, a picker or login result, a home counter click, or a
 * return after logging in elsewhere. GlobalStates flags shared with other screens are set or reset
 * here before such reloads.
 */
package com.veltelio.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltelio.chat.ui.ChatListFragment;
import com.veltelio.company.fragment.HomeFragment;
import com.veltelio.company.fragment.MyPublishFragment;
import com.veltelio.company.fragment.PublishJobFragment;
import com.veltelio.company.fragment.UserCenterFragment;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.widget.GlobalApplication;

import java.io.Serializable;
import java.util.List;

/**
 * 主界面: 首页, 我的职位, 聊天, 发布职位, 个人中心 五个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
        HomeFragment.OnMyPublishListener {

    /**
     * Index order is shared by TAGS, TAB_IDS, create and every check of current, so adding or
     * reordering a tab means changing all of them together.
     */
    private static final String[] TAGS = {Constants.FRAGMENT_IN_MAIN_HOME, Constants.FRAGMENT_IN_MAIN_MY_PUBLISH,
            Constants.FRAGMENT_IN_MAIN_CHAT, Constants.FRAGMENT_IN_MAIN_PUBLISH, Constants.FRAGMENT_IN_MAIN_PERSONAL_CENTER};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_my_publish, R.id.tab_chat, R.id.tab_publish, R.id.tab_user_center};
    private Fragment[] fragments = new Fragment[TAGS.length];
    /**
     * Index of the shown tab, -1 until the first showTab, so that first call is never skipped.
     */
    private int current = -1;

    /**
     * Each callback is null until its fragment registers it, and every use checks for null.
     */
    private IMainCallBack callBack;
    private MainCallBack mainCallback;
    private IMyPublish myPublishCallback;
    private ReceiveHomeDataListener receiveHomeDataListener;
    private IJob jobCallBack;
    private IUserCenter userCenterCallback;
    /**
     * Login state seen at the last onCreate or onResume; onResume compares against it to detect a
     * login made on another screen.
     */
    private boolean loggedIn;

    /**
     * 首页的计数按钮进入我的职位后, 按类型加载数据
     */
    public interface ReceiveHomeDataListener {
        void receiveHomeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        loggedIn = GlobalApplication.getInstance().autoLogin();
        // 重建时 FragmentManager 已恢复的标签页
        for (int i = 0; i < TAGS.length; i++) {
            // Restored fragments are picked up by tag, or showTab would add a second copy under
            // the same tag.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        // A listener field does not survive recreation, so a restored home fragment gets it again,
        // as create does for a new one.
        if (fragments[0] != null) {
            ((HomeFragment) fragments[0]).setOnMyPublishListener(this);
        }
        showTab(indexOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int index = indexOf(intent);
        showTab(index);
        if (index == 1 && myPublishCallback != null) {
            GlobalStates.UPDATEPOSITIONINFO = 1;
            myPublishCallback.callBack();
        }
    }

    private int indexOf(Intent intent) {
        String toIndex = intent.getStringExtra("toIndex");
        // The extra holds the index as a string, e.g. "1" opens my jobs; a missing extra gives 0
        // (home).
        return toIndex == null ? 0 : Integer.parseInt(toIndex);
    }

    private Fragment create(int index) {
        switch (index) {
            case 1:
                return new MyPublishFragment();
            case 2:
                return new ChatListFragment();
            case 3:
                return new PublishJobFragment();
            case 4:
                return new UserCenterFragment();
            default:
                HomeFragment home = new HomeFragment();
                home.setOnMyPublishListener(this);
                return home;
        }
    }

    /**
     * 切换标签: 已创建的 Fragment 只做显示和隐藏
     */
    public void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            // Only added, visible fragments other than the target are hidden.
            if (f != null && f != fragments[index] && f.isAdded() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
        }
        if (!fragments[index].isAdded()) {
            ft.add(R.id.content_container, fragments[index], TAGS[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch run even after state is saved, at the risk of
        // losing it on restore. executePendingTransactions applies it at once, so isAdded is
        // already true on the next call.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
        // 发布或修改过职位后 (UPDATEPOSITIONINFO 为 1), 我的职位重新加载
        if (v.getId() == R.id.tab_my_publish && myPublishCallback != null) {
            myPublishCallback.callBack();
        }
    }

    /**
     * 首页计数按钮: 切换到我的职位并按类型加载. 第一次创建时类型先设好, 由它的 initObj 加载;
     * 已创建的由 receiveHomeData 重新加载.
     */
    @Override
    public void onMyPublish(String item) {
        boolean created = fragments[1] != null;
        if (!created) {
            fragments[1] = create(1);
        }
        ((MyPublishFragment) fragments[1]).setSearchType(item);
        showTab(1);
        // Example: the first click with no my jobs fragment creates it, sets the type and adds it.
        // A later click sets the type on the existing fragment, shows it and calls
        // receiveHomeData.
        if (created && receiveHomeDataListener != null) {
            receiveHomeDataListener.receiveHomeData();
        }
    }

    /**
     * 选择器的结果 (extra "name") 交给发起它的标签: 首页 IMainCallBack, 发布职位 IJob.
     * 登录的结果: 个人中心的请求 4 刷新个人中心; 会话失效 (HttpHelper 以 HOMEJOBFLAG 打开登录) 后刷新当前标签.
     * 由 Fragment 发起的请求先由 super 交给该 Fragment.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A non-null name extra is treated as a picker result whatever the request code, and is
        // cast unchecked to a List of KindModel.
        Serializable name = data == null ? null : data.getSerializableExtra("name");
        if (name != null) {
            List<KindModel> result = (List<KindModel>) name;
            // The result goes to the tab shown now; on any other tab it is dropped.
            if (current == 0 && callBack != null) {
                callBack.callBack(result);
            } else if (current == 3 && jobCallBack != null) {
                jobCallBack.callBack(result);
            }
        } else if (requestCode == 4 && userCenterCallback != null) {
            userCenterCallback.callBack();
        } else if (requestCode == GlobalStates.HOMEJOBFLAG && GlobalStates.REFRESHMAINACTIVITYFRAGMENT == 1) {
            GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 0;
            refreshCurrentTab();
        }
    }

    /**
     * 我的职位和发布职位在未登录时直接打开登录页 (没有返回结果): 登录后回到这里时重新加载该标签
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean now = GlobalApplication.getInstance().autoLogin();
        // Example: logged out on my jobs, the user logs in on another screen. Back here, now is
        // true and loggedIn is false, so my jobs reloads once and loggedIn becomes true.
        if (now && !loggedIn && (current == 1 || current == 3)) {
            refreshCurrentTab();
        }
        loggedIn = now;
    }

    private void refreshCurrentTab() {
        // Chat (2) has no refresh, and publish (3) is sent onHiddenChanged(false) as if it had
        // just been shown.
        if (current == 0 && mainCallback != null) {
            mainCallback.mainCallBack();
        } else if (current == 1 && myPublishCallback != null) {
            GlobalStates.UPDATEPOSITIONINFO = 1;
            myPublishCallback.callBack();
        } else if (current == 3) {
            fragments[3].onHiddenChanged(false);
        } else if (current == 4 && userCenterCallback != null) {
            userCenterCallback.callBack();
        }
    }

    public void setCallBack(IMainCallBack callBack) {
        this.callBack = callBack;
    }

    public void setMainCallback(MainCallBack mainCallback) {
        this.mainCallback = mainCallback;
    }

    public void setMyPublishCallback(IMyPublish myPublishCallback) {
        this.myPublishCallback = myPublishCallback;
    }

    public void setReceiveHomeDataListener(ReceiveHomeDataListener receiveHomeDataListener) {
        this.receiveHomeDataListener = receiveHomeDataListener;
    }

    public void setJobCallBack(IJob jobCallBack) {
        this.jobCallBack = jobCallBack;
    }

    public void setUserCenterCallback(IUserCenter userCenterCallback) {
        this.userCenterCallback = userCenterCallback;
    }
}
