/*
 * Runs a post-writing screen with a title field, an embedded EditorFragment holding the HTML body,
 * a cover image, a life image and theme tags, and publishes through TagPostPresenter. A picked
 * image goes from onActivityResult to handleSelectedImages, which either opens cropping or
 * compresses the file and inserts an editor placeholder. uploadHeadImage then asks the presenter
 * for an upload token, onUploadToken starts uploadFile, and its completion fills the cover/life
 * fields or the placeholder. Tag choices, image files and keyboard changes arrive as EventBus
 * events. Drafts are saved through saveEditorContent by a one-minute Handler timer, on close, on
 * stop and after publishing.
 */
package com.valtavik.client.activity.about_quick;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.FresCoImageUtil;
import com.valtavik.client.Util.ImageCropUtil;
import com.valtavik.client.Util.KeybordUtil;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.View.ChooseTagView;
import com.valtavik.client.View.KeyboardHeightWatcher;
import com.valtavik.client.View.KeyboardPopup;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.View.dialog.TipsDialog;
import com.valtavik.client.View.emoji.EmojiItem;
import com.valtavik.client.View.emoji.EmojiKeyboardFragment;
import com.valtavik.client.View.emoji.EmojiKeyboardListener;
import com.valtavik.client.View.imagecrop.ImageCropActivity;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.db.PostCacheUtil;
import com.valtavik.client.listener.DoParmersListener;
import com.valtavik.client.manager.PostFragmentManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.TagResultDataModel;
import com.valtavik.client.model.TagResultModel;
import com.valtavik.client.model.ThemeResultDataModel;
import com.valtavik.client.model.green_model.PostCacheModule;
import com.valtavik.client.presenter.TagPostPresenter;
import com.valtavik.client.view.UploadTagView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.executor.TaskExecutor;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.Md5Util;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.tagview.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.RippleToggleButton;
import org.wordpress.android.util.helpers.MediaFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 写帖子页面
 */
public class ToothNodePostActivity extends MvpBaseActivity implements UploadTagView, EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.EditorFragmentListener {


    /**
     * The generated ViewBinder fills these fields when onCreate calls ButterKnife.bind. They are
     * package-private because the binder assigns them directly.
     */
    @Bind(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.rl_fengmian)
    RelativeLayout rlFengmian;
    @Bind(R.id.format_bar_buttons)
    LinearLayout formatBarButtons;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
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
    @Bind(R.id.rl_image)
    RelativeLayout rlImage;

