/*
 * Screen for writing a post. Views are inflated and bound, the title bar is labelled, and the
 * title box starts with three copies of one emoji. An emoji keyboard child fragment feeds
 * characters and backspaces into that title box, and the emoji icon toggles the keyboard. The
 * fragment also listens to a rich-text editor fragment: on its init callback it copies the
 * activity's intent extras into the editor, and a media retry replays a simulated upload on a
 * worker thread. initData creates mediaUploads and must run before any retry callback reads it.
 */
package com.valtavik.client.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.EmojiUtil;
import com.valtavik.client.View.emoji.EmojiItem;
import com.valtavik.client.View.emoji.EmojiKeyboardFragment;
import com.valtavik.client.View.emoji.EmojiKeyboardListener;
import com.valtavik.client.View.emoji.SoftKeyboardUtil;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.view.HintView;
import com.valtavik.client.presenter.GroupPresenter;

import java.util.HashMap;
import java.util.Map;

import net.qiujuer.genius.ui.widget.ImageView;

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.util.helpers.MediaFile;

public class PostTieFragment extends MvpBaseFragment implements HintView, EditorFragmentAbstract.EditorFragmentListener {
    @Bind(2131952526)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.edit_title)
    EditText editTitle;
    @Bind(R.id.iv_emoji)
    ImageView ivEmoji;
    /**
     * The keyboard instance is made once with the fragment and reused by every show, hide and
     * close call below.
     */
    private final EmojiKeyboardFragment emojiKeyboard = new EmojiKeyboardFragment();

    private EditorFragmentAbstract editorFragment;
    /**
     * Media id to file URL, read by onMediaRetryClicked and trimmed by the upload thread once an
     * upload succeeds.
     */
    private Map<String, String> mediaUploads;

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, so the presenter is always a GroupPresenter.
        return newPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_tie, container, false);
        // Fills the @Bind fields and the emoji click handler through the generated ViewBinder;
        // initData relies on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Drawable leftDra = getActivity().getResources().getDrawable(R.mipmap.goback);
        // The drawable is placed to the left of the title bar's text at its own intrinsic size.
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(leftDra, null, null, null);
        titleText.setText("发帖");
        titleBtnRight.setText("发布");
        // 显示表情图标
        editTitle.setText(EmojiUtil.getEmijoByUnicode(0x1F381));
        editTitle.append(EmojiUtil.getEmijoByUnicode(0x1F381));
        editTitle.append(EmojiUtil.getEmijoByUnicode(0x1F381));
        initEmojiKeyboard();
        mediaUploads = new HashMap<>();
    }

    public void initEmojiKeyboard() {
        // The commit is asynchronous, so the keyboard fragment is attached to lay_emoji_keyboard
        // later; setting the listener right after is still valid because it is stored on the
        // instance.
        getChildFragmentManager().beginTransaction().replace(R.id.lay_emoji_keyboard, emojiKeyboard).commit();
        emojiKeyboard.setEmojiKeyboardListener(new EmojiKeyboardListener() {
            @Override
            public void onEmojiClick(EmojiItem emojiItem) {
                // Items of type 0 act as a delete key; every other item inserts its code point at
                // the end of the title box, not at the cursor.
                if (emojiItem.getType() == 0) {
                    SoftKeyboardUtil.backspace(editTitle);
                } else {
                    editTitle.append(EmojiUtil.getEmijoByUnicode(emojiItem.getUnicode()));
                }
            }

            @Override
            public void onViewClick(View anchor) {
                // A click on the keyboard's own view also deletes one character.
                SoftKeyboardUtil.backspace(editTitle);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, before the screen is hidden or left.
        emojiKeyboard.closeKeyboard();
    }

    private void toggleEmojiKeyboard(View v) {
        // When the emoji keyboard is not showing, closeKeyboard runs first and show follows 280 ms
        // later, posted on the clicked view so it runs on the UI thread. A second tap while it is
        // showing simply hides it.
        if (!emojiKeyboard.isShowing()) {
            emojiKeyboard.closeKeyboard();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiKeyboard.show();
                }
            }, 280);
        } else {
            emojiKeyboard.hide();
        }
    }

    @Override
    protected void initListener() {
    }

    public GroupPresenter newPresenter() {
        return new GroupPresenter();
    }

    @OnClick({R.id.iv_emoji})
    void onclick(View view) {
        // Only the emoji icon id is handled; any other view id falls through and nothing happens.
        switch (view.getId()) {
            case R.id.iv_emoji:
                toggleEmojiKeyboard(view);
                break;
        }

    }

    @Override
    public void onEditorFragmentInitialized() {
        // The maximum image width is passed as the string "600", not as a number.
        editorFragment.setFeaturedImageSupported(true);
        editorFragment.setBlogSettingMaxImageWidth("600");
        editorFragment.setDebugModeEnabled(true);
        // Missing string extras come back as null and are passed on unchanged; DRAFT_PARAM
        // defaults to true, so a post without that extra is marked as a local draft.
        String title = this.getActivity().getIntent().getStringExtra("TITLE_PARAM");
        String content = this.getActivity().getIntent().getStringExtra("CONTENT_PARAM");
        boolean isNewPost = this.getActivity().getIntent().getBooleanExtra("DRAFT_PARAM", true);
        this.editorFragment.setTitle(title);
        this.editorFragment.setContent(content);
        this.editorFragment.setTitlePlaceholder(this.getActivity().getIntent().getStringExtra("TITLE_PLACEHOLDER_PARAM"));
        this.editorFragment.setContentPlaceholder(this.getActivity().getIntent().getStringExtra("CONTENT_PLACEHOLDER_PARAM"));
        this.editorFragment.setLocalDraft(isNewPost);
    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Ids that have no stored URL are ignored, so a retry works only while an entry is still
        // in mediaUploads.
        if (mediaUploads.containsKey(mediaId)) {
            String url = mediaUploads.get(mediaId);
            uploadMediaProgress(mediaId, url);
        }
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean isProgress) {

    }

    @Override
    public void onFeaturedImageChanged(long i) {

    }

    @Override
    public void onVideoPressInfoRequested(String s) {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return null;
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    //模拟 上传附件
    private void uploadMediaProgress(final String mediaId, final String url) {
        // progress starts at 0.1 and rises by 0.1 after each 500 ms sleep while it stays below
        // 1.1. That gives about ten progress reports, from 0.1 to about 1.0, over roughly five
        // seconds before success is reported.
        Thread uploadThread = new Thread() {
            public void run() {
                float progress = 0.1f;
                while (progress < 1.1) {
                    try {
                        sleep(500);
                        ((EditorMediaUploadListener) editorFragment).onMediaUploadProgress(mediaId, progress);
                        progress += 0.1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The success callback receives a new MediaFile with media id "123" and the URL
                // being retried.
                MediaFile mediaFile = new MediaFile();
                mediaFile.setMediaId("123");
                mediaFile.setFileURL(url);
                ((EditorMediaUploadListener) editorFragment).onMediaUploadSucceeded(mediaId, mediaFile);
                // Removing the entry means a later retry for this id does nothing.
                if (mediaUploads.containsKey(mediaId)) {
                    mediaUploads.remove(mediaId);
                }
            }
        };
        // The progress and success callbacks run on this worker thread, not on the UI thread.
        uploadThread.start();
    }

}
