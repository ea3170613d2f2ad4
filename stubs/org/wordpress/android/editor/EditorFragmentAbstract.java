// Stands in for the WordPress editor's EditorFragmentAbstract (forked): the editor fragment's settings and the interfaces its
// host activity implements.
package org.wordpress.android.editor;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.view.DragEvent;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;

public abstract class EditorFragmentAbstract extends Fragment {
    protected EditorFragmentListener mEditorFragmentListener;
    protected EditorDragAndDropListener mEditorDragAndDropListener;
    protected boolean mFeaturedImageSupported, mDebugModeEnabled, mIsLocalDraft;
    protected String mBlogSettingMaxImageWidth;

    public abstract void setTitle(CharSequence text);

    public abstract void setContent(CharSequence text);

    public abstract CharSequence getContent();

    /** imageLoader: Volley's ImageLoader upstream; this editor shows no images, so it is not used. */
    public abstract void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader);

    public abstract void setTitlePlaceholder(CharSequence text);

    public abstract void setContentPlaceholder(CharSequence text);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement EditorFragmentListener leaves the listener null
        // here, so later calls to it are skipped, while the WordPress editor throws a
        // ClassCastException in onAttach.
        if (activity instanceof EditorFragmentListener) mEditorFragmentListener = (EditorFragmentListener) activity;
        if (activity instanceof EditorDragAndDropListener) mEditorDragAndDropListener = (EditorDragAndDropListener) activity;
    }

    public void setFeaturedImageSupported(boolean supported) { mFeaturedImageSupported = supported; }

    public void setBlogSettingMaxImageWidth(String width) { mBlogSettingMaxImageWidth = width; }

    public void setDebugModeEnabled(boolean enabled) { mDebugModeEnabled = enabled; }

    public void setLocalDraft(boolean isLocalDraft) { mIsLocalDraft = isLocalDraft; }

    public enum TrackableEvent { HTML_BUTTON_TAPPED, MEDIA_BUTTON_TAPPED }

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }
}
