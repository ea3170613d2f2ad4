// Stands in for ProgressManager 1.x (me.jessyan.progressmanager.ProgressListener): download progress of one address.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
