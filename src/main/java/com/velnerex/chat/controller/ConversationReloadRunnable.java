/*
 * Wraps a reload of the owning ContactsFragment's conversations as a Runnable that can be posted
 * and run later.
 */
package com.velnerex.chat.controller;

class ConversationReloadRunnable implements Runnable {
  final ContactsFragment owner;

  ConversationReloadRunnable(ContactsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.reloadConversations();
  }
}
