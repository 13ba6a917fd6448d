/*
 * Row that offers to send a friend request to one user. bindUser stores the user and chooses
 * between the accept button and the accepted label. The button sends the request with the row
 * itself as the reply callback. A true reply switches to the accepted label and shows a fixed
 * toast. The AddCallback is called only when notifyOnAccept is set.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.User;

public class UserToAddItemView extends BaseFrameLayout implements RestManager.ProtocolCallback {
	UserItemView userItemView;

	Button btnAccept;

	TextView textViewTime;

	TextView textViewAccepted;

	private User user;

	private boolean notifyOnAccept;

	AddCallback callback;

	/**
	 * Sent with each request; it stays -1 unless setPosition is called.
	 */
	int position = -1;

	public interface AddCallback {
		public void onAdded();
	}

	public void setCallback(AddCallback callback) {
		// A null argument is ignored, so an earlier callback stays in place.
		if (callback != null)
			this.callback = callback;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	public UserToAddItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onSuccess(Protocol protol) {
		if (protol.getResult()) {
			hideView(btnAccept);
			showView(textViewAccepted);
			showToast("\u597d\u53cb\u7533\u8bf7\u5df2\u53d1\u9001\uff0c\u7b49\u5f85\u5bf9\u65b9\u56de\u5e94..");
			// Both a callback and notifyOnAccept are needed; notifyOnAccept is false until it is
			// set.
			if (callback != null && notifyOnAccept)
				callback.onAdded();
		}
	}

	@Override
	public void onFailure() {
	}

	public void setNotifyOnAccept(boolean notifyOnAccept) {
		this.notifyOnAccept = notifyOnAccept;
	}

	void sendAddRequest() {
		// bindUser must have been called first, because user is null until then.
		restManager.makeFriendsForSearch(this, user.getUid(), position);
	}

	void resetState() {
	}

	public void showAcceptedState() {
		hideView(btnAccept);
		showView(textViewAccepted);
	}

	public void bindUser(User user) {
		if (user != null) {
			this.user = user;
			userItemView.setUser(user);
			// State 0 shows the accept button. Any other state shows the accepted label.
			if (user.getState() == 0) {
				hideView(textViewAccepted);
				showView(btnAccept);
			} else {
				hideView(btnAccept);
				showView(textViewAccepted);
			}
		}
	}

}
