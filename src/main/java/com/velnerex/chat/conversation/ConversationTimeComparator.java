/*
 * Orders (timestamp, conversation) pairs by timestamp, newest first. For example, lhs 100 and rhs
 * 200 returns 1, so the pair with 200 sorts before the one with 100.
 */
package com.velnerex.chat.conversation;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
	private final ConversationListFragment fragment;

	ConversationTimeComparator(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	public int compare(Object lhs, Object rhs) {
		return compareByTime((Pair<Long, EMConversation>) lhs,
				(Pair<Long, EMConversation>) rhs);
	}

	public int compareByTime(Pair<Long, EMConversation> lhs,
			Pair<Long, EMConversation> rhs) {
		// == catches the same Long object, including both values null, and equals catches equal
		// values held in different boxes; either case counts as a tie.
		if (lhs.first == rhs.first
				|| (lhs.first != null && lhs.first.equals(rhs.first))) {
			return 0;
		}

		// The comparison is reversed, which gives descending order.
		return rhs.first > lhs.first ? 1 : -1;
	}

}
