/*
 * Keeps a static list of activities so finishAll can close them all at once. addActivities also
 * drops entries that are already finishing, so the list does not grow without end. No method
 * removes a single activity, so the clear in finishAll is the only full reset.
 */
package com.dalvidor.lionshield.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 活动管理器
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivities(Activity activity) {
        // 顺便移除已结束的活动，避免列表一直增长
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * 结束全部活动
     */
    public static void finishAll() {
        // Activities already finishing are skipped, so finish is not called twice; the list is
        // then emptied in any case.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
