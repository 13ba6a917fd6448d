/*
 * Runnable that holds one boolean and, when run, passes it to the owning ContactsFragment's
 * updateConversations, so that call can be deferred.
 */
package com.velnerex.chat.controller;

class ConversationUpdateRunnable implements Runnable {
  final ContactsFragment owner;
  private final boolean flag;

  ConversationUpdateRunnable(ContactsFragment owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  @Override
  public void run() {
    owner.updateConversations(flag);
  }
}
