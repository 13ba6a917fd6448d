/*
 * On tap, shows the user-home page of the adapter's selfUser. The fragment receives that user's
 * uid and is passed to showFragment, whereas the peer card uses setCurrentFragment.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserHomeFragment;

class SelfCardClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    SelfCardClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserHomeFragment fragment = new InjectedUserHomeFragment();
        fragment.setUserId(adapter.selfUser.getUid());
        adapter.activity.showFragment(fragment);
    }
}
