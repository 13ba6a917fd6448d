/*
 * Lets the user pick exactly one contact from a list and reports the choice when the title bar's
 * back button is pressed. onItemSelected keeps a single selection: it clears the flag on the
 * previous user and the look of its item, then marks the new pair. onBackClick hands the chosen
 * user to the SelectionListener, or shows a toast when nothing is chosen. setupList must run after
 * titleBar and contactsList have been assigned.
 */
package com.velnerex.fragment2;

import android.widget.TextView;

import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.RoundIcon;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.ContactItemView;
import com.umeng.analytics.MobclickAgent;

public class ContactSelectFragment extends ContactPickFragment implements TitleBar.OnBackClickListener {

    TitleBar titleBar;

    ContactsListView contactsList;

    RoundIcon avatarIcon;

    TextView statusText;

    private SelectionListener listener;

    public interface SelectionListener {
        /**
         * Only onUserSelected is called from this class.
         */
        public void onUserSelected(ContactPickFragment fragment, User user);
        public void onUserSelectedWithMessage(ContactPickFragment fragment, User user, String message);
    }

    @Override
    public void onBackClick(TitleBar titleBar) {
        // With no selection, back does not leave the page; it only shows a toast. With a selection
        // but no listener, nothing happens.
        if (selectedUser != null) {
            if (listener!= null) {
                listener.onUserSelected(this, selectedUser);
            }
        } else {
            showToast("请选择好友");
        }

    }

    private User selectedUser;
    private ContactItemView selectedItem;

    @Override
    public void onItemSelected(ContactItemView item, User user) {
        logMessage("onUserItemAction");
        // Tapping the selected user again, or a null user, changes nothing, so a selection cannot
        // be switched off.
        if (user == null || user == selectedUser) {
            return;
        }
        // Both are cleared because the selected state is kept in two places: on the User model and
        // on the row view.
        if (selectedUser != null) {
            selectedUser.setSelected(false);
        }
        if (selectedItem != null) {
            selectedItem.applySelected(false);
        }

        item.applySelected(true);
        user.setSelected(true);

        selectedItem = item;
        selectedUser = user;
    }

    @Override
    public boolean canSelect() {
        // Always true, so every contact row can be selected.
        return true;
    }

    void setupList() {
        titleBar.setBackListener(this);
        bindList(contactsList);
    }

    @Override
    public void setTitle3(String title) {
        titleBar.setTitle(title);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
