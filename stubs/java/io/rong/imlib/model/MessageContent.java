// Stand-in for RongCloud IMLib 2.x (io.rong.imlib, not served on Maven Central): the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
