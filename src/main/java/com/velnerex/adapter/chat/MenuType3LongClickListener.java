/*
 * Opens the bottom text popup with menu type 3 for a long-pressed message. The adapter's action
 * handler and the position captured at construction are handed to the popup, so later list changes
 * do not alter that index.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.view.popup.IMTextPopupView;
import com.velnerex.view.popup.IMTextPopupView_;

class MenuType3LongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final int position;

    MenuType3LongClickListener(ChatAdapter adapter, int currentPosition) {
        this.adapter = adapter;
        this.position = currentPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        IMTextPopupView popup = IMTextPopupView_.create(adapter.activity, null);
        popup.setCurrentFragment(adapter.actionHandler);
        popup.setPosition(position);
        popup.setMenuType(3);
        adapter.activity.showPopupBottom(popup);
        // True marks the long click as consumed.
        return true;
    }
}
