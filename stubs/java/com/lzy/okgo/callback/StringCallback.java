// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): a callback that receives the body as text.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
}
