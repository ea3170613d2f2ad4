/*
 * Builds a bottom-sheet dialog with two horizontal rows from a menu config passed as JSON: fixed
 * share channels, and a favourite/edit/delete row. The second row is rebuilt whenever the power
 * list or the favourite state changes. onCreateDialog parses the config and fills in defaults.
 * initViews then wires both adapters and asks ChooseMenuManager for the user's power. The manager
 * reports back through applyMyPower, onStoreResult and onDeleteResult, and those results leave the
 * dialog as EventBus messages tagged with selfTag.
 */
package com.valtavik.client.View;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtavik.client.R;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WbUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.manager.ChooseMenuManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MenuConfigModule;
import com.valtavik.client.model.MenuItemModel;
import com.valtavik.client.model.MyPowerModelResult;
import com.valtavik.client.model.ResultModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.ToastUtils;

/**
 * The post menu of ChooseMenuListDialog driven by the page's MenuConfigModule (JSON): share row
 * (WeChat, Moments, Weibo, copy link) with the per-channel texts of the config, and the edit row
 * (favourite, edit or diary edit, delete) filtered by the user's power. The requests go through
 * ChooseMenuManager, which hands the results back to onDeleteResult, onStoreResult and
 * applyMyPower.
 */
public class ChooseMenuListDialogNew extends DialogFragment {
    /**
     * Set in onAttach; the host must be an MvpBaseActivity, or the cast there throws
     * ClassCastException.
     */
    private MvpBaseActivity activity;
    private MenuConfigModule module;
    private String selfTag = "";
    private IWXAPI wxApi;
    private final List<MenuItemModel> shareItems = new ArrayList<>();
    private final List<MenuItemModel> editItems = new ArrayList<>();
    /**
     * Holds the tags the user may use. It starts empty, so every edit item is filtered out until
     * applyMyPower runs.
     */
    private List<String> power = new ArrayList<>();
    private CommonAdapter<MenuItemModel> editAdapter;

