// Stand-in for RongCloud IM's MessageContent (an instant-messaging service, not rebuilt): a plain stand-in; the base type of a message's content.
package io.rong.imlib.model;

public abstract class MessageContent {
}
