/*
 * Shows the header of a request about a person. refreshViews fills the target's avatar, name and
 * position from checkUser, and onUserChanged reveals the sender's avatar and fills it and the name
 * from user. Both fields are inherited from BaseEventTopView, and each binding is skipped while
 * its field is null.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class RequestPersonTopView extends BaseEventTopView
{
  RoundImageView toAvatar;
  TextView toName;
  TextView fromName;
  RoundImageView fromAvatar;
  EditText reasonInput;
  TextView positionText;

  public RequestPersonTopView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  void refreshViews() {
    bindPerson();
  }

  private void bindPerson() {
    if (this.checkUser != null) {
      this.toAvatar.loadImage(this.checkUser.getHeadIcon());
      this.toName.setText(this.checkUser.getName());
      this.positionText.setText(this.checkUser.getPosition());
    }
  }

  @Override
  protected void onUserChanged()
  {
    // With no user, the sender avatar keeps whatever visibility it already had.
    if (this.user != null) {
      showView(this.fromAvatar);
      this.fromAvatar.loadImage(this.user.getHeadIcon());
      this.fromName.setText(this.user.getName());
    }
  }
}
