package com.bririvia.wutopon.easemob.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.easemob.Constant;
import com.dalvomex.greendao.IMUserEntity;
import com.easemob.chat.EMChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The IM login that follows the app's login: the chat is connected and the fixed chat users are stored. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        BackendSession.freshChat();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theAppsLoginLogsIntoTheChatAndStoresTheFixedChatUsers() throws Exception {
        backend.register("13800139100", "secret88");
        backend.signIn(app, "13800139100", "secret88");
        assertFalse(EMChatManager.getInstance().isConnected());

        AppLauncher.settle(AppLauncher.start(new Intent(app, MainActivity.class)));

        assertTrue(EMChatManager.getInstance().isConnected());
        assertEquals(UserInfo.getInstance(app).ring_id, EMChatManager.getInstance().getCurrentUser());
        Set<String> stored = new HashSet<String>();
        for (IMUserEntity user : WTPApplication.getDaoSession().getIMUserEntityDao().loadAll()) {
            stored.add(user.getUsername());
        }
        assertTrue(stored.toString(), stored.contains(Constant.NEW_FRIENDS_USERNAME)
                && stored.contains(Constant.GROUP_USERNAME) && stored.contains(Constant.CHAT_ROBOT));
    }
}
