/*
 * Shows a list of tooth-node entries fetched from the server, followed by one trailing button row,
 * with pull-to-refresh and an empty-state view. initData registers for events and runs setupViews,
 * which prepares the refresh handler, the button row and the adapter, and starts the first request
 * through loadToothNodes. The injected presenter answers through showToothNodes and hideLoading.
 * toothNodes is the one list shared by the adapter and every reload, so each result clears it,
 * refills it and re-adds the button row before notifying the adapter.
 */
package com.valtavik.client.activity.about_quick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ImageBase64Util;
import com.valtavik.client.component.ToothNodeActivityComponent;
import com.valtavik.client.adapter.ToothNodeAdapterDelegate;
import com.valtavik.client.adapter.ToothNodeButtonDelegate;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.di.ToothNodeActivityModule;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ToothNodeData;
import com.valtavik.client.model.ToothNodeListResultData;
import com.valtavik.client.presenter.ToothNodeListPresenter;
import com.valtavik.client.view.ToothNodeView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.RefreshScrollHelper;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToothNodeActivity extends MvpBaseActivity implements ToothNodeView {
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.btn_add)
    TextView btnAdd;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ll_add_view)
    LinearLayout llAddView;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    PtrRefreshFrameLayout ptRefresh;
    @Inject
    ToothNodeListPresenter toothNodePresenter;
    @Bind(R.id.ll_loading)
    LinearLayout ll_loading;
    @Bind(R.id.image_loading)
    ImageView imageLoading;

    /**
     * Backing list for the adapter: server entries first, then one BUTTON_TYPE item appended by
     * addButtonItem after each fill.
     */
    private List<ToothNodeData> toothNodes = new ArrayList<>();

    private MultiItemTypeAdapter<ToothNodeData> adapter;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {

        // Returns the presenter that injectPresenter has just injected into toothNodePresenter.
        return injectPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_tooth_node;
    }

    @Override
    public void initData() {
        // Registers for the @Subscribe handler below; MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Drawable d_left = context.getResources().getDrawable(R.mipmap.dia_log_close);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(d_left, null, null, null);

        titleText.setText("牙套日记");
        // Only the loading view starts visible. setupViews then calls updateEmptyState on the
        // still-empty list, which makes llAddView visible again until the first result arrives.
        ll_loading.setVisibility(View.VISIBLE);
        llAddView.setVisibility(View.GONE);
        ptRefresh.setVisibility(View.GONE);
        // The loading image is decoded from a Base64 string resource. A null bitmap is only logged
        // and an exception only printed, so the screen still opens without the image.
        try {
            Bitmap bitmap = ImageBase64Util.stringtoBitmap(getResources().getString(R.string.loading_base));
            if (bitmap != null) {
                imageLoading.setImageBitmap(bitmap);
            } else {
                Logger.debug("bitmap获取失败===");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RefreshScrollHelper.bindRefreshOnScroll(ptRefresh, recycleview);

        setupViews();
    }



    public void setupViews() {
        // Order matters here: updateEmptyState runs while toothNodes is still empty, so the empty
        // view shows first. addButtonItem then puts the button row in before the adapter wraps the
        // list. The adapter gets the same list object, so the later clear and addAll in
        // showToothNodes reach it without building a new adapter.
        setupRefresh();
        updateEmptyState();
        addButtonItem();
        loadToothNodes(true);
        adapter = new MultiItemTypeAdapter<ToothNodeData>(context, toothNodes);
        adapter.addItemViewDelegate(new ToothNodeAdapterDelegate(context));
        adapter.addItemViewDelegate(new ToothNodeButtonDelegate());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(adapter);
    }

    @Subscribe
    public void addToothNode(EventBusModel model) {
        // Tags are checked in order, and the first test uses endsWith. Any tag ending in
        // tooth_node_add, such as x_tooth_node_add, opens the create screen.
        // tooth_node_add_succeed does not end with that suffix, so it falls through to a reload.
        if (model.getTag().endsWith("tooth_node_add")) {
            openAddTooth();
        } else if (model.getTag().equals("tooth_node_add_succeed")) {
            // Reloads here pass false, like pull-to-refresh; only the first load from setupViews
            // passes true.
            loadToothNodes(false);
        } else if(model.getTag().equals(AppConstants.createToothNodeEvent)) {
            loadToothNodes(false);
        }
    }


    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }

        });


        ClickUtil.setThrottledClick(btnAdd, new ClickCallback2() {
            @Override
            public void onClick() {
                openAddTooth();
            }

        });


    }

    public void openAddTooth() {
        // The same call serves both the add button and the tooth_node_add event.
        AppUtils.gotoCreateToothNode(context, false, -1, "",null);
    }

    public void loadToothNodes(final boolean refresh) {
        // The device id is obtained first through a permission callback, and the request goes out
        // only when it is granted. A denial shows a toast naming the denied permissions and leaves
        // the list as it was. refresh is handed to the presenter unchanged.
        AppUtils.initUniqueId((Context) context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String uniqueId = (String) object;
                Logger.debug("device===" + uniqueId);

                String token = AppUtils.getToken(context);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("version", AppUtils.getVersionName(context));
                params.put("itype", AppUtils.getAppVersion());
                params.put("dtype", AppUtils.getClientType());
                params.put("device", uniqueId);
                params.put("token", token);
                // The secret is computed over version, itype, dtype, device and token before it is
                // put in the map itself. A parameter added after this line is therefore left out
                // of the secret.
                String secret = AppUtils.buildSecretAlt(context, "post/diaryList", uniqueId, params);
                params.put("secret", secret);
                ((ToothNodeListPresenter) presenter).loadToothNodeList(context, "post/diaryList", refresh, params);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
            }
        });

    }

    public void addButtonItem() {
        // A ToothNodeData with only its view type set stands for the button row, which shares the
        // list with the real entries.
        ToothNodeData toothNode = new ToothNodeData();
        toothNode.setView_type(ToothNodeData.BUTTON_TYPE);
        toothNodes.add(toothNode);
    }

    public void updateEmptyState() {
        // Callers test the size before appending the button row, so it counts only server entries.
        // With 3 entries the list is shown; with 0 the add view is shown instead.
        if (toothNodes!= null && toothNodes.size()>0) {
            llAddView.setVisibility(View.GONE);
            ptRefresh.setVisibility(View.VISIBLE);
        } else {
            llAddView.setVisibility(View.VISIBLE);
            ptRefresh.setVisibility(View.GONE);
        }
    }

    public void setupRefresh() {
        ptRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                loadToothNodes(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning true lets the refresh header be pulled in whatever state the list is.
                return true;
            }

        });
        ptRefresh.setLastUpdateTimeRelateObject(this);
    }

    public void stopRefresh() {
        ptRefresh.refreshComplete();
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    // Builds the Dagger component and injects the presenter into this activity.
    @NonNull
    public ToothNodeListPresenter injectPresenter() {
        ToothNodeActivityComponent.builder()
                .appComponent(HttpManager.instance.getAppInstance().getAppComponent())
                .toothNodeActivityModule(new ToothNodeActivityModule(this))
                .build()
                .injectMembers(this);
        return toothNodePresenter;
    }


    @Override
    public void hideLoading() {
        // This only closes the pull-to-refresh header; ll_loading is hidden in showToothNodes
        // instead.
        stopRefresh();
    }

    @Override
    public void showToothNodes(ToothNodeListResultData result) {
        ll_loading.setVisibility(View.GONE);
        // The local toothNodes below shadows the field, so this.toothNodes is the adapter's list.
        // A result with 2 entries leaves 3 items (2 plus the button) and shows ptRefresh. A null
        // or empty data list leaves just the button and shows llAddView.
        toothNodes.clear();
        List<ToothNodeData> toothNodes = result.getData();
        if (toothNodes != null && toothNodes.size() > 0) {
            this.toothNodes.addAll(toothNodes);
        }
        updateEmptyState();
        addButtonItem();
        // The whole list is redrawn, since it was cleared and rebuilt rather than edited item by
        // item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        AppUtils.getIpAddress(context);
    }


}
