package com.velnerex.chat.conversation;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * Orders conversation pairs by their Long key, largest first.
 */
class ConversationTimeComparator implements Comparator {
	private final ConversationListFragment fragment;

	ConversationTimeComparator(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	public int compare(Object arg0, Object arg1) {
		return compareByTime((Pair<Long, EMConversation>) arg0,
				(Pair<Long, EMConversation>) arg1);
	}

	public int compareByTime(Pair<Long, EMConversation> paramTI1,
			Pair<Long, EMConversation> paramTI2) {
		// The identity test covers both keys being null or the same boxed instance; distinct boxes
		// need equals.
		if (paramTI1.first == paramTI2.first
				|| (paramTI1.first != null && paramTI1.first.equals(paramTI2.first))) {
			return 0;
		}

		// Newer first: for keys 5 and 9 the pair with 9 sorts before 5. Unboxing throws if only
		// one key is null.
		return paramTI2.first > paramTI1.first ? 1 : -1;
	}

}
