/*
 * Opens a multi-contact picker fragment with this activity as its selection listener. When the
 * picker reports back, it shows each chosen user's uid and display name in a long toast, then
 * finishes.
 */
package com.velnerex.activity;

import com.velnerex.base.BaseActivity;
import com.velnerex.fragment2.ContactSelectBase;
import com.velnerex.fragment2.MultiContactSelectFragment;
import com.velnerex.protocol.object.User;

import java.util.ArrayList;

public class ContactsMultiSelectActivity extends BaseActivity implements ContactSelectBase.SelectionListener {

    void showContactPicker() {
        final ContactSelectBase fragment = new MultiContactSelectFragment();
        fragment.setSelectionListener(this);
        setCurrentFragment(fragment);
    }

    @Override
    public void onSelectionChanged(ContactSelectBase fragment, ArrayList<User> selectedUsers) {
        // A null list skips the toast but still finishes. An empty list toasts only the header
        // line, and each user adds a line such as "7,Ann".
        if (selectedUsers != null) {
            String message = "users selected:\n";
            for (User user : selectedUsers) {
                message += user.getUid();
                message += ",";
                message += user.getShowName();
                message += "\n";
            }
            this.showLongToast(message);
        }
        this.finish();
    }
}
