/*
 * Checks that creating the application, which Robolectric does before each test, starts both
 * keep-alive services. It drains every service start the shadow application recorded and looks for
 * the two class names, ignoring order and any other services.
 */
package com.android.appcommonlib.hooliganism;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.appcommonlib.hooliganism.demo.Service2;
import com.bririvia.wutopon.easemob.hooliganism.Service1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaemonManagerTest {

    @Test
    public void theAppsStartStartsBothKeepAliveServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> started = new ArrayList<>();
        // getNextStartedService removes what it returns, so the loop ends once the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());

        assertTrue(started.toString(), started.contains(Service1.class.getName()) && started.contains(Service2.class.getName()));
    }
}
