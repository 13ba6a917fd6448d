/*
 * Shows one selected contact as a round icon with a name, and can tell a ContactSelectBase
 * listener that this entry was removed. The child views are bound by a subclass after inflation,
 * so setUser must come after that binding. With no listener set, notifyListener does nothing.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.fragment2.ContactSelectBase;
import com.velnerex.protocol.object.User;

public class SelectedUserView extends BaseFrameLayout {

    TextView nameView;
    RoundIcon icon;
    ContactSelectBase listener;


    private User user;

    public SelectedUserView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    void notifyListener() {
        if (listener != null) {
            listener.onSelectedUserRemoved(this);
        }
    }

    public void setUser(User user) {
        this.user = user;
        // A null head icon URL shows the default icon. An empty URL goes to displayIcon, which
        // ignores it and leaves the current image.
        String uri = user.getHeadIcon();
        if (uri != null) {
            icon.displayIcon(uri, null);
        } else {
            icon.showDefaultIcon();
        }
        nameView.setText(user.getShowName());
    }

    public void setListener(ContactSelectBase listener) {
        this.listener = listener;
    }

    public User getUser() {
        return user;
    }
}
