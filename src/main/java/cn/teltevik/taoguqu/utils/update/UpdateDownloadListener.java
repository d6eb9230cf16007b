/*
 * Callbacks for a download's start, progress with its URL, completion with size and URL, and
 * failure.
 */
package cn.teltevik.taoguqu.utils.update;

public interface UpdateDownloadListener {
    void onFailure();
    
    void onProgressChanged(int progress, String downloadUrl);
    
    void onStarted();
    
    void onFinished(int completeSize, String downloadUrl);
}
