// Stands in for ProgressManager 1.x (me.jessyan.progressmanager.body.ProgressInfo): bytes read so far of one response.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long currentBytes, contentLength;

    public ProgressInfo(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    /** Percent read, 0–100; 0 while the length is unknown. */
    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) (currentBytes * 100 / contentLength);
    }
}
