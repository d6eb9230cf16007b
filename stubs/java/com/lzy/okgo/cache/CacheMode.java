// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): cache modes, accepted and ignored.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
