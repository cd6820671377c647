/*
 * Gives each test its own backend, plus helpers to fill it with data and to sign the app in. The
 * constructor starts a BackendServer and points Configs.ROOT at it, so create it before the app
 * makes requests; stop ends it. call is the raw HTTP request that register, ticket and addChild
 * all go through, and it fails the test on any answer other than 200. signIn runs the app's own
 * login chain, then pumps the main looper until a result arrives. freshChat resets the shared chat
 * client and its listeners between tests.
 */
package com.bririvia.wutopon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.bririvia.account.PasswordLoginApiImpl;
import com.bririvia.wutopon.Activity.SessionManager;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonParser;
import com.utils.http.Configs;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.Subscriber;

/** Tests' side of the backend stand-in: started in-process on a free port, with the app pointed at it. */
public class BackendSession {
    public final BackendServer backend;

    public BackendSession() throws Exception {
        // Port 0 lets the system choose a free port, so the test never depends on a fixed port
        // such as AppLauncher's.
        backend = new BackendServer().start(0);
        Configs.ROOT = backend.url();
    }

    public void stop() {
        backend.stop();
    }

    /**
     * The chat as on a device just started, after another user's login there: none of the conversations of earlier
     * tests, and none of the screens they left open (Robolectric keeps them) listening to it.
     */
    public static void freshChat() throws Exception {
        // Signing in as another user replaces whatever chat state an earlier test left. Success
        // and error both count, since only the switch matters; the wait fails the test after 5 s
        // without either answer.
        CountDownLatch done = new CountDownLatch(1);
        EMChatManager.getInstance().login("another-user", "-", new EMCallBack() {
            @Override public void onSuccess() { done.countDown(); }
            @Override public void onError(int code, String message) { done.countDown(); }
            @Override public void onProgress(int progress, String status) { }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Logging out afterwards leaves no user signed in to the chat.
        EMChatManager.getInstance().logout();
        // The listener list is private, so it is reached by reflection and emptied in place on the
        // singleton. Without this, screens left over from earlier tests would keep receiving chat
        // events.
        Field screens = IMHelpUtils.class.getDeclaredField("eventListeners");
        screens.setAccessible(true);
        ((List<?>) screens.get(IMHelpUtils.getInstance())).clear();
    }

    /** Registers an account with the code the stand-in's SMS gateway sent. */
    public void register(String phone, String password) throws Exception {
        // The GET makes the backend issue a registration code for the phone, and lastSmsCode reads
        // that code back into the POST. The order matters: without the GET there is no code to
        // read.
        call("GET", "/message/get?phone=" + phone + "&type=register", null, null);
        call("POST", "/user/reg", "{\"user_name\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"sms_verification_code\":\"" + backend.lastSmsCode(phone) + "\"}", null);
    }

    /** A ticket for requests made on another user's behalf (say the institution's teacher). */
    public String ticket(String phone, String password) throws Exception {
        // force_login is sent as true. The answer's ticket field is returned so it can be passed
        // to call as the ticket header.
        String bean = call("POST", "/login", "{\"user_name\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"force_login\":true}", null);
        return JsonParser.parseString(bean).getAsJsonObject().get("ticket").getAsString();
    }

    /** Adds a child to institution 1 as the user of the ticket, with more roster fields (JSON members); returns its id. */
    public String addChild(String ticket, String name, String fields) throws Exception {
        // The new child's id is found by listing institution 1's rosters filtered by name and
        // taking the first entry, so if two children share a name, the first one listed wins.
        call("POST", "/roster/addorUpdate", "{\"user_name\":\"" + name + "\",\"cm_id\":1," + fields + "}", ticket);
        String rosters = call("POST", "/roster/lisForPage", "{\"cm_id\":1,\"name\":\"" + name + "\"}", ticket);
        return JsonParser.parseString(rosters).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Signs the app in as the login screen does: the app's login chain, then the session's start. */
    public void signIn(Application app, String phone, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        // The callbacks record either the error or success in result. On success they also save
        // the credentials and start the session.
        new PasswordLoginApiImpl().authenticate(phone, password, new Subscriber<Object>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { result.set(e); }
            @Override public void onNext(Object o) {
                BaseInfo.setLoginAccount(app, phone);
                BaseInfo.setLoginPasswrod(app, password);
                SessionManager.getInstance().onLoginSuccess(app);
                result.set("signed in");
            }
        });
        // Runs up to 100 rounds of 50 ms of looper time plus 20 ms of real sleep, about 2 s of
        // wall time, until one of the callbacks sets result.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        // String.valueOf makes the failure message show the recorded Throwable, or "null" when
        // neither callback ran in time.
        assertEquals("signed in", String.valueOf(result.get()));
        // Another 20 rounds after success let the work posted after the sign-in run before the
        // test continues.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** One request to the stand-in; it must answer 200. */
    public String call(String method, String path, String body, String ticket) throws Exception {
        // Each call opens its own connection. When a ticket is given, it travels in the ticket
        // request header.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (ticket != null) c.setRequestProperty("ticket", ticket);
        if (body != null) {
            c.setDoOutput(true);
            // Only requests with a body are sent as JSON. When body is null, as for GET, no output
            // stream is opened.
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // For any status other than 200, the body is read from the error stream, so the failure
        // message holds both the path and the server's answer.
        String answer = read(status == 200 ? c.getInputStream() : c.getErrorStream());
        assertTrue(path + " " + answer, status == 200);
        return answer;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so the loop
        // stops only at the end.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
