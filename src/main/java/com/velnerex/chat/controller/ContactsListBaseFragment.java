/*
 * Shows the contact list and decides what tapping a contact does. Normally a tap opens a chat with
 * that contact. After setForwardMode(true), the next tap instead asks whether to forward
 * pendingMessage to that contact, through ForwardConfirmClickListener. refreshContacts and
 * onLoadingFinished reload the list, and test lets a caller clear forward mode.
 */
package com.velnerex.chat.controller;

import android.app.AlertDialog;

import com.easemob.chat.EMMessage;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.e.Predicate;
import com.velnerex.protocol.object.User;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.MainTabbarButton;
import com.velnerex.view.itemView.ContactItemView;
import com.velnerex.view.itemView.ContactNewMsgItemView;
import com.umeng.analytics.MobclickAgent;

public class ContactsListBaseFragment extends ContactPickFragment implements Predicate {
    ContactNewMsgItemView contactNewMsgItemView;
    ContactsListView contactsListView;
    /**
     * Read by ForwardConfirmClickListener when the user confirms; set through setPendingMessage.
     */
    EMMessage pendingMessage;
    private boolean forwardMode = false;
    MainTabbarButton tabbarButton;

    @Override
    public void onItemSelected(ContactItemView view, User user) {
        showForwardDialog(user);
    }

    private void showForwardDialog(final User user) {
        if (forwardMode) {
            // Cleared before the dialog shows, so forward mode covers one tap only; after a
            // cancel, the next tap opens a chat.
            forwardMode = false;
            new AlertDialog.Builder(getBaseActivity()).setTitle("转发提示框")
                    .setMessage("确定转发信息给" + user.getName() + "?")
                    .setPositiveButton("确定", new ForwardConfirmClickListener(this, user))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ChatFragment conversation = new ChatFragment();
            conversation.setUser(user);
            conversation.setChatType(1);
            conversation.setContactsFragment(this);
            pushFragment(conversation);
        }
        logMessage("点击卡片");
    }

    public void setForwardMode(boolean forwardMode) {
        this.forwardMode = forwardMode;
    }

    @Override
    public boolean canSelect() {
        return false;
    }

    public void refreshContacts() {
        // Reloads without the loading indicator; onLoadingFinished instead resets the cache and
        // shows it.
        contactsListView.setItemClickListener(this);
        contactsListView.setShowLoading(false);
        contactsListView.loadUsers();
        checkMessages();
        super.onAttach(getBaseActivity());
    }

    public void onLoadingFinished() {
        contactsListView.resetCache();
        contactsListView.setShowLoading(true);
        contactsListView.loadUsers();
    }

    void openAddFriend() {
        pushFragment(new ContactsAddingFragment());
    }

    void checkMessages() {
        logMessage("checkMsg");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    public void setTabbarButton(MainTabbarButton button) {
        tabbarButton = button;
    }

    public void setPendingMessage(EMMessage pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    @Override
    public boolean test() {
        // Clears forward mode as a side effect and always answers false.
        forwardMode = false;
        return false;
    }

    public void setNewMsgVisible(boolean unread) {
        // contactNewMsgItemView is bound in the subclass's onViewChanged, so this needs the views
        // to exist.
        contactNewMsgItemView.setUnread(unread);
    }
}
