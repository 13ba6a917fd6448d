/*
 * Shows the header of a job request. refreshViews fills the company icon, position and company
 * name from circleItemJob, and onUserChanged reveals the sender's avatar and fills it and the name
 * from user. Both fields are inherited from BaseEventTopView, and each binding is skipped while
 * its field is null.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class RequestJobTopView extends BaseEventTopView
{
  RecImageView companyIcon;
  TextView companyName;
  EditText reasonInput;
  TextView positionText;
  RoundImageView fromAvatar;
  TextView fromName;

  public RequestJobTopView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  void refreshViews() {
    bindCompany();
  }

  private void bindCompany() {
    if (this.circleItemJob != null) {
      this.companyIcon.loadImage(this.circleItemJob.getCompanyIcon());
      this.positionText.setText(this.circleItemJob.getPosition());
      this.companyName.setText(this.circleItemJob.getCompany());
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
