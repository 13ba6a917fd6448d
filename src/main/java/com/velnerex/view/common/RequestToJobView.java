/*
 * Shows a job recommendation event and lets the user accept it with a reason. onDetailsBound fills
 * the sender and job details from user1 and event.getJob(). onStateBound chooses which of the
 * confirm button, tip text and reason text are visible from finished and receivedState. Confirming
 * opens a reason popup whose onReasonSubmitted sends acceptRecommendFriends with this view as
 * callback. A successful result switches receivedState to agree and reruns onStateBound, which
 * hides the button and shows the reason.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.event.EventState;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.Job;
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.popup.IbolePopupDialog;
import com.velnerex.view.popup.IbolePopupDialog_;

public class RequestToJobView extends BaseIboleTomeTopView
  implements RestManager.ProtocolCallback, IbolePopupDialog.ReasonListener
{
  RoundImageView fromAvatar;
  RecImageView companyIcon;
  TextView companyName;
  TextView fromName;
  TextView positionText;
  LinearLayout reasonLayout;
  DelayButton confirmButton;
  ImageView tipIcon;
  TextView tipText;
  TextView reasonText;

  public RequestToJobView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onStateBound() {
    // A finished event shows the success icon and the stored reason whatever receivedState holds.
    // Otherwise the waiting icon is shown and only the agree state hides the button.
    if (this.finished) {
      hideView(this.confirmButton);
      showView(this.tipText);
      this.reasonText.setText(this.recommend);
      showView(this.reasonText);
      this.tipIcon.setImageResource(R.drawable.img_recommend_sucess);
    } else {
      this.tipIcon.setImageResource(R.drawable.img_recommend_wait);
      switch (this.receivedState) {
      case EVENT_STATE_AGREE:
        hideView(this.confirmButton);
        showView(this.tipText);
        this.reasonText.setText(this.recommend);
        showView(this.reasonText);
        break;
      // Every state other than agree keeps the confirm button visible and hides the tip and
      // reason.
      default:
        hideView(this.tipText);
        hideView(this.reasonText);
        showView(this.confirmButton);
      }
    }
  }

  @Override
  protected void onDetailsBound()
  {
    // Needs event, its job and user1 to be non-null when details are bound.
    Job job = this.event.getJob();

    this.fromAvatar.loadImage(this.user1.getHeadIcon());
    this.companyIcon.loadImage(job.getCompanyIcon());
    this.fromName.setText(this.user1.getName());
    this.companyName.setText(job.getCompany());
    this.positionText.setText(job.getPosition());
  }

  void sendReason()
  {
    this.actionSender.sendPhoneCheck(this.recommend);
  }

  void openProfile()
  {
    this.actionSender.sendUserInfo(this.user1.getUid());
  }

  void openCircle()
  {
    this.actionSender.showCircle(this.job.getCircleid());
  }

  void showConfirmDialog()
  {
    // This view is the popup's listener, so the reason the user enters comes back through
    // onReasonSubmitted.
    IbolePopupDialog popup = IbolePopupDialog_.create(getContext(), null);
    popup.setListener(this);
    getBaseActivity().showPopupWithWidth(popup, -1);
  }

  @Override
  public void onReasonSubmitted(String content)
  {
    // The reason is kept in recommend so that onStateBound can show it once onSuccess marks the
    // event agreed.
    this.restManager.acceptRecommendFriends(this, this.eventId, content);
    this.recommend = content;
  }

  @Override
  public void onSuccess(Protocol protocol)
  {
    // A false result leaves receivedState and the visible views unchanged.
    if (protocol.getResult()) {
      this.receivedState = EventState.EVENT_STATE_AGREE;
      onStateBound();
    }
  }

  /**
   * A failed request changes nothing on screen.
   */
  @Override
  public void onFailure()
  {
  }

  @Override
  public boolean isActive()
  {
    return false;
  }
}
