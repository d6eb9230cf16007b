// Stand-in for RongCloud IMLib 2.x (io.rong.message, not served on Maven Central): an image message (the app only tells
// it apart from other kinds).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
