/*
 * Screen for writing a new forum post or editing an existing one: a title field, a rich-text
 * EditorFragment body, an optional cover image, one theme and a set of tags picked in
 * ChooseTagView dialogs. initData presets ids from the intent and any cached draft, then asks
 * PostPresenter for themes and tags; the results come back in showThemes and showTags. Dialog
 * choices, cover files and keyboard state arrive as EventBus events in imageCope. Images are
 * compressed, given a key and an upload token, sent with the Qiniu UploadManager, and their
 * progress and result are reported to the editor through PostFragmentManager. Publishing reads the
 * editor HTML and sends a signed parameter map; drafts are stored through updateEditContent by a
 * Handler loop, on close and when the app goes to the background.
 */
package com.valtavik.client.activity.about_quick;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ImageCropUtil;
import com.valtavik.client.Util.KeybordUtil;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.View.ChooseTagView;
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
import com.valtavik.client.model.ThemeResultModel;
import com.valtavik.client.model.green_model.PostCacheModule;
import com.valtavik.client.presenter.PostPresenter;
import com.valtavik.client.view.UploadView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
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

/*
* 发表主题帖
* */
public class PostTieActivity extends MvpBaseActivity implements UploadView, EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.EditorFragmentListener {

    /**
     * Cover preview inside rlImage, filled from coverImageUrl after a cover upload or from a
     * cached draft.
     */
    @Bind(R.id.my_image_view)
    SimpleDraweeView myImageView;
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
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.iv_theme_go)
    ImageView ivThemeGo;
    @Bind(R.id.rl_theme)
    RelativeLayout rlTheme;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.iv_add_a)
    ImageView ivAddA;
    @Bind(R.id.iv_add_b)
    ImageView ivAddB;
    @Bind(R.id.ll_button_view)
    LinearLayout llButtonView;
    @Bind(R.id.ll_button)
    RelativeLayout llButton;
    /**
     * Cover placeholder; setCoverAndImageVisibility hides it once a cover exists, and tapping it
     * starts cover picking just as tapping myImageView does.
     */
    @Bind(R.id.rl_fengmian)
    RelativeLayout rlFengmian;


    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.edit_title)
    EditText editTitle;


    //======================================

    private EditorFragment editorFragment;
    /**
     * Replaced with the picker's result in onActivityResult; handleSelectedImages only uses the
     * first entry.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();//选择图片路径
    /**
     * Created in initData; uploadFile depends on it.
     */
    private UploadManager uploadManager;
    /**
     * Set by onUploadToken and read by uploadFile, so a token must be stored before an upload
     * starts.
     */
    private String uploadToken = "";
    /**
     * Key built by the latest requestQiniuToken call. uploadFile reads this field instead of
     * taking a parameter, so a retry reuses whatever key was stored last.
     */
    private String uploadKey = "";
    private String selectedTabType = "";
    private String extraText = "";
    /**
     * Sent as the request's summary value by sendPost and editPost.
     */
    private String summary = "";

    /**
     * Placed into lay_emoji_keyboard by setupEmojiKeyboard and shown or hidden by
     * toggleEmojiKeyboard.
     */
    private final EmojiKeyboardFragment emojiKeyboardFragment = new EmojiKeyboardFragment();

    private boolean htmlMode = false;
    /**
     * Set by the cover clicks and cleared after every activity result. It decides whether
     * handleSelectedImages crops a cover or inserts the image into the body.
     */
    private boolean pickingCover = false;
    /**
     * Starts true and follows the "key_bord" events. It decides whether the format bar is hidden
     * while the title has focus.
     */
    private boolean keyboardOpen = true;
    private boolean titleFocused = true;
    /**
     * -1 means no theme is chosen; publishing is refused and the tag dialog is blocked while it
     * stays -1.
     */
    private int themeId = -1;
    /**
     * Theme to preselect in showThemes and in the theme dialog; reset to -1 as soon as the user
     * picks a theme.
     */
    private int firstThemeId = -1;
    /**
     * Tag preselected only on the first tag dialog, while firstTagLoad is still true.
     */
    private int tagId = -1;
    /**
     * Id of the post being edited. It is also passed with the draft type when a draft is looked up
     * or saved.
     */
    private int postId = -1;
    /**
     * Public URL of the uploaded cover, sent as headimg. An empty string means there is no cover,
     * which lets confirmClose finish without asking.
     */
    private String coverImageUrl = "";
    /**
     * Ids of the selected tags joined by AppUtils.joinStrings; cleared whenever the theme changes
     * to a different id.
     */
    private String tagIds = "";
    private String draftTitle = "";
    private String themeName = "";
    private String postTitle = "";
    private long lastBackPressTime = 0;
    /**
     * themeTags and tagItems hold every option shown in the dialogs; the two selected lists hold
     * the current choice. imageCope replaces all four with the lists the dialog sends back.
     */
    private List<Tag> themeTags = new ArrayList<>();
    private List<Tag> selectedThemeTags = new ArrayList<>();
    private List<Tag> tagItems = new ArrayList<>();
    private List<Tag> selectedTagItems = new ArrayList<>();
    private List<ThemeResultDataModel> themeData = new ArrayList<>();
    private List<TagResultDataModel> tagData = new ArrayList<>();
    /**
     * Never reset in this class, so scheduleAutoSave acts only once; the 60-second loop it starts
     * then re-posts itself from autoSaveHandler.
     */
    private boolean autoSaveScheduled = false;
    private boolean fromEdit = false;
    /**
     * True until the tag dialog has been opened once or a tag choice has arrived; while true,
     * tagId is offered as the preselected tag.
     */
    private boolean firstTagLoad = true;
    /**
     * Maps editor media ids to local file paths. PostFragmentManager records failed uploads here
     * and onMediaRetryClicked reads it.
     */
    private Map<String, String> mediaFilePaths;

    /**
     * Taken from the intent's post_cache_module in initData (so fillFromCache sets the ids), then
     * in onEditorFragmentInitialized from the intent or the stored draft.
     */
    private PostCacheModule cachedPost = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // PostTieActivity$$ViewBinder; every view field used below depends on this call.
        ButterKnife.bind(this);
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The rest of the class casts presenter to PostPresenter, so the returned object must stay
        // of that type.
        return newPresenter();
    }

    @Override
    public int initView() {
        // Layout whose ids must match every id that PostTieActivity$$ViewBinder looks up.
        return R.layout.activity_post_tie_test;
    }

    @Override
    public void initData() {
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dia_log_close), null, null, null);
        titleBtnRight.setText("发布");
        titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));

        // Both values start from theme_id. firstThemeId remembers the theme to preselect, while
        // themeId tracks the current choice and later changes with the dialog.
        firstThemeId = getIntent().getIntExtra("theme_id", -1);
        themeId = getIntent().getIntExtra("theme_id", -1);
        postTitle = getIntent().getStringExtra("post_title");
        tagId = getIntent().getIntExtra("tagId", -1);
        postId = getIntent().getIntExtra("from_edit_post_id", -1);
        fromEdit = getIntent().getBooleanExtra("post_from_edit", false);
        titleText.setText(fromEdit ? "编辑帖子" : "发帖");

        // A draft passed in the intent overrides the intent's theme, tag and post ids when its own
        // values are set, and it also fills the title and cover.
        cachedPost = getIntent().getParcelableExtra("post_cache_module");
        fillFromCache(cachedPost);
        Logger.log("firstThemeId===" + firstThemeId);

        themeName = getIntent().getStringExtra("theme_name");
        // Example: no theme_id extra and no theme_name gives firstThemeId -1 and themeName "", so
        // themeId becomes 0 here and the else branch further down sets it back to -1. With
        // theme_id 7 and a name ending in "热帖", the name is cleared but themeId stays 7, because
        // firstThemeId is not -1; showThemes later writes the name into tvTheme.
        if (TextUtils.isEmpty(themeName) || themeName.endsWith("热帖") || themeId == 0) {
            themeName = "";
            if (firstThemeId == -1) {
                themeId = 0;
            }

        }

        Logger.log("theme_name===" + themeName);
        uploadManager = new UploadManager(AppConstants.qiniuConfig);
        setupEmojiKeyboard();
        // Must exist before any upload result or retry reaches PostFragmentManager or
        // onMediaRetryClicked.
        mediaFilePaths = new HashMap<>();
        // From here on, imageCope receives the dialog, cover and keyboard events.
        EventBus.getDefault().register(this);
        // Themes are fetched without a dialog; showThemes fills themeTags and preselects
        // firstThemeId.
        loadThemes(false);
        // Tags are only fetched for a real theme id. Otherwise firstTagLoad is cleared so that
        // tagId is never preselected.
        if (themeId > 0) {
            loadTags(false, themeId, firstTagLoad, false);
        } else {
            firstTagLoad = false;
        }


        // While the title has focus, emoji and image insertion are disabled, and the format bar is
        // hidden only if the soft keyboard is open. Once focus leaves the title, both come back.
        editTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleFocused = true;
                    //输入标题
                    if(keyboardOpen){
                        formatBarButtons.setVisibility(View.GONE);
                    }else {
                        formatBarButtons.setVisibility(View.VISIBLE);
                    }

                    setInsertButtonsClickable(false);
                } else {
                    titleFocused = false;
                    formatBarButtons.setVisibility(View.VISIBLE);
                    setInsertButtonsClickable(true);
                }

            }
        });


        // When the intent supplies a theme name, a selected Tag is built locally so the theme
        // dialog shows the choice before showThemes returns. Unlike the tags built in showThemes,
        // this Tag gets no id.
        if (themeId != -1 && !TextUtils.isEmpty(themeName)) {
            tvTheme.setText(themeName);
            ThemeResultDataModel theme = new ThemeResultDataModel();
            theme.setTheme_id(themeId);
            theme.setTheme_name(themeName);

            Tag t = new Tag(theme.getTheme_name());
            t.data = theme;
            t.textColor = context.getResources().getColor(R.color.text_color);
            t.selectedTextColor = context.getResources().getColor(R.color.white);
            t.background = getResources().getDrawable(R.drawable.tagview_white);
            t.selectedBackground = getResources().getDrawable(R.drawable.tagview_dark);
            selectedThemeTags.add(t);

        } else {
            //置为-1
            if (firstThemeId == -1) {
                themeId = -1;
            }
            themeName = "";
            selectedThemeTags.clear();
        }

        Logger.log("-------initData");
    }

    /**
     * In the cached draft, a theme or tag id of -1 keeps the value read from the intent, and
     * postId is taken only when it is greater than 0. The publish button turns green only when
     * there is a non-blank title and a theme id other than -1.
     */
    public void fillFromCache(PostCacheModule cache) {
        if (cache != null) {
            firstThemeId = cache.getTheme_id() == -1 ? firstThemeId : cache.getTheme_id();
            themeId = cache.getTheme_id() == -1 ? themeId : cache.getTheme_id();
            tagId = cache.getTag_id() == -1 ? tagId : cache.getTag_id();
            postId = cache.getPostId() > 0 ? cache.getPostId() : postId;

            editTitle.setText(cache.getTitle());
            if (!TextUtils.isEmpty(editTitle.getText().toString().trim()) && themeId != -1) {
                titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
            } else {
                titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
            }

            // A cached cover URL swaps the placeholder for the preview and is kept as
            // coverImageUrl, so it is sent again on publish.
            if (!TextUtils.isEmpty(cache.getCoverImageUrl())) {
                Uri imageUri = Uri.parse(cache.getCoverImageUrl());
                setCoverAndImageVisibility(View.VISIBLE, View.GONE);
                coverImageUrl = cache.getCoverImageUrl();
                myImageView.setImageURI(imageUri);
            }

        }
    }

    /**
     * Only the emoji and image rows change; the theme, tag and bold rows stay clickable.
     */
    public void setInsertButtonsClickable(boolean clickable) {
        llEmoji.setClickable(clickable);
        llImage.setClickable(clickable);
    }

    public void setupEmojiKeyboard() {
        // The replace commits the emoji fragment into lay_emoji_keyboard. Emoji of type 0 are
        // ignored; any other type is inserted into the body as a base64 image through insertEmoji.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_emoji_keyboard, emojiKeyboardFragment).commit();
        emojiKeyboardFragment.setEmojiKeyboardListener(new EmojiKeyboardListener() {

            @Override
            public void onViewClick(View view) {

            }

            @Override
            public void onEmojiClick(EmojiItem emoji) {
                if (emoji.getType() != 0) {
                    insertEmoji(emoji.getImageBase64());
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadThemes(boolean showDialog) {
        // initUniqueId passes the device id to onGranted as an Object, or lists the denied
        // permissions. The secret is computed over the endpoint path and the map as it stands, so
        // it is put in after every other key.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> parame = new HashMap<>();
                parame.put("version", AppUtils.getVersionName(context));
                parame.put("itype", AppUtils.getAppVersion());
                parame.put("dtype", AppUtils.getClientType());
                parame.put("device", device);
                parame.put("secret", AppUtils.buildSecretAlt(context, "post/getThemeFilter", device, parame));
                ((PostPresenter) presenter).loadThemes(context, showDialog, parame);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showShort(context, deniedPermission + "权限拒绝");

            }
        });
    }

    public void loadTags(boolean showDialog, int themId, boolean firstLoad, boolean fromPostclick) {
        // The old tags are dropped right away, before the request; the theme_id goes into the
        // signed map. The two flags are passed through to the presenter unchanged.
        tagItems.clear();
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> parame = new HashMap<>();
                parame.put("version", AppUtils.getVersionName(context));
                parame.put("itype", AppUtils.getAppVersion());
                parame.put("dtype", AppUtils.getClientType());
                parame.put("device", device);
                parame.put("theme_id", themId);
                parame.put("secret", AppUtils.buildSecretAlt(context, "post/getTag", device, parame));
                ((PostPresenter) presenter).loadTags(context, showDialog, parame, firstLoad, fromPostclick);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showShort(context, deniedPermission + "权限拒绝");
            }
        });
    }


    @Override
    public int notSetNotifyColor() {
        return 0;
    }


    /**
     * When the panel is hidden, the system keyboard is closed first and the panel appears 280 ms
     * later, so the two do not open together; when it is showing, it is hidden at once.
     */
    private void toggleEmojiKeyboard(View view) {
        if (!emojiKeyboardFragment.isShowing()) {
            emojiKeyboardFragment.closeKeyboard();
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    emojiKeyboardFragment.show();
                }

            }, 280);
        } else {
            emojiKeyboardFragment.hide();
        }
    }

    @Override
    public void initListener() {
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty title change asks for an auto save, but only the first request
                // starts the loop. The publish colour follows the same title-and-theme rule as
                // fillFromCache, here on the untrimmed text.
                if (!TextUtils.isEmpty(editable)) {
                    scheduleAutoSave(false);
                }
                if (!TextUtils.isEmpty(editable) && themeId != -1) {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
                }
            }
        });
        ClickUtil.setOnClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                checkContentBeforeClose();
            }
        });
        // The checks run in order: login, title, theme. The editor HTML is then fetched
        // asynchronously; empty content ends the loading state. Non-empty content is first written
        // to the draft store and then sent as an edit or a new post. The loading state ends in
        // showJsonResult, or when permission is denied.
        ClickUtil.setOnClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    ToastUtils.showShort(context, "请输入标题");
                } else if (themeId == -1) {
                    ToastUtils.showShort(context, "请选择主题");
                } else {
                    loadingShow();
                    editorFragment.getContentHeml(new EditorFragment.EditorContentGet() {
                        @Override
                        public void contentGetSucess(String contentMes) {
                            if (TextUtils.isEmpty(contentMes)) {
                                ToastUtils.showShort(context, "请输入帖子内容");
                                loadingDismiss();
                            } else {
                                Logger.log("contentMes===" + contentMes);
                                updateEditContent(contentMes, false, false);
                                if (fromEdit) {
                                    editPost(contentMes);
                                } else {
                                    sendPost(contentMes);
                                }
                            }
                        }

                        @Override
                        public void contentGetFailed(String errMsg) {
                            loadingDismiss();
                            ToastUtils.showLong(context, TextUtils.isEmpty(errMsg) ? "内容获取失败" : errMsg);
                        }
                    }, null, true);
                }
            }
        });
    }

    @NonNull
    public PostPresenter newPresenter() {
        return new PostPresenter();
    }


    @Override
    public void onEditorFragmentInitialized() {
        editorFragment.setFeaturedImageSupported(true);
        editorFragment.setBlogSettingMaxImageWidth("600");
        editorFragment.setDebugModeEnabled(true);
        String title = getIntent().getStringExtra("TITLE_PARAM");
        String content = getIntent().getStringExtra("CONTENT_PARAM");
        fromEdit = getIntent().getBooleanExtra("post_from_edit", false);
        postId = getIntent().getIntExtra("from_edit_post_id", postId);

        PostCacheModule cachedParsementById = getIntent().getParcelableExtra("post_cache_module");
        if (cachedParsementById != null) {
            cachedPost = cachedParsementById;
        } else {
            if (fromEdit) {
                cachedPost = PostCacheUtil.getPostCacheModule(6, postId);
            } else {
                cachedPost = PostCacheUtil.getPostCacheModule(5, postId);
            }

        }

        if (cachedPost != null) {
            content = cachedPost.getContent();
            title = cachedPost.getTitle();
            Logger.log("onEditorFragmentInitialized===" + cachedPost.toString());
        }

        boolean isNewPost = getIntent().getBooleanExtra("DRAFT_PARAM", true);
        editorFragment.setTitle(TextUtils.isEmpty(title) ? "" : title);
        editorFragment.setContent(TextUtils.isEmpty(content) ? "" : content);
        editorFragment.setTitlePlaceholder(getResources().getString(R.string.post_placeholder_title));
        editorFragment.setContentPlaceholder(getResources().getString(R.string.post_placeholder_content));
        editorFragment.setLocalDraft(isNewPost);

        Logger.log("-------onEditorFragmentInitialized");
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> arrayList) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        if (mediaFilePaths.containsKey(mediaId)) {
            String filePath = mediaFilePaths.get(mediaId);
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showLong(context, "上传失败，删除之后重新上传");

            } else {
                File file = new File(filePath);
                if (!file.exists()) {
                    ToastUtils.showLong(context, "上传失败，删除之后重新上传");
                } else {
                    uploadFile(file, false, mediaId);
                }
            }
        } else {
            ToastUtils.showLong(context, "上传失败，删除之后重新上传");
        }

    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean mediaHasFailed) {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // The editor gets no auth header for any URL.
        return null;
    }


    @Override
    public void saveMediaFile(MediaFile mf) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof EditorFragment) {
            editorFragment = (EditorFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        lastBackPressTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            if (keyboardOpen) {
                KeybordUtil.closeKeyBord(context);
            } else {
                //系统键盘关闭状态
                checkContentBeforeClose();
            }
        } else {
            checkContentBeforeClose();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 0 to 4 are the values onContextItemSelected switches on.
        menu.add(0, 0, 0, getString(R.string.select_image));
        menu.add(0, 1, 0, getString(R.string.select_image_fail));
        menu.add(0, 2, 0, getString(R.string.select_video));
        menu.add(0, 3, 0, getString(R.string.select_video_fail));
        menu.add(0, 4, 0, getString(R.string.select_image_slow_network));
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        boolean itemSelected = true;

        // ACTION_PICK is replaced by ACTION_GET_CONTENT in every case. Items 0 and 2 use request
        // code 1111, items 1 and 3 use 1112 and item 4 uses 1113; any other id returns false so
        // the menu system can handle it.
        Intent intent = new Intent(Intent.ACTION_PICK);
        switch (menuItem.getItemId()) {
            case 0:
                // photo or video from media library
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 1111);
                break;
            case 1:
                // photo or video from media library
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image_fail)), 1112);
                break;

            case 2:
                // photo or video from media library
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), 1111);
                break;
            case 3:
                // photo or video from media library
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video_fail)), 1112);
                break;

            case 4:
                // photo or video from media library
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image_slow_network)), 1113);
                break;
            default:
                itemSelected = false;
                break;
        }
        return itemSelected;
    }

    @Subscribe
    public void imageCope(EventBusModel event) {
        if (event.getTag().equals("post_tag")) {
            if ("post_tag_tag".equals(event.getName())) {
                // Each selected Tag's data is cast to TagResultDataModel. Example: three tags
                // selected gives the label "#3个标签"; none selected gives "#添加标签".
                selectedTagItems = (List<Tag>) event.getObjectSelected();
                tagItems = (List<Tag>) event.getObject();
                firstTagLoad = false;
                List<String> tagIdsTem = new ArrayList<>();
                for (int i = 0; i < selectedTagItems.size(); i++) {
                    TagResultDataModel tag = (TagResultDataModel) selectedTagItems.get(i).data;
                    tagIdsTem.add(tag.getTag_id() + "");
                }
                if (tagIdsTem.size() == 0) {
                    btnTag.setText("#添加标签");
                } else {
                    btnTag.setText("#" + tagIdsTem.size() + "个标签");
                }
                tagIds = AppUtils.joinStrings(tagIdsTem);
                Logger.log("tag===" + tagIds);
            } else if ("post_tag_theme".equals(event.getName())) {

                // Only the first selected theme is used. Choosing a different theme id (4 to 9,
                // say) clears the tags; choosing the same id keeps them. firstThemeId is cleared
                // so later dialogs no longer preselect the starting theme.
                selectedThemeTags = (List<Tag>) event.getObjectSelected();
                themeTags = (List<Tag>) event.getObject();
                ThemeResultDataModel themeResultDataModel = (ThemeResultDataModel) selectedThemeTags.get(0).data;
                tvTheme.setText(themeResultDataModel.getTheme_name());
                firstThemeId = -1;
                if (themeId != themeResultDataModel.getTheme_id()) {
                    tagIds = "";
                    tagItems.clear();
                    selectedTagItems.clear();
                    btnTag.setText("#添加标签");
                }
                themeId = themeResultDataModel.getTheme_id();
                if (!TextUtils.isEmpty(editTitle.getText().toString().trim()) && themeId != -1) {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
                }
                scheduleAutoSave(false);
            }
        } else if ("image_cope".equals(event.getTag())) {
            // The file is uploaded as a cover with an empty media id; a missing file is only
            // logged.
            File file = (File) event.getObject();
            if (!file.exists()) {
                Logger.log("文件不存在");
                return;
            }
            requestQiniuToken(file, true, "");
        } else if ("key_bord".equals(event.getTag())) {
            // The format bar is hidden only while the title has focus; when the keyboard closes,
            // the bar always comes back.
            if ("open".equals(event.getName())) {
                keyboardOpen = true;
                if (titleFocused) {
                    formatBarButtons.setVisibility(View.GONE);
                }
            } else {
                keyboardOpen = false;
                formatBarButtons.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.my_image_view, R.id.rl_fengmian, R.id.rl_theme, R.id.ll_blod, R.id.ll_emoji, R.id.ll_image, R.id.ll_tag, R.id.btn_html})
    void onclick(View view) {
        switch (view.getId()) {
            // Only the cover views set pickingCover before opening the picker, which makes the
            // result go to cropping; ll_image opens the same picker for an image in the body.
            case R.id.rl_fengmian:
            case R.id.my_image_view:
                pickingCover = true;
                if(keyboardOpen)
                    //正在打开
                    KeybordUtil.closeKeyBord(context);
                openPhotoActivity(false);
                break;
            case R.id.ll_image:
                if (keyboardOpen)
                    KeybordUtil.closeKeyBord(context);
                openPhotoActivity(false);
                break;

            case R.id.rl_theme:
                selectedTabType = "theam";
                // When no themes have loaded yet, they are requested again with a dialog instead
                // of opening an empty chooser.
                if (themeTags.size() > 0) {
                    FragmentManager fm = getSupportFragmentManager();
                    ChooseTagView.newInstance("选择主题", "post_tag", "post_tag_theme", themeTags, selectedThemeTags, true, firstThemeId, false).show(fm, "PostTieActivity");
                } else {
                    ToastUtils.showShort(context, "主题数据为空");
                    loadThemes(true);
                }
                break;
            case R.id.ll_tag:
                selectedTabType = "tag";
                if (themeId == -1) {
                    ToastUtils.showShort(context, "请先选择主题");
                } else {
                    // The first tag dialog preselects tagId; later ones preselect nothing. With no
                    // tags loaded, they are fetched and a dialog is requested. firstTagLoad is
                    // cleared on either path.
                    if(null != tagItems && tagItems.size() > 0){
                        FragmentManager fm = getSupportFragmentManager();
                        if(firstTagLoad){
                            ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagItems, selectedTagItems, false, tagId, true).show(fm, "PostTieActivity");
                        }else {
                            ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagItems, selectedTagItems, false, -1, true).show(fm, "PostTieActivity");
                        }
                        }else {
                        loadTags(true, themeId, firstTagLoad, true);
                    }
                    firstTagLoad = false;
                }
                break;
            case R.id.ll_emoji:
                toggleEmojiKeyboard(view);
                break;
            case R.id.btn_html:
                // Only logs the current content and flips htmlMode; the editor's mode is not
                // changed here.
                Logger.log("getContentHeml===" + PostFragmentManager.getContent(editorFragment));
                htmlMode = !htmlMode;
                break;
            default:
                break;
        }
    }


    /**
     * Builds the same signed map as sendPost plus plat and post_id, and sends it through
     * submitPost with fromEdit. A permission denial ends the loading state that publishing
     * started.
     */
    public void editPost(final String content) {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> parame = new HashMap<>();
                parame.put("version", AppUtils.getVersionName(context));
                parame.put("itype", AppUtils.getAppVersion());
                parame.put("dtype", AppUtils.getClientType());
                parame.put("device", device);
                parame.put("token", AppUtils.getToken(context));
                parame.put("plat", AppUtils.getDefaultCode());
                parame.put("post_id", postId);
                parame.put("title", editTitle.getText().toString());
                parame.put("summary", summary);
                parame.put("headimg", coverImageUrl);
                parame.put("content", content);
                parame.put("theme_id", themeId);
                parame.put("tag", tagIds);
                parame.put("ip", AppUtils.getIpAddress(context));
                parame.put("secret", AppUtils.buildSecretAlt(context, "post/editPost", device, parame));
                // only the keys are logged, the map holds the user token and the request secret
                Logger.log("post_node_map===" + parame.keySet());
                ((PostPresenter) presenter).submitPost(context, parame, fromEdit);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showShort(context, deniedPermission + "权限拒绝");
                loadingDismiss();
            }
        });

    }

    /**
     * Like editPost, but without post_id and plat; the map goes to the presenter's loadPostDetail.
     */
    public void sendPost(final String content) {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> parame = new HashMap<>();
                parame.put("version", AppUtils.getVersionName(context));
                parame.put("itype", AppUtils.getAppVersion());
                parame.put("dtype", AppUtils.getClientType());
                parame.put("device", device);
                parame.put("token", AppUtils.getToken(context));
                parame.put("title", editTitle.getText().toString());
                parame.put("summary", summary);
                parame.put("headimg", coverImageUrl);
                parame.put("content", content);
                parame.put("theme_id", themeId);
                parame.put("tag", tagIds);
                parame.put("ip", AppUtils.getIpAddress(context));
                parame.put("secret", AppUtils.buildSecretAlt(context, "post/sendPost", device, parame));
                // only the keys are logged, the map holds the user token and the request secret
                Logger.log("post_node_map===" + parame.keySet());
                ((PostPresenter) presenter).loadPostDetail(context, parame);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showShort(context, deniedPermission + "权限拒绝");
                loadingDismiss();

            }
        });

    }


    /**
     * Created on the thread that builds the activity, so messages run there. Message 0 reads the
     * editor HTML, stores it as a draft and re-posts itself every 60 s. Message 1 calls
     * updateEditContent with delete set. onDestroy removes both.
     */
    Handler autoSaveHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case 0: {
                    //定时每间隔60s保存一次
                    editorFragment.getContentHeml(new EditorFragment.EditorContentGet() {
                        @Override
                        public void contentGetSucess(String contentMes) {
                            updateEditContent(contentMes, false, true);
                        }

                        @Override
                        public void contentGetFailed(String errMsg) {

                        }
                    }, null, false);
                    autoSaveHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                    break;
                }
                case 1: {
                    updateEditContent("", true, true);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The current time in milliseconds becomes the media id. The base64 string is passed as the
     * file URL, and it counts as video only if it contains "video".
     */
    public void insertEmoji(String emoji) {
        MediaFile mf = new MediaFile();
        String mediaId = String.valueOf(System.currentTimeMillis());
        mf.setFileURL(emoji);
        mf.setMediaId(mediaId);
        mf.setVideo(emoji.contains("video"));
        editorFragment.appendMediaFile(mf, "emoji_base64", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册选取的图片
        if (requestCode == 732 && resultCode == RESULT_OK && data != null) {
            selectedImagePaths = data.getStringArrayListExtra("result");
            // handleSelectedImages reads index 0, so the list must be non-empty; the assert only
            // checks this when assertions are enabled.
            assert selectedImagePaths != null && selectedImagePaths.size() > 0;
            handleSelectedImages(selectedImagePaths);
        } else if (9 == requestCode && resultCode == RESULT_OK) {
            selectedImagePaths = (ArrayList<String>) data.getSerializableExtra("PHOTOS");
            assert selectedImagePaths != null && selectedImagePaths.size() > 0;
            handleSelectedImages(selectedImagePaths);
        }
        // Cleared after every result, including cancelled and unrelated ones, and only once
        // handleSelectedImages has already read it.
        pickingCover = false;
        super.onActivityResult(requestCode, resultCode, data);

    }

    private Intent intent;
    /**
     * Subscriber for the latest compression; onDestroy unsubscribes it so no result reaches a
     * destroyed activity.
     */
    Subscriber<File> uploadSubscriber;

    public void handleSelectedImages(ArrayList<String> paths) {
        // Only the first path is used. For a cover, the image is opened in ImageCropActivity with
        // a 16:9 ratio and at most 1137 by 640; the cover upload itself starts from an
        // "image_cope" event in imageCope.
        final File file = new File(paths.get(0));
        final Uri uri = FileUriUtil.getUri(context, file);
        //选择封面
        if (pickingCover) {
            intent = new Intent(context, ImageCropActivity.class);
            intent.putExtra("urlPath", paths.get(0));
            intent.putExtra("first_AspectRatio", 16);
            intent.putExtra("second_AspectRatio", 9);
            intent.putExtra("scrop_maxWhite", 1137);
            intent.putExtra("scrop_maxHeight", 640);
            startActivity(intent);

        } else {
            uploadSubscriber = new Subscriber() {
                @Override
                public void onNext(Object o) {
                    onCompressed((File) o);

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showLong(context, "图片上传失败");
                }

                public void onCompressed(final File mCompressFile) {
                    if (mCompressFile == null) {
                        ToastUtils.showLong(context, "图片上传失败");
                    } else {
                        // This id ties together the editor placeholder, its progress, the upload
                        // result and any retry of that image.
                        final String mediaId = String.valueOf(System.currentTimeMillis());
                        // The placeholder is added with progress 0 through TaskExecutor, while the
                        // token request for the compressed file starts right away.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("mediaUri===" + String.valueOf(uri));
                                MediaFile mf = new MediaFile();
                                mf.setMediaId(mediaId);
                                mf.setVideo(uri.toString().contains("video"));
                                editorFragment.appendMediaFile(mf, uri.toString(), null);
                                PostFragmentManager.imageUploading(editorFragment, 0, mediaId);
                            }
                        });

                        requestQiniuToken(mCompressFile, false, mediaId);
                    }
                }
            };

            // Compression to at most 1024 by 1024 runs on the io scheduler and is delivered on the
            // main thread to the subscriber above.
            ImageCropUtil.imageComprecessRX(context, 1024, 1024, file).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uploadSubscriber);


        }
    }

    public void requestQiniuToken(final File file, final boolean mIsCoverImage, final String mediaId) {
        // A missing file ends the loading state without a request.
        if (file == null || !file.exists()) {
            ToastUtils.showLong(context, "图片上传失败");
            Logger.log("qiniu-getQiNiuToken===为空");
            loadingDismiss();
            return;
        }
        Logger.log("qiniu-getQiNiuToken===" + file.getAbsolutePath());
        Map<String, Object> parame = new HashMap<>();
        // Example: for "photo.jpg", the MD5 of the current millis plus "photo" is cut to its first
        // 8 characters, say "a1b2c3d4". The key is then "pro/android/user/headimg" + getTimeStamp
        // + "a1b2c3d4.jpg", stored in uploadKey for uploadFile.
        String md5Name = Md5Util.md5(System.currentTimeMillis() + FileUtil.removeFileExtension(file.getName()));
        String md5FileName = md5Name.substring(0, 8) + "." + FileUtil.getFileExtension(file.getName());
        uploadKey = "pro/android/user/headimg" + AppUtils.getTimeStamp(context) + md5FileName;
        Logger.log("fname===" + uploadKey);
        parame.put("fname", uploadKey);

        // The token parameter is the MD5 of the key joined with AppConstants.hashKey. The file,
        // cover flag and mediaId are passed along so that onUploadToken can continue the same
        // upload.
        String md5Hash = Md5Util.md5(uploadKey + AppConstants.hashKey);
        parame.put("token", md5Hash);

        ((PostPresenter) presenter).getQiNiuToken(context, parame, file, mIsCoverImage, mediaId);

    }


    public void uploadFile(final File file, final boolean mIsCoverImage, final String mediaId) {
        // Key and token are taken from the fields at call time, not from the token request that
        // led here.
        String key = uploadKey;
        String token = uploadToken;
        uploadManager.put(file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Qiniu's completion is moved to the UI thread before any view or editor
                        // update. A null response or one holding "error" counts as a failure and
                        // is recorded in mediaFilePaths.
                        RxJavaUtil.runUiThread(() -> {
                            try {
                                String conntent = key + ", " + info + ", " + res;
                                Logger.log("qiniu-complete===" + conntent);
                                if (res == null || res.has("error")) {
                                    Logger.log("qiniu-图片上传失败");
                                    RxJavaUtil.runUiThread(() -> {
                                        ToastUtils.showShort(context, "图片上传失败");
                                    });
                                    PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, file == null ? "" : file.getAbsolutePath(), mediaId, file.getAbsolutePath());
                                } else {
                                    if (mIsCoverImage) {
                                        // This local variable hides the field, so the field is set
                                        // explicitly through PostTieActivity.this.
                                        String coverImageUrl = AppUtils.buildUrl(key, "");
                                        Uri imageUri = Uri.parse(coverImageUrl);
                                        setCoverAndImageVisibility(View.VISIBLE, View.GONE);
                                        PostTieActivity.this.coverImageUrl = coverImageUrl;
                                        myImageView.setImageURI(imageUri);
                                        scheduleAutoSave(false);
                                    } else {
                                        String mediaUrl = AppUtils.buildUrl(key, "");
                                        PostFragmentManager.imageUploadComplete(mediaFilePaths, editorFragment, mediaUrl, mediaId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.log("qiniu-图片上传失败" + e.toString());
                                RxJavaUtil.runUiThread(() -> {
                                    ToastUtils.showShort(context, "图片上传失败");
                                });
                                PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, file == null ? "" : file.getAbsolutePath(), mediaId, file.getAbsolutePath());
                            } finally {
                                // The local file is deleted after success, failure and exception
                                // alike.
                                FileUtil.deleteFile(file);
                            }
                        });

                    }


                }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Logger.log("content-qiniu==" + "key===" + key + ":percent=== " + percent);
                        PostFragmentManager.imageUploading(editorFragment, (float) percent, mediaId);
                    }
                }, new UpCancellationSignal() {
            public boolean isCancelled() {
                return false;
            }
        })
        );
    }

    /**
     * The arguments are given as rlImage then rlFengmian, the reverse of the order they are
     * applied in.
     */
    public void setCoverAndImageVisibility(int setRlImage, int setRlFengmian) {
        rlFengmian.setVisibility(setRlFengmian);
        rlImage.setVisibility(setRlImage);
    }


    @Override
    public void onUploadToken(QiNiuTokenModle model, File file, boolean mIsCoverImage, String mediaId) {
        Logger.log("qiNiuTokenSusseed===" + model.toString());
        // An empty token is treated as a failed upload, with mediaId passed in the imageUrl slot.
        // Only a cover file is deleted in that case.
        if (TextUtils.isEmpty(model.getUptoken())) {
            onFileUploaded(mediaId, file);
            if (mIsCoverImage) {
                FileUtil.deleteFile(file);
            }
        } else {
            uploadToken = model.getUptoken();
            uploadFile(file, mIsCoverImage, mediaId);
        }
    }

    @Override
    public void onFileUploaded(String imageUrl, File file) {
        ToastUtils.showShort(context, "图片上传失败");
        // The first argument is passed to the editor as the media id, with an empty path.
        PostFragmentManager.imageUploadFailed(mediaFilePaths, editorFragment, file == null ? "" : file.getAbsolutePath(), imageUrl, "");
    }


    @Override
    public void showJsonResult(ResultJsonModel model) {
        // Loading ends, the keyboard is hidden and the stored draft is deleted before the result
        // is checked. The edit_post_succees event carries themeId.
        loadingDismiss();
        hintKbTwo();
        updateEditContent("", true, true);
        if (!TextUtils.isEmpty(model.getErrmsg()) && !fromEdit) {
            TipsDialog.showTips(context, 1, 0, "发布成功", AppUtils.getRandomTip());
        }
        EventBus.getDefault().post(new EventBusModel("edit_post_succees", themeId));
        // Without data, a new post finishes after RxJavaUtil.timerDo and an edit finishes at once.
        // With data, a new post reads post_id from the JSON and opens PostDetailActivity at
        // clubArticleUrl plus that id; a JSON error just finishes.
        if (model == null || TextUtils.isEmpty(model.getData())) {
            if (!fromEdit) {
                RxJavaUtil.timerDo(() -> {
                    finish();
                });
            } else {
                finish();
                return;
            }

        } else {
            Logger.log("fromEdit===" + fromEdit);
            if (fromEdit) {
                finish();
                return;
            } else {
                //跳转
                RxJavaUtil.timerDo(() -> {
                    try {
                        JSONObject object = new JSONObject(model.getData().toString());
                        int postId = object.getInt("post_id");
                        String postUrl = ApiUrls.clubArticleUrl + postId;
                        intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("webView_url", postUrl);
                        startActivity(intent);
                        finish();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                        return;
                    }
                });
            }
        }
    }

    @Override
    public void showThemes(ThemeResultModel model) {
        // themeTags is rebuilt from the response. The theme whose id equals firstThemeId becomes
        // the only selected Tag and fills tvTheme; if none matches, the selection from initData
        // stays.
        themeData = model.getData();
        themeTags.clear();

        for (int i = 0; i < themeData.size(); i++) {
            ThemeResultDataModel therm = themeData.get(i);
            Tag t = new Tag(therm.getTheme_name());
            t.id = therm.getTheme_id();
            t.data = therm;
            t.textColor = context.getResources().getColor(R.color.text_color);
            t.selectedTextColor = context.getResources().getColor(R.color.white);
            t.background = getResources().getDrawable(R.drawable.tagview_white);
            t.selectedBackground = getResources().getDrawable(R.drawable.tagview_dark);
            themeTags.add(t);
            if (therm.getTheme_id() == firstThemeId) {
                tvTheme.setText(therm.getTheme_name());
                selectedThemeTags.clear();
                selectedThemeTags.add(t);
            }
        }
    }

    @Override
    public void showTags(TagResultModel model, boolean initTagId, boolean showDialog) {
        // tagItems is rebuilt and the selection cleared. tagId is preselected only when initTagId
        // is set and tagId is greater than 0, and the label shows "#1个标签" at once, although tagIds
        // is only filled when a dialog choice arrives. The dialog is built in both cases but shown
        // only when showDialog is set.
        tagData = model.getData();
        tagItems.clear();
        for (int i = 0; i < tagData.size(); i++) {
            TagResultDataModel tag = tagData.get(i);
            Tag t = new Tag(tag.getTag_name());
            t.id = tag.getTag_id();
            t.data = tag;
            t.textColor = context.getResources().getColor(R.color.text_color);
            t.selectedTextColor = context.getResources().getColor(R.color.white);
            t.background = getResources().getDrawable(R.drawable.tagview_white);
            t.selectedBackground = getResources().getDrawable(R.drawable.tagview_dark);
            tagItems.add(t);
        }
        selectedTagItems.clear();
        FragmentManager fm = getSupportFragmentManager();
        ChooseTagView chooseTag = null;
        if (initTagId && tagId > 0) {
            btnTag.setText("#1个标签");
            chooseTag = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagItems, selectedTagItems, false, tagId, true);
        } else {
            chooseTag = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagItems, selectedTagItems, false, -1, true);
        }
        if (showDialog) {
            chooseTag.show(fm, "PostTieActivity");
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Every exit path calls finish, so each one gets the exit animation.
        AppUtils.applyExitAnim(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending compression is unsubscribed and both Handler messages are removed, so
        // neither a save nor a delete runs after destruction.
        if (uploadSubscriber != null && !uploadSubscriber.isUnsubscribed()) {
            uploadSubscriber.unsubscribe();
        }
        if (autoSaveHandler != null) {
            autoSaveHandler.removeMessages(0);
            autoSaveHandler.removeMessages(1);
        }
        AppUtils.startDbInit(context);
    }

    /**
     * schedule the content auto save service
     *
     * @param immediately run immediately
     */
    public void scheduleAutoSave(boolean immediately) {
        // Only the first call has an effect. With immediately false it starts the 60-second
        // message 0 loop; with immediately true it cancels that loop and posts message 1, which
        // calls updateEditContent with delete set.
        if (!autoSaveScheduled) {
            if (immediately) {
                autoSaveHandler.removeMessages(0);
                autoSaveHandler.sendEmptyMessage(1);
            } else {
                autoSaveHandler.sendEmptyMessageDelayed(0, 60 * 1000);
            }
            autoSaveScheduled = true;
        }
    }


    public void saveDraft(final boolean finish) {
        // The periodic save is cancelled and message 1 is queued. The editor content is then read
        // through PostFragmentManager and stored as a draft; with finish set, finish runs through
        // a zero-second Observable.timer.
        autoSaveHandler.removeMessages(0);
        autoSaveHandler.sendEmptyMessage(1);
        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object obj) {
                updateEditContent(obj.toString(), false, true);
                if (finish) {
                    Observable.timer(0L, TimeUnit.SECONDS).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onTimer((Long) o);
                        }

                        public void onTimer(Long value) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    public void checkContentBeforeClose() {
        // The content is read through PostFragmentManager before deciding, because the editor HTML
        // is not available synchronously.
        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object obj) {
                confirmClose(obj.toString());
            }
        });
    }

    public void confirmClose(final String contentMes) {
        // The screen closes without asking only when the content, the trimmed title and the cover
        // are all empty.
        if (TextUtils.isEmpty(contentMes) && TextUtils.isEmpty(editTitle.getText().toString().trim()) && TextUtils.isEmpty(coverImageUrl)) {
            finish();
        } else {
            // When editing, "关闭" finishes without saving and "留下" only dismisses the dialog. For a
            // new post, "不保存" calls saveDraftQuietly and finishes, while "保存" calls
            // saveDraft(true), which finishes once the content has been stored.
            if (fromEdit) {
                //提示关闭
                ConfirmDialogs.showConfirmDialog(context, true, "提示",
                        "有内容尚未发布，确认关闭么？",
                        "关闭", "留下", R.color.tab_textcolor, R.color.dialog_btn_color,
                        new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                finish();
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }
                        , null);
            } else {
                ConfirmDialogs.showConfirmDialog(context, true, "提示",
                        "有内容还未发布，是否要保存草稿？",
                        "不保存", "保存", R.color.tab_textcolor, R.color.dialog_btn_color,
                        new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                                saveDraftQuietly();
                                finish();
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                                saveDraft(true);


                            }
                        }
                        , null);
            }
        }
    }

    public void saveDraftQuietly() {
        // Cancels the loop, queues message 1 and calls updateEditContent with delete true and
        // draft false; no editor content is read.
        autoSaveHandler.removeMessages(0);
        autoSaveHandler.sendEmptyMessage(1);
        updateEditContent("", true, false);
    }


    public void updateEditContent(final String contentMes, boolean delete, boolean draft) {
        Logger.log("updataEditContent-contentMes===" + contentMes);
        // Type 5 is used for new posts and type 6 for edits, the same values
        // onEditorFragmentInitialized uses to look a draft up. The map carries postId, the theme,
        // the trimmed title and the cover, and cachedPost is passed along with the flags.
        int type = 5;
        if (fromEdit) {
            type = 6;
        }
        Map<String, Object> map = PostFragmentManager.getEditPostParmers(postId, -1, type, themeId, themeName, editTitle.getText().toString().trim(), coverImageUrl, "", "");
        PostFragmentManager.updataEditContent(cachedPost, contentMes, delete, draft, map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //app进入后台
        if (!ScreenUtils.isForeground(context)) {
            Logger.log("开始保存");
            saveDraft(false);

        }
    }



}
