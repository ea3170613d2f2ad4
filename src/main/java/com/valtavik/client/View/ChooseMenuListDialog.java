/*
 * Shows a bottom-sheet dialog with two horizontal rows of menu items. The share row offers WeChat
 * chat, WeChat moments, Weibo, and either copy-link or save-image. The edit row offers
 * collect/uncollect, plus edit and delete for the post's owner. newInstance packs the caller's
 * maps into fragment arguments, and onCreateDialog unpacks them into fields and builds the window.
 * initViews then fills both rows and wires their click handlers. The edit row is pruned against
 * the tags returned by the post/myPower request, and the collect, delete and plain-edit actions
 * each send a request signed with the device id. Collect and delete results are broadcast on
 * EventBus tagged with selfTag.
 */
package com.valtavik.client.View;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtavik.client.R;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WbUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.listener.RxPermissionAllCallBack;
import com.valtavik.client.manager.ChooseMenuManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MenuItemModel;
import com.valtavik.client.model.MyPowerModelResult;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all share content and post state as fields read once from the arguments; the click
 * handlers read these fields later, so they must be filled before initViews runs.
 */
public class ChooseMenuListDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach; every loading indicator, toast, permission request and network call in this
     * class goes through it.
     */
    public MvpBaseActivity activity;
    private WbShareHandler wbShareHandler;
    private IWXAPI wxApi;
    private TextView cancelView;
    private RecyclerView shareRecycler;
    private RecyclerView editRecycler;
    private CommonAdapter<MenuItemModel> shareAdapter;
    private CommonAdapter<MenuItemModel> editAdapter;
    private TextView midView;
    /**
     * These two lists back the two adapters; they are cleared and refilled by buildEditMenu and
     * buildShareMenu, pruned by filterShareMenu, and redrawn through notifyDataSetChanged.
     */
    List<MenuItemModel> editItems=new ArrayList<>();
    List<MenuItemModel> shareItems=new ArrayList<>();
    private String title;
    private String summary="";
    private String url="";
    private String link="";
    private String extraImage="";
    private String imagePath = "";
    private String shareTitle = "";
    private String shareDesc = "";
    private String isShare = "";
    private String channel = "";
    private String imageUrl = "";
    private String messageType="";
   private String titleName="";
   private String doctorInfo="";
    /**
     * These start at -1 but are overwritten in onCreateDialog by Bundle.getInt, which yields 0 for
     * an absent key; hasStore 1 means collected and isSelf 1 enables the owner items.
     */
    private int postId=-1;
    private int hasStore=-1;
    private int isSelf=-1;
    /**
     * Holds the tags allowed by the post/myPower response; it stays empty until that succeeds, so
     * any filter run before then removes every edit item.
     */
    private List<String> tags=new ArrayList<>();
    /**
     * When true, initViews hides the edit row and skips the permission request entirely.
     */
    private boolean screenShot=false;
    /**
     * When non-null, supplies the link, image, title and description, takes precedence over the
     * local image in every share branch, and hides the edit row.
     */
    private Map<String, String> extraMap;
    /**
     * Passed with every share event and EventBus event so receivers can tell which screen opened
     * this dialog; normalized to "" when empty.
     */
    private  String selfTag="";
    /**
     * Each cast sits in its own try, so a missing or wrong-typed entry only loses that value.
     * Unboxing a null Boolean or Integer throws, so an absent screenShot becomes false. If any one
     * of post_id, haseStore or isSelf is absent, all three are reset to 0; for example, post_id=5
     * with no isSelf stores post_id 0. String casts of null succeed and store null.
     */
    public static ChooseMenuListDialog newInstance(Map<String, Object> dataMap, Map<String, String> extraMap, String imagePath,String selfTag) {
        ChooseMenuListDialog instance = new ChooseMenuListDialog();
        Bundle b = new Bundle();
        b.putString("title", (String) dataMap.get("title"));
        b.putString("summary", (String) dataMap.get("summary"));
        b.putString("url", (String) dataMap.get("url"));
        b.putString("imageUrl", (String) dataMap.get("imageUrl"));
        b.putString("imagePath", imagePath);
        try {
            b.putString("link", (String) dataMap.get("link"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            b.putString("self_tag", selfTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            b.putString("doctorInfo", (String) dataMap.get("doctorInfo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            b.putBoolean("screenShot", (boolean) dataMap.get("screenShot"));
        } catch (Exception e) {
            b.putBoolean("screenShot", false);
        }
        try {
            b.putString("messageType", (String) dataMap.get("messageType"));
            b.putString("titleName", (String) dataMap.get("titleName"));
        } catch (Exception e) {
            e.printStackTrace();
            b.putString("messageType", "");
            b.putString("titleName", "");
        }
        try {
            b.putInt("post_id", (int) dataMap.get("post_id"));
            b.putInt("haseStore", (int) dataMap.get("haseStore"));
            b.putInt("isSelf", (int) dataMap.get("isSelf"));
        } catch (Exception e) {
            b.putInt("post_id", 0);
            b.putInt("haseStore", 0);
            b.putInt("isSelf", 0);
        }
        // If extraMap is not Serializable the cast fails and null is stored, so the dialog then
        // behaves as if no extra share data was given.
        try {
            b.putSerializable("map", (Serializable) extraMap);
        } catch (Exception e) {
            b.putSerializable("map", null);
        }
        instance.setArguments(b);
        return instance;
    }
    /**
     * The host must be an MvpBaseActivity; any other activity makes this cast throw when the
     * fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MvpBaseActivity) activity;
    }
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The WeChat API object is created and registered once per fragment instance; the
        // registration result is only logged.
        wbShareHandler=activity.getWbSdk();
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId);
            boolean b = wxApi.registerApp(AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + b);
        }
        // All argument reads before the catch share one try, so a failure stops at that read and
        // leaves the remaining fields at their defaults.
        try {
            title = getArguments().getString("title");
            summary = getArguments().getString("summary");
            url = getArguments().getString("url");
            imageUrl = getArguments().getString("imageUrl");
            messageType=getArguments().getString("messageType");
            titleName=getArguments().getString("titleName");
            screenShot=getArguments().getBoolean("screenShot");
            imagePath = getArguments().getString("imagePath");
            postId=getArguments().getInt("post_id");
            hasStore=getArguments().getInt("haseStore");
            isSelf=getArguments().getInt("isSelf");
            extraMap = (Map<String, String>) getArguments().getSerializable("map");
        } catch (Exception e) {
        }
        // These three reads are isolated, so each can fail without affecting the others.
        try {
            selfTag= getArguments().getString("self_tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getString returns null for a missing key; forcing "" keeps selfTag non-null for the
        // share calls and events that carry it.
        if(TextUtils.isEmpty(selfTag)){
            selfTag="";
        }
        try {
            doctorInfo= getArguments().getString("doctorInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            link= getArguments().getString("link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("menue-messageType==="+messageType);
        Logger.log("menue-titleName==="+titleName);
        Logger.log("menue-post_id==="+postId);
        // Builds a title-less dialog from the menu layout. initViews must come after
        // setContentView because it looks its views up in decorView.
        final Dialog dlg = new Dialog(activity, R.style.share_alertDialogView);
        dlg.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        View decorView = View.inflate(activity, R.layout.menu_choose_list, null);
        dlg.setContentView(decorView);
        dlg.setCanceledOnTouchOutside(true);
        initViews(decorView);
        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = m.getDefaultDisplay().getWidth();
        int height = m.getDefaultDisplay().getHeight();

        // Anchors the window at the bottom at full screen width and content height with a custom
        // animation style, so the menu appears as a bottom sheet.
        Window dlgWindow = dlg.getWindow();
        dlgWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(lp);
        return dlg;
    }
    @Override
    public void onClick(View v) {
        // Only the cancel text is registered with this listener, so no other id needs a case.
        switch (v.getId()) {
            case R.id.tv_cansel:
                dismiss();
                break;
        }
    }
    /**
     * Order matters here. buildShareMenu reads imagePath, already set, to choose its fourth item.
     * extraMap is applied after it, so its link replaces the argument link, and a null link from
     * the map later falls back to url.
     */
    public void initViews(View decorView) {
        cancelView = decorView.findViewById(R.id.tv_cansel);
        editRecycler = decorView.findViewById(R.id.rl_edit);
        shareRecycler = decorView.findViewById(R.id.rl_shar);
        midView = decorView.findViewById(R.id.tv_lin_mid);
       buildShareMenu();
        if(extraMap != null){
            link = extraMap.get("link");
            extraImage = extraMap.get("img");
            shareTitle = extraMap.get("title");
            shareDesc = extraMap.get("desc");
            isShare = extraMap.get("isShare");
            channel = extraMap.get("channel");
            // INVISIBLE keeps the edit row's space in the layout, while the divider is removed
            // entirely.
            editRecycler.setVisibility(View.INVISIBLE);
            midView.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(this);
        editAdapter = new CommonAdapter<MenuItemModel>(activity, R.layout.menu_item, editItems) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, MenuItemModel model, int position) {
                helper.setText(R.id.tv_share,model.getName());
                helper.setImageResource( R.id.iv_share,model.getImageId());
            }
        };
        shareAdapter = new CommonAdapter<MenuItemModel>(activity, R.layout.menu_item, shareItems) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, MenuItemModel model, int position) {
                helper.setText(R.id.tv_share,model.getName());
                helper.setImageResource( R.id.iv_share,model.getImageId());
            }
        };

        // Each RecyclerView needs its own LayoutManager instance; both rows scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        editRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecycler.setLayoutManager(linearLayoutManager1);
        editRecycler.setAdapter(editAdapter);
        shareRecycler.setAdapter(shareAdapter);
        // For screenshots the edit row and divider are removed and no request is made; otherwise
        // fetchMyPower rebuilds the edit items and prunes them once the server answers.
        if(screenShot){
            editRecycler.setVisibility(View.GONE);
            midView.setVisibility(View.GONE);
        }else {
            fetchMyPower();
        }
        shareAdapter.setOnItemClickListener(new MultiItemTypeAdapter.ItemClickListener<MenuItemModel>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MenuItemModel menuItemModel, int i) {
                // The link from the arguments or extraMap wins; url is used when link is null or
                // empty.
                String linkUrl;
                if(TextUtils.isEmpty(link)){
                   linkUrl=url;
                }else {
                   linkUrl=link;
                }
                // Loading is shown for every item. Copy and save dismiss it themselves, while the
                // WeChat and Weibo paths leave it to onResume, which hides it when the host
                // returns to the foreground.
                activity.loadingShow();
                // Sets the title precedence. For example, shareTitle "" with title "A",
                // messageType "tooth_node_menu_type" and titleName "B" gives "B". The description
                // is shareDesc, else summary.
                String title1 = TextUtils.isEmpty(shareTitle) ? title : shareTitle;
                if(!TextUtils.isEmpty(messageType)){
                    if("tooth_node_menu_type".equals(messageType)){
                        if(!TextUtils.isEmpty(titleName)){
                            title1=titleName;
                        }
                    }
                }
                String desc = TextUtils.isEmpty(shareDesc) ? summary : shareDesc;
                // Both WeChat branches pass 0 or 1 to WXUtils and choose content in the same
                // order. extraMap present gives a link share with extraImage. Otherwise a local
                // imagePath gives an image share plus a share event (122 or 123). Otherwise a link
                // share with imageUrl is sent, with no event.
                if(menuItemModel.getTag().equals("wx_share_friend")){
                      if (extraMap != null) {
                         WXUtils.wechatShare(wxApi, activity, 0, linkUrl, title1, desc, extraImage);
                     } else if (!TextUtils.isEmpty(imagePath)) {
                         WXUtils.weChatImageMessageShare(wxApi, activity, 0, title1, desc, imagePath);
                         AppRouter.postShareEvent(title1,desc,122,AppConstants.extraWxMessage,selfTag,postId);
                     } else {
                          WXUtils.wechatShare(wxApi, activity, 0, linkUrl, title1, desc, imageUrl);
                      }
                }else if(menuItemModel.getTag().equals("wx_share_friend_round")){
                    if (extraMap != null) {
                       WXUtils. wechatShare(wxApi, activity, 1, linkUrl, title1, desc, extraImage);
                    } else if (!TextUtils.isEmpty(imagePath)) {
                        WXUtils.weChatImageMessageShare(wxApi, activity, 1, title1, desc, imagePath);
                        AppRouter.postShareEvent(title1,desc,123,AppConstants.extraWxMessage,selfTag,postId);
                    } else {
                        WXUtils.wechatShare(wxApi, activity, 1, linkUrl, title1, desc, imageUrl);
                    }
                }else if(menuItemModel.getTag().equals("wb_share")){
                    // isSharPage stays true only for the plain link case, which reports code 100
                    // after sending. The local-image case reports code 121 with the
                    // string-resource text before sending, and the extraMap case reports nothing.
                    boolean isSharPage=true;
                    int post_id=postId;
                    if(!TextUtils.isEmpty(messageType)){
                        if("tooth_node_menu_type".equals(messageType)){
                        }
                    }
                    // The default text embeds title1 and linkUrl; only the local-image case
                    // replaces it.
                    String imagePath1 = imageUrl;
                    String message = "我参与了2017晨曦盛夏微笑行计划，并分享了一篇文章《" + title1 + "》给你，快来围观。点击查看：" + linkUrl + "\n"
                            + "@晨曦隐形矫治，@齿悦--专业牙齿矫正平台";
                    if (extraMap != null) {
                        imagePath1 = extraImage;
                        isSharPage=false;
                    } else if (!TextUtils.isEmpty(imagePath)) {
                        imagePath1 = imagePath;
                        isSharPage=false;
                         message = activity.getResources().getString(R.string.web_share_text);
                        AppRouter.postShareEvent(title1,message,121,AppConstants.extraWebMessage,selfTag,post_id);
                    }
                    WbUtil.sendMultiMessage(wbShareHandler,activity,1,title1,message,linkUrl,imagePath1);
                    if(isSharPage){
                        AppRouter.postShareEvent(title1,message,100,AppConstants.extraWebMessage,selfTag,post_id);
                    }
                  }else if(menuItemModel.getTag().equals("copy_share_url")){
                    // Copies the title and link separated by one space, then closes the dialog at
                    // once.
                    ClipboardUtils.copy( title1 + " " + linkUrl, activity);
                    ToastUtils.showLong(activity, "已复制");
                    activity.loadingDismiss();
                    dismiss();
                }else if (menuItemModel.getTag().equals("save_image")){
                    // Both storage permissions are requested together; denial leaves the dialog
                    // open with a hint toast.
                    String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
                    AppUtils.requestPermissions(activity, permissions, new RxPermissionAllCallBack() {
                        @Override
                        public void onGranted(Object o) {
                            // imagePath is the local image that made buildShareMenu offer this
                            // item; if that file is gone, the dialog stays open after the failure
                            // toast.
                            File file= new File(imagePath);
                            if(!file.exists()){
                                ToastUtils.showShort(activity,"图片保存失败");
                                activity.loadingDismiss();
                            }else {
                                try{
                                    // Copies the image under a millisecond-timestamp name into
                                    // DCIM/Camera on the SD card path, creating the directory
                                    // first, then checks that the copy exists before publishing
                                    // it.
                                    String fileName=System.currentTimeMillis()+".png";
                                    String imageDir=AppUtils.getSdCardPath()+"DCIM/Camera/";
                                    String accumulateFileName = imageDir + fileName;
                                    File imageDirFile=new File(imageDir);
                                    if (!imageDirFile.exists()) {
                                        imageDirFile.mkdirs();
                                    }
                                    FileUtil.copyFile(imagePath, accumulateFileName);
                                    File finalFile = new File(accumulateFileName);
                                    // When the copy is missing this returns early, so the dialog
                                    // stays open.
                                    if(!finalFile.exists()){
                                        ToastUtils.showShort(activity,"图片保存失败");
                                        activity.loadingDismiss();
                                        return;
                                    }
                                    // Inserts the copy into MediaStore and broadcasts a media scan
                                    // so gallery apps see it; any exception here still falls
                                    // through to dismissing loading and the dialog.
                                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), accumulateFileName, fileName, null);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = FileUriUtil.getUri(activity,finalFile);
                                    intent.setData(uri);
                                    activity.sendBroadcast(intent);
                                    ToastUtils.showShort(activity,"图片保存成功");
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastUtils.showShort(activity,"图片保存失败");
                                }
                                activity.loadingDismiss();
                                dismiss();
                            }
                        }
                        @Override
                        public void onDenied(String[] deniedPermission) {
                            activity.loadingDismiss();
                            ToastUtils.showLong(activity,"请先去设置打开存储权限");
                        }
                    });
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MenuItemModel menuItemModel, int i) {
                return false;
            }
        });
        // Every edit action needs a logged-in user; otherwise gotoLoginIfNeeded is called and
        // nothing else happens.
        editAdapter.setOnItemClickListener(new MultiItemTypeAdapter.ItemClickListener<MenuItemModel>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MenuItemModel menuItemModel, int i) {
                if(HttpManager.instance.isLoggedIn(activity)) {
                    // Deletion only happens after the user confirms; cancel just closes the
                    // confirmation.
                    if(menuItemModel.getTag().equals("del")){
                        ConfirmDialogs.ConfirmClickListener deleteListener = new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                                deletePost();
                            }
                        };
                        ConfirmDialogs.ConfirmClickListener cancelListener = new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();

                            }
                        };
                        ConfirmDialogs.showConfirmDialog(activity, true, "删除帖子", "您确认要删除这篇帖子吗?", "删除", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, deleteListener, cancelListener, null);

                    }else if(menuItemModel.getTag().equals("store")){
                            // hasStore 1 sends opt_type 1 to remove the collection; any other
                            // value, including 0 and -1, sends 0 to collect.
                            if (hasStore==1) {
                                storePost(1);
                            } else {
                                storePost(0);
                            }
                    }else   if(menuItemModel.getTag().equals("edit")) {
                         // Dispatch is by display name, so these strings must match those set in
                         // buildEditMenu. The 修改日记本 item opens the editor directly, while the 编辑
                         // item fetches the post first.
                         if("修改日记本".equals(menuItemModel.getName())){
                             MyDoctorResultDataModuleNew model = null;
                             // An empty or unparsable doctorInfo leaves model null, and the editor
                             // still opens.
                             if (!TextUtils.isEmpty(doctorInfo)) {
                                 try {
                                     Gson gson = new Gson();
                                     model = gson.fromJson(doctorInfo, MyDoctorResultDataModuleNew.class);
                                     Logger.log("choose-module" + model.toString());
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     Logger.log("choose-error" + e.toString());
                                 }
                             }
                             AppUtils.gotoCreateToothNode(activity, true, postId, titleName, model);
                              dismiss();
                         } else  if("编辑".equals(menuItemModel.getName())){
                             // Obtains the device id through a permission-gated callback, then
                             // builds a post/postDetail request and lets ChooseMenuManager fetch
                             // the post for messageType; this path does not dismiss the dialog.
                             AppUtils.initUniqueId(activity, new PermissionCallback() {
                                 @Override
                                 public void onGranted(Object o) {
                                     String deviceId = (String) o;
                                     Logger.log("device===" + deviceId);
                                     Map<String, Object> map = new HashMap<>();
                                     map.put("version", AppUtils.getVersionName(activity));
                                     map.put("itype", AppUtils.getAppVersion());
                                     map.put("plat", AppUtils.getDefaultCode());
                                     map.put("stype", AppUtils.getSystemVersion());
                                     map.put("dtype", AppUtils.getClientType());
                                     map.put("token", AppUtils.getToken(activity));
                                     map.put("post_id", postId);
                                     map.put("device", deviceId);
                                     // The secret is computed from the map as filled so far and
                                     // put in last, so every other parameter must be added before
                                     // this call; the same pattern repeats in every request below.
                                     String s = AppUtils.buildSecretAlt(activity, "post/postDetail", deviceId, map);
                                     map.put("secret", s);
                                     ChooseMenuManager.getPostInfor(activity, messageType, map);
                                 }
                                 @Override
                                 public void onDenied(List<String> list) {
                                 ToastUtils.showLong(activity, list+"权限拒绝");
                                 }
                             });
                         }
                    }
                } else {
                    AppUtils.gotoLoginIfNeeded(activity);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MenuItemModel menuItemModel, int i) {
                return false;
            }
        });
    }
    /**
     * Rebuilds the share row from scratch with three fixed items, then adds copy-link when there
     * is no local image or save-image when there is one, for four items in all. It then rebuilds
     * and filters the edit row.
     */
    public void buildShareMenu() {
        shareItems.clear();
        shareItems.add(new MenuItemModel("微信", "wx_share_friend", R.mipmap.weixin_icon));
        shareItems.add(new MenuItemModel("朋友圈", "wx_share_friend_round", R.mipmap.friend_icon));
        shareItems.add(new MenuItemModel("微博", "wb_share", R.mipmap.wb_icon));
        if (TextUtils.isEmpty(imagePath)) {
            shareItems.add(new MenuItemModel("复制链接", "copy_share_url", R.mipmap.copy_icon));
        } else {
            shareItems.add(new MenuItemModel("保存图片", "save_image", R.mipmap.event_download_icon));
        }
        // Filtering runs with tags still empty here, so the edit row is empty right after this
        // call.
        buildEditMenu();
        filterShareMenu();
    }
    /**
     * Rebuilds the edit items unfiltered, then requests the allowed tags for a logged-in user
     * only; a guest's edit items are not filtered here.
     */
    public void fetchMyPower() {
        buildEditMenu();
        if (HttpManager.instance.isLoggedIn(activity)) {
            AppUtils.initUniqueId(activity, new PermissionCallback() {
                @Override
                public void onGranted(Object o) {
                    String deviceId = (String) o;
                    Logger.log("device===" + deviceId);
                    Map<String, Object> map = new HashMap<>();
                    map.put("version", AppUtils.getVersionName(activity));
                    map.put("itype", AppUtils.getAppVersion());
                    map.put("dtype", AppUtils.getClientType());
                    map.put("device", deviceId);
                    map.put("token", AppUtils.getToken(activity));
                    String s = AppUtils.buildSecretAlt(activity, "post/myPower", deviceId, map);
                    map.put("secret", s);
                    HttpManager.instance.getMyPower(activity, false, map, new RetrofitCallback<MyPowerModelResult>() {
                        @Override
                        public void onSucceed(MyPowerModelResult result) {
                            super.onSucceed(result);
                            // The response list replaces tags, then the current edit items are
                            // pruned and redrawn; on failure the items stay as built.
                            tags.clear();
                            tags = result.getData();
                            filterShareMenu();
                            editAdapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onfailed(ResultJsonModel error) {
                            super.onfailed(error);
                        }
                    });
                }
                @Override
                public void onDenied(List<String> list) {
                  ToastUtils.showLong(activity, list+"权限拒绝");
                }
            });
        }
    }
    // Keeps only the edit menu items whose tag the user is allowed to use.
    public void filterShareMenu(){
        // Stepping i back after a removal re-checks the element that slid into slot i. For
        // example, [store, edit, del] with tags [store, del]: at i=1 edit is removed, i returns to
        // 1 and del is kept, leaving [store, del].
        for (int i=0;i<editItems.size();i++){
           boolean is= tags.contains(editItems.get(i).getTag());
             if(!is){
                 editItems.remove(i);
                 i--;
             }
        }
    }
    /**
     * The collect item is always first, with its label, icon and last argument taken from
     * hasStore. Owners (isSelf 1) also get 编辑 and 删除, except for tooth_node_menu_type, where only
     * 修改日记本 is added.
     */
    public void buildEditMenu() {
        editItems.clear();
        editItems.add(new MenuItemModel(hasStore==1 ? "已收藏" : "收藏", "store",hasStore==1? R.mipmap.store_click : R.mipmap.store_nomal,hasStore));
      if(isSelf==1){
          if(!TextUtils.isEmpty(messageType)){
              if("tooth_node_menu_type".equals(messageType)){
                  editItems.add(new MenuItemModel("修改日记本", "edit",R.mipmap.edit_icon,-1));
              }else {
                  editItems.add(new MenuItemModel("编辑", "edit",R.mipmap.edit_icon,-1));
                  editItems.add(new MenuItemModel("删除", "del",R.mipmap.delt_icon,-1));
              }
          }else {
              editItems.add(new MenuItemModel("编辑", "edit",R.mipmap.edit_icon,-1));
              editItems.add(new MenuItemModel("删除", "del",R.mipmap.delt_icon,-1));
          }
      }
    }
    /**
     * Deletes the post through HttpManager.instance.submitFeedback with a post/delPost signature.
     * Success toasts the server message, posts a JS_POSTDETAIL_delt EventBus event tagged with
     * selfTag and closes the dialog; failure only toasts.
     */
    public void deletePost(){
        AppUtils.initUniqueId(activity, new PermissionCallback() {
            @Override
            public void onGranted(Object o) {
                String deviceId = (String) o;
                Logger.log("device===" + deviceId);
                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName(activity));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", deviceId);
                map.put("token", AppUtils.getToken(activity));
                map.put("post_id",postId);
                String s = AppUtils.buildSecretAlt(activity, "post/delPost", deviceId, map);
                map.put("secret", s);
                Logger.log("delPost===="+postId);
                HttpManager.instance.submitFeedback(activity, true, map, new RetrofitCallback<ResultModel>() {
                    @Override
                    public void onSucceed(ResultModel model) {
                        super.onSucceed(model);
                        ToastUtils.showLong(activity, model.getErrmsg());
                        EventBusModel busModel=new EventBusModel("js_postDetail","JS_POSTDETAIL_delt");
                        busModel.setSelfTag(selfTag);
                        EventBus.getDefault().post(busModel);
                                dismiss();
                    }
                    @Override
                    public void onfailed(ResultJsonModel error) {
                        super.onfailed(error);
                        ToastUtils.showLong(activity, error.getErrmsg());
                    }
                });
            }
            @Override
            public void onDenied(List<String> list) {
                 ToastUtils.showLong(activity, list+"权限拒绝");
            }
        });
    }
    /**
     * opt_type 0 collects and 1 uncollects; item_type is 3 for tooth_node_menu_type and 1 for any
     * other or empty type.
     */
    public void storePost(int opt_type){
        AppUtils.initUniqueId(activity, new PermissionCallback() {
            @Override
            public void onGranted(Object o) {
                String deviceId = (String) o;
                Logger.log("device===" + deviceId);
                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName(activity));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", deviceId);
                map.put("token", AppUtils.getToken(activity));
                map.put("post_id",postId);
                map.put("opt_type",opt_type);
                if(!TextUtils.isEmpty(messageType)){
                    if("tooth_node_menu_type".equals(messageType)){
                        map.put("item_type",3);
                    }else {
                        map.put("item_type",1);
                    }
                }else {
                    map.put("item_type",1);
                }

                String s = AppUtils.buildSecretAlt(activity, "post/postOpt", deviceId, map);
                map.put("secret", s);
                Logger.log("storePost===="+postId+" "+opt_type);
                HttpManager.instance.collectItem(activity, true, map, new RetrofitCallback<ResultModel>() {
                    @Override
                    public void onSucceed(ResultModel model) {
                        super.onSucceed(model);
                        // On success the opposite state is stored; for example, opt_type 0 sets
                        // hasStore to 1. The edit row is then rebuilt and refiltered with the
                        // current tags so the collect label and icon flip, and the dialog stays
                        // open.
                        if(opt_type==0){
                            hasStore=1;
                            buildEditMenu();
                            filterShareMenu();
                            editAdapter.notifyDataSetChanged();
                        }else
                         {
                            hasStore=0;
                            buildEditMenu();
                             filterShareMenu();
                             editAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showLong(activity, model.getErrmsg());
                        // The event carries opt_type, so receivers know whether the post was
                        // collected or removed.
                        EventBusModel busModel=new EventBusModel("js_postDetail","js_postdetail_store",opt_type);
                        busModel.setSelfTag(selfTag);
                        EventBus.getDefault().post(busModel);
                     }
                    @Override
                    public void onfailed(ResultJsonModel error) {
                        super.onfailed(error);
                        ToastUtils.showLong(activity, error.getErrmsg());
                    }
                });
            }
            @Override
            public void onDenied(List<String> list) {
                ToastUtils.showLong(activity, list+"权限拒绝");
            }
        });

    }
   /**
    * Hides the loading shown by a share click when the user comes back from the sharing app.
    */
   @Override
    public void onResume() {
        super.onResume();
        activity.loadingDismiss();
    }
    /**
     * Deletes screen_shot.png under the SD card path on every dismissal, whether or not this
     * dialog was opened for a screenshot; failures are only logged.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try{
            String path= AppUtils.getSdCardPath()+"screen_shot.png";
            File file=new File(path);
            if(file.exists()){
                file.delete();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
