/*
 * Callback that receives one String result through its single method, onUploadDone.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 上传成功监听
 */

public interface OnUploadSuccessListener {
    void onUploadDone(String result);
}
