/*
 * Message row that shows the sender, the text, the relative time and a checked state, and for
 * type-1 messages either an accept button or an accepted label. onAcceptClick sends a
 * friend-request acceptance with this view as the callback. When the result is true, onSuccess
 * switches the row to accepted, sets the message state to 1 and deletes the current user's cached
 * contacts page. The view fields and cache are assigned by MessageItemView_.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnerex.api.FirstPageCache;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util.RelativeTime;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.Message;

public class MessageItemView extends BaseFrameLayout implements RestManager.ProtocolCallback {
	
    /**
     * Used only by onSuccess, to drop the contacts page after an acceptance.
     */
    protected  FirstPageCache cache;
    
	public MessageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    UserItemView userView;

    Button acceptButton;

    TextView timeView;

    CheckBox checkBox;

    TextView acceptedView;

    /**
     * Last message passed to setMessage; onAcceptClick and onSuccess read it, so a tap before
     * binding has no message to use.
     */
    Message message;

    /**
     * Accepts only while the network is available; the message id comes from the bound
     * message.
     */
    void onAcceptClick() {
        if(restManager.checkConnectivity(this)) {
            restManager.acceptFriendRequest(this, message.getMsgid());
        }
    }


    public void setMessage(Message object) {
        message = object;
        userView.setUser(object.getUser());
        userView.setCompanyInfo(object.getMsg());
        timeView.setText(RelativeTime.format(object.getTime()));
        checkBox.setChecked(object.getCheckd());
        // Both status views start hidden, so any type other than 1 shows neither of them.
        hideView(acceptedView);
        hideView(acceptButton);

        // Type 1 with state 0 shows the accept button; any other state shows the accepted label.
        if (1 == object.getType()) {
            if(object.getState() == 0) {
                 showView(acceptButton);
                 hideView(acceptedView);
                }
            else {
                showView(acceptedView);
                hideView(acceptButton);
            }
        }

    }

	@Override
	public void onSuccess(Protocol result) {
		/** 设置联系人*/
		if(result.getResult())
		{
			hideView(acceptButton);
			showView(acceptedView);
			// Recording the state on the bound message makes a later setMessage with the same
			// object show it as accepted.
			message.setState(1);
			acceptButton.setClickable(false);
			// The key joins "Contacts_" and the user id, e.g. user 42 gives "Contacts_42".
			cache.deletePage("Contacts_" + userManager.getUserId());
			logDebug("缓存：Contacts_" + userManager.getUserId());
		}
		
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return false;
	}
	

	
}
