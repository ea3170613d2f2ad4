/*
 * Screen for writing a new question post or editing an existing one, with a title field, a
 * rich-text editor fragment, an emoji keyboard, a cover image and theme and tag pickers. initData
 * reads intent extras and any cached draft, then asks PostPresenter for themes and tags, which
 * come back through showThemes and showTags. Picker choices, cropped covers and soft-keyboard
 * state arrive as EventBus events in imageCope. Images pass through handlePhotos, uploadImage,
 * onUploadToken and uploadToQiniu, and upload progress and results are pushed into the editor.
 * Drafts are saved by draftHandler messages, and publishing reads the editor HTML before editPost
 * or sendPost, ending in showJsonResult.
 */
package com.valtavik.client.activity.about_quick;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.DraweeUtils;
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
import com.valtavik.client.db.PostCacheUtil;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.view.UploadView;
import com.valtavik.client.presenter.PostPresenter;
import com.valtavik.client.listener.DoParmersListener;
import com.valtavik.client.manager.PostFragmentManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.TagResultDataModel;
import com.valtavik.client.model.TagResultModel;
import com.valtavik.client.model.ThemeResultDataModel;
import com.valtavik.client.model.ThemeResultModel;
import com.valtavik.client.model.green_model.PostCacheModule;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import valtavik.beizhi.lib.executor.TaskExecutor;
import valtavik.beizhi.lib.callback.ClickCallback;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.Md5Util;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.tools.ClickUtil;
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

/**
 * As an UploadView it receives the presenter's results: showThemes, showTags, onUploadToken,
 * onFileUploaded and showJsonResult. As an editor listener it hears when the EditorFragment is
 * ready and when a failed media item is tapped for retry.
 */
