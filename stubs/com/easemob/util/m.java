// Stand-in for the Easemob chat SDK's path helper com.easemob.util.m (obfuscated name kept as the app calls
// it): where chat media files are stored.
package com.easemob.util;

import android.os.Environment;

import java.io.File;

public class m {
    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    /** The directory for recorded and received videos (shared Movies/chat), made if missing. */
    public String e() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "chat");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