    @Bind(R.id.profile_image)
    ImageView profileImage;
    @Bind(R.id.rl_theme)
    RelativeLayout rlTheme;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.iv_theme_go)
    ImageView ivThemeGo;
    @Bind(R.id.btn_blod)
    RippleToggleButton btnBlod;
    @Bind(R.id.ll_blod)
    LinearLayout llBlod;
    @Bind(R.id.btn_emoji)
    RippleToggleButton btnEmoji;
    @Bind(R.id.ll_emoji)
    LinearLayout llEmoji;
    @Bind(R.id.btn_image)
    RippleToggleButton btnImage;
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    @Bind(R.id.btn_tag)
    TextView btnTag;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.btn_html)
    RippleToggleButton btnHtml;
    @Bind(R.id.lay_emoji_keyboard)
    FrameLayout layEmojiKeyboard;
    @Bind(R.id.lay_option)
    LinearLayout layOption;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_add1_null)
    LinearLayout llAdd1Null;
    @Bind(R.id.iv_add_a)
    SimpleDraweeView ivAddA;
    @Bind(R.id.ll_add2_null)
    LinearLayout llAdd2Null;
    @Bind(R.id.iv_add_b)
    SimpleDraweeView ivAddB;
    @Bind(R.id.ll_button)
    RelativeLayout llButton;
    @Bind(R.id.ll_button_view)
    LinearLayout llButtonView;
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;

    @Bind(R.id.edit_title)
    EditText editTitle;

    /**
     * Assigned only in onAttachFragment. Content reads, media inserts and upload progress all go
     * through it, so those paths need the fragment to be attached first.
     */
    private EditorFragment editorFragment;
    /**
     * Replaced wholesale by each picker result, and handleSelectedImages uses only its first
     * entry.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<String>();
    /**
     * Created once in initData from AppConstants.qiniuConfig and shared by every uploadFile call.
     */
    private UploadManager uploadManager;
    //退出时间
    private long lastBackPressTime = 0;
    //七牛上传凭证
    private String token = "";
    //上传到七牛的文件名
    private String key = "";
    //本地文件路径对应的七牛文件名
    private final Map<String, String> uploadKeys = new HashMap<>();
    private String clickedItem = "";

    private String draftSummary = "";
    //摘要
    private String summary = "";
    //点击封面或生活图添加时为 true，选图后进入裁剪界面
    private boolean clickImageButton = false;
    private Intent intent;
    //表情软键盘
    private final EmojiKeyboardFragment emojiFragment = new EmojiKeyboardFragment();
    /**
     * Popup above the keyboard, created by showKeyBordView. The keyboard handlers dismiss it when
     * it is non-null. While it is showing, adjustPaddingBasedOnVisibility does not create another.
     */
    private PopupWindow emojiPop;
    //判断软键盘是否显示
    private boolean rootViewVisible = true;
    //html源代码开关
    private boolean showHtml = false;
    //标题输入框是否获得焦点
    private boolean isOpen = true;
    private boolean isKb = true;
    /**
     * -1 means unset for all four ids, and publishing requires themeId to be set. A cached draft
     * replaces theme and tag only with values other than -1, and diary and post only with positive
     * values.
     */
    private int themeId = -1, tagId = -1, diaryId = -1, postId = -1;
    //日记传过来的
    private int tagIdIntent = -1;
    private String editText = "";
    //已选标签id
    private String strTagIds = "";
    private String contentText = "";
    //图片相关
    private String homeImg = "";
    private String lifeImg = "";
    //true：封面图，false：生活图
    private boolean isHomeImg;
    private String diaryTitle = "";
    private List<Tag> tagOld = new ArrayList<Tag>();
    private List<Tag> pendingTags = new ArrayList<>();
    //所有标签
    private List<Tag> tagArr = new ArrayList<Tag>();
    //已选标签
    private List<Tag> cacheTagSelect = new ArrayList<>();
    private List<ThemeResultDataModel> themeResultDataModel = new ArrayList<>();
    /**
     * The latest server tag list; showTags replaces it on every response.
     */
    private List<TagResultDataModel> tagResultDataModel = new ArrayList<>();
    //软键盘高度
    private int keyBrodHei = 0;
    //定时保存标记
    private boolean mAutoSaveScheduled = false;
    //编辑状态文章
    private boolean REQUEST_EDIT_POST = false;
    //判断是否是第一次弹出标签选择
    private boolean isFirstTag = true;
    /**
     * Stays false until the first showKeyBordView call. That first call only sets the flag, and
     * popups are created from the second call onward.
     */
    private boolean isPopupWindowInit = false;
    /**
     * Draft record taken from the intent or the local cache. saveEditorContent passes it to
     * PostFragmentManager, so every save targets this record.
     */
    private PostCacheModule postCacheModule = null;

    /**
     * Created in initData and passed to PostFragmentManager on upload completion and failure.
     * onMediaRetryClicked reads a local path from it, keyed by editor media id.
     */
    Map<String, String> mediaFilePaths;


    /**
     * The single EventBus entry point for this screen; it dispatches on the event tag, then on the
     * name within that tag. A tag selection stores the selected and full lists, ends the
     * first-pick preselection and shows a count. For example, two selected tags give the label
     * 已选2个标签 and a strTagIds joined from their two tag ids. A file event is uploaded as the cover
     * or life image according to isHomeImg. Keyboard events set rootViewVisible and the format
     * bar, and dialog events open the picker or the emoji panel.
     */
    @Subscribe
    public void imageCope(EventBusModel event) {
        if (event.getTag().equals("post_tag")) {
            if ("post_tag_tag".equals(event.getName())) {
                //选择标签
                cacheTagSelect = (List<Tag>) event.getObjectSelected();

                tagArr = (List<Tag>) event.getObject();
                isFirstTag = false;
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < cacheTagSelect.size(); i++) {
                    // Each selected Tag must carry a TagResultDataModel in data, as showTags sets
                    // it. Any other data type throws ClassCastException here.
                    tags.add("" + ((TagResultDataModel) cacheTagSelect.get(i).data).getTag_id());
                }

                if (tags.size() == 0) {
                    tvTheme.setText("");
                } else {
                    tvTheme.setText("已选" + tags.size() + "个标签");
                }
                strTagIds = AppUtils.joinStrings(tags);
                Logger.log("tag===" + strTagIds);
            }
        } else if ("image_cope".equals(event.getTag())) {
            File file = (File) event.getObject();

            // A missing file ends handling with only a log line: no upload starts and the user
            // sees nothing.
            if (!file.exists()) {
                Logger.log("文件不存在");
                return;
            }
            // isSetting=true sends the result to homeImg or lifeImg instead of the editor. That
            // path needs no editor media id, hence the empty string.
            uploadHeadImage(file, true, isHomeImg, "");

        } else if ("key_bord".equals(event.getTag())) {
            Logger.log("keyBoard-EventShow-height===" + event.toString());
            if ("open".equals(event.getName())) {
                event.getId();
                rootViewVisible = true;
                // If the keyboard opens while the title has focus, the format bar and the keyboard
                // popup are hidden. If the body has focus, nothing changes here; the height
                // listener handles the popup.
                if (isOpen) {
                    formatBarButtons.setVisibility(View.GONE);
                    if (emojiPop != null)
                        emojiPop.dismiss();
                } else if (keyBrodHei != 0 && emojiPop != null && !emojiPop.isShowing()) {
                }
            } else {
                // When the keyboard closes, the format bar is shown again whichever field has
                // focus.
                rootViewVisible = false;
                formatBarButtons.setVisibility(View.VISIBLE);
            }

        } else if ("key_bord_dialog".equals(event.getTag())) {
            //选择照片
            if ("key_bord_dialog_image".equals(event.getName())) {
                openPhotoActivity(false);
            } else if ("key_bord_dialog_emoji".equals(event.getName())) {
                //选择表情
                toggleEmoji(llEmoji);
            }
        }
    }

    //设置软键盘监听
    public void regiestKBListener() {
        // When the keyboard shows, its height is stored for adjustPaddingBasedOnVisibility, which
        // adds the format bar height to it. When it hides, the popup is dismissed and the padding
        // added for it is removed.
        KeyboardHeightWatcher.attach(context, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyBrodHei = keyboardHeight;
                adjustPaddingBasedOnVisibility();
                Logger.log("keyBoard-Show-height===" + keyboardHeight);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (emojiPop != null)
                    emojiPop.dismiss();
                hideKeyBordView();
                Logger.log("keyBoard-hide-height===" + keyboardHeight);

            }
        });
    }

    /**
     * 标题未获得焦点且菜单未显示时，在键盘上方显示菜单.
     */
    public void adjustPaddingBasedOnVisibility() {
        // The popup height is the format bar height plus one pixel plus the keyboard height; for
        // example, a 48 px bar and an 800 px keyboard give 849. Nothing is shown while the title
        // has focus or the popup is already up.
        int imageHeight = (int) getResources().getDimension(R.dimen.format_bar_height) + 1;
        if (isOpen || (emojiPop != null && emojiPop.isShowing())) {
        } else {
            showKeyBordView(content, imageHeight + keyBrodHei);
        }

    }

    //显示键盘上的菜单 height键盘高度
    public void showKeyBordView(View view, int height) {
        try {
            // From the second call on, a popup is created at the given height. llButtonView then
            // gets top padding equal to the bar height plus one, the same offset hideKeyBordView
            // later removes.
            if (isPopupWindowInit) {
                emojiPop = KeyboardPopup.createKeyboardPopup(context, view, height);
                llButtonView.setPadding(0, (int) getResources().getDimension(R.dimen.format_bar_height) + 1, 0, 0);
                Logger.log("getPaddingTop-showKeyBordView===" + llButtonView.getPaddingTop());
            }
            isPopupWindowInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏键盘上的菜单
    public void hideKeyBordView() {
        try {
            if (emojiPop != null)
                emojiPop.dismiss();
            // Resets the padding to zero, undoing the offset that showKeyBordView applied.
            llButtonView.setPadding(0, 0, 0, 0);
            Logger.log("getPaddingTop-HidKeyBordView===" + llButtonView.getPaddingTop());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The rest of the class casts presenter to TagPostPresenter, so this must keep returning
        // that type.
        return newPostPresenter();
    }

    @Override
    public void initData() {
        Drawable search_normal = getResources().getDrawable(R.mipmap.dia_log_close);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(search_normal, null, null, null);
        titleBtnRight.setText("发布");
        titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
        //上个界面传过来的
        themeId = getIntent().getIntExtra("theme_id", -1);
        // tag_id is read into both tagId and tagIdIntent. A cached draft may later replace tagId,
        // but it does not change tagIdIntent.
        tagId = getIntent().getIntExtra("tag_id", -1);
        diaryId = getIntent().getIntExtra("diary_id", -1);
        tagIdIntent = getIntent().getIntExtra("tag_id", -1);
        diaryTitle = getIntent().getStringExtra("diary_title");
        REQUEST_EDIT_POST = getIntent().getBooleanExtra("post_from_edit", false);

        titleText.setText(REQUEST_EDIT_POST ? "编辑日记" : "写日记");

        postCacheModule = getIntent().getParcelableExtra("post_cache_module");
        // Cached values are applied after the intent extras, so a draft's theme and tag ids
        // override the ones passed in.
        applyPostCache(postCacheModule);

        uploadManager = new UploadManager(AppConstants.qiniuConfig);
        //显示表情软键盘
        initEmoji();

        mediaFilePaths = new HashMap<>();

        llTag.setVisibility(View.GONE);
        formatBarButtons.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(ToothNodePostActivity.this);
        regiestKBListener();
        // A known theme loads its tags without showing the chooser, so the list is ready before
        // the first tap on the tag row. Without a theme, isFirstTag is cleared, so the chooser
        // never preselects tagId.
        if (themeId > 0) {
            requestTagList(false, themeId, isFirstTag, false);
        } else {
            isFirstTag = false;
        }

        // Title focus sets isOpen and turns off the emoji and image tools. Losing focus turns them
        // back on, shows the format bar and may show the keyboard popup.
        editTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    isOpen = true;
                    if (rootViewVisible) {
                        //不显示编辑器菜单
                        formatBarButtons.setVisibility(View.GONE);
                        //隐藏键盘上的菜单
                        hideKeyBordView();
                    } else {
                        //显示编辑器菜单
                        formatBarButtons.setVisibility(View.VISIBLE);
                    }
                    setToolsClickable(false);
                } else {
                    isOpen = false;
                    adjustPaddingBasedOnVisibility();
                    setToolsClickable(true);
                    formatBarButtons.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 显示缓存数据
     */
    public void applyPostCache(PostCacheModule postCacheModule) {
        // A null draft leaves every value as read from the intent.
        if (null != postCacheModule) {
            Logger.log("initPostCacheShow-postCacheModule===" + postCacheModule.toString());

            // For example, a cached theme id of 5 replaces the intent's value, while a cached -1
            // keeps it. Diary and post ids replace the current ones only when they are positive.
            themeId = postCacheModule.getTheme_id() == -1 ? themeId : postCacheModule.getTheme_id();
            tagId = postCacheModule.getTag_id() == -1 ? tagId : postCacheModule.getTag_id();
            diaryId = postCacheModule.getDiary_id() <= 0 ? diaryId : postCacheModule.getDiary_id();
            postId = postCacheModule.getPostId() <= 0 ? postId : postCacheModule.getPostId();
            homeImg = postCacheModule.getFrontImageUrl();
            lifeImg = postCacheModule.getSideImageUrl();

            editTitle.setText(postCacheModule.getTitle());
            // The publish button turns green only when the cached title is non-blank and a theme
            // is set, the same rule the title watcher in initListener applies.
            if (!TextUtils.isEmpty(editTitle.getText().toString().trim()) && themeId != -1) {
                titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
            } else {
                titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
            }

            // Image URLs that were already uploaded are shown directly, and the empty-slot
            // placeholders are hidden.
            if (!TextUtils.isEmpty(homeImg)) {
                ivAddA.setVisibility(View.VISIBLE);
                llAdd1Null.setVisibility(View.GONE);
                FresCoImageUtil.fresCoImageShow(homeImg, ivAddA);
            }
            if (!TextUtils.isEmpty(lifeImg)) {
                ivAddB.setVisibility(View.VISIBLE);
                llAdd2Null.setVisibility(View.GONE);
                FresCoImageUtil.fresCoImageShow(lifeImg, ivAddB);
            }
        }
    }

    /**
     * 设置表情和图片按钮是否可以点击
     *
     * @param isSet 是否可以使用
     */
    public void setToolsClickable(boolean isSet) {
        llEmoji.setClickable(isSet);
        llImage.setClickable(isSet);
    }

    //初始化表情软键盘
    public void initEmoji() {
        // The emoji panel fragment lives in lay_emoji_keyboard. toggleEmoji and onPause control it
        // from there.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_emoji_keyboard, emojiFragment).commit();
        emojiFragment.setEmojiKeyboardListener(new EmojiKeyboardListener() {
            @Override
            public void onEmojiClick(EmojiItem emojiItem) {

                // Items of type 0 are ignored. Any other item is appended to the body by
                // insertMediaItem as a base64 image.
                if (emojiItem.getType() != 0) {
                    insertMediaItem(emojiItem.getImageBase64());
                }
            }

            @Override
            public void onViewClick(View v) {
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any keyboard the emoji fragment opened whenever the screen pauses.
        emojiFragment.closeKeyboard();
    }

    @OnClick({R.id.my_image_view, R.id.rl_fengmian, R.id.rl_theme, R.id.ll_blod, R.id.ll_emoji, R.id.ll_image, R.id.ll_tag, R.id.btn_html, R.id.rl_add_1, R.id.rl_add_2})
    void onclick(View v) {
        // Tapping the cover area or the image view sets clickImageButton, so the picked image is
        // cropped instead of inserted into the body. ll_image leaves the flag false, so its picked
        // image goes into the editor.
        switch (v.getId()) {
            case R.id.my_image_view:
            case R.id.rl_fengmian:
                //图片选择器
                clickImageButton = true;
                //关闭软键盘
                if (rootViewVisible)
                    KeybordUtil.closeKeyBord(context);
                openPhotoActivity(false);
                break;
            //选择标签
            case R.id.rl_theme:
                clickedItem = "tag";
                // Tags belong to a theme, so without a theme the chooser does not open and the
                // user is asked to choose one first.
                if (themeId == -1) {
                    ToastUtils.showShort(context, "请先选择主题");
                    return;
                }

                // If a tag list is already loaded, the chooser opens directly and tagId is
                // preselected only until the first selection; after that -1 is passed. If the list
                // is empty, it is fetched with the flag that makes showTags open the chooser on
                // arrival.
                if (null != tagArr && tagArr.size() > 0) {
                    FragmentManager fm = getSupportFragmentManager();
                    ChooseTagView dialogFragment = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagArr, cacheTagSelect, false, isFirstTag ? tagId : -1, true);
                    dialogFragment.show(fm, "PostTieActivity");
                } else {
                    requestTagList(true, themeId, false, true);
                }

                break;
            case R.id.ll_emoji:
                toggleEmoji(v);
                break;
            case R.id.ll_image:
                //图片选择器
                if (rootViewVisible)
                    KeybordUtil.closeKeyBord(context);
                openPhotoActivity(false);
                break;
            //编辑标签
            case R.id.ll_tag:
                clickedItem = "tag";
                if (themeId == -1) {
                    ToastUtils.showShort(context, "请先选择主题");
                    return;
                }
                if (null != tagArr && tagArr.size() > 0) {
                    FragmentManager fm = getSupportFragmentManager();
                    ChooseTagView dialogFragment = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagArr, cacheTagSelect, false, tagId, true);
                    dialogFragment.show(fm, "PostTieActivity");
                } else {
                    // This branch passes the current isFirstTag to the request and then clears it,
                    // whichever path ran.
                    requestTagList(true, themeId, isFirstTag, true);
                }
                isFirstTag = false;

                break;
            case R.id.btn_html:
                Logger.log("showHtml===" + showHtml);
                showHtml = !showHtml;
                break;
            //顶部封面添加
            case R.id.rl_add_1:
                if (rootViewVisible)
                    KeybordUtil.closeKeyBord(context);
                // isHomeImg is remembered for the whole pick, crop and upload chain. The later
                // upload reads it to choose between homeImg and lifeImg.
                isHomeImg = true;
                clickImageButton = true;
                showImageChooseDialog(isHomeImg);
                break;
            //顶部生活图添加
            case R.id.rl_add_2:
                if (rootViewVisible)
                    KeybordUtil.closeKeyBord(context);
                isHomeImg = false;
                clickImageButton = true;
                showImageChooseDialog(isHomeImg);
                break;
        }
    }

    /**
     * 显示添加/删除图片的底部菜单
     *
     * @param isHomeImg true：封面图，false：生活图
     */
    public void showImageChooseDialog(boolean isHomeImg) {
        // The delete entry appears only when that slot already holds a URL, so position 1 exists
        // only in that case.
        String[] mMenuItems = {""};
        if (isHomeImg) {
            if (!TextUtils.isEmpty(homeImg)) {
                mMenuItems = new String[]{"添加图片", "删除图片"};
            } else {
                mMenuItems = new String[]{"添加图片"};
            }
        } else {
            if (!TextUtils.isEmpty(lifeImg)) {
                mMenuItems = new String[]{"添加图片", "删除图片"};
            } else {
                mMenuItems = new String[]{"添加图片"};
            }
        }

        final String[] finalMMenuItems = mMenuItems;
        final ActionSheetDialog dialog = new ActionSheetDialog(context, finalMMenuItems, null);
        dialog.title("").layoutAnimation((LayoutAnimationController) null).titleTextSize_SP(14.5f).isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String menuItem = finalMMenuItems[position];
                // Position 0 opens the picker, and the crop and upload that follow use the
                // isHomeImg field set by the tap. Position 1 clears the slot's URL and brings back
                // its empty placeholder.
                switch (position) {
                    case 0:
                        openPhotoActivity(false);
                        break;
                    case 1:
                        if (isHomeImg) {
                            ivAddA.setBackground(null);
                            ivAddA.setVisibility(View.GONE);
                            llAdd1Null.setVisibility(View.VISIBLE);
                            homeImg = "";
                        } else {
                            ivAddB.setBackground(null);
                            ivAddB.setVisibility(View.GONE);
                            llAdd2Null.setVisibility(View.VISIBLE);
                            lifeImg = "";
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交编辑后的帖子
     */
    public void updatePost(final String content) {

        // The device id comes through a permission request. If it is denied, a toast appears and
        // the loading state started by the publish button ends. The secret receives the map as
        // filled so far, so it is put last. Edits are signed for post/editPost, and
        // REQUEST_EDIT_POST is passed to submitTagPost as well.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object permissionData) {
                final String device = (String) permissionData;
                Logger.log("device===" + device);

                Map parameter = new HashMap();
                parameter.put("version", AppUtils.getVersionName(context));
                parameter.put("itype", AppUtils.getAppVersion());
                parameter.put("dtype", AppUtils.getClientType());
                parameter.put("device", device);
                parameter.put("token", AppUtils.getToken(context));
                parameter.put("post_id", postId);
                parameter.put("title", editTitle.getText().toString());
                parameter.put("summary", summary);
                parameter.put("post_id", postId);
                parameter.put("positive_img", homeImg);
                parameter.put("side_img", lifeImg);
                parameter.put("diary_id", diaryId);
                parameter.put("content", content);
                parameter.put("theme_id", themeId);
                parameter.put("tag", strTagIds);
                parameter.put("ip", AppUtils.getIpAddress(context));
                parameter.put("secret", AppUtils.buildSecretAlt(context, "post/editPost", device, parameter));
                Logger.log("tooth_node_map===" + parameter.keySet());
                ((TagPostPresenter) presenter).submitTagPost(context, parameter, REQUEST_EDIT_POST);
            }

            @Override
            public void onDenied(List<String> permissionDenied) {
                ToastUtils.showShort(context, permissionDenied + "权限拒绝");
                loadingDismiss();
            }
        });
    }

    /**
     * 发布新帖子
     */
    public void sendNewPost(final String content) {

        // Uses the same parameter set as updatePost except post_id. It is signed for post/sendPost
        // and sent through loadTagPostDetail.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object permissionData) {
                final String device = (String) permissionData;
                Logger.log("device===" + device);

                Map map = new HashMap();
                map.put("version", AppUtils.getVersionName(context));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", device);
                map.put("token", AppUtils.getToken(context));
                map.put("title", editTitle.getText().toString());
                map.put("summary", summary);
                map.put("positive_img", homeImg);
                map.put("side_img", lifeImg);
                map.put("diary_id", diaryId);
                map.put("content", content);
                map.put("theme_id", themeId);
                map.put("tag", strTagIds);
                map.put("ip", AppUtils.getIpAddress(context));
                map.put("secret", AppUtils.buildSecretAlt(context, "post/sendPost", device, map));
                Logger.log("tooth_node_map===" + map.keySet());
                ((TagPostPresenter) presenter).loadTagPostDetail(context, map);
            }

            @Override
            public void onDenied(List<String> permissionDenied) {
                ToastUtils.showShort(context, permissionDenied + "权限拒绝");
                loadingDismiss();
            }
        });
    }


    public void requestTagList(final boolean clicked, int themeId, boolean isFirstTag, final boolean isStartChooseFragment) {
        // tagArr is emptied before the request, so until showTags refills it, a tap on the tag row
        // takes the fetch path again. The request sends no login token: only version, client and
        // device fields, the theme id and a post/getTag secret.
        tagArr.clear();
        //请求服务器
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object permissionData) {
                final String device = (String) permissionData;
                Logger.log("device===" + device);

                Map<String, Object> params = new HashMap<>();
                params.put("version", AppUtils.getVersionName(context));
                params.put("itype", AppUtils.getAppVersion());
                params.put("dtype", AppUtils.getClientType());
                params.put("device", device);
                params.put("theme_id", themeId);
                params.put("secret", AppUtils.buildSecretAlt(context, "post/getTag", device, params));
                ((TagPostPresenter) presenter).loadTagList(context, clicked, params, isFirstTag, isStartChooseFragment);
            }

            @Override
            public void onDenied(List<String> permissionDenied) {
                ToastUtils.showShort(context, permissionDenied + "权限拒绝");
            }
        });
    }


    /**
     * 打开/关闭 表情键盘
     */
    private void toggleEmoji(final View v) {
        // To show the panel, the soft keyboard is asked to close first and the panel appears 280
        // ms later through the view's message queue. Hiding happens at once.
        if (!emojiFragment.isShowing()) {
            emojiFragment.closeKeyboard();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiFragment.show();
                }
            }, 280L);
        } else {
            emojiFragment.hide();
        }

    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onAddMediaClicked() {

    }

    /**
     * A retry runs only when the editor media id maps to a non-empty local path whose file still
     * exists. In every other case the user is asked to delete the image and add it again.
     */
    @Override
    public void onMediaRetryClicked(String mediaId) {
        if (mediaFilePaths.containsKey(mediaId)) {
            String localPath = mediaFilePaths.get(mediaId);
            if (TextUtils.isEmpty(localPath)) {
                ToastUtils.showLong(context, "上传失败，删除之后重新上传");
            } else {
                File file = new File(localPath);
                if (!file.exists()) {
                    ToastUtils.showLong(context, "上传失败，删除之后重新上传");
                } else {
                    // The retry reuses the current key and token fields, the ones set by the most
                    // recent upload.
                    uploadFile(file, false, false, mediaId);
                }
            }
        } else {
            ToastUtils.showLong(context, "上传失败，删除之后重新上传");
        }
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean cancelAll) {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onVideoPressInfoRequested(String mediaId) {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return null;
    }

    @Override
    public void saveMediaFile(MediaFile file) {
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // This is the only place editorFragment is assigned.
        if (fragment instanceof EditorFragment) {
            editorFragment = (EditorFragment) fragment;
        }
    }


    @Override
    public void onBackPressed() {
        lastBackPressTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            if (rootViewVisible) {
                KeybordUtil.closeKeyBord(context);
            } else {
                requestClose();
            }
        } else {
            requestClose();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 0 to 4 match the switch cases in onContextItemSelected.
        menu.add(Menu.NONE, 0, 0, getString(R.string.select_image));
        menu.add(Menu.NONE, 1, 0, getString(R.string.select_image_fail));
        menu.add(Menu.NONE, 2, 0, getString(R.string.select_video));
        menu.add(Menu.NONE, 3, 0, getString(R.string.select_video_fail));
        menu.add(Menu.NONE, 4, 0, getString(R.string.select_image_slow_network));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Images and videos share request codes 1111 and 1112, and item 4 uses 1113, so the code
        // alone does not tell an image result from a video result.
        switch (item.getItemId()) {
            case 0:
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 1111);
                break;
            case 1:
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image_fail)), 1112);
                break;
            case 2:
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), 1111);
                break;
            case 3:
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video_fail)), 1112);
                break;
            case 4:
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image_slow_network)), 1113);
                break;
            default:
                return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 732 delivers paths under result, and code 9 delivers a serializable list under
        // PHOTOS. Both go to handleSelectedImages with the slot stored earlier in isHomeImg.
        if (732 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            selectedImagePaths = data.getStringArrayListExtra("result");
            assert (selectedImagePaths != null && selectedImagePaths.size() > 0);
            handleSelectedImages(selectedImagePaths, isHomeImg);
        } else if (9 == requestCode && resultCode == Activity.RESULT_OK) {
            selectedImagePaths = (ArrayList<String>) data.getSerializableExtra("PHOTOS");
            assert (selectedImagePaths != null && selectedImagePaths.size() > 0);
            handleSelectedImages(selectedImagePaths, isHomeImg);
        }
        // The flag is reset only after handleSelectedImages has read it. The next pick therefore
        // goes into the body unless a cover tap sets the flag again.
        clickImageButton = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本地选择照片压缩后的订阅者
     */
    Subscriber<File> uploadSubscriber;

    /**
     * 处理选择和拍照结果。
     *
     * @param paths 结果集。
     * @param isH   true：顶部，false：底部
     */
    public void handleSelectedImages(final ArrayList<String> paths, final boolean isH) {
        // Only the first path is used. When clickImageButton is set, the image goes to the square
        // crop screen with aspect 1:1 and limits of 640 by 640. Otherwise it is compressed with
        // 1024 by 1024 limits on an io thread, and the result is handled on the main thread.
        final File file = new File(paths.get(0));
        final Uri uri = FileUriUtil.getUri(context, file);
        //进入裁剪界面
        if (clickImageButton) {
            intent = new Intent(context, ImageCropActivity.class);
            intent.putExtra("urlPath", paths.get(0));
            intent.putExtra("first_AspectRatio", 1);
            intent.putExtra("second_AspectRatio", 1);
            intent.putExtra("scrop_maxWhite", 640);
            intent.putExtra("scrop_maxHeight", 640);
            startActivity(intent);
        } else {
            //压缩图片
            uploadSubscriber = new Subscriber() {

                @Override
                public void onNext(Object o) {
                    handleFile((File) o);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showLong(context, "图片上传失败");
                }

                public void handleFile(File file) {
                    if (file == null) {
                        ToastUtils.showLong(context, "图片上传失败");
                    } else {
                        // The millisecond timestamp becomes the editor media id. It goes both to
                        // the placeholder and to uploadHeadImage, so progress, completion and
                        // failure all update the same placeholder.
                        final String timeStampMedia = String.valueOf(System.currentTimeMillis());
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("mediaUri===" + String.valueOf(uri));
                                MediaFile mediaItem = new MediaFile();
                                mediaItem.setMediaId(timeStampMedia);
                                mediaItem.setVideo(uri.toString().contains("video"));
                                //插入文件到编辑器
                                editorFragment.appendMediaFile(mediaItem, uri.toString(), null);
                                PostFragmentManager.imageUploading(editorFragment, 0.0F, timeStampMedia);
                            }
                        });
                        uploadHeadImage(file, false, isH, timeStampMedia);
                    }
                }
            };
            //压缩图片后上传到七牛
            ImageCropUtil.imageComprecessRX(context, 1024, 1024, file)
                    .subscribeOn(Schedulers.io())
                    //响应在主线程中执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadSubscriber);
        }

    }


    //根据表情路径构建媒体项
    public void insertMediaItem(String path) {
        // Emoji images are appended with the fixed marker emoji_base64 in place of a URL, and
        // their id is the current millisecond time. Unlike picked images, they start no upload.
        MediaFile mediaItem = new MediaFile();
        String timeStampMedia = String.valueOf(System.currentTimeMillis());
        mediaItem.setFileURL(path);
        mediaItem.setMediaId(timeStampMedia);
        mediaItem.setVideo(path.contains("video"));
        editorFragment.appendMediaFile(mediaItem, "emoji_base64", null);
    }

    /**
     * 先获取七牛的上传凭证，拿到后再上传文件
     *
     * @param key 编辑器中媒体的id
     */
    public void uploadHeadImage(File file, boolean isSetting, boolean isH, String key) {
        Map<String, Object> parmers = new HashMap<>();
        // The object key is the MD5 of the current millisecond time joined to the file name
        // without extension, cut to 8 hex characters, plus the original extension. It is placed
        // after the headimg prefix and AppUtils.getTimeStamp; for example, photo.png yields
        // prefix, timestamp, eight hex characters, .png.
        String id = System.currentTimeMillis() + FileUtil.removeFileExtension(file.getName());
        String md5 = Md5Util.md5(id);
        md5 = md5.substring(0, 8);
        md5 = md5 + "." + FileUtil.getFileExtension(file.getName());
        this.key = "pro/android/user/headimg" + AppUtils.getTimeStamp(context) + md5;
        // The key is recorded under the file's absolute path. onUploadToken can then restore this
        // file's key even if another upload has overwritten this.key in the meantime.
        uploadKeys.put(file.getAbsolutePath(), this.key);
        Logger.log("fname===" + this.key);
        parmers.put("fname", this.key);
        // This local token, an MD5 of the key plus AppConstants.hashKey, is only a parameter for
        // the token request. uploadFile later uses the separate token field, which holds the
        // upload token.
        String token = Md5Util.md5(this.key + AppConstants.hashKey);
        parmers.put("token", token);
        ((TagPostPresenter) presenter).getQiNiuTokenForTag(context, parmers, file, isSetting, isH, key);
    }

    public void uploadFile(final File file, final boolean isSetting, final boolean isH, final String key1) {
        // The upload uses whatever this.key and token hold at call time, so onUploadToken must set
        // both first. The completion handler moves to the UI thread before touching any views.
        uploadManager.put(file, this.key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                RxJavaUtil.runUiThread(() -> {
                    try {
                        // A null response, or one with an error member, counts as failure. The
                        // editor placeholder key1 is marked failed and the method returns, and the
                        // finally block still deletes the file.
                        if (null == response || response.has("error")) {
                            Logger.log("qiniu-图片上传失败");
                            ToastUtils.showShort(context, "图片上传失败");
                            PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, null == file ? "" : file.getAbsolutePath(), key1, file.getAbsolutePath());
                            return;
                        }
                        // isSetting separates the two cases. Cover/life uploads store and show the
                        // URL in the slot chosen by isH; editor images switch placeholder key1 to
                        // the cloud URL.
                        if (isSetting) {
                            String cloudImgPath = AppUtils.buildUrl(key, "");
                            //区分 封面图 和 生活图
                            if (isH) {
                                homeImg = cloudImgPath;
                                //显示图片
                                FresCoImageUtil.fresCoImageShow(homeImg, ivAddA);

                                ivAddA.setVisibility(View.VISIBLE);
                                llAdd1Null.setVisibility(View.GONE);
                            } else {
                                lifeImg = cloudImgPath;

                                FresCoImageUtil.fresCoImageShow(lifeImg, ivAddB);
                                ivAddB.setVisibility(View.VISIBLE);
                                llAdd2Null.setVisibility(View.GONE);
                            }
                        } else {
                            String cloudImgPath = AppUtils.buildUrl(key, "");
                            PostFragmentManager.imageUploadComplete(mediaFilePaths, editorFragment, cloudImgPath, key1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("qiniu-图片上传失败");
                        ToastUtils.showShort(context, "图片上传失败");
                        PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, null == file ? "" : file.getAbsolutePath(), key1, file.getAbsolutePath());
                    } finally {
                        // Runs after success, failure and exceptions alike. Once completion runs,
                        // the local file is gone whatever the outcome.
                        FileUtil.deleteFile(file);
                    }
                });
            }
        }, new UploadOptions(null, null, false, (key1s, percent) -> {
            // Progress goes to placeholder key1 as the SDK's percent value. The options set no
            // custom params or MIME type and turn CRC checking off. The cancellation signal always
            // answers false, so nothing here cancels an upload.
            Logger.log("qiniu==key===" + key1s + ":percent=== " + percent);
            PostFragmentManager.imageUploading(editorFragment, (float) percent, key1);
        }, () -> false));

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public TagPostPresenter newPostPresenter() {
        return new TagPostPresenter();
    }

    /**
     * 标题输入与顶部按钮的监听
     */
    @Override
    public void initListener() {
        // Any non-empty title starts the draft timer, and scheduleAutoSave ignores every call
        // after the first. The publish button's colour follows the title and the theme.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    scheduleAutoSave(false);
                }
                if (!TextUtils.isEmpty(s) && themeId != -1) {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
                }
            }
        });

        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                requestClose();
            }
        });
        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                // The checks run in order: login, non-empty title, theme. Each failure stops
                // before the loading indicator appears, and contentGetFailed turns the indicator
                // off again on the UI thread.
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                    return;
                }
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    ToastUtils.showShort(context, "请输入标题");
                    return;
                }

                if (themeId == -1) {
                    ToastUtils.showShort(context, "主题id为空");
                    return;
                }
                loadingShow();
                editorFragment.getContentHeml(new EditorFragment.EditorContentGet() {
                    @Override
                    public void contentGetSucess(String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(context, "请输入帖子内容");
                            loadingDismiss();
                        } else {
                            Logger.log("contentMes===" + content);
                            // The draft is saved with isClear false before the request, so a local
                            // copy exists while it runs. showJsonResult saves again with isClear
                            // true after success.
                            saveEditorContent(content, false, false);
                            if (REQUEST_EDIT_POST) {
                                updatePost(content);
                            } else {
                                sendNewPost(content);
                            }
                        }
                    }

                    @Override
                    public void contentGetFailed(final String message) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDismiss();
                                Logger.log("contentGetFailed-contentGetFailed===" + message);
                                ToastUtils.showLong(context, TextUtils.isEmpty(message) ? "内容获取失败" : message);

                            }
                        });
                    }
                }, null, true);
            }
        });
    }

    @Override
    public void onUploadToken(QiNiuTokenModle qiNiuTokenModle, File file, boolean isSetting, boolean isH, String key) {
        Logger.log("qiNiuTokenSusseed");
        // This file's recorded key is removed whatever the outcome, so the map does not keep stale
        // entries. An empty upload token counts as failure: the placeholder is marked failed and a
        // cover/life file is deleted. Otherwise, the token and the stored key are set before
        // uploadFile reads them.
        String storedKey = null == file ? null : uploadKeys.remove(file.getAbsolutePath());
        if (TextUtils.isEmpty(qiNiuTokenModle.getUptoken())) {
            onFileUploaded(key, file);
            if (isSetting) {
                FileUtil.deleteFile(file);
            }
        } else {
            token = qiNiuTokenModle.getUptoken();
            if (null != storedKey) {
                this.key = storedKey;
            }
            uploadFile(file, isSetting, isH, key);
        }
    }

    @Override
    public void onFileUploaded(String key, File file) {
        // Reports a failed upload: it shows a toast and marks the editor placeholder key as
        // failed, passing the file's path.
        ToastUtils.showShort(context, "图片上传失败");
        PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, null == file ? "" : file.getAbsolutePath(), key, "");
    }

    @Override
    public void showJsonResult(ResultJsonModel resultJsonModel) {
        // On the success path, the keyboard and the popup are closed first. saveEditorContent then
        // runs with empty content and isClear and isSave both true.
        loadingDismiss();
        //隐藏键盘
        hintKbTwo();
        //关闭键盘上的菜单
        hideKeyBordView();
        //保存到数据库
        saveEditorContent("", true, true);
        // The tip dialog appears only for new posts whose response has a non-empty errmsg.
        if (!TextUtils.isEmpty(resultJsonModel.getErrmsg()) && !REQUEST_EDIT_POST) {
            TipsDialog.showTips(context, 1, 0, "发布成功", AppUtils.getRandomTip());
        }
        EventBus.getDefault().post(new EventBusModel("tooth_node_add_succeed", "tooth_node_add_succeed"));
        if (null != resultJsonModel && !TextUtils.isEmpty(resultJsonModel.getData())) {
            Logger.log("fromEdit===" + REQUEST_EDIT_POST);
            if (REQUEST_EDIT_POST) {
                finish();
            } else {
                //定时器
                RxJavaUtil.timerDo(() -> {
                    try {
                        JSONObject json = new JSONObject(resultJsonModel.getData().toString());
                        int postId = json.getInt("post_id");
                        String url = ApiUrls.clubArticleUrl + postId;
                        Logger.log("tooth_node-postId===" + postId + "utl===" + url);
                        intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("webView_url", url);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                });
            }
        } else {
            // With no data, a new post finishes after the timer and an edit finishes at once.
            if (!REQUEST_EDIT_POST)
                RxJavaUtil.timerDo(() -> finish());
            else
                finish();
        }
    }

    @Override
    public void showTags(TagResultModel tagArrT, boolean clicked, boolean do_no) {

        // Rebuilds tagArr from the server list; each Tag carries its TagResultDataModel in data,
        // which imageCope reads back, and any selection is cleared. When clicked is true and tagId
        // is positive, the label shows one tag and the chooser preselects tagId. The chooser is
        // shown only when do_no is true; otherwise the list is just kept.
        tagResultDataModel = tagArrT.getData();
        tagArr.clear();
        Tag tag = null;
        for (int i = 0; i < tagResultDataModel.size(); i++) {
            TagResultDataModel data = tagResultDataModel.get(i);
            tag = new Tag(data.getTag_name());
            tag.id = data.getTag_id();
            //设置标签数据
            tag.data = data;
            tag.tagTextColor = context.getResources().getColor(R.color.text_color);
            tag.tagTextColorSelected = context.getResources().getColor(R.color.white);
            tag.background = getResources().getDrawable(R.drawable.tagview_white);
            tag.backgroundSelected = getResources().getDrawable(R.drawable.tagview_dark);
            tagArr.add(tag);
        }
        cacheTagSelect.clear();
        // A new chooser instance is built either way, but only the do_no branch shows it.
        FragmentManager fm = getSupportFragmentManager();
        ChooseTagView dialogFragment = null;
        if (clicked && tagId > 0) {
            tvTheme.setText("已选择1个标签");
            dialogFragment = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagArr, cacheTagSelect, false, tagId, true);
        } else {
            dialogFragment = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagArr, cacheTagSelect, false, -1, true);
        }
        if (do_no) {
            dialogFragment.show(fm, "PostTieActivity");
        }

    }

    @Override
    public void finish() {
        super.finish();
        AppUtils.applyExitAnim(context);
    }

    @Override
    public int initView() {
        return R.layout.activity_tooth_node_post;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending compression callback and removes both handler messages, so no draft
        // save runs after the screen is gone.
        super.onDestroy();
        if (null != uploadSubscriber && !uploadSubscriber.isUnsubscribed())
            uploadSubscriber.unsubscribe();
        if (null != uiHandler) {
            uiHandler.removeMessages(0);
            uiHandler.removeMessages(1);
        }
        AppUtils.startDbInit(context);
    }

    /**
     * Message 0 fetches the body, saves it as a draft and posts itself again 60,000 ms later,
     * giving one save per minute until the message is removed. Message 1 saves with empty content
     * and isClear true.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                // 定时保存草稿
                case 0:
                    editorFragment.getContentHeml(new EditorFragment.EditorContentGet() {
                        @Override
                        public void contentGetSucess(String contentHtml) {
                            saveEditorContent(contentHtml, false, true);
                        }

                        @Override
                        public void contentGetFailed(String message) {
                            loadingDismiss();
                            ToastUtils.showLong(context, TextUtils.isEmpty(message) ? "内容获取失败" : message);
                        }
                    }, null, false);
                    uiHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                    break;
                case 1:
                    saveEditorContent("", true, true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 第一次修改标题后开始定时保存草稿
     *
     * @param saveNow 是否立即保存
     */
    public void scheduleAutoSave(boolean saveNow) {
        // The flag makes this run once: only the first call, such as the first title keystroke,
        // schedules anything. With saveNow, the minute timer is cancelled and message 1 is sent
        // instead.
        if (!mAutoSaveScheduled) {
            if (saveNow) {
                uiHandler.removeMessages(0);
                uiHandler.sendEmptyMessage(1);
            } else {
                uiHandler.sendEmptyMessageDelayed(0, 60 * 1000);
            }
            mAutoSaveScheduled = true;
        }
    }

    /**
     * 将当前内容存储到本地草稿
     */
    public void saveEditorContent(String mesage, final boolean isClear, final boolean isSave) {
        // Builds draft parameters from the trimmed title, the images, the theme and the diary id.
        // The constant 3 is the same one passed to PostCacheUtil.getPostCacheModule. The
        // parameters go to PostFragmentManager together with postCacheModule. mesage is the body
        // HTML and may be empty.
        int diaryId = this.diaryId;
        if (REQUEST_EDIT_POST) {
        }
        Map<String, Object> parmers = PostFragmentManager.getEditPostParmers(-1, diaryId, 3, themeId, "",
                editTitle.getText().toString().trim(), editText, homeImg, lifeImg);
        //更新本地草稿
        PostFragmentManager.updataEditContent(postCacheModule, mesage, isClear, isSave, parmers);
    }

    @Override
    public void onEditorFragmentInitialized() {
        editorFragment.setFeaturedImageSupported(true);

        editorFragment.setBlogSettingMaxImageWidth("600");
        editorFragment.setDebugModeEnabled(true);

        //把之前编辑了没有发送的内容传到编辑器。
        String title = getIntent().getStringExtra("TITLE_PARAM");
        String content = getIntent().getStringExtra("CONTENT_PARAM");
        // Intent extras are read again here. diary_id keeps its current value as the default
        // instead of -1.
        diaryId = getIntent().getIntExtra("diary_id", diaryId);
        REQUEST_EDIT_POST = getIntent().getBooleanExtra("post_from_edit", false);
        tagIdIntent = getIntent().getIntExtra("tag_id", -1);
        diaryTitle = getIntent().getStringExtra("diary_title");

        // A draft passed in the intent takes precedence; otherwise a stored draft is looked up by
        // diaryId.
        PostCacheModule postCacheModuleT = (PostCacheModule) getIntent().getParcelableExtra("post_cache_module");
        if (null != postCacheModuleT) {
            postCacheModule = postCacheModuleT;
        } else {
            if (REQUEST_EDIT_POST) {
            }
            postCacheModule = PostCacheUtil.getPostCacheModule(3, diaryId);
        }
        // Draft content and title replace TITLE_PARAM and CONTENT_PARAM, but a non-empty
        // diary_title still sets the editor title.
        if (null != postCacheModule) {
            content = postCacheModule.getContent();
            title = postCacheModule.getTitle();
            Logger.log("onEditorFragmentInitialized===" + postCacheModule.toString());
        }
        // DRAFT_PARAM defaults to true and is passed to the editor as the local-draft flag.
        boolean isNewPost = getIntent().getBooleanExtra("DRAFT_PARAM", true);
        if (TextUtils.isEmpty(diaryTitle)) {
            editorFragment.setTitle(TextUtils.isEmpty(title) ? "" : title);
        } else {
            editorFragment.setTitle(diaryTitle);
        }
        editorFragment.setContent(TextUtils.isEmpty(content) ? "" : content);
        editorFragment.setTitlePlaceholder(getResources().getString(R.string.post_placeholder_title));
        editorFragment.setContentPlaceholder(getResources().getString(R.string.post_placeholder_content));
        editorFragment.setLocalDraft(isNewPost);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every Bind field through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * 保存草稿
     *
     * @param needFinish 是否需要执行finish()
     */
    public void saveDraftAndExit(final boolean needFinish) {
        // Stops the minute timer and queues message 1, then fetches the body and saves it with
        // isSave true. When needFinish is set, finish is scheduled through a zero-delay RxJava
        // timer after that save.
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessage(1);
        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object data) {
                final String contentMessage = data.toString();

                saveEditorContent(contentMessage, false, true);
                if (needFinish) {
                    Observable.timer(0L, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finishActivity(aLong);
                        }

                        public void finishActivity(Long aLong) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 判断退出条件是否需要提示用户，或者是直接退出。
     * <p>
     * 1、所有内容为空，直接退出；
     * 2、有内容，提示用户。
     */
    public void requestClose() {
        // The body is fetched through PostFragmentManager first, so closeWithContent decides on
        // the current editor text.
        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object data) {
                final String contentMessage = data.toString();
                closeWithContent(contentMessage);
            }
        });
    }


    public void closeWithContent(String contentMessage) {
        // The screen finishes at once only when the body, the trimmed title and both image URLs
        // are all empty. For example, a blank body with only a cover image still brings up the
        // prompt.
        if (TextUtils.isEmpty(contentMessage) && TextUtils.isEmpty(editTitle.getText().toString().trim())
                && TextUtils.isEmpty(homeImg) && TextUtils.isEmpty(lifeImg)) {
            finish();
        } else {
            // Editing a published post offers close or stay, with no draft choice. A new post
            // offers 不保存, which runs saveDraftLocally and finishes, or 保存, which runs
            // saveDraftAndExit(true).
            if (REQUEST_EDIT_POST) {
                //编辑已发布文章，确认是否关闭。
                ConfirmDialogs.showConfirmDialog(context, true, "提示", "有内容尚未发布，确认关闭么？",
                        "关闭", "留下", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                finish();
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, null);
            } else {
                //编辑新文章，提示用户是否保存草稿。
                ConfirmDialogs.showConfirmDialog(context, true, "提示", "有内容还未发布，是否要保存草稿？",
                        "不保存", "保存", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                                saveDraftLocally();
                                finish();
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                                saveDraftAndExit(true);
                            }
                        }, null);
            }
        }
    }

    /**
     * 停止定时保存，并更新本地草稿。
     */
    public void saveDraftLocally() {
        // Stops the timer the same way saveDraftAndExit does. The final save passes empty content
        // with isClear true and isSave false, and no body is read from the editor.
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessage(1);
        saveEditorContent("", true, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // ScreenUtils.isForeground decides. When it reports false, the current body is saved as a
        // draft and the activity stays open.
        if (!ScreenUtils.isForeground(context)) {
            // 切到后台时保存草稿
            saveDraftAndExit(false);
        }
    }
}
