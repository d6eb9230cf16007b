// Stand-in for Umeng U-Share (com.umeng.socialize, not served on Maven Central): the WeChat callback activity base,
// a plain Activity here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
