/*
 * Static helpers for the chat login flow. login checks the app's stored login flag and, when it is
 * set, signs in to the chat SDK with a LoginCallback. That callback later calls initializeContacts
 * to write the three pseudo-contacts. RemoveAccounts clears the login flag and fetches user info
 * on an IO thread, handing the result to AccountRemovalSubscriber on the main thread.
 */
package com.bririvia.wutopon.easemob.Utils;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dalvomex.greendao.IMUserEntity;
import com.bririvia.user.api.UserInfoApiImpl;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.easemob.Constant;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IM_LoginUtils {
	public static void RemoveAccounts(Context context) {
		// The flag is cleared before the request starts, so it is already off while the request is
		// still running.
		BaseInfo.setLoginStatus(context, false);

		AccountRemovalSubscriber accountRemovalSubscriber = new AccountRemovalSubscriber();
		new UserInfoApiImpl().getUserInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(accountRemovalSubscriber);
	}


    // add new friends, group chat and robot chat items in contacts list
    static void initializeContacts() {
        // The map is keyed by the Constant pseudo-usernames, so each item appears once in it; the
        // new-friends item gets no header, while the other two get an empty header.
        Map<String, IMUserEntity> userList = new HashMap<String, IMUserEntity>();
        // Add the user who request for add friends
        IMUserEntity newFriends = new IMUserEntity();
        newFriends.setUsername(Constant.NEW_FRIENDS_USERNAME);
        // Display names come from localized string resources, so the stored nicks follow the app
        // language when this runs.
        String strNewFriends = WTPApplication.instance.getResources().getString(R.string.im_Application_and_notify);
        newFriends.setNick(strNewFriends);
        userList.put(Constant.NEW_FRIENDS_USERNAME, newFriends);
        // add group chat
        IMUserEntity groupUser = new IMUserEntity();
        String strGroup = WTPApplication.instance.getResources().getString(R.string.im_group_chat);
        groupUser.setUsername(Constant.GROUP_USERNAME);
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userList.put(Constant.GROUP_USERNAME, groupUser);
        // add robot chat
        IMUserEntity robotUser = new IMUserEntity();
        String strRobot = WTPApplication.instance.getResources().getString(R.string.im_robot_chat);
        robotUser.setUsername(Constant.CHAT_ROBOT);
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userList.put(Constant.CHAT_ROBOT, robotUser);

        List<IMUserEntity> users = new ArrayList<>(userList.values());
        // One transaction inserts all three items; running this again after they exist can fail on
        // duplicate keys; LoginCallback logs that and still calls the caller's onSuccess.
        WTPApplication.getDaoSession().getIMUserEntityDao().insertInTx(users);

    }


	public static void login(String hxId, String password) {
		// If the stored flag is false, no chat login happens here; only getUserInfo is called and
		// its return value is not used.
		if (BaseInfo.getLoginStatus(WTPApplication.instance)) {
            login(hxId, password, null);
		} else {
			new UserInfoApiImpl().getUserInfo();
		}
	}

    /**
     * emCallBack may be null, because LoginCallback checks it before each forward.
     */
    public static void login(final String hxId, final String password, final EMCallBack emCallBack) {
        EMChatManager.getInstance().login(hxId, password,
                new LoginCallback(hxId, password, emCallBack));
    }

}
