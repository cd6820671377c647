/*
 * Parses the contact-list reply, a JSON array of ContactInfo categories, into one UserInfoList
 * whose parent list holds every category's contacts. Any exception during parsing or flattening
 * ends the stream with onError carrying the raw response. Debug logging records the raw reply, the
 * number of categories and the flattened count.
 */
package com.bririvia.net.contact;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.ContactInfo;
import com.bririvia.Model.ContactList;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.UserInfoList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class ContactListCallback extends HttpCallback {
    final ContactListFetcher fetcher;
    final Subscriber subscriber;

    ContactListCallback(ContactListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        Logger.debug("家长联系人errorMessage=="+errorMessage);
        try {
            // A non-empty BaseBean message becomes the error text. A body with no message, a null
            // parse result or unparseable text falls back to the raw errorMessage.
            BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
            if(null != baseBean && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(errorMessage));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Logger.debug("家长联系人response=="+response);
            // ContactListToken supplies the LinkedList<ContactInfo> type. A "null" or empty body
            // yields null here, so the ArrayList copy throws and the response becomes the error.
            Type tokenType = new ContactListToken(this).getType();
            LinkedList<ContactInfo> contactInfos = new Gson().fromJson(response, tokenType);
            ContactList contactList = new ContactList();
            contactList.contactInfos = new ArrayList<ContactInfo>(contactInfos);
            Logger.debug("家长联系人obj.contactInfos=="+contactList.contactInfos.size());
                ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
                UserInfoList userInfoList = new UserInfoList();

                // Flatten every category's contacts into one list, tagging each with its category name
                if(contactList.contactInfos != null  && contactList.contactInfos.size() > 0) {
                    // Categories keep their response order, and contacts keep their order within
                    // each category, so the flattened list follows the server's ordering.
                    for (int i = 0; i < contactList.contactInfos.size(); i++) {
                        ContactInfo contactInfo = contactList.contactInfos.get(i);
                        if (contactInfo.contacts != null && contactInfo.contacts.size() > 0) {
                            Logger.debug("第"+i+"数据不为空");
                            for (int j = 0; j < contactInfo.contacts.size(); j++) {
                                UserInfo userInfo = contactInfo.contacts.get(j);
                                // Mutates the parsed UserInfo in place. Example: category A with
                                // two contacts and category B with none give a parent list of two
                                // entries, both with typeName A.
                                userInfo.typeName = contactInfo.catlog_name;
                                userInfos.add(userInfo);
                            }
                        }else {
                            Logger.debug("第"+i+"数据为空");
                        }
                    }
                }

                userInfoList.parent = userInfos;
                Logger.debug("家长联系人userInfoList.parent=="+userInfoList.parent.size());
                // Emitted even when empty, for example when every category has null or empty
                // contacts.
                subscriber.onNext(userInfoList);
                subscriber.onCompleted();

        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