public class QuestionActivity extends MvpBaseActivity implements UploadView, EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.EditorFragmentListener {
    @Bind(R.id.my_image_view)
    SimpleDraweeView myImageView;//封面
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
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.iv_theme_go)
    ImageView ivThemeGo;
    /**
     * Replaced by each photo picker result in onActivityResult. handlePhotos uses only its first
     * entry.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * The most recent upload token received in onUploadToken. uploadToQiniu falls back to it when
     * no token is recorded for the file's path.
     */
    private String qiniuToken = "";
    /**
     * The most recent remote key built by uploadImage. uploadToQiniu uses it as the fallback key
     * for paths that are missing from remoteNames.
     */
    private String remoteFileName = "";
    private String clickedType = "";
    private String pendingText = "";
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.edit_title)
    EditText editTitle;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;

    private String summary = "";
    private EditorFragment editorFragment;
    /**
     * Created together with the activity and placed into lay_emoji_keyboard by setupEmojiKeyboard.
     * Being final, onPause and toggleEmojiKeyboard act on the same instance that was attached.
     */
    private final EmojiKeyboardFragment emojiKeyboard = new EmojiKeyboardFragment();
    @Bind(R.id.lay_emoji_keyboard)
    FrameLayout layEmojiKeyboard;
    private boolean htmlShown = false;
    @Bind(R.id.lay_option)
    LinearLayout layOption;
    /**
     * True from a cover tap until the next onActivityResult. While it is true, handlePhotos sends
     * the picked photo to cropping rather than into the post body.
     */
    private boolean pickingCover = false;

    /**
     * Returns the PostPresenter built by createPresenterImpl. Every cast of presenter to
     * PostPresenter in this class depends on this.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    public int initView() {
        return R.layout.activity_post_question;
    }

    @Override
    public void initData() {
        // Sets up the title bar with a close icon and a publish label in the grey colour. The
        // label turns green once both a title and a theme are present.
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dia_log_close), null, null, null);
        titleBtnRight.setText("发布");
        titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
        btnTag.setVisibility(View.GONE);
        // Both ids start from the theme_id extra. initialThemeId keeps the theme the screen was
        // opened with, which showThemes uses to preselect it. themeId tracks the current choice,
        // and -1 means none is chosen.
        initialThemeId = getIntent().getIntExtra("theme_id", -1);
        themeId = getIntent().getIntExtra("theme_id", -1);
        postId = getIntent().getIntExtra("from_edit_post_id", -1);
        tagId = getIntent().getIntExtra("tagId", -1);
        editMode = getIntent().getBooleanExtra("post_from_edit", false);
        themeName = getIntent().getStringExtra("theme_name");
        titleText.setText(editMode ? "编辑问题" : "提问");
        // A draft passed in the intent overrides the ids read above wherever its values are set.
        // fillFromCache also fills in the title.
        postCache = getIntent().getParcelableExtra("post_cache_module");
        fillFromCache(postCache);
        Logger.log("firstThemeId===" + initialThemeId);
        // A missing theme name, a name ending in 热帖, or a theme id of 0 is not kept as a real
        // theme. Example with no extras: themeName becomes empty and initialThemeId is -1, so
        // themeId becomes 0. The tag load below is then skipped, and the closing else branch sets
        // themeId back to -1.
        if (TextUtils.isEmpty(themeName) || themeName.endsWith("热帖") || themeId == 0) {
            themeName = "";
            if (initialThemeId == -1) {
                themeId = 0;
            }
        }
        Logger.log("theme_name===" + themeName);
        // uploadManager and mediaPaths exist only from this point on, so uploadToQiniu and
        // onMediaRetryClicked depend on initData having run.
        uploadManager = new UploadManager(AppConstants.qiniuConfig);
        setupEmojiKeyboard();
        mediaPaths = new HashMap<>();
        // Registers for the EventBus events handled in imageCope; MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Themes are fetched without a loading dialog, and the reply goes to showThemes.
        loadThemes(false);
        // With a known theme, tags are fetched silently, with no dialog and no picker, and
        // tagNeedsRefresh lets showTags preselect tagId. Without a theme, tag preselection is
        // switched off.
        if (themeId > 0) {
            loadTags(false, themeId, tagNeedsRefresh, false);
        } else {
            tagNeedsRefresh = false;
        }
        // While the title has focus, the emoji and image buttons are disabled, and the format bar
        // is hidden only if the soft keyboard is open. Losing focus restores both. imageCope keeps
        // the bar in step when keyboard events arrive later.
        editTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleFocused = true;
                    if (keyboardOpen) {
                        formatBarButtons.setVisibility(View.GONE);
                    } else {
                        formatBarButtons.setVisibility(View.VISIBLE);
                    }
                    setToolbarClickable(false);
                } else {
                    titleFocused = false;
                    formatBarButtons.setVisibility(View.VISIBLE);
                    setToolbarClickable(true);
                }
            }
        });
        // A passed-in theme is turned into a Tag and selected right away, so it is shown before
        // the theme list returns. Example: theme_id 5 with a name gives themeId 5, a silent tag
        // fetch for theme 5, and one selected theme Tag.
        if (themeId != -1 && !TextUtils.isEmpty(themeName)) {
            tvTheme.setText(themeName);
            ThemeResultDataModel themeResultDataModel = new ThemeResultDataModel();
            themeResultDataModel.setTheme_id(themeId);
            themeResultDataModel.setTheme_name(themeName);
            Tag tag = new Tag(themeResultDataModel.getTheme_name());
            tag.data = themeResultDataModel;
            tag.textColor = context.getResources().getColor(R.color.text_color);
            tag.backgroundColor = context.getResources().getColor(R.color.white);
            tag.normalDrawable = getResources().getDrawable(R.drawable.tagview_white);
            tag.selectedDrawable = getResources().getDrawable(R.drawable.tagview_dark);
            selectedThemeTags.add(tag);
        } else {
            if (initialThemeId == -1) {
                themeId = -1;
            }
            themeName = "";
            selectedThemeTags.clear();
        }
    }

    /**
     * Copies ids from the cached draft, keeping the current value wherever the cache holds -1, or
     * a post id of 0 or less, and then restores the title. The publish label is green only when
     * the title is non-blank and themeId is not -1. The title watcher and theme selection use this
     * same rule. A null cache changes nothing.
     */
    public void fillFromCache(PostCacheModule postCache) {//从缓存中填入数据
        if (postCache != null) {
            initialThemeId = postCache.getTheme_id() == -1 ? initialThemeId : postCache.getTheme_id();
            themeId = postCache.getTheme_id() == -1 ? themeId : postCache.getTheme_id();
            tagId = postCache.getTag_id() == -1 ? tagId : postCache.getTag_id();
            postId = postCache.getPostId() <= 0 ? postId : postCache.getPostId();
            editTitle.setText(postCache.getTitle());
            if (!TextUtils.isEmpty(editTitle.getText().toString().trim()) && themeId != -1) {
                titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
            } else {
                titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
            }
            if (!TextUtils.isEmpty(postCache.getCoverImageUrl())) {
            }
        }
    }

    /**
     * Only the emoji and image containers are toggled. Bold and tag stay clickable while the title
     * has focus.
     */
    public void setToolbarClickable(boolean clickable) {//设置工具栏文字点击属性
        llEmoji.setClickable(clickable);
        llImage.setClickable(clickable);
    }

    /**
     * The fragment is committed into its container before the listener is set. Clicks on items
     * with type 0 are ignored, and every other item inserts its base64 image through insertEmoji.
     */
    public void setupEmojiKeyboard() {
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_emoji_keyboard, emojiKeyboard).commit();
        emojiKeyboard.setEmojiKeyboardListener(new EmojiKeyboardListener() {
            @Override
            public void onEmojiClick(EmojiItem item) {
                if (item.getType() != 0) {
                    insertEmoji(item.getImageBase64());
                }
            }

            @Override
            public void onViewClick(View view) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        emojiKeyboard.closeKeyboard();
    }

    /**
     * The device id comes from the permission callback of AppUtils.initUniqueId, so the request is
     * sent only once that callback grants. A denial shows a toast listing the denied permissions.
     * The secret is computed over the endpoint path and the map, then added last, so it is not
     * part of its own input. loadTags, editPost and sendPost follow the same order.
     */
    public void loadThemes(final boolean dialog) {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> main_nodes_map = new HashMap<>();
                main_nodes_map.put("version", AppUtils.getVersionName(context));
                main_nodes_map.put("itype", AppUtils.getAppVersion());
                main_nodes_map.put("dtype", AppUtils.getClientType());
                main_nodes_map.put("device", device);
                String secret = AppUtils.buildSecretAlt(context, "post/getTheme", device, main_nodes_map);
                main_nodes_map.put("secret", secret);
                ((PostPresenter) presenter).loadThemeList(context, dialog, main_nodes_map);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
            }
        });
    }

    //加载节点
    public void loadTags(final boolean dialog, final int themeId, final boolean loadTag, final boolean showBottomDialog) {
        // The old tag list is cleared before the request is sent. Until showTags refills it,
        // onclick treats the tags as not loaded and requests them again. loadTag and
        // showBottomDialog are passed through unchanged to showTags.
        tagChoices.clear();
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> main_nodes_map = new HashMap<>();
                main_nodes_map.put("version", AppUtils.getVersionName(context));
                main_nodes_map.put("itype", AppUtils.getAppVersion());
                main_nodes_map.put("dtype", AppUtils.getClientType());
                main_nodes_map.put("device", device);
                main_nodes_map.put("theme_id", themeId);
                String secret = AppUtils.buildSecretAlt(context, "post/getTag", device, main_nodes_map);
                main_nodes_map.put("secret", secret);
                ((PostPresenter) presenter).loadTags(context, dialog, main_nodes_map, loadTag, showBottomDialog);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
            }
        });

    }

    /**
     * If the emoji panel is showing, it is hidden. Otherwise the soft keyboard is closed first,
     * and show is posted on the view 280 ms later rather than called at once.
     */
    private void toggleEmojiKeyboard(View v) {
        if (emojiKeyboard.isShowing()) {
            emojiKeyboard.hide();
        } else {
            emojiKeyboard.closeKeyboard();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiKeyboard.show();
                }
            }, 280);
        }
    }

    @Override
    public void initListener() {
        // Each non-empty edit requests a delayed draft save, and the publish label colour follows
        // the title-plus-theme rule.
        editTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    scheduleDraftSave(false);
                }
                if (!TextUtils.isEmpty(s) && themeId != -1) {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
                }
            }
        });
        // Closing goes through closeWithDraftCheck, so unsaved content brings up a dialog instead
        // of closing at once.
        ClickUtil.setOnClick(titleIvLeft, new ClickCallback() {
            @Override
            public void onClick() {
                closeWithDraftCheck();
            }
        });
        // Publishing checks, in order, that the user is logged in, the title is non-empty and a
        // theme is chosen. Only then is the loading indicator shown. It is dismissed here on empty
        // content or a read failure, in the permission-denied paths of editPost and sendPost, or
        // in showJsonResult. The draft is updated with the content before the edit or send request
        // is made.
        ClickUtil.setOnClick(titleBtnRight, new ClickCallback() {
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
                                updateDraft(contentMes, false, false);
                                if (editMode) {
                                    editPost(contentMes);
                                } else {
                                    sendPost(contentMes);
                                }
                            }
                        }

                        @Override
                        public void contentGetFailed(String errMessage) {
                            loadingDismiss();
                            ToastUtils.showLong(context, TextUtils.isEmpty(errMessage) ? "内容获取失败" : errMessage);
                        }
                    }, null, true);
                }
            }
        });

    }

    /**
     * keyboardOpen starts true and is updated by key_bord events in imageCope. titleFocused is
     * updated by the title's focus listener, and editMode is read from the post_from_edit extra.
     */
    private boolean keyboardOpen = true;//默认软键盘是打开的
    private boolean titleFocused = true;//默认标题是获取焦点的
    private boolean editMode = false;//默认是否是编辑模式

    /**
     * Receives the clicks wired by the view binder and switches on the view id.
     */
    @OnClick({R.id.my_image_view, R.id.rl_theme, R.id.rl_fengmian, R.id.btn_html, R.id.ll_tag, R.id.ll_image, R.id.ll_emoji, R.id.ll_blod})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.my_image_view:
            case R.id.rl_fengmian:
                // The flag is set before the picker opens, so handlePhotos crops the result as a
                // cover. The ll_image branch leaves it false, which sends the photo into the body.
                pickingCover = true;
                if (keyboardOpen) {
                    KeybordUtil.closeKeyBord(context);
                }
                openPhotoActivity(false);
                break;
            // Choosing tags needs a theme. If tags are already loaded, the picker opens at once
            // and preselects tagId only while tagNeedsRefresh is true. Otherwise tags are fetched
            // and the picker is shown. Unlike ll_tag, this branch requests without preselection
            // and leaves tagNeedsRefresh unchanged.
            case R.id.rl_theme:
                clickedType = "tag";
                if (themeId == -1) {
                    ToastUtils.showShort(context, "请先选择主题");
                    return;
                }
                if (tagChoices != null && tagChoices.size() > 0) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChooseTagView chooseTagView = null;
                    if (tagNeedsRefresh) {
                        chooseTagView = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, tagId, true);
                    } else {
                        chooseTagView = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, -1, true);
                    }
                    chooseTagView.show(fragmentManager, "PostTieActivity");
                } else {
                    loadTags(true, themeId, false, true);
                }
                break;
            case R.id.ll_emoji:
                toggleEmojiKeyboard(v);
                break;
            case R.id.ll_image:
                if (keyboardOpen) {
                    KeybordUtil.closeKeyBord(context);
                }
                openPhotoActivity(false);
                break;
            // Works like rl_theme, except that a fetch passes tagNeedsRefresh through. The flag is
            // cleared afterwards, so this button preselects the intent's tagId at most on its
            // first use.
            case R.id.ll_tag:
                clickedType = "tag";
                if (themeId == -1) {
                    ToastUtils.showShort(context, "请先选择主题");
                    return;
                }
                if (tagChoices != null && tagChoices.size() > 0) {//如果是已经加载过数据了，那么就可以不重复加载了
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChooseTagView chooseTagView = null;
                    if (tagNeedsRefresh) {
                        chooseTagView = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, tagId, true);
                    } else {
                        chooseTagView = ChooseTagView.newInstance("选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, -1, true);
                    }
                    chooseTagView.show(fragmentManager, "PostTieActivity");
                } else {
                    loadTags(true, themeId, tagNeedsRefresh, true);
                }
                tagNeedsRefresh = false;
                break;
            case R.id.btn_html:
                Logger.log("showHtml===" + htmlShown);
                htmlShown = !htmlShown;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the edit request: the same base fields as sendPost plus plat and post_id, signed for
     * post/editPost and handed to submitPost along with editMode. The denial path dismisses the
     * loading indicator shown by the publish click.
     */
    public void editPost(String contentMes) {//编辑帖子
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> post_nodes_map = new HashMap<>();
                post_nodes_map.put("version", AppUtils.getVersionName(context));
                post_nodes_map.put("itype", AppUtils.getAppVersion());
                post_nodes_map.put("dtype", AppUtils.getClientType());
                post_nodes_map.put("device", device);
                post_nodes_map.put("token", AppUtils.getToken(context));
                post_nodes_map.put("plat", AppUtils.getDefaultCode());
                post_nodes_map.put("post_id", postId);
                post_nodes_map.put("title", editTitle.getText().toString());
                post_nodes_map.put("summary", summary);
                post_nodes_map.put("headimg", headImageUrl);
                post_nodes_map.put("content", contentMes);
                post_nodes_map.put("theme_id", themeId);
                post_nodes_map.put("tag", tagIds);
                post_nodes_map.put("ip", AppUtils.getIpAddress(context));
                String secret = AppUtils.buildSecretAlt(context, "post/editPost", device, post_nodes_map);
                post_nodes_map.put("secret", secret);
                Logger.log("post_node_map===" + post_nodes_map.toString());
                ((PostPresenter) presenter).submitPost(context, post_nodes_map, editMode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                loadingDismiss();
            }
        });
    }

    /**
     * Builds a new-post request without post_id or plat, signed for post/sendPost and passed to
     * loadPostDetail. headImageUrl and tagIds hold whatever the cover upload and tag picker last
     * set, or empty strings if neither ran.
     */
    public void sendPost(String contentMes) {//发送帖子
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object object) {
                String device = (String) object;
                Logger.log("device===" + device);
                Map<String, Object> post_nodes_map = new HashMap<>();
                post_nodes_map.put("version", AppUtils.getVersionName(context));
                post_nodes_map.put("itype", AppUtils.getAppVersion());
                post_nodes_map.put("dtype", AppUtils.getClientType());
                post_nodes_map.put("device", device);
                post_nodes_map.put("token", AppUtils.getToken(context));
                post_nodes_map.put("title", editTitle.getText().toString());
                post_nodes_map.put("summary", summary);
                post_nodes_map.put("headimg", headImageUrl);
                post_nodes_map.put("content", contentMes);
                post_nodes_map.put("theme_id", themeId);
                post_nodes_map.put("tag", tagIds);
                post_nodes_map.put("ip", AppUtils.getIpAddress(context));
                String secret = AppUtils.buildSecretAlt(context, "post/sendPost", device, post_nodes_map);
                post_nodes_map.put("secret", secret);
                Logger.log("post_node_map===" + post_nodes_map.toString());
                ((PostPresenter) presenter).loadPostDetail(context, post_nodes_map);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                loadingDismiss();
            }
        });

    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public PostPresenter createPresenterImpl() {
        return new PostPresenter();
    }

    /**
     * Loads the editor once it is ready. A draft from the post_cache_module extra takes priority.
     * Otherwise PostCacheUtil is asked for the draft keyed by postId, using 2 in edit mode and 1
     * for a new post. A draft that is found replaces the TITLE_PARAM and CONTENT_PARAM extras.
     * Null or empty values become empty strings, and DRAFT_PARAM defaults to true.
     */
    @Override
    public void onEditorFragmentInitialized() {
        editorFragment.setFeaturedImageSupported(true);
        editorFragment.setBlogSettingMaxImageWidth("600");
        editorFragment.setDebugModeEnabled(true);
        // load in progress local draft data
        String title = getIntent().getStringExtra("TITLE_PARAM");
        String content = getIntent().getStringExtra("CONTENT_PARAM");
        editMode = getIntent().getBooleanExtra("post_from_edit", false);
        // When the extra is absent, postId keeps its current value, which may have come from
        // fillFromCache.
        postId = getIntent().getIntExtra("from_edit_post_id", postId);
        PostCacheModule postCacheData = getIntent().getParcelableExtra("post_cache_module");
        if (postCacheData != null) {
            postCache = postCacheData;
        } else {
            postCache = PostCacheUtil.getPostCacheModule(editMode ? 2 : 1, postId);
        }
        if (postCache != null) {
            content = postCache.getContent();
            title = postCache.getTitle();
            Logger.log("onEditorFragmentInitialized===" + postCache.toString());
        }
        boolean isNewPost = getIntent().getBooleanExtra("DRAFT_PARAM", true);
        editorFragment.setTitle(TextUtils.isEmpty(title) ? "" : title);
        editorFragment.setContent(TextUtils.isEmpty(content) ? "" : content);
        editorFragment.setTitlePlaceholder(getResources().getString(R.string.post_placeholder_title));
        editorFragment.setContentPlaceholder(getResources().getString(R.string.post_placeholder_content));
        editorFragment.setLocalDraft(isNewPost);
    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> arrayList) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    /**
     * mediaPaths maps editor media ids to local file paths. A retry uploads the same file again
     * with the token and key recorded for its path, without a new token request. An unknown id, an
     * empty path or a file that no longer exists shows only a failure toast; uploadToQiniu deletes
     * the file after a success.
     */
    @Override
    public void onMediaRetryClicked(String mediaId) {
        if (mediaPaths.containsKey(mediaId)) {
            String path = mediaPaths.get(mediaId);
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showLong(context, "上传失败，删除之后重新上传");
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showLong(context, "上传失败，删除之后重新上传");
                } else {
                    uploadToQiniu(file, false, mediaId);
                }
            }
        } else {
            ToastUtils.showLong(context, "上传失败，删除之后重新上传");
        }

    }

    @Override
    public void onMediaUploadCancelClicked(String s, boolean b) {

    }

    @Override
    public void onFeaturedImageChanged(long l) {

    }

    @Override
    public void onVideoPressInfoRequested(String s) {

    }

    @Override
    public String onAuthHeaderRequested(String s) {
        return null;
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent trackableEvent) {

    }

    /**
     * EditorFragment is a framework Fragment, so it arrives here rather than through the support
     * fragment manager. editorFragment stays null until this runs, and the publish, draft, emoji
     * and upload paths all dereference it.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof EditorFragment) {
            editorFragment = (EditorFragment) fragment;
        }
    }

    private long lastBackPressTime = 0; //上次按下返回键的时间

    @Override
    public void onBackPressed() {//在发布界面，必须监控返回键，因为可能要保存草稿
        lastBackPressTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            if (keyboardOpen) {
                KeybordUtil.closeKeyBord(context);
            } else {
                closeWithDraftCheck();
            }
        } else {
            closeWithDraftCheck();
        }
    }

    /**
     * Adds five items, with ids 0 to 4, in group 0. onContextItemSelected maps each id to a
     * chooser.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int groupId = 0;
        menu.add(groupId, 0, groupId, getString(R.string.select_image));
        menu.add(groupId, 1, groupId, getString(R.string.select_image_fail));
        menu.add(groupId, 2, groupId, getString(R.string.select_video));
        menu.add(groupId, 3, groupId, getString(R.string.select_video_fail));
        menu.add(groupId, 4, groupId, getString(R.string.select_image_slow_network));
    }

    /**
     * Ids 0 and 1 pick images and ids 2 and 3 pick videos, using request codes 1111 and 1112. Id 4
     * picks an image with request code 1113. Every branch replaces the ACTION_PICK set in the
     * constructor with ACTION_GET_CONTENT, and unknown ids return false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent i = new Intent(Intent.ACTION_PICK);

        switch (item.getItemId()) {
            case 0:
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_image)), 1111);
                return true;
            case 1:
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_image_fail)), 1112);
                return true;
            case 2:
                i.setType("video/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_video)), 1111);
                return true;
            case 3:
                i.setType("video/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_video_fail)), 1112);
                return true;
            case 4:
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_image_slow_network)), 1113);
                return true;
            default:
                return false;
        }
    }

    /**
     * EventBus subscriber that dispatches on the event tag. No thread mode is given, so it runs on
     * the thread that posted the event.
     */
    @Subscribe
    public void imageCope(EventBusModel model) {
        if (model.getTag().equals("post_tag")) {
            // Handles the tag picker result. The event carries the full list and the selection,
            // and each selected Tag's data must be a TagResultDataModel. Example: selecting tags 3
            // and 7 gives the list 3, 7, both labels show a count of 2, and tagIds is joined from
            // those strings. An empty selection restores the add-tag label.
            if ("post_tag_tag".equals(model.getName())) {
                selectedTags = (List<Tag>) (model.getObjectSelected());
                tagChoices = (List<Tag>) model.getObject();
                tagNeedsRefresh = false;
                List tagstringlist = new ArrayList<String>();
                for (int i = 0; i < selectedTags.size(); i++) {
                    TagResultDataModel model1 = (TagResultDataModel) ((selectedTags.get(i)).data);
                    tagstringlist.add(model1.getTag_id() + "");
                }
                if (tagstringlist.size() == 0) {
                    btnTag.setText("#添加标签");
                    tvTheme.setText("");
                } else {
                    btnTag.setText("#" + tagstringlist.size() + "个标签");
                    tvTheme.setText("已选择" + tagstringlist.size() + "个标签");
                }
                tagIds = AppUtils.joinStrings(tagstringlist);
                Logger.log("tag===" + tagIds);
            } else if ("post_tag_theme".equals(model.getName())) {
                // Handles the theme picker result, where the first selected Tag's data must be a
                // ThemeResultDataModel. Choosing a different theme drops the tag ids, loaded tags
                // and tag selection, since tags are fetched per theme. initialThemeId is reset so
                // that a later showThemes does not reselect the opening theme.
                selectedThemeTags = (List<Tag>) (model.getObjectSelected());
                themeTags = (List<Tag>) model.getObject();
                ThemeResultDataModel themeResultDataModel = (ThemeResultDataModel) selectedThemeTags.get(0).data;
                tvTheme.setText(themeResultDataModel.getTheme_name());
                initialThemeId = -1;
                if (themeId != (themeResultDataModel).getTheme_id()) {
                    tagIds = "";
                    tagChoices.clear();
                    selectedTags.clear();
                    btnTag.setText("#添加标签");
                }
                themeId = (themeResultDataModel).getTheme_id();
                if (!TextUtils.isEmpty(editTitle.getText().toString().trim()) && themeId != -1) {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    titleBtnRight.setTextColor(getResources().getColor(R.color.post_tie_title_right));
                }
            }
        } else if ("image_cope".equals(model.getTag())) {
            // A cropped cover file arrives here and is uploaded as the cover. A missing file is
            // only logged.
            File file = (File) model.getObject();
            if (!file.exists()) {
                Logger.log("文件不存在");
            } else {
                uploadImage(file, true, "");
            }
        } else if ("key_bord".equals(model.getTag())) {
            // Tracks the soft keyboard. When it opens, the format bar is hidden if the title has
            // focus. When it closes, the bar is shown.
            if ("open".equals(model.getName())) {
                keyboardOpen = true;
                if (titleFocused) {//如果标题获取焦点了，那么就不需要显示编辑工具
                    formatBarButtons.setVisibility(View.GONE);
                }
            } else {
                keyboardOpen = false;
                formatBarButtons.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Results for request code 732 carry a string list under result, and results for 9 carry a
     * serializable list under PHOTOS; both go to handlePhotos. pickingCover is cleared after that
     * call, so handlePhotos still sees the flag. It is also cleared for cancelled or other
     * results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 732 && resultCode == RESULT_OK && null != data) {//图片数据
            selectedPhotos = data.getStringArrayListExtra("result");
            assert selectedPhotos != null;
            assert selectedPhotos.size() > 0;
            handlePhotos(selectedPhotos);
        } else if (9 == requestCode && resultCode == RESULT_OK) {
            selectedPhotos = (ArrayList<String>) data.getSerializableExtra("PHOTOS");
            assert selectedPhotos != null;
            assert selectedPhotos.size() > 0;
            handlePhotos(selectedPhotos);
        }
        pickingCover = false;//关闭了图片界面了，就可以重新开始设置
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first path is used. A cover photo goes to ImageCropActivity at a 16:9 ratio with
     * limits of 1137 by 640, and the cropped file comes back through the image_cope event. A body
     * photo is compressed with 1024 by 1024 bounds on the io scheduler and handled on the main
     * thread.
     */
    public void handlePhotos(ArrayList<String> selectedPhotos) {
        File file = new File(selectedPhotos.get(0));
        Uri mediaUri = FileUriUtil.getUri(context, file);
        if (pickingCover) {//如果在选择封面照片
            intentHolder = new Intent(context, ImageCropActivity.class);
            intentHolder.putExtra("urlPath", selectedPhotos.get(0));
            intentHolder.putExtra("first_AspectRatio", 16);
            intentHolder.putExtra("second_AspectRatio", 9);
            intentHolder.putExtra("scrop_maxWhite", 1137);
            intentHolder.putExtra("scrop_maxHeight", 640);
            startActivity(intentHolder);
        } else {//如果是选择正文的图片
            uploadSubscriber = new Subscriber<File>() {
                @Override
                public void onNext(File file) {
                    if (file == null) {
                        ToastUtils.showLong(context, "图片上传失败");
                    } else {
                        // The current time in milliseconds becomes the media id that links this
                        // image's editor placeholder, progress updates and upload result.
                        final String timeMills = String.valueOf(System.currentTimeMillis());//使用系统时间作为唯一键
                        // The placeholder is added and set to 0 progress on a TaskExecutor thread,
                        // using the URI of the picked file rather than the compressed one.
                        // uploadImage starts right after, without waiting for that task.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("mediaUri===" + String.valueOf(mediaUri));
                                final MediaFile mediaFile = new MediaFile();
                                mediaFile.setMediaId(timeMills);
                                mediaFile.setVideo(mediaUri.toString().contains("video"));
                                editorFragment.appendMediaFile(mediaFile, String.valueOf(mediaUri), null);
                                PostFragmentManager.imageUploading(editorFragment, 0, timeMills);
                            }
                        });
                        uploadImage(file, false, String.valueOf(timeMills));//开启上传,里面有回调
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showLong(context, "图片上传失败");
                }
            };
            ImageCropUtil.imageComprecessRX(context, 1024, 1024, file).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(uploadSubscriber);
        }
    }

    /**
     * Kept so that onDestroy can unsubscribe a compression still in progress. Each body photo
     * replaces it.
     */
    Subscriber<File> uploadSubscriber;

    /**
     * The emoji's base64 data becomes the media file URL and the current time becomes its id. The
     * fixed string emoji_base64 is passed where other callers pass the media URI.
     */
    public void insertEmoji(String emojiBase64) {//插入表情
        final MediaFile mediaFile = new MediaFile();
        String timeMills = String.valueOf(System.currentTimeMillis());
        mediaFile.setFileURL(emojiBase64);
        mediaFile.setMediaId(timeMills);
        mediaFile.setVideo(emojiBase64.contains("video"));
        editorFragment.appendMediaFile(mediaFile, "emoji_base64", null);
    }

    private Intent intentHolder;

    private UploadManager uploadManager;

    /**
     * Builds the remote key and a request token, then asks the presenter for an upload token. The
     * file, the cover flag and the media id are passed along for onUploadToken. The key joins the
     * fixed headimg prefix, AppUtils.getTimeStamp and the hashed name. The request token is the
     * md5 of that key plus AppConstants.hashKey.
     */
    public void uploadImage(File file, boolean isHeadImg, String timeMills) {//开启上传
        Map<String, Object> uploadImage_nodes_map = new HashMap<>();
        // 上传文件名：md5(时间戳+不含后缀的文件名)取前8位+文件后缀名
        String replace = Md5Util.md5(System.currentTimeMillis() + FileUtil.removeFileExtension(file.getName())).substring(0, 8) + "." + FileUtil.getFileExtension(file.getName());
        // The remote name is also kept per local file, so uploadToQiniu uses the key made for
        // that file even when uploads overlap.
        remoteFileName = "pro/android/user/headimg" + AppUtils.getTimeStamp(context) + replace;
        remoteNames.put(file.getAbsolutePath(), remoteFileName);
        Logger.log("fname===" + remoteFileName);
        uploadImage_nodes_map.put("fname", remoteFileName);
        String token = Md5Util.md5(remoteFileName + AppConstants.hashKey);
        Logger.log("token===" + token);
        uploadImage_nodes_map.put("token", token);
        ((PostPresenter) presenter).getQiNiuToken(context, uploadImage_nodes_map, file, isHeadImg, timeMills);
    }

    public void uploadToQiniu(File file, boolean isHeadImg, String timeMills) {
        // The token and key recorded for this file are used, falling back to the fields set by
        // the most recent uploadImage or onUploadToken.
        String path = file.getAbsolutePath();
        String token = uploadTokens.containsKey(path) ? uploadTokens.get(path) : qiniuToken;
        final String remoteFile = remoteNames.containsKey(path) ? remoteNames.get(path) : remoteFileName;
        // The completion handler moves to the UI thread before touching views. A null response, or
        // one with an error field, counts as a failure and the editor entry is marked failed. A
        // cover success shows the image from the key's URL, stores headImageUrl and schedules a
        // draft save. A body success passes the URL to the editor under the media id. Exceptions
        // are handled like a failed response.
        final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(final String keys, ResponseInfo info, final JSONObject response) {
                RxJavaUtil.runUiThread(() -> {
                    boolean uploaded = false;
                    try {
                        if (response == null || response.has("error")) {
                            Logger.log("qiniu-图片上传失败");
                            ToastUtils.showShort(context, "图片上传失败");
                            PostFragmentManager.imageUploadFailed(mediaPaths, editorFragment, file == null ? "" : file.getAbsolutePath(), timeMills, file.getAbsolutePath());
                        } else {
                            if (isHeadImg) {
                                String imagePath = AppUtils.buildUrl(keys, "");
                                // This shows the cover image and hides the cover hint.
                                setCoverVisibility(View.VISIBLE, View.GONE);
                                headImageUrl = imagePath;
                                DraweeUtils.showThumbNoOption(Uri.parse(imagePath), myImageView);
                                scheduleDraftSave(false);//封面发生改变保存草稿
                                uploaded = true;
                            } else {
                                String imagePath = AppUtils.buildUrl(keys, "");
                                Logger.log("qiniu-complete");
                                PostFragmentManager.imageUploadComplete(mediaPaths, editorFragment, imagePath, timeMills);
                                uploaded = true;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("qiniu-图片上传失败");
                        ToastUtils.showShort(context, "图片上传失败");
                        PostFragmentManager.imageUploadFailed(mediaPaths, editorFragment, file == null ? "" : file.getAbsolutePath(), timeMills, file.getAbsolutePath());
                    } finally {
                        // The local file is deleted after a success or a cover upload. A failed body
                        // image keeps its file so a retry of the same media id can upload it.
                        if (isHeadImg || uploaded) {
                            FileUtil.deleteFile(file);
                        }
                    }
                });

            }
        };

        // Sets no extra params or mime type and turns CRC checking off. Progress is forwarded to
        // the editor by media id, and the cancellation signal never cancels.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(final String key, final double percent) {
                        Logger.log("qiniu==key===" + key + ":percent=== " + percent);
                        PostFragmentManager.imageUploading(editorFragment, (float) percent, timeMills);
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        uploadManager.put(file, remoteFile, token, upCompletionHandler, uploadOptions);
    }


    /**
     * The first argument sets the image container's visibility and the second sets the hint
     * container's.
     */
    public void setCoverVisibility(int imageShow, int hintTextShow) {
        rlFengmian.setVisibility(hintTextShow);
        rlImage.setVisibility(imageShow);
    }

    /**
     * The cover URL, set after a successful cover upload. It is sent as headimg and stored in
     * drafts.
     */
    private String headImageUrl = "";
    /**
     * The selected tag ids joined by AppUtils.joinStrings. It is cleared when the theme changes.
     */
    private String tagIds = "";

    /**
     * An empty upload token is handled as a failure: the editor entry is marked failed and a cover
     * file is deleted, while a body file is kept. Otherwise the token is kept as the latest and
     * recorded for the file's path before the upload starts.
     */
    @Override
    public void onUploadToken(QiNiuTokenModle qiNiuTokenModle, File file, boolean isHeadImg, String timeMills) {
        Logger.log("qiNiuTokenSusseed===" + qiNiuTokenModle.toString());
        if (TextUtils.isEmpty(qiNiuTokenModle.getUptoken())) {//失败处理
            onFileUploaded(timeMills, file);
            if (isHeadImg) {
                FileUtil.deleteFile(file);
            }
        } else {
            qiniuToken = qiNiuTokenModle.getUptoken();
            uploadTokens.put(file.getAbsolutePath(), qiniuToken);
            uploadToQiniu(file, isHeadImg, timeMills);
        }
    }

    /**
     * Shows a failure toast and marks the media id failed. It passes an empty string in the last
     * argument, where the failure path of uploadToQiniu passes the file path again.
     */
    @Override
    public void onFileUploaded(String timeMills, final File file) {
        ToastUtils.showShort(context, "图片上传失败");
        PostFragmentManager.imageUploadFailed(mediaPaths, editorFragment, file == null ? "" : file.getAbsolutePath(), timeMills, "");
    }

    /**
     * Dismisses loading, hides the keyboard and updates the draft with empty content before
     * deciding where to go. When data comes back, an edit posts a refresh event and finishes. A
     * new post, after RxJavaUtil.timerDo, reads post_id from the data JSON and opens
     * PostDetailActivity at clubArticleUrl plus that id, finishing even if parsing fails. Without
     * data, a new post finishes after the timer and an edit finishes at once.
     */
    @Override
    public void showJsonResult(ResultJsonModel resultJsonModel) {
        loadingDismiss();
        hintKbTwo();
        updateDraft("", true, true);
        if (!TextUtils.isEmpty(resultJsonModel.getErrmsg()) && !editMode) {//有errmsg且不是编辑模式时提示发布成功
            TipsDialog.showTips(context, 1, 0, "发布成功", AppUtils.getRandomTip());
        }
        EventBus.getDefault().post(new EventBusModel("edit_post_succees", themeId));
        if (resultJsonModel != null && !TextUtils.isEmpty(resultJsonModel.getData())) {
            Logger.log("fromEdit===" + editMode);
            if (editMode) {//编辑成功
                EventBus.getDefault().post(new EventBusModel("refresh_new_page", "refresh_new_page"));
                finish();
            } else {
                RxJavaUtil.timerDo(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJsonModel.getData().toString());
                        int post_id = jsonObject.getInt("post_id");
                        String webUrl = ApiUrls.clubArticleUrl + post_id;
                        intentHolder = new Intent(context, PostDetailActivity.class);
                        intentHolder.putExtra("webView_url", webUrl);
                        startActivity(intentHolder);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                });
            }
        } else {
            if (!editMode) {
                RxJavaUtil.timerDo(() -> {
                    finish();
                });
            } else {
                finish();
            }
        }
    }

    private List<ThemeResultDataModel> themeResults = new ArrayList<>();

    /**
     * Rebuilds themeTags from the reply. Any theme whose usage is question overwrites themeId, and
     * the last such theme wins. The theme matching initialThemeId becomes the only selected one.
     * Example: themes 1 (no usage) and 4 (question) with initialThemeId 1 set themeId to 4 and
     * select theme 1.
     */
    @Override
    public void showThemes(ThemeResultModel themeResultModel) {
        themeResults = themeResultModel.getData();
        themeTags.clear();
        for (int i = 0; i < themeResults.size(); i++) {
            ThemeResultDataModel model = themeResults.get(i);
            if (!TextUtils.isEmpty(model.getTheme_usage()) && "question".equals(model.getTheme_usage())) {
                themeId = model.getTheme_id();
            }
            Tag tag = new Tag(model.getTheme_name());
            tag.id = model.getTheme_id();
            tag.data = model;
            tag.textColor = context.getResources().getColor(R.color.text_color);
            tag.backgroundColor = context.getResources().getColor(R.color.white);
            tag.normalDrawable = getResources().getDrawable(R.drawable.tagview_white);
            tag.selectedDrawable = getResources().getDrawable(R.drawable.tagview_dark);
            themeTags.add(tag);
            if (model.getTheme_id() == initialThemeId) {
                selectedThemeTags.clear();
                selectedThemeTags.add(tag);
            }
        }
    }

    /**
     * All themes, built in showThemes or replaced by the theme picker event.
     */
    private List<Tag> themeTags = new ArrayList<>();
    /**
     * The selected theme, filled in initData, showThemes or the theme picker event.
     */
    private List<Tag> selectedThemeTags = new ArrayList<>();
    /**
     * The tags of the current theme. While the list is non-empty, onclick opens the picker without
     * another request. loadTags and a theme change empty it.
     */
    private List<Tag> tagChoices = new ArrayList<>();
    private List<Tag> selectedTags = new ArrayList<>();
    private List<TagResultDataModel> tagResults = new ArrayList<>();
    /**
     * Set by the first scheduleDraftSave call, so later calls do nothing.
     */
    private boolean draftScheduled = false;
    /**
     * True until ll_tag first opens the picker, a tag selection arrives, or initData finds no
     * theme. While it is true, tagId is preselected.
     */
    private boolean tagNeedsRefresh = true;
    private int themeId = -1;
    private int initialThemeId = -1;
    private int tagId = -1;
    /**
     * -1 for a new post. For an edit it is filled from the extras or the cached draft.
     */
    private int postId = -1;
    private String themeName = "";
    private PostCacheModule postCache = null;
    private String pendingName = "";
    /**
     * Maps media ids to local paths. It is created in initData and passed to PostFragmentManager
     * with each upload result.
     */
    private Map<String, String> mediaPaths;
    /**
     * Both maps are keyed by a file's absolute path, filled by uploadImage and onUploadToken and
     * read by uploadToQiniu.
     */
    private final Map<String, String> remoteNames = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();

    /**
     * Rebuilds tagChoices and empties selectedTags. With loadTag set and a positive tagId, the
     * picker is created with tagId preselected and the label reads one tag. The picker is shown
     * only when showBottomDialog is true.
     */
    @Override
    public void showTags(TagResultModel tagResultModel, boolean loadTag, boolean showBottomDialog) {//获取节点
        tagResults = tagResultModel.getData();
        tagChoices.clear();
        for (int i = 0; i < tagResults.size(); i++) {
            TagResultDataModel model = tagResults.get(i);
            Tag tag = new Tag(model.getTag_name());
            tag.id = model.getTag_id();
            tag.data = model;
            tag.textColor = context.getResources().getColor(R.color.text_color);
            tag.backgroundColor = context.getResources().getColor(R.color.white);
            tag.normalDrawable = getResources().getDrawable(R.drawable.tagview_white);
            tag.selectedDrawable = getResources().getDrawable(R.drawable.tagview_dark);
            tagChoices.add(tag);
        }
        selectedTags.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        ChooseTagView chooseTagView = null;
        if (loadTag && tagId > 0) {
            tvTheme.setText("已选择1个标签");
            chooseTagView = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, tagId, true);
        } else {
            chooseTagView = ChooseTagView.newInstance("请选择标签", "post_tag", "post_tag_tag", tagChoices, selectedTags, false, -1, true);
        }
        if (showBottomDialog) {
            chooseTagView.show(fragmentManager, "PostTieActivity");
        }
    }

    /**
     * Every exit through finish, including those from dialogs and timers, applies the exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.applyExitAnim(context);
    }

    /**
     * Stops a running compression so its onNext does not update the destroyed screen. It also
     * removes pending draft messages 0 and 1, so the handler no longer reads the editor after
     * destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadSubscriber != null) {
            if (!uploadSubscriber.isUnsubscribed()) {
                uploadSubscriber.unsubscribe();
            }
        }
        if (draftHandler != null) {
            draftHandler.removeMessages(0);
            draftHandler.removeMessages(1);
        }
        AppUtils.startDbInit(context);
    }

    /**
     * 60,000 ms, which is one minute between periodic draft saves.
     */
    private static final int AUTO_SAVE_DELAYED_MILLIS = 1000 * 60;

    /**
     * Acts only while draftScheduled is false and then sets it, so later calls return without
     * effect. With now set, any pending periodic save is removed and message 1 is sent at once.
     * Otherwise message 0 is sent after a minute, and it keeps re-posting itself.
     */
    public void scheduleDraftSave(boolean now) {//延迟更新草稿
        if (!draftScheduled) {
            if (now) {
                draftHandler.removeMessages(0);
                draftHandler.sendEmptyMessage(1);
            } else {
                draftHandler.sendEmptyMessageDelayed(0, AUTO_SAVE_DELAYED_MILLIS);
            }
            draftScheduled = true;
        }
    }

    /**
     * Sends an immediate save, then reads the editor content through
     * PostFragmentManager.getContentThread and stores it. The activity is closed afterwards,
     * through a zero-second Rx timer, only when finish is true. onStop calls this with false, and
     * the exit dialog calls it with true.
     */
    public void finishAfterDraftSave(final boolean finish) {
        draftHandler.removeMessages(0);
        draftHandler.sendEmptyMessage(1);

        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object content) {
                //更新数据库
                updateDraft(content.toString(), false, true);
                //退出页面
                if (finish) {
                    Observable.timer(0, TimeUnit.SECONDS).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            finishActivity((Long) o);
                        }

                        public void finishActivity(Long o) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the editor content first, because whether to ask depends on both the content and the
     * title.
     */
    public void closeWithDraftCheck() {//关于草稿的问题
        PostFragmentManager.getContentThread(editorFragment, new DoParmersListener() {
            @Override
            public void doSomeThing(Object content) {
                showExitDialog(content.toString());
            }
        });
    }

    /**
     * When the content is empty and the title is blank, the screen closes at once. In edit mode
     * the dialog only closes or stays, and no draft is saved. For a new post, the first listener
     * calls saveDraft and finishes. The second dismisses the dialog and runs
     * finishAfterDraftSave(true), which stores the current editor content before closing.
     */
    public void showExitDialog(String content) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(editTitle.getText().toString().trim())) {
            finish();
        } else {
            if (editMode) {
                ConfirmDialogs.showConfirmDialog(context, true, "提示", "有内容尚未发布，确认关闭么？", "关闭", "留下", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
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
                ConfirmDialogs.showConfirmDialog(context, true, "提示", "有内容还未发布，是否要保存草稿？", "不保存", "保存", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        dialog.dismiss();
                        saveDraft();
                        finish();
                    }
                }, new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        dialog.dismiss();
                        finishAfterDraftSave(true);
                    }
                }, null);
            }
        }
    }

    /**
     * Removes the pending periodic save, sends message 1 and calls updateDraft directly with empty
     * content.
     */
    public void saveDraft() {
        draftHandler.removeMessages(0);
        draftHandler.sendEmptyMessage(1);
        updateDraft("", true, false);
    }

    /**
     * Gathers the current theme id and name, the trimmed title and the cover URL into
     * PostFragmentManager's parameter map, with the other arguments fixed. It then passes them,
     * along with postCache and the content, to updataEditContent.
     */
    public void updateDraft(String content, boolean isOne, boolean success) {
        Map<String, Object> mParamerMap = PostFragmentManager.getEditPostParmers(-1, -1, 1, themeId, themeName, editTitle.getText().toString().trim(), headImageUrl, "", "");
        PostFragmentManager.updataEditContent(postCache, content, isOne, success, mParamerMap);
    }

    /**
     * When the app is no longer in the foreground, the draft is saved but the activity stays open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!ScreenUtils.isForeground(context)) {
            finishAfterDraftSave(false);
        }
    }

    /**
     * Created on the main thread and bound to its looper, so draft saves run there. Message 0
     * reads the editor HTML, saves it and re-posts itself a minute later, giving a repeating
     * autosave until it is removed. Message 1 saves at once with empty content.
     */
    Handler draftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case 0: {
                    editorFragment.getContentHeml(new EditorFragment.EditorContentGet() {
                        @Override
                        public void contentGetSucess(String content) {
                            updateDraft(content, false, true);
                        }

                        @Override
                        public void contentGetFailed(String errMessage) {
                            // Do nothing here
                        }
                    }, null, false);
                    draftHandler.sendEmptyMessageDelayed(0, AUTO_SAVE_DELAYED_MILLIS);
                    break;
                }
                case 1: {
                    updateDraft("", true, true);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
}
