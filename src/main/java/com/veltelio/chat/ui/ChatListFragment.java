/*
 * Conversation list for the chat tab, rebuilt from the SDK's conversations in memory on resume,
 * when the tab is shown again, and on any chat event while it is resumed. Conversations with no
 * messages are dropped, the rest are sorted newest last message first, and each row holds the peer
 * id, a display name from the user cache or the id, and the last message text. Tapping a row opens
 * ChatActivity with that peer id.
 */
package com.veltelio.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.easemob.easeui.EaseConstant;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面的聊天标签: 会话列表（聊天服务器上当前用户的会话，最新的在上面）。
 * 每行是对方昵称和最后一条消息，点一行进入和对方的聊天。
 */
public class ChatListFragment extends Fragment implements AdapterView.OnItemClickListener, EMEventListener {
    private ListView listView;
    /**
     * Backs the SimpleAdapter; each map holds "userId", "nick" and "last", and only "nick" and
     * "last" are displayed.
     */
    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"nick", "last"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events are not handled while the screen
        // is paused.
        EMChatManager.getInstance().registerEventListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    /** 标签切换时只是显示/隐藏，重新显示时刷新 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** 有新消息时刷新（事件来自聊天 SDK 的线程，刷新在主线程做） */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // Every event type triggers a rebuild; posting to the view moves the work onto the UI
        // thread.
        listView.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        List<EMConversation> conversations = new ArrayList<EMConversation>();
        // With no current user the list stays empty and any old rows are cleared.
        if (EMChatManager.getInstance().getCurrentUser() != null) {
            for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
                // 没有消息的会话不显示
                if (!conversation.getAllMessages().isEmpty()) {
                    conversations.add(conversation);
                }
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = last(a).getMsgTime();
                long tb = last(b).getMsgTime();
                // Descending by time: a at 200 and b at 100 gives -1, so a comes first.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        rows.clear();
        for (EMConversation conversation : conversations) {
            Map<String, String> row = new HashMap<String, String>();
            String userName = conversation.getUserName();
            UserApiModel user = UserInfoCacheSvc.getByChatUserName(userName);
            row.put("userId", userName);
            // Falls back to the chat id when the cache has no entry or an empty name.
            row.put("nick", user == null || user.Username == null || user.Username.length() == 0 ? userName : user.Username);
            row.put("last", last(conversation).getBody().getMessage());
            rows.add(row);
        }
        ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private static EMMessage last(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        // Callers pass only conversations with at least one message, which refresh checks first.
        return messages.get(messages.size() - 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The stored id is read by position, so rows must match the adapter's current order.
        intent.putExtra(EaseConstant.EXTRA_USER_ID, rows.get(position).get("userId"));
        startActivity(intent);
    }
}
