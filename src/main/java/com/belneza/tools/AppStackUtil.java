/*
 * Keeps a process-wide static list of activities in the order they were added, so every instance
 * sees the same list; entries stay until removeActivity or a finish method drops them. The finish
 * methods pop or filter entries and call finish on them, and matching is by exact runtime class,
 * so a subclass does not match its parent.
 */
package com.belneza.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 管理加入栈中的 Activity
 */
public class AppStackUtil {

    /**
     * 主页面是否在运行
     */
    public static boolean isRunning = false;

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppStackUtil instance;

    private AppStackUtil() {
    }

    public static AppStackUtil getInstance() {
        if (instance == null) {
            instance = new AppStackUtil();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // Skips duplicates, so adding the same activity twice keeps one entry at its first
        // position.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 页面销毁时移出栈
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前Activity(栈中最后加入的)
     */
    public Activity currentActivity() {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 结束栈中最后加入的Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // An activity already finishing is only dropped from the stack, not finished again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking the stack.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有Activity
     */
    public void finishAllActivity() {
        // Null entries are skipped; clear runs after the loop because removing inside a for-each
        // would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束栈中除指定类名外的所有Activity
     */
    public void finishAllActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 栈中是否有指定类名的Activity
     */
    public static boolean isHaveActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任务栈顶部Activity的类名(不含包名)
     */
    public String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is asked for; the result is the part after the last dot of the short
        // name, e.g. ".activity.MainActivity" becomes "MainActivity", and "" when nothing is
        // reported.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getShortClassName().substring(
                tasks.get(0).topActivity.getShortClassName().lastIndexOf('.') + 1);
    }
}
