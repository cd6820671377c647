package com.bririvia.wutopon.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bririvia.wutopon.BackendSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Uploads with the token the session keeps after a login, as every picture upload of the app does. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QiniuUploaderTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFileUploadedAfterALoginIsServedBackUnderTheUrlGiven() throws Exception {
        backend.register("13833330001", "secret01");
        backend.signIn(app, "13833330001", "secret01");
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = "a small picture".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        List<String> urls = new ArrayList<>();

        Thread uploading = new Thread(() -> QiniuUploader.upload(app, file.getPath(), new QiniuUploader.UploadCallback() {
            @Override public void onStart(File f) { }
            @Override public void onProgress(File f, double percent) { }
            @Override public void onSuccess(File f, String url) { urls.add(url); }
            @Override public void onFailure(File f) { urls.add("failed"); }
        }));
        uploading.start();
        for (int i = 0; i < 400 && uploading.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            uploading.join(20);
        }

        assertEquals(1, urls.size());
        assertArrayEquals(urls.get(0), bytes, read(new URL(urls.get(0)).openStream()));
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
