// Stand-in for the easeui library class com.easemob.easeui.ui.EaseChatFragment (easeui is served by no registry).
// The real fragment ships its own layouts; the stand-in builds its views in code.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat: the conversation with the user given in argument "userId" in a list, and an
 * input line that sends text through {@link EMChatManager}. Messages arriving while the fragment
 * is resumed are added at once.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {
	protected String toChatUsername;
	protected ListView listView;
	protected EditText inputView;
	protected Button sendButton;
	private final MessageAdapter adapter = new MessageAdapter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Only the peer's user name is read; this stub ignores the chatType argument, so every
		// chat is one-to-one, while easeui's fragment also reads the chat type and can show group
		// chats.
		toChatUsername = args == null ? null : args.getString(EaseConstant.EXTRA_USER_ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		listView = new ListView(getActivity());
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout bar = new LinearLayout(getActivity());
		bar.setOrientation(LinearLayout.HORIZONTAL);
		inputView = new EditText(getActivity());
		bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		sendButton = new Button(getActivity());
		sendButton.setText("Send");
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = inputView.getText().toString();
				if (text.trim().length() > 0) {
					sendTextMessage(text);
					inputView.setText("");
				}
			}
		});
		bar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this);
		refresh();
	}

	@Override
	public void onPause() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onPause();
	}

	/** Sends {@code content} to the chat partner and shows it; a failed message is marked "!". */
	protected void sendTextMessage(String content) {
		if (toChatUsername == null) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			public void onSuccess() {
				refresh();
			}

			public void onError(int code, String error) {
				refresh();
			}

			public void onProgress(int progress, String status) {
			}
		});
		refresh();
	}

	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
			EMMessage message = (EMMessage) event.getData();
			if (toChatUsername != null && toChatUsername.equals(message.getFrom())) {
				refresh();
			}
		}
	}

	/** Shows the conversation as the chat server holds it now, scrolled to the newest message. */
	protected void refresh() {
		if (toChatUsername == null || EMChatManager.getInstance().getCurrentUser() == null) {
			adapter.setMessages(new ArrayList<EMMessage>());
			return;
		}
		adapter.setMessages(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
		if (listView != null && adapter.getCount() > 0) {
			listView.setSelection(adapter.getCount() - 1);
		}
	}

	/** Rows: sender's nick over the text; own messages on the right. */
	private class MessageAdapter extends BaseAdapter {
		private List<EMMessage> messages = new ArrayList<EMMessage>();

		void setMessages(List<EMMessage> list) {
			messages = list;
			notifyDataSetChanged();
		}

		public int getCount() {
			return messages.size();
		}

		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(parent.getContext());
				row.setOrientation(LinearLayout.VERTICAL);
				row.addView(new TextView(parent.getContext()));
				row.addView(new TextView(parent.getContext()));
			}
			EMMessage message = getItem(position);
			boolean mine = message.getFrom().equals(EMChatManager.getInstance().getCurrentUser());
			row.setGravity(mine ? Gravity.END : Gravity.START);
			((TextView) row.getChildAt(0)).setText(nickOf(message.getFrom()));
			String text = message.getBody().getMessage();
			((TextView) row.getChildAt(1)).setText(message.getStatus() == EMMessage.Status.FAIL ? "! " + text : text);
			return row;
		}

		private String nickOf(String username) {
			EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
			EaseUser user = provider == null ? null : provider.getUser(username);
			return user == null ? username : user.getNick();
		}
	}
}
