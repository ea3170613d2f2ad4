/*
 * Runs the app from its manifest launcher to the home screen and prints what each of the four tabs
 * shows. It works as a console tour and asserts nothing. The launcher activity is opened by its
 * class name from the launch intent. The intent that activity starts for HomeActivity is reused to
 * open the home screen. Each tab is then clicked in turn, and collect walks the view tree of the
 * page it selects.
 */
package com.valtavik.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtavik.client.adapter.FragmentListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import valtavik.beizhi.lib.view.viewpager.MyViewPager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): runs the app in Robolectric as Android starts it and prints
 * what its screens show. Surefire runs it only when it is named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This prints the valtavik.server system property as the run set it, or null when it is
        // unset.
        System.out.println("server replacement: " + System.getProperty("valtavik.server"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher activity (manifest): " + launch.getComponent().getClassName());
        // The class name comes from the manifest, so asSubclass checks that it really is an
        // Activity before it is opened.
        Host.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Intent next = Host.started(HomeActivity.class);
        System.out.println("the splash hands over to: " + next.getComponent().getClassName());
        HomeActivity home = Host.open(HomeActivity.class, next);
        Intent shown;
        // Every further start the home screen asked for is drained and printed. These screens are
        // only logged, never opened.
        while ((shown = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("the home screen opens: " + shown.getComponent().getClassName());
        }
        MyViewPager pager = home.findViewById(R.id.contentView);
        int[] tabs = {R.id.rl_beizhi, R.id.rl_discover, R.id.rl_myself, R.id.rl_doctor};
        int[] labels = {R.id.tv_beizhi, R.id.tv_discover, R.id.tv_myself, R.id.tv_doctor};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // The page is taken from the adapter at the pager's current item, so it is whichever
            // page the tab click just selected.
            Fragment page = ((FragmentListAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            System.out.println("tab " + (i + 1) + " \"" + ((TextView) home.findViewById(labels[i])).getText()
                    + "\" shows " + page.getClass().getSimpleName() + ":");
            List<String> lines = new ArrayList<>();
            collect(page.getView(), lines);
            for (String line : lines) System.out.println("    " + line);
        }
    }

    /** The visible texts of a page, and the address each web view loaded. */
    private static void collect(View view, List<String> out) {
        // Views that are invisible or gone are skipped together with their whole subtree. A
        // WebView is reported by its last loaded URL, and its children are still walked because it
        // is a ViewGroup.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            out.add("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
