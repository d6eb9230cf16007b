package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 上传进度监听
 * total: 总字节数
 * curLen: 此刻上传的字节数
 * progress: 进度
 */

public interface OnUploadProcessListener {
    /**
     * The unit of networkSpeed is set by the caller, not by this interface.
     */
    void onUploadProcess(long total, long curLen, float progress, long networkSpeed);
}
