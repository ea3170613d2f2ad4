/*
 * Runs HttpManager's request and cache methods against the test Host server and checks which
 * callback each answer reaches. Got records the success value or the failure model and sets a flag
 * in onfinished. Every network test waits on that flag with Host.waitFor before it asserts, so no
 * assertion runs before the callback has ended. Tests that change server state (latestVersion) or
 * app-wide state (ActivityBus, prefs) set it before the call and reset it afterwards, so later
 * tests start from the defaults. params builds the request maps from alternating key and value
 * strings.
 */
package com.valtavik.client.common;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.Host;
import com.valtavik.client.model.ScoreResultModule;
import com.valtavik.client.model.StartAppResultModel;
import com.valtavik.client.model.TagResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Holds the outcome of one request. The callbacks write result or failed, and the test reads
     * them only after finished has turned true.
     */
    static class Got<T> extends RetrofitCallback<T> {
        T result;
        ResultJsonModel failed;
        boolean finished;

        @Override
        public void onSucceed(T result) {
            this.result = result;
        }

        @Override
        public void onfailed(ResultJsonModel result) {
            failed = result;
        }

        @Override
        public void onfinished(boolean needProgress, boolean done, Context context) {
            // The base onfinished runs first so its own handling is kept. finished is set only
            // after that call returns.
            super.onfinished(needProgress, done, context);
            finished = true;
        }
    }

    /**
     * Reads the strings two at a time, so params("a","1","b","2") gives {a=1, b=2}. Callers must
     * pass an even count, because an odd count reads past the end of the array on the last key.
     */
    private static Map<String, Object> params(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void typedAnswerReachesOnSucceed() {
        // The server names 1.0 as the latest version while the request claims 0.9, so the
        // start-app answer is expected to report an update (getUpdate() == 1).
        Host.server().state.latestVersion = "1.0";
        Got<StartAppResultModel> got = new Got<>();
        HttpManager.instance.getStartApp(app, false, params("version", "0.9"), got);
        Host.waitFor(() -> got.finished);
        assertEquals(1, got.result.getData().getUpdate());
        // Also confirms that the version parameter really reached the server on user/startApp.
        assertTrue(Host.server().received("user/startApp").stream().anyMatch(r -> "0.9".equals(r.params.get("version"))));
        // Puts the server state back so the other tests see no pending update.
        Host.server().state.latestVersion = "";
    }

    @Test
    public void errorAnswerReachesOnfailedWithItsErrmsg() {
        Got<ResultJsonModel> got = new Got<>();
        // postUserData is sent without a mobile parameter, so the server answers with error 10001.
        // The answer must arrive in onfailed with the server's errmsg, and result must stay null.
        HttpManager.instance.postUserData(app, false, params("version", "1.0"), got);
        Host.waitFor(() -> got.finished);
        assertNull(got.result);
        assertEquals(10001, got.failed.getErrcode());
        assertEquals("缺少参数: mobile", got.failed.getErrmsg());
    }

    @Test
    public void rejectedTokenSignsOutAndStillReportsTheAnswer() {
        // the expiry dialog goes on the current screen, which MvpBaseActivity registers
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBus.getInstance().addActivity(screen);
        // Seeds a token and user id so the sign-out has something to clear. After error 80016,
        // both are expected to be reset to "" and 0.
        SharedPrefsUtil.putString(app, "token", "expired");
        SharedPrefsUtil.putInt(app, "user_id", 7);
        Got<ScoreResultModule> got = new Got<>();
        HttpManager.instance.getScore(app, false, params("token", "expired"), got);
        Host.waitFor(() -> got.finished);
        assertEquals(80016, got.failed.getErrcode());
        assertEquals("", SharedPrefsUtil.getString(app, "token"));
        assertEquals(0, SharedPrefsUtil.getInt(app, "user_id"));
        // The expiry dialog must be showing on the screen that was registered above.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Unregisters the screen so it does not stay current for later tests.
        ActivityBus.getInstance().removeActivity(screen);
    }

    @Test
    public void cachedAnswerIsDeliveredOnEveryReadWhileFresh() {
        // The cache entry is keyed by the cache_header value in this header map, here post/getTag.
        Map<String, String> header = Collections.singletonMap("cache_header", "post/getTag");
        // Stores a raw JSON answer under that key with errcode 0 and one tag, id 3.
        HttpManager.instance.saveCache(app, true, header, "{\"errcode\":0,\"errmsg\":\"ok\",\"data\":[{\"tag_id\":3,\"tag_name\":\"复诊记录\"}]}");
        Got<TagResultModel> first = new Got<>();
        Got<TagResultModel> second = new Got<>();
        // The same key is loaded twice into two callbacks. Both must receive the parsed model,
        // which shows that a read does not use up a fresh entry.
        HttpManager.instance.loadCache(app, true, header, TagResultModel.class, first);
        HttpManager.instance.loadCache(app, true, header, TagResultModel.class, second);
        assertEquals("复诊记录", first.result.getData().get(0).getTag_name());
        assertEquals(3, second.result.getData().get(0).getTag_id());
    }
}
