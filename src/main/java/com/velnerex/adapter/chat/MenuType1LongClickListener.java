/*
 * Opens the bottom text popup with menu type 1 for a long-pressed message. The popup gets the
 * adapter's action handler and the position fixed when this listener was built, so it keeps that
 * index even if the list changes later.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.view.popup.IMTextPopupView;
import com.velnerex.view.popup.IMTextPopupView_;

class MenuType1LongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final int position;

    MenuType1LongClickListener(ChatAdapter adapter, int currentPosition) {
        this.adapter = adapter;
        this.position = currentPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        IMTextPopupView popup = IMTextPopupView_.create(adapter.activity, null);
        popup.setCurrentFragment(adapter.actionHandler);
        popup.setPosition(position);
        popup.setMenuType(1);
        adapter.activity.showPopupBottom(popup);
        // True marks the long click as consumed.
        return true;
    }
}
