/*
 * Test screen that fetches data from the index/msg_all route through HomePointPresenter, once at
 * startup and again on each throttled press of btnReCache. Both paths run initData, which first
 * asks AppUtils.initUniqueId for a device id behind a permission callback. Only onGranted builds
 * the request map and hands it to the presenter; onDenied just shows a toast listing the refused
 * permissions. The presenter cast in onGranted works because createPresenter returns the
 * HomePointPresenter made by buildPresenter.
 */
package com.valtavik.client.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.test.presenter.HomePointPresenter;
import com.valtavik.client.test.view.HomePointView;

import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManagerActivity extends MvpBaseActivity implements HomePointView {
    @Bind(R.id.btn_re_cache)
    Button btnReCache;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_cache_manager;
    }

    @Override
    public void initData() {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object result) {
                // The granted result is cast to String and used as the device value both in the
                // map and in the secret.
                String device = (String) result;
                Logger.log("device===" + device);
                Map<String, Object> params = new HashMap<>();
                params.put("version", AppUtils.getVersionName(context));
                params.put("itype", AppUtils.getAppVersion());
                params.put("dtype", AppUtils.getClientType());
                params.put("device", device);
                params.put("token", AppUtils.getToken(context));
                // At this call the map holds only the five entries above; the secret entry is put
                // into the same map after buildSecretAlt returns, and the presenter then receives
                // all six.
                params.put("secret", AppUtils.buildSecretAlt(context, "index/msg_all", device, params));
                ((HomePointPresenter) presenter).loadHomePoint(context, "index/msg_all", params);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showShort(context, permissions + "权限拒绝");
            }
        });
    }

    @Override
    public void initListener() {

        ClickUtil.setThrottledClick(btnReCache, new ClickCallback2() {
            @Override
            public void onClick() {
                // Re-runs the whole flow, including the permission request and a freshly built
                // secret.
                initData();
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public HomePointPresenter buildPresenter() {
        return new HomePointPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up btn_re_cache in the activity's view tree, so it comes after
        // super.onCreate.
        ButterKnife.bind(this);
    }

}
