// Stand-in for Google Play services (com.google.android.gms, not served on Maven Central): an API handle.
package com.google.android.gms.common.api;

public final class Api<O> {
}
