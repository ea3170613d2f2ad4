/*
 * Tests the path from the manifest launcher to the home screen and what the home screen does once
 * it is up. They cover the tab labels and page count, the web page each tab loads, and the
 * requests and screens a signed-in start triggers. Activities opened through Host are ended in
 * closeScreens after every test, so no screen carries over into the next one.
 */
package com.valtavik.client;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtavik.client.common.ApiUrls;

import com.valtavik.client.activity.AdvertisingActivity;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valtavik.beizhi.lib.view.viewpager.MyViewPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void closeScreens() {
        Host.closeAll();
    }


    /** Android starts the manifest's launcher; the splash hands over to the home screen with its four tabs. */
    @Test
    public void launcherReachesHomeTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The content extra is attached to the launch so the test can check that the splash passes
        // it on unchanged to the home screen.
        launch.putExtra("content", "{\"type\":\"club\"}");
        Host.open(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch);
        Intent home = Host.started(HomeActivity.class);
        assertEquals("{\"type\":\"club\"}", home.getStringExtra("content"));
        HomeActivity activity = Host.open(HomeActivity.class, home);
        assertEquals("备知", text(activity, R.id.tv_beizhi));
        assertEquals("发现", text(activity, R.id.tv_discover));
        assertEquals("我的", text(activity, R.id.tv_myself));
        assertEquals("牙医", text(activity, R.id.tv_doctor));
        // The four tab labels match four adapter pages.
        assertEquals(4, ((MyViewPager) activity.findViewById(R.id.contentView)).getAdapter().getCount());
    }

    /** Each tab shows its own page. */
    @Test
    public void switchingTabsShowsEachPage() {
        HomeActivity activity = Host.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        MyViewPager pager = activity.findViewById(R.id.contentView);
        // The three arrays run in step: clicking tabs[i] must move the pager to index[i], whose
        // page loaded pages[i]. Starting from discover makes every click change the page, and
        // beizhi comes last to return to page 0.
        int[] tabs = {R.id.rl_discover, R.id.rl_myself, R.id.rl_doctor, R.id.rl_beizhi};
        String[] pages = {ApiUrls.clubBaseUrl, ApiUrls.clubMyAccountUrl, ApiUrls.appraiseOrderUrl, ApiUrls.clubMainUrl};
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(index[i], pager.getCurrentItem());
            android.view.View page = ((android.support.v4.app.Fragment) ((com.valtavik.client.adapter.FragmentListAdapter) pager.getAdapter()).getItem(index[i])).getView();
            // The page's web view is looked up as the first child of its container, not by an id.
            WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.base_web_view_container)).getChildAt(0);
            assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signed in, the home screen asks the server for its config, badges and first tip, starts the sync, and opens the page a push gave it. */
    @Test
    public void homeDoesItsStartupWork() {
        // Signing in first stores a token, so the home screen starts as a signed-in user.
        Host.signIn("15710000021");
        String article = ApiUrls.clubArticleUrl + "7";
        // This controller is built directly, not through Host.open, so it is not in the closeAll
        // list and the test destroys it itself at the end. The push content carries user_id -1 and
        // the URL of article 7.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("content", "{\"user_id\":-1,\"url\":\"" + article + "\"}")).setup();
        // started drops every intent up to the AdvertisingActivity one, so the PostDetailActivity
        // check below only sees starts that come after it.
        Host.started(AdvertisingActivity.class);
        for (String path : new String[]{"user/getConfig", "index/msg_all", "user/firstTips", "braces_tool/sync_v2"}) {
            // Each path must have been received at least once. The order among them is not
            // checked.
            Host.waitFor(() -> !Host.server().received(path).isEmpty());
        }
        // The screen is paused and resumed before the test looks for the PostDetailActivity start
        // that carries the push's URL.
        home.pause().resume();
        assertEquals(article, Host.started(PostDetailActivity.class).getStringExtra("webView_url"));
        home.pause().stop().destroy();
    }
}
