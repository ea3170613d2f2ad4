// Stands in for the WordPress editor's org.wordpress.android.util.helpers.MediaFile: id, video flag and address of a media item.
package org.wordpress.android.util.helpers;

public class MediaFile {
    private String mediaId, fileURL;
    private boolean video;

    public String getMediaId() { return mediaId; }

    public void setMediaId(String mediaId) { this.mediaId = mediaId; }

    public boolean isVideo() { return video; }

    public void setVideo(boolean video) { this.video = video; }

    public String getFileURL() { return fileURL; }

    public void setFileURL(String fileURL) { this.fileURL = fileURL; }
}
