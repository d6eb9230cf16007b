// Stand-in for RongCloud IMLib 2.x (io.rong.message, not served on Maven Central): a location message (the app only tells
// it apart from other kinds).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
}
