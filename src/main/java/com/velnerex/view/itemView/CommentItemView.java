/*
 * Shows one comment row with the commenter's avatar, name and text, and opens the commenter's
 * profile when the avatar or name is tapped. setComment must run before any tap, because the tap
 * reads the stored comment.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.Comment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.RoundImageView;

public class CommentItemView extends BaseFrameLayout {

	RoundImageView roundimg;
	TextView textViewName;
	TextView textViewContent;
	ImageView imgtip;

	Comment comment;
	int position;

	public CommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void onHeadClick() {
		openCommenter();
	}

    void onNameClick() {
		openCommenter();
    }

	public void setComment(Comment comment) {
		this.comment = comment;
		User user = comment.getUser();
		// A comment with no user still shows its text, with no name and the default avatar.
		if (user != null) {
			roundimg.loadImage(user.getHeadIcon());
			textViewName.setText(user.getShowName());
		} else {
			roundimg.showDefaultIcon();
			textViewName.setText("");
		}
		textViewContent.setText(comment.getCommented());
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private void openCommenter() {
		User user = comment.getUser();
		if (user != null) {
			// Passes the row position from setPosition, 0 if it was never set, as the second
			// argument.
			actionSender.sendUserDegree(user, position);
		}
	}
}
