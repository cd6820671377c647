/*
 * Looks up chat users by username and shows their nicknames in views. Lookups read the full
 * IMUserEntity table through IM_HXSDKHelper and scan it one entry at a time. Saving goes through
 * the helper's saveContact, which writes to both its map and the database. When a user is not
 * found, the nickname setter falls back to the raw username.
 */
package com.bririvia.wutopon.easemob.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvomex.greendao.IMUserEntity;
import com.bririvia.wutopon.easemob.IM_HXSDKHelper;
import com.bririvia.wutopon.easemob.applib.controller.HXSDKHelper;

import java.util.List;

/**
 * 用户头像和nick工具类
 *
 */
public class UserUtils {

    /**
     * 根据username获取相应user
     */
    public static IMUserEntity getUserInfo(String username) {
        // The list is loaded from the database before the username check, so the load happens even
        // for empty names.
        List<IMUserEntity> contactList = ((IM_HXSDKHelper) HXSDKHelper.getInstance()).getContactList();
        IMUserEntity user = null;
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        // With no list, a new entity holding only the username is returned instead of null, so
        // callers still get something to display.
        if (contactList == null) {
            user = new IMUserEntity();
            user.setUsername(username);
            return user;
        }
        // 如果在好友列表中存在
        for (IMUserEntity u : contactList) {
            // Exact, case-sensitive match; no match gives null, for example "bob" does not find
            // "Bob".
            if (username.equals(u.getUsername()))
                return u;
        }
        return null;
    }

    /**
     * 把user保存起来
     */
    public static void saveUserInfo(IMUserEntity newUser) {
        // Users with no username are skipped because saveContact keys its map by username.
        if (newUser == null || newUser.getUsername() == null) {
            return;
        }
        ((IM_HXSDKHelper) HXSDKHelper.getInstance()).saveContact(newUser);
    }

    /**
     * 设置用户头像
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        IMUserEntity user = getUserInfo(username);
        if (user != null && user.getAvatar() != null) {
        }
    }

    public static void setCurrentUserAvatar(Context context, ImageView imageView) {
    }

    /**
     * 设置用户昵称
     */
    public static void setUserNick(String username, TextView textView) {
        IMUserEntity user = getUserInfo(username);
        if (user != null) {
            // A found user with a null nick sets null text; only a missing user falls back to the
            // username.
            textView.setText(user.getNick());
        } else {
            textView.setText(username);
        }
    }

    public static void setCurrentUserNick(TextView textView) {
    }
}
