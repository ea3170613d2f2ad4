/*
 * Tracks live Activities in a stack that callers update as pages are created and destroyed, and
 * treats the top as the current page. Lookups search from the top down. The finish methods take
 * Activities off the stack before or while finishing them, so a later removeActivity for those
 * pages has nothing left to remove.
 */
package valtavik.beizhi.lib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：页面创建时入栈、销毁时出栈，栈顶就是当前页面
 */
public class ActivityBus {
    private static final ActivityBus instance = new ActivityBus();
    private final Stack<Activity> activities = new Stack<>();

    private ActivityBus() {
    }

    public static ActivityBus getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each Activity in the stack only once and moves a re-added one to
        // the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的页面，栈空时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Context getCurrentContext() {
        return getTopActivity();
    }

    /**
     * 离栈顶最近的该类页面，没有时为 null
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public Activity findActivity(Class<?> cls) {
        return getActivity(cls);
    }

    public boolean isCurrentActivity(Context context, Class<?> cls) {
        Activity top = getTopActivity();
        return top != null && top.getClass().equals(cls);
    }

    /**
     * 关闭该类页面之上的所有页面；栈里没有该类页面时不动
     */
    public void returnTo(Class<?> cls) {
        if (getActivity(cls) == null) {
            return;
        }
        // The lookup above guarantees a match, so this loop stops at it instead of emptying the
        // stack. Every page above the match is popped and finished.
        while (!activities.peek().getClass().equals(cls)) {
            activities.pop().finish();
        }
    }

    /**
     * 关闭该类的所有页面
     */
    public static void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from the stack does not disturb the loop. Being
        // static, it works on the singleton's stack.
        for (Activity activity : new ArrayList<>(instance.activities)) {
            if (activity.getClass().equals(cls)) {
                instance.activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Copies and clears first, so the stack is already empty while each finish runs.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    public void finishAll() {
        finishAllActivity();
    }
}
