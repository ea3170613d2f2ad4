// Stands in for the WordPress editor's EditorFragment (the fork with getContentHeml/EditorContentGet): the post body is edited as
// HTML source in a text field; media are appended as <img>/<video> tags whose address is swapped for the uploaded one.
package org.wordpress.android.editor;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mediaTags = new HashMap<>();
    private final Set<String> uploading = new HashSet<>(), failed = new HashSet<>();
    private EditText contentView;
    private CharSequence title = "", titlePlaceholder, content = "", contentPlaceholder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new EditText(getActivity());
        contentView.setGravity(Gravity.TOP);
        contentView.setText(content);
        contentView.setHint(contentPlaceholder);
        contentView.setOnDragListener((v, event) -> {
            if (event.getAction() == DragEvent.ACTION_DROP && mEditorDragAndDropListener != null) {
                mEditorDragAndDropListener.onRequestDragAndDropPermissions(event);
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = event.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
                }
                mEditorDragAndDropListener.onMediaDropped(uris);
            }
            return true;
        });
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mEditorFragmentListener != null) mEditorFragmentListener.onEditorFragmentInitialized();
    }

    @Override
    public void onDestroyView() {
        content = getContent();
        contentView = null;
        super.onDestroyView();
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    /**
     * The title and its placeholder are only stored; nothing here shows or returns them, unlike
     * the WordPress editor, which has its own title field.
     */
    @Override
    public void setTitle(CharSequence text) { title = text == null ? "" : text; }

    @Override
    public void setTitlePlaceholder(CharSequence text) { titlePlaceholder = text; }

    @Override
    public void setContentPlaceholder(CharSequence text) {
        contentPlaceholder = text;
        if (contentView != null) contentView.setHint(text);
    }

    @Override
    public void setContent(CharSequence text) {
        content = text == null ? "" : text;
        onMain(() -> {
            if (contentView != null) contentView.setText(content);
        });
    }

    @Override
    public CharSequence getContent() {
        String html = contentView != null ? contentView.getText().toString() : content.toString();
        if (mDebugModeEnabled) Log.d("EditorFragment", "content: " + html);
        return html;
    }

    /**
     * Hands the HTML to {@code listener}. With {@code checkMedia}, content whose media are still uploading or failed to upload is
     * refused with {@code failedMessage}.
     */
    public void getContentHeml(EditorContentGet listener, String failedMessage, boolean checkMedia) {
        if (checkMedia && (!uploading.isEmpty() || !failed.isEmpty())) {
            listener.contentGetFailed(failedMessage);
        } else {
            listener.contentGetSucess(getContent().toString());
        }
    }

    private String tag(MediaFile mediaFile, String src) {
        String width = TextUtils.isEmpty(mBlogSettingMaxImageWidth) ? "" : " width=\"" + mBlogSettingMaxImageWidth + "\"";
        return "<" + (mediaFile.isVideo() ? "video" : "img") + " src=\"" + src + "\" data-wpid=\"" + mediaFile.getMediaId() + "\"" + width + ">";
    }

    @Override
    public void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader) {
        String src = TextUtils.isEmpty(mediaFile.getFileURL()) ? imageUrl : mediaFile.getFileURL();
        // an emoji comes as its PNG in Base64, to be shown from a data URI
        String tag = tag(mediaFile, "emoji_base64".equals(imageUrl) ? "data:image/png;base64," + src : src);
        mediaTags.put(mediaFile.getMediaId(), tag);
        onMain(() -> {
            if (contentView != null) contentView.append(tag);
            else content = content + tag;
        });
    }

    @Override
    public void onMediaUploadSucceeded(String localId, MediaFile mediaFile) {
        onMain(() -> {
            uploading.remove(localId);
            failed.remove(localId);
            String old = mediaTags.get(localId);
            if (old == null) return;
            MediaFile local = new MediaFile();
            local.setMediaId(localId);
            local.setVideo(old.startsWith("<video"));
            String tag = tag(local, mediaFile.getFileURL());
            mediaTags.put(localId, tag);
            setContent(getContent().toString().replace(old, tag));
        });
    }

    /**
     * The progress value is ignored and nothing is drawn; the WordPress editor shows the upload
     * progress over the media item in its page.
     */
    @Override
    public void onMediaUploadProgress(String localId, float progress) {
        onMain(() -> {
            if (!mediaTags.containsKey(localId)) return;
            failed.remove(localId);
            uploading.add(localId);
        });
    }

    /**
     * A failed upload only moves its id into the failed set and changes nothing on screen, whereas
     * the WordPress editor marks the media item as failed in the page.
     */
    @Override
    public void onMediaUploadFailed(String localId, String errorMessage) {
        onMain(() -> {
            if (!mediaTags.containsKey(localId)) return;
            uploading.remove(localId);
            failed.add(localId);
        });
    }

    public interface EditorContentGet {
        void contentGetSucess(String content);

        void contentGetFailed(String message);
    }
}
