package com.easemob.chat;

/**
 * Stand-in for the chat SDK's MessageBody: the content of a chat message (text, image).
 */
public abstract class MessageBody {
}
