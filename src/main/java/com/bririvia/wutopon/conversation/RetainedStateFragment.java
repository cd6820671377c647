/*
 * Keeps a string-keyed map of any objects across activity recreation by living in a retained
 * fragment that has no view. Callers get the single instance through obtain, then read and write
 * values.
 */
package com.bririvia.wutopon.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 无界面的保留Fragment，用一个Map在Activity重建之间保存数据
 */
public class RetainedStateFragment extends Fragment {
    private static final String TAG = "RetainedStateFragment";

    private final Map<String, Object> values = new HashMap<String, Object>();

    public static RetainedStateFragment obtain(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // After a recreation the retained instance is still registered under this tag, so it is
        // found here together with its map.
        RetainedStateFragment fragment = (RetainedStateFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RetainedStateFragment();
            // Committed at once, so a second obtain in the same pass finds this fragment instead
            // of adding another.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Reads without removing; returns null for a key that was never put.
     */
    public Object take(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
