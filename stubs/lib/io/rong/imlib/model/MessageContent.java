/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves: the body of an IM message; each message type (text, image, voice, rich content, the
 * app's own types) extends it.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
