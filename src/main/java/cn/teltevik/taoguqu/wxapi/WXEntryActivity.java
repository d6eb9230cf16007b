/*
 * Receives WeChat SDK callbacks; all behavior is inherited from Umeng's WXCallbackActivity.
 */
package cn.teltevik.taoguqu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
