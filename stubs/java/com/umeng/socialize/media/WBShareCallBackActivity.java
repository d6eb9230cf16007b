// Stand-in for Umeng U-Share (com.umeng.socialize, not served on Maven Central): the Weibo callback activity base,
// a plain Activity here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
