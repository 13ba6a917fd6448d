/*
 * On tap, opens the chat partner's home page. A new user-home fragment is given the uid of the
 * adapter's peerUser, read at click time, and set as the activity's current fragment.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserHomeFragment;

class PeerCardClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    PeerCardClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserHomeFragment fragment = new InjectedUserHomeFragment();
        fragment.setUserId(adapter.peerUser.getUid());
        adapter.activity.setCurrentFragment(fragment);
    }
}
