/*
 * Opens the bottom text popup with menu type 2 for a long-pressed message. The popup receives the
 * adapter's action handler and the position stored at construction, which stays the same even if
 * the list shifts afterwards.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.view.popup.IMTextPopupView;
import com.velnerex.view.popup.IMTextPopupView_;

class MenuType2LongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final int position;

    MenuType2LongClickListener(ChatAdapter adapter, int currentPosition) {
        this.adapter = adapter;
        this.position = currentPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        IMTextPopupView popup = IMTextPopupView_.create(adapter.activity, null);
        popup.setCurrentFragment(adapter.actionHandler);
        popup.setPosition(position);
        popup.setMenuType(2);
        adapter.activity.showPopupBottom(popup);
        // True marks the long click as consumed.
        return true;
    }
}
