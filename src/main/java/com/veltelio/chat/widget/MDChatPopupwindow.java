/*
 * Shows a chat screen inside a popup window. Both constructors store the context and call init.
 * init inflates the popup layout, builds a chat fragment for the given username and adds it
 * through the supplied FragmentManager. It then forces that transaction to run and moves the
 * fragment's view into the popup's container view.
 */
package com.veltelio.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.easeui.ui.EaseChatFragment;
import com.veltelio.company.R;

/**
 * 自定义弹出框
 * 
 */
public class MDChatPopupwindow extends PopupWindow 

{

	private View popup;
	private ListView listviewChoseBank;
	private ImageView closeBankCar;
	private OnPositionSelectedListener onPositionSelectedListener;
	private Context context;
	private Activity act;

	public interface OnPositionSelectedListener 
	{
		void setOnPositionSelectedListener(int postion,String salary);
	}

	public MDChatPopupwindow(Context context, AttributeSet attrs,String username,String uid,FragmentManager fm)
	{
		super(context, attrs);
		this.context = context;
		init(context, attrs,username,uid,fm);
	}

	public MDChatPopupwindow(final Context context,String username,String uid,FragmentManager fm) 
	{
		super(context);
		this.context = context;
		init(context, null,username,uid,fm);
	}

	private void init(Context context, AttributeSet attrs,String username,String uid,FragmentManager fm)
	{
		popup = LayoutInflater.from(context).inflate(R.layout.md_chat_list,null);
		setContentView(popup);
		EaseChatFragment chatFragment=new EaseChatFragment();
		Bundle args=new Bundle();
		// The fragment reads its chat type and target user from these arguments; userId receives
		// the username parameter, not uid.
		args.putInt("chatType", 1);
		args.putString("userId", username);
		chatFragment.setArguments(args);
		// R.id.container lives in the popup, not in the FragmentManager's host, so the fragment
		// is added without a container and its view is placed into the popup.
		fm.beginTransaction().add(chatFragment, null).commit();
		// Runs the commit immediately. commit alone is asynchronous, so without this call
		// getView() on the next line would still return null.
		fm.executePendingTransactions();
		((ViewGroup) popup.findViewById(R.id.container)).addView(chatFragment.getView());

	}

	public void setOnPositionSelectedListener(
			OnPositionSelectedListener onSelectedListener)
	{
		this.onPositionSelectedListener = onSelectedListener;
	}
}
