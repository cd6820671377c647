/*
 * Callback given to the chat SDK's login. On success it stores the id and password on the shared
 * helper, loads local groups and conversations, and creates the pseudo-contacts. Any exception
 * from those steps is printed and does not stop the caller's onSuccess. Progress and errors are
 * passed on unchanged, and errors are logged first.
 */
package com.bririvia.wutopon.easemob.Utils;

import com.android.appcommonlib.util.log.Logger;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.easemob.IM_HXSDKHelper;

final class LoginCallback implements EMCallBack {
    final String hxId;
    final String password;
    final EMCallBack callback;

    LoginCallback(String hxId, String password, EMCallBack emCallBack) {
        this.hxId = hxId;
        this.password = password;
        this.callback = emCallBack;
    }

    @Override
    public void onSuccess() {
        IM_HXSDKHelper hxsdkHelper = WTPApplication.imHelper;
        // Credentials are stored before the loading steps, so they are kept even if loading
        // throws.
        hxsdkHelper.setHXId(hxId);
        hxsdkHelper.setPassword(password);

        try {
            // ** manually load all local groups and conversations
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();

            IM_LoginUtils.initializeContacts();
        } catch (Exception e) {
            e.printStackTrace();
            // The login itself succeeded and the credentials are set, so the caller still proceeds.
        }

        // The wrapped callback is optional; a null one means the login result is not forwarded to
        // anyone.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error is logged whether or not a callback exists.
        Logger.error("DalvomexTAG", "IM login error , code : " + code + " , message : " + message);
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
