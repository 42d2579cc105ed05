/*
 * Manages the current user's blacklist on top of the chat SDK's contact manager, through a lazily
 * created shared instance. It keeps its own copy of blacklisted usernames. getBlackListUsernames
 * refills that copy from the SDK's local list and asks the server when the local list is empty;
 * deleteUserFromBlackList edits and returns the copy. Adding and removing must run off the main
 * thread and update DemoHelper's contacts only while logged in.
 */
package com.veltelio.chat.mdutil.controller;

import android.os.Looper;
import android.util.Log;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.veltelio.chat.DemoHelper;

import java.util.ArrayList;
import java.util.List;

public class MDBlackManagement {
	private static MDBlackManagement service;
	/**
	 * The cached copy given to callers. It starts empty and is replaced whole by
	 * getBlackListUsernames and by the server fetch result.
	 */
	private List<String> blackList;
	private DemoHelper demoHelper;
	
	public MDBlackManagement(){
		blackList = new ArrayList<String>();
		demoHelper = DemoHelper.getInstance();
	}
	
	/**
	 * Created on first use and shared by every later call.
	 */
	public static MDBlackManagement getInStance(){
		if(service == null)
			service = new MDBlackManagement();
		return service;
	}
	
	/**
	 * Listener methods forward to DemoHelper, which owns the blacklist sync listeners.
	 */
	public void addSyncBlackListListener(DemoHelper.DataSyncListener listener){
		demoHelper.addSyncBlackListListener(listener);
	}
	
	public void removeSyncBlackListListener(DemoHelper.DataSyncListener listener){
		demoHelper.removeSyncBlackListListener(listener);
	}
	
	public void notifyBlackListSyncListener(boolean success){
		demoHelper.notifyBlackListSyncListener(success);
	}
	
	/**
	 * 把用户加入到黑名单
	 * @param username
	 * @param both
	 * @throws EaseMobException
	 */
	public void addUserToBlackList(String username,boolean both) throws EaseMobException{
		// Rejects calls from the main thread with IllegalThreadStateException; callers must use a
		// worker thread.
		if(Looper.myLooper() == Looper.getMainLooper()){
			throw new IllegalThreadStateException("can not call in UI thread!");
		}
		EMContactManager.getInstance().addUserToBlackList(username, both);
		// When logged out, only the SDK call above runs; local contacts and the saved list stay as
		// they were.
		if(!EMChat.getInstance().isLoggedIn()){
			
		} else {
	        // A blacklisted user is also dropped from the in-memory contact map and from the
	        // model's stored contacts.
	        if(demoHelper.getContactList()!=null && demoHelper.getContactList().containsKey(username)){
	            //删除此联系人
	            demoHelper.getContactList().remove(username);
	            demoHelper.getModel().deleteContact(username);
	        }
			// Appends to the list the SDK returns and saves it back through the SDK.
			List<String> blackList = EMContactManager.getInstance().getBlackListUsernames();
			blackList.add(username);
			EMContactManager.getInstance().saveBlackList(blackList);
		}
	}

	/**
	 * 把用户移除黑名单
	 * @param username
	 * @throws EaseMobException
	 */
	public List<String> deleteUserFromBlackList(String username) throws EaseMobException{
		if(Looper.myLooper() == Looper.getMainLooper()){
			throw new IllegalThreadStateException("can not call in UI thread!");
		}
		
		EMContactManager.getInstance().deleteUserFromBlackList(username);
		// When logged out, this returns null, not a list, so callers must handle null.
		if(!EMChat.getInstance().isLoggedIn()){
			return null;
		}
		// Changes only the cached copy, which reflects the last getBlackListUsernames call. If
		// that call never ran, the copy is empty and comes back empty.
		blackList.remove(username);
		return blackList;
	}
	
	/**
	 * 获取黑名单列表
	 * @return
	 */
	public List<String> getBlackListUsernames(){
		// Logs whether the cached copy was empty before this refresh.
		Log.i("deyuan", "获取本地黑名单"+blackList.isEmpty());
		// Copied into a new ArrayList, so later removals here change only this copy.
		blackList = new ArrayList<String>(EMContactManager.getInstance().getBlackListUsernames());
		if(blackList.isEmpty()){
			// The server fetch is asynchronous; this method has already returned the empty list,
			// and the result lands in the field later.
			DemoHelper.getInstance().asyncFetchBlackListFromServer(new EMValueCallBack<List<String>>() {

	            @Override
	            public void onSuccess(List<String> value) {
	            	// Replaces the field with the server list for later readers, such as
	            	// deleteUserFromBlackList.
	            	blackList = value;
	            }

	            @Override
	            public void onError(int error,String errorMsg) {
	            }

	        });
		}
		return blackList;
	}
}
