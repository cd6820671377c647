/*
 * Process-wide singleton that keeps a list of activities in insertion order through weak
 * references, so the list alone does not keep an activity in memory. BaseActivity adds itself in
 * onCreate and removes itself in finish. getInstance creates the instance lazily without
 * synchronization; the shown callers are activity lifecycle methods.
 */
package com.bririvia.wutopon;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * activity管理类
 */
public class ActivityStack {
    /**
     * If an activity has been collected, get returns null and the equality checks below skip that
     * entry.
     */
    private List<WeakReference<Activity>> activities = new LinkedList<WeakReference<Activity>>();
    //单例
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // Lazily created and not synchronized.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<WeakReference<Activity>>();
        }

        for (WeakReference<Activity> activityWr : activities) {
            if (activityWr != null) {
                Activity a = activityWr.get();
                if (a != null && activity != null) {
                    if (a.equals(activity))
                        activities.remove(new WeakReference<Activity>(activity));
                }
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * 移除activity出堆栈
     */
    public void removeActivity(Activity activity) {
        // Nothing happens for a null activity or list. The iterator's remove makes it possible to
        // delete during traversal, and every entry for the activity is removed.
        if (activity != null && activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> activityWr = it.next();
                if (activityWr != null && activity.equals(activityWr.get())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 注销activity
     */
    public void finishActivity(Activity activity) {
        // Only delegates to finish; for a BaseActivity, finish itself removes the activity from
        // this list.
        activity.finish();
    }

}
