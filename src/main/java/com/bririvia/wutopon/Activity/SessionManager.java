/*
 * Central login state for the app, reached through a singleton created on first use.
 * onLoginSuccess marks the session as logged in and starts four background loads: profile,
 * institution info, institution status and messages. Each load hands its result to a subscriber
 * that holds this manager. logout2 ends the chat session, clears the stored user data and login
 * flag, and restarts at the login screen; logoutLocally only clears the flag and navigates. login
 * either reuses the stored login flag or opens the login screen.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.net.common.CommonRepository;
import com.bririvia.net.common.TokenRepository;
import com.bririvia.net.common.TypeListRepository;
import com.bririvia.tag.TagsRepository;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.WTPApplication;

public class SessionManager
{
	public static SessionManager instance;
	
	public static SessionManager getInstance()
	{
		if(instance == null)
			instance = new SessionManager();
		return instance;
	} 
	
	private void loadProfile()
	{
		ProfileSubscriber profileSubscriber = new ProfileSubscriber(this);
		TokenRepository tokenRepository = new TokenRepository();
		tokenRepository.load(profileSubscriber);
	}
	
	private void loadInstitutionInfo()
	{
		InstitutionInfoSubscriber institutionInfoSubscriber = new InstitutionInfoSubscriber(this);
		TypeListRepository typeListRepository = new TypeListRepository();
		typeListRepository.load(UserBean.getInstance(WTPApplication.getContext()).institution_id, institutionInfoSubscriber, false);
	}
	
	private void loadInstitutionStatus()
	{
		InstitutionStatusSubscriber institutionStatusSubscriber = new InstitutionStatusSubscriber(this);
		TagsRepository tagsRepository = new TagsRepository();
		// Falls back to institution id 0 when no user bean is available.
		tagsRepository.loadTags(UserBean.getInstance(WTPApplication.getContext())!=null?UserBean.getInstance(WTPApplication.getContext()).institution_id:0, institutionStatusSubscriber, false);
	}
	
	public void logout2(Context mContext)
	{
		// Chat logout failures are swallowed so the local cleanup below still runs.
		try { EMChatManager.getInstance().logout(); } catch (Exception e) { }
		try
		{
			UserBean.updateUserBean(mContext, null);
			UserInfo.updateUserBean(mContext, null);
			BaseInfo.setLoginStatus(mContext, false);
			Intent intent = new Intent(mContext, LoginActivity.class);
			// NEW_TASK allows starting from a non-activity context such as the application;
			// CLEAR_TASK removes the existing screens so Back cannot return to them.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
		} catch (Exception e)
		{
		}
	}
	
	public void loadMessages()
	{
		MessagesSubscriber messagesSubscriber = new MessagesSubscriber(this);
		CommonRepository commonRepository = new CommonRepository();
		commonRepository.load(messagesSubscriber, false);
	}
	
	private static LoginCallback callback;
	
	
	public void logoutLocally(Context mContext)
	{
		try
		{
			BaseInfo.setLoginStatus(mContext, false);
			Intent intent = new Intent(mContext, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
		} catch (Exception e)
		{
		}
	}
	public void onLoginSuccess(Context mContext)
	{
		BaseInfo.setLoginStatus(mContext, true);
		loadProfile();
		loadInstitutionInfo();
		loadInstitutionStatus();
		loadMessages();
	}
	
	public void login(Context mContext, LoginCallback loginCallback)
	{
		callback = loginCallback;
		if (BaseInfo.getLoginStatus(mContext))
		{
			onLoginSuccess(mContext);
		} else
		{
			Intent intent = new Intent(mContext, LoginActivity.class);
			// Unlike the logout paths, the existing back stack is kept here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}
	
	

}
