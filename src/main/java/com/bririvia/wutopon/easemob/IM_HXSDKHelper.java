/*
 * Extends the chat SDK helper with app-specific setup and contact storage. The model comes from
 * IM_HXSDKModel, and onInit adds chat listening on top of the base start-up. Contacts live in two
 * places: the greenDAO IMUserEntity table, which getContactList reads each time, and an in-memory
 * map that only setContactList fills and saveContact updates.
 */
package com.bririvia.wutopon.easemob;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.dalvomex.greendao.IMUserEntity;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.easemob.applib.controller.HXSDKHelper;
import com.bririvia.wutopon.easemob.applib.model.HXSDKModel;
import com.bririvia.wutopon.easemob.applib.model.IM_HXSDKModel;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;

import java.util.List;
import java.util.Map;

public class IM_HXSDKHelper extends HXSDKHelper {

    private static final String TAG = "IM_HXSDKHelper";
	
    /**
     * contact list in cache
     */
    private Map<String, IMUserEntity> contactList;

    @Override
    protected HXSDKModel createModel() {
        // Called by the base helper, which uses appContext to build the app's model.
        return new IM_HXSDKModel(appContext);
    }

    public List<IMUserEntity> getContactList() {
        // Reads the whole table on every call and does not use the cached map, so rows inserted by
        // saveContact show up here.
        List<IMUserEntity> contactList = WTPApplication.getDaoSession().getIMUserEntityDao().loadAll();
        return contactList;
    }

    @Override
    public synchronized boolean onInit(Context context) {
        // The extra start-up runs only when the base init reports success; on failure nothing is
        // registered and false is returned.
        if (super.onInit(context)) {
            EMChatManager.getInstance().setGCMProjectNumber("YOUR_GCM_PROJECT_NUMBER");
            IMHelpUtils.getInstance().listenToChat();
            return true;
        }
        return false;
    }

    public void setContactList(Map<String, IMUserEntity> contactList) {
        this.contactList = contactList;
    }

    /**
     * setContactList must have been called first because the map is never created here; each user
     * is put in the map under its username and also inserted into the database.
     */
    public void saveContact(IMUserEntity user) {
        contactList.put(user.getUsername(), user);
        WTPApplication.getDaoSession().getIMUserEntityDao().insert(user);
    }
}