    public static ChooseMenuListDialogNew newInstance(String menuConfigJson, String selfTag) {
        ChooseMenuListDialogNew dialog = new ChooseMenuListDialogNew();
        Bundle b = new Bundle();
        b.putString("menu_config", menuConfigJson);
        b.putString("self_tag", selfTag);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MvpBaseActivity) activity;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The defaults below make module and its options non-null for the rest of the dialog, so
        // later code calls getOptions() without checks.
        module = ChooseMenuManager.getMeNuConfig(getArguments().getString("menu_config"));
        if (module == null) {
            module = new MenuConfigModule();
        }
        if (module.getOptions() == null) {
            module.setOptions(new MenuConfigModule.MenuOption());
        }
        // A missing or empty tag becomes an empty string, so selfTag is never null when it is set
        // on an event.
        selfTag = TextUtils.isEmpty(getArguments().getString("self_tag")) ? "" : getArguments().getString("self_tag");
        wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId);
        // The WeChat API object is created and registered once per dialog, and the share row uses
        // it.
        wxApi.registerApp(AppConstants.wxAppId);
        Dialog dlg = new Dialog(activity, R.style.share_alertDialogView);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = View.inflate(activity, R.layout.menu_choose_list, null);
        dlg.setContentView(decorView);
        dlg.setCanceledOnTouchOutside(true);
        initViews(decorView);
        Window window = dlg.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes the dialog sit across the bottom
        // of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dlg;
    }

    private void initViews(View decorView) {
        decorView.findViewById(R.id.tv_cansel).setOnClickListener(v -> dismiss());
        shareItems.add(new MenuItemModel("微信", "wx_share_friend", R.mipmap.weixin_icon));
        shareItems.add(new MenuItemModel("朋友圈", "wx_share_friend_round", R.mipmap.friend_icon));
        shareItems.add(new MenuItemModel("微博", "wb_share", R.mipmap.wb_icon));
        shareItems.add(new MenuItemModel("复制链接", "copy_share_url", R.mipmap.copy_icon));
        CommonAdapter<MenuItemModel> shareAdapter = newAdapter(shareItems);
        // editAdapter must exist before buildEditMenu runs, because buildEditMenu calls
        // notifyDataSetChanged on it.
        editAdapter = newAdapter(editItems);
        // With power still empty, this leaves the edit row empty; the power request a few lines
        // below fills it in when it answers.
        buildEditMenu();
        setupRow((RecyclerView) decorView.findViewById(R.id.rl_shar), shareAdapter);
        setupRow((RecyclerView) decorView.findViewById(R.id.rl_edit), editAdapter);
        ChooseMenuManager.getMyPower(this, activity);
        shareAdapter.setOnItemClickListener(new MultiItemTypeAdapter.ItemClickListener<MenuItemModel>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MenuItemModel item, int position) {
                share(item.getTag());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MenuItemModel item, int position) {
                return false;
            }
        });
        editAdapter.setOnItemClickListener(new MultiItemTypeAdapter.ItemClickListener<MenuItemModel>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MenuItemModel item, int position) {
                edit(item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MenuItemModel item, int position) {
                return false;
            }
        });
    }

    private CommonAdapter<MenuItemModel> newAdapter(List<MenuItemModel> items) {
        return new CommonAdapter<MenuItemModel>(activity, R.layout.menu_item, items) {
            @Override
            protected void convert(ViewHolder helper, MenuItemModel model, int position) {
                helper.setText(R.id.tv_share, model.getName());
                helper.setImageResource(R.id.iv_share, model.getImageId());
            }
        };
    }

    private void setupRow(RecyclerView row, RecyclerView.Adapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        row.setLayoutManager(manager);
        row.setAdapter(adapter);
    }

    /**
     * A missing common block is replaced by a blank one that is not stored back. Callers that
     * change it must call setCommon, as onStoreResult does.
     */
    private MenuConfigModule.MenuOption.MenuCommonModule common() {
        MenuConfigModule.MenuOption.MenuCommonModule common = module.getOptions().getCommon();
        return common == null ? new MenuConfigModule.MenuOption.MenuCommonModule() : common;
    }

    private void share(String tag) {
        MenuConfigModule.MenuOption options = module.getOptions();
        MenuConfigModule.MenuOption.MenuCommonModule common = common();
        String title = common.getTitle();
        String desc = common.getDesc();
        String link = common.getLink();
        // A missing id is sent as -1.
        int postId = common.getId() == null ? -1 : common.getId();
        // The loading indicator is shown for every channel. The copy path hides it at once, and
        // the WeChat and Weibo paths leave it to onResume.
        activity.loadingShow();
        if ("wx_share_friend".equals(tag) || "wx_share_friend_round".equals(tag)) {
            // The third argument is 0 for the wx_share_friend tag and 1 for wx_share_friend_round,
            // and the channel-specific texts come from options.getWechat().
            WXUtils.wechatShare(wxApi, activity, "wx_share_friend".equals(tag) ? 0 : 1, link, title, desc, common.getImg(), options.getWechat());
        } else if ("wb_share".equals(tag)) {
            WbUtil.sendMultiMessage(activity.getWbSdk(), activity, 1, title, desc, link, common.getImg(), options.getWeibo());
            // Only the Weibo path posts a share event through AppRouter, carrying selfTag and the
            // post id.
            AppRouter.postShareEvent(title, desc, 100, AppConstants.extraWebMessage, selfTag, postId);
        } else {
            // The copied text is the title and the link joined by one space, so title T and link L
            // give "T L". This path also closes the dialog itself.
            ClipboardUtils.copy(title + " " + link, activity);
            ToastUtils.showLong(activity, "已复制");
            activity.loadingDismiss();
            dismiss();
        }
    }

    private void edit(MenuItemModel item) {
        // Every edit action needs a login. Without one, the user is sent to log in and no action
        // runs.
        if (!HttpManager.instance.isLoggedIn(activity)) {
            AppUtils.gotoLoginIfNeeded(activity);
        } else if ("store".equals(item.getTag())) {
            ChooseMenuManager.storePost(this, activity, module);
        } else if ("edit_node".equals(item.getTag())) {
            ChooseMenuManager.editNode(this, activity, module);
        } else if ("edit".equals(item.getTag())) {
            ChooseMenuManager.getPostInfor(activity, module);
        } else if ("del".equals(item.getTag())) {
            // Delete reaches ChooseMenuManager only after the user confirms; the cancel button
            // just closes the confirmation.
            ConfirmDialogs.showConfirmDialog(activity, true, "删除帖子", "您确认要删除这篇帖子吗?", "删除", "取消",
                    R.color.tab_textcolor, R.color.dialog_btn_color, dialog -> {
                        dialog.dismiss();
                        ChooseMenuManager.delPost(this, activity, module);
                    }, Dialog::dismiss, null);
        }
    }

    /**
     * Favourite, and for the author edit (the diary's for a tooth-node page, type 2) and delete;
     * only those the user's power lists stay.
     */
    private void buildEditMenu() {
        MenuConfigModule.MenuOption.MenuCommonModule common = common();
        // A null is_store counts as not stored and any non-zero value as stored. That choice picks
        // the label, the icon and the trailing 1 or 0.
        boolean stored = common.is_store() != null && common.is_store() != 0;
        editItems.clear();
        editItems.add(new MenuItemModel(stored ? "已收藏" : "收藏", "store", stored ? R.mipmap.store_click : R.mipmap.store_nomal, stored ? 1 : 0));
        // Edit items are added only when is_self is exactly 1, and a type 2 page gets the diary
        // edit alone, without delete.
        if (common.is_self() != null && common.is_self() == 1) {
            if (module.getOptions().getType() != null && module.getOptions().getType() == 2) {
                editItems.add(new MenuItemModel("修改日记本", "edit_node", R.mipmap.edit_icon, -1));
            } else {
                editItems.add(new MenuItemModel("编辑", "edit", R.mipmap.edit_icon, -1));
                editItems.add(new MenuItemModel("删除", "del", R.mipmap.delt_icon, -1));
            }
        }
        // Items are removed by index, so the loop walks backwards to keep the indices still to
        // visit from shifting.
        for (int i = editItems.size() - 1; i >= 0; i--) {
            String tag = editItems.get(i).getTag();
            // The edit power also allows edit_node. For example, is_self 1, type 2 and power
            // [store, edit] keep favourite and diary edit, while power [edit] drops favourite.
            if (!power.contains("edit_node".equals(tag) ? "edit" : tag)) {
                editItems.remove(i);
            }
        }
        editAdapter.notifyDataSetChanged();
    }

    public void applyMyPower(MyPowerModelResult result) {
        // A null power list becomes empty, which filters every item out of the edit row.
        power = result.getData() == null ? new ArrayList<String>() : result.getData();
        buildEditMenu();
    }

    public void onStoreResult(ResultModel result) {
        MenuConfigModule.MenuOption.MenuCommonModule common = common();
        // The stored flag is flipped locally: null or 0 becomes 1, and 1 becomes 0. It is then
        // written back, since common() may have returned a fresh object.
        int stored = common.is_store() != null && common.is_store() != 0 ? 0 : 1;
        common.set_store(stored);
        module.getOptions().setCommon(common);
        buildEditMenu();
        ToastUtils.showLong(activity, result.getErrmsg());
        // The whole updated config goes out as JSON on the event, tagged with selfTag.
        EventBusModel busModel = new EventBusModel("js_postDetail", "js_postdetail_store_new", ChooseMenuManager.getComfigModuleJson(module));
        busModel.setSelfTag(selfTag);
        EventBus.getDefault().post(busModel);
    }

    public void onDeleteResult(ResultModel result) {
        ToastUtils.showLong(activity, result.getErrmsg());
        // The delete event carries no config, only the tag, and the dialog closes after posting
        // it.
        EventBusModel busModel = new EventBusModel("js_postDetail", "JS_POSTDETAIL_delt");
        busModel.setSelfTag(selfTag);
        EventBus.getDefault().post(busModel);
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading indicator that share() turns on, once the fragment is back in front.
        activity.loadingDismiss();
    }
}
