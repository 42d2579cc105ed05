/*
 * Wraps chat-SDK account and contact operations for activities through a lazily created shared
 * instance: login, logout, registration, sending friend requests and deleting contacts. Results
 * come back by finishing or relaunching the calling activity, or by a toast or alert on its UI
 * thread. The int type argument of login and logout picks how the caller leaves: 0 finishes it
 * after a global flag check, and any other value starts MainActivity (login) or simply finishes
 * (logout). Contact deletions are mirrored into DemoHelper's contact map and model.
 */
package com.veltelio.chat.mdutil.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.easemob.exceptions.EaseMobException;
import com.veltelio.chat.DemoHelper;
import com.veltelio.chat.ui.ChatActivity;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.widget.GlobalApplication;

import java.util.Map;

public class MDUserManagerment {
	private static MDUserManagerment service;
	/**
	 * Captured once at construction from the DemoHelper singleton.
	 */
	private DemoHelper demoHelper;
	
	/**
	 * Created on first use and shared by every later call.
	 */
	public static MDUserManagerment getInStance(){
		if(service == null)
			service = new MDUserManagerment();
		return service;
	}
	
	public MDUserManagerment(){
		demoHelper = DemoHelper.getInstance();
	}
	
	/**
	 * 登录
	 * @param currentUsername
	 * @param currentPassword
	 */
	public void login(final String currentUsername, final String currentPassword, final Activity act, final int type){
		// The outcome arrives through the callback. onError posts its work to the activity's UI
		// thread, while onSuccess runs its steps directly on whatever thread calls it.
		EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
	
			@Override
			public void onSuccess() {
				// Records the user and registers group and contact listeners before loading local
				// groups and conversations.
				DemoHelper.getInstance().setCurrentUserName(currentUsername);
                DemoHelper.getInstance().registerGroupAndContactListener();
                // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                // ** manually load all local groups and conversations in case we are auto login
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                // **设置别名
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(GlobalApplication.currentUserNick.trim());
                if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}
                // The profile fetch is asynchronous; the activity may finish before it completes.
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Type 0: when REFRESHMAINACTIVITYFRAGMENT is 1, which a type-0 logout sets, the
                // caller returns RESULT_OK with an intent naming MainActivity; either way it then
                // finishes.
                if(type == 0){
                	if(GlobalStates.REFRESHMAINACTIVITYFRAGMENT == 1){
            			Intent in = new Intent(act, MainActivity.class);
                		act.setResult(Activity.RESULT_OK, in);
            		}
                	act.finish();
                }else{
                	// Other types bring MainActivity to the top of its task, clearing activities
                	// above it and reusing a running instance, then close the caller.
                	Intent intent = new Intent(act, MainActivity.class);
                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                	act.startActivity(intent);
                	act.finish();
                }
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				// A failed login leaves the caller the same way as a success, except no user is
				// recorded, no error is shown, and the MainActivity start has no flags.
				act.runOnUiThread(new Runnable() {
                    public void run() {
                    	if(type == 0){
		                	if(GlobalStates.REFRESHMAINACTIVITYFRAGMENT == 1){
		            			Intent in = new Intent(act, MainActivity.class);
		                		act.setResult(Activity.RESULT_OK, in);
		            		}
		                	act.finish();
                        }else{
		                	Intent intent = new Intent(act, MainActivity.class);
		                	act.startActivity(intent);
		                	act.finish();
                        }
                    }
                });
			}
		});
	}
	
	/**
	 * 登出
	 */
	public void logout(final String currentUsername, final Activity act, final int type){
		// The dialog is shown before logout starts and dismissed in both outcomes. Touching
		// outside it does not close it.
		final ProgressDialog pd = new ProgressDialog(act);
    	String st = act.getResources().getString(R.string.Are_logged_out);
    	pd.setMessage(st);
    	pd.setCanceledOnTouchOutside(false);
    	pd.show();
		DemoHelper.getInstance().logout(false,new EMCallBack() {
			
			@Override
			public void onSuccess() {
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						pd.dismiss();
						if(type == 0){
							// 重新显示登陆页面
							GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 1;
							GlobalApplication.getInstance().logOut();
							Intent intent = new Intent(act, MainActivity.class); 
							// CLEAR_TOP with NEW_TASK restarts MainActivity above a cleared stack
							// after the app-level logout.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
							act.startActivity(intent);
							act.finish();
						}else{
							// Other types only close the caller and leave the flag unchanged.
							act.finish();
						}
					}
				});
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						pd.dismiss();
						// The same fixed text is shown for every error code.
						Toast.makeText(act, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
						
					}
				});
			}
		});
	}
	
	/**
	 * 申请添加好友到联系人
	 * @param userName
	 */
	public void addFriendToContact(final Context act, final String userName){
        // 不能添加自己
        if (EMChatManager.getInstance().getCurrentUser().equals(userName)) {
        	// A request to add yourself only shows an alert.
        	new EaseAlertDialog(act, R.string.not_add_myself).show();
            return;
        }

        // An existing contact who is also blacklisted gets an alert. Any other existing contact
        // opens ChatActivity with the username under the "userId" extra, and no request is sent.
        if (DemoHelper.getInstance().getContactList().containsKey(userName)) {
            //提示已在好友列表中(在黑名单列表里)，无需添加
            if(EMContactManager.getInstance().getBlackListUsernames().contains(userName)){
            	new EaseAlertDialog(act, R.string.user_already_in_contactlist).show();
                return;
            }
            //如果在好友列表里面，进入到会话页面
            Intent in = new Intent(act, ChatActivity.class);
			in.putExtra("userId", userName);
			act.startActivity(in);
            return;
        }
        // The request is sent on a new thread with a fixed reason string from resources. act must
        // be an Activity, because both results are posted back through a cast to Activity.
        new Thread(new Runnable() {
			@Override
			public void run() {

				try {
				    //写死了个reason，实际应该让用户手动填入
					String s = act.getResources().getString(R.string.Add_a_friend);
					
					EMContactManager.getInstance().addContact(userName, s);
					((Activity) act).runOnUiThread(new Runnable() {
						public void run() {
							String s1 = act.getResources().getString(R.string.send_successful);
							Toast.makeText(act, s1, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					((Activity) act).runOnUiThread(new Runnable() {
						public void run() {
							String s2 = act.getResources().getString(R.string.Request_add_buddy_failure);
							// The failure text is followed directly by the exception message.
							Toast.makeText(act, s2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
        }).start();
	}
	
	/**
	 * 删除联系人
	 * @param username
	 */
	public void deleteFromContactList(final Context context, String username) throws EaseMobException{
		// Must run off the main thread; otherwise IllegalThreadStateException is thrown.
		if(Looper.myLooper() == Looper.getMainLooper()){
			throw new IllegalThreadStateException("can not call in UI thread");
		}
		// 删除此联系人
		if (EMChatManager.getInstance().getCurrentUser().equals(username)) {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					new EaseAlertDialog(context, R.string.not_delete_myself).show();
				}
			});
            // Deleting yourself only posts an alert to the UI thread, which needs context to be an
            // Activity.
            return;
        }
		// The server delete runs first; if it throws EaseMobException, the local map and model are
		// left untouched.
		EMContactManager.getInstance().deleteContact(username);
		// Local removal happens only for usernames present in DemoHelper's contact map.
		if (demoHelper.getContactList().containsKey(username)) {
			demoHelper.getContactList().remove(username);
			demoHelper.getModel().deleteContact(username);
		}
	}
	
	/**
	 * These three methods forward to DemoHelper, which owns the contact sync listeners.
	 */
	public void addSyncContactListener(DemoHelper.DataSyncListener listener){
		 demoHelper.addSyncContactListener(listener);
	}
	
	public void removeSyncContactListener(DemoHelper.DataSyncListener listener){
		 demoHelper.removeSyncContactListener(listener);
	}
	
	public void notifyContactsSyncListener(boolean success){
		demoHelper.notifyContactsSyncListener(success);
	}
	
	
	/**
	 * Returns whatever DemoHelper.getContactList gives, the same map that delete and add-friend
	 * read.
	 */
	public Map<String, EaseUser> getContactsMap(){
		return DemoHelper.getInstance().getContactList();
	}
	
	/**
	 * 注册
	 */
	public void register(final String username, final String pwd, final Activity act){
		// An empty username or password does nothing at all: no dialog and no message.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
			final ProgressDialog pd = new ProgressDialog(act);
			pd.setMessage(act.getResources().getString(R.string.Is_the_registered));
			pd.show();
			new Thread(new Runnable() {
				public void run() {
					// Account creation runs on a new thread; both outcomes are posted back to the
					// activity's UI thread.
					try {
						// 调用sdk注册方法
						EMChatManager.getInstance().createAccountOnServer(username, pwd);
						act.runOnUiThread(new Runnable() {
							public void run() {
								// Dismisses only while the activity is not finishing. On success
								// it then stores the username as the current user, shows a toast
								// and finishes the activity.
								if (!act.isFinishing())
									pd.dismiss();
								// 保存用户名到单例
								DemoHelper.getInstance().setCurrentUserName(username);
								Toast.makeText(act, act.getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
								act.finish();
							}
						});
					} catch (final EaseMobException e) {
						act.runOnUiThread(new Runnable() {
							public void run() {
								if (!act.isFinishing())
									pd.dismiss();
								// Error codes -1001, -1015, -1021 and -1025 each show their own
								// string resource. Any other code shows the generic failure text
								// followed by the exception message.
								int errorCode = e.getErrorCode();
								if (errorCode == -1001) {
									Toast.makeText(act, act.getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
								} else if (errorCode == -1015) {
									Toast.makeText(act, act.getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
								} else if (errorCode == -1021) {
									Toast.makeText(act, act.getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
								} else if (errorCode == -1025) {
                                    Toast.makeText(act, act.getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(act, act.getResources().getString(R.string.Registration_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}
			}).start();
		}
	}
	
}
