/*
 * Adds two hidden, full-width Views to an Activity's decor view, pinned to the top and bottom at
 * the heights of the system status bar and navigation bar. Callers show and colour these Views to
 * tint behind translucent bars. Heights are read once, at construction, from the platform's dimen
 * resources. Dark mode is separate and only toggles the light-status-bar flag on the window.
 */
package valtavik.beizhi.lib.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 半透明状态栏/导航栏下面垫一层着色的 View
 */
public class StatusBarTintManager {
    private final View statusBarView;
    private final View navigationBarView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = addTintView(decor, barHeight(activity.getResources(), "status_bar_height"), Gravity.TOP);
        navigationBarView = addTintView(decor, barHeight(activity.getResources(), "navigation_bar_height"), Gravity.BOTTOM);
    }

    private static int barHeight(Resources resources, String name) {
        // Looks up the framework dimen by name. It is 0 when the platform lacks the dimen, which
        // gives a zero-height view.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static View addTintView(ViewGroup decor, int height, int gravity) {
        View view = new View(decor.getContext());
        // The decor view is a FrameLayout, so FrameLayout params with a gravity pin the view to
        // the top or bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        // Starts hidden until the enable setters show it.
        view.setVisibility(View.GONE);
        decor.addView(view);
        return view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }

    /**
     * dark 为 true 时状态栏用深色图标（Android 6.0 起）
     */
    public void setStatusBarDarkMode(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Sets or clears only the light-status-bar bit and leaves the other visibility flags
            // as they are. Below API 23 nothing changes.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
