// Stand-in for the Easemob chat SDK's com.easemob.chat.EMGroupManager. Groups are plain in-memory data here.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Groups live in memory only, so there is nothing to load from storage. */
    public void loadAllGroups() {
    }
}
