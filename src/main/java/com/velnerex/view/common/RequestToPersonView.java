/*
 * Shows a person recommendation event between user1 and user2 and lets the user accept it with a
 * reason. onDetailsBound fills both avatars and names. onStateBound picks which of the confirm
 * button, tip text and reason text are visible from finished and receivedState. Confirming opens a
 * reason popup; onReasonSubmitted sends acceptRecommendFriends with this view as callback. A
 * successful result sets receivedState to agree and reruns onStateBound, which hides the button
 * and shows the reason.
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
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.popup.IbolePopupDialog;
import com.velnerex.view.popup.IbolePopupDialog_;

public class RequestToPersonView extends BaseIboleTomeTopView
  implements RestManager.ProtocolCallback, IbolePopupDialog.ReasonListener
{
  RoundImageView leftAvatar;
  RoundImageView rightAvatar;
  TextView leftName;
  TextView rightName;
  LinearLayout reasonLayout;
  DelayButton confirmButton;
  ImageView tipIcon;
  TextView tipText;
  TextView reasonText;

  public RequestToPersonView(Context context, AttributeSet attrs)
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
      this.tipIcon.setImageResource(R.drawable.img_introduce_success);
    } else {
      this.tipIcon.setImageResource(R.drawable.img_introduce_wait);
      switch (this.receivedState) {
      case EVENT_STATE_AGREE:
        hideView(this.confirmButton);
        showView(this.tipText);
        this.reasonText.setText(this.recommend);
        showView(this.reasonText);
        break;
      // Every non-agree state hides the tip and reason and keeps the confirm button visible.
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
    // Assumes both user1 (from) and user2 (to) are non-null when details are bound.
    this.leftAvatar.loadImage(this.user1.getHeadIcon());
    this.rightAvatar.loadImage(this.user2.getHeadIcon());
    this.leftName.setText(this.user1.getName());
    this.rightName.setText(this.user2.getName());
  }

  /**
   * Reads user1, so it needs details to have been bound with a non-null sender.
   */
  void openFromProfile()
  {
    this.actionSender.sendUserInfo(this.user1.getUid());
  }

  /**
   * Reads user2, so it needs a non-null recipient.
   */
  void openToProfile()
  {
    this.actionSender.sendUserInfo(this.user2.getUid());
  }

  void sendReason()
  {
    this.actionSender.sendPhoneCheck(this.recommend);
  }

  void showConfirmDialog()
  {
    // This view is the popup's listener, so the submitted reason returns through
    // onReasonSubmitted.
    IbolePopupDialog popup = IbolePopupDialog_.create(getContext(), null);
    popup.setListener(this);
    getBaseActivity().showPopupWithWidth(popup, -1);
  }

  @Override
  public void onReasonSubmitted(String content)
  {
    // The reason is kept in recommend so that onStateBound can show it after onSuccess marks the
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
