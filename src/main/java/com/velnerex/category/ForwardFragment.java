/*
 * Shows a preview of a circle event, either a job, news or person card with the poster's name and
 * an action line, and forwards it with an optional remark. setCircleEvent must be called before
 * the views are bound, because the preview is filled only from initViews. onBackClick sends
 * relayCircle with this fragment as the callback. onSuccess then refreshes the parent feed set
 * through setForwardTarget and notifies the parent.
 */
package com.velnerex.category;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.JobCardView;
import com.velnerex.view.itemView.NewsCardView;
import com.velnerex.view.itemView.PersonCardView;
import com.umeng.analytics.MobclickAgent;

public class ForwardFragment extends BaseFragment implements RestManager.ProtocolCallback, TitleBar.OnBackClickListener {
  RestManager commentService;
  InputMethodManager inputMool;
  TitleBar titleBar;

  View cardContainer;

  TextView nameText;

  TextView actionText;

  JobCardView newJobCard;

  PersonCardView newPersonCard;

  NewsCardView newsCard;

  EditText editText;
  private CircleEvent circleEvent;
  /**
   * Optional. When it is null, a successful forward skips refreshAll but still calls
   * notifyParentChanged.
   */
  private CircleMainFragment parentFragment;

  @Override
  public void onBackClick(TitleBar titleBar) {
    refreshActivity();
    String newComment = editText.getText().toString();
    // Only an exactly empty string gets a default remark; for example, an empty job forward sends
    // the job praise line. Whitespace counts as text, and an unlisted type sends the empty string.
    if (newComment.equals("")) {
      // Throws if circleEvent was never set, as does the relayCircle call below.
      switch (circleEvent.getCircleType()) {
        case CIRCLE_JOB:
          newComment = "这条招聘信息不错啊！";
          break;
        case CIRCLE_NEWS:
          newComment = "这条新鲜事不错啊！";
          break;
        case CIRCLE_PERSON:
          newComment = "这个牛人不错啊！";
          break;
        default:
          break;
      }
    }
    commentService.relayCircle(this, this.circleEvent.getCircleid(), newComment);
  }

  @Override
  public void onSuccess(Protocol result) {
    if (result.getResult()) {
      if (parentFragment != null) {
        parentFragment.refreshAll();
      }
      notifyParentChanged();
      showToast("转发成功");
    }
  }

  public void setForwardTarget(CircleMainFragment parentFragment) {
    this.parentFragment = parentFragment;
  }

  @Override
  public void onFailure() {

  }

  @Override
  public boolean isActive() {
    return true;
  }

  /**
   * The event must already be set, otherwise no card, name or title is filled.
   */
  void initViews() {
    bindTitleBar();
    bindNothing();
    bindCircleEvent();
  }

  private void bindTitleBar() {
    titleBar.setBackListener(this);
  }

  private void bindNothing() {

  }

  public void setCircleEvent(CircleEvent circleEvent) {
    this.circleEvent = circleEvent;
  }

  public void bindCircleEvent() {
    if (circleEvent != null) {
      circleEvent.getUser();
      // When the event carries an article, the article author's name is shown instead of the event
      // user's name.
      if (circleEvent.getArticle() != null) {
        nameText.setText(circleEvent.getArticle().getUser().getShowName());
      } else {
        nameText.setText(circleEvent.getUser().getShowName());
      }

      // Each case passes one card and the shared container to showView, fills the card and sets
      // the title. Other types leave the cards and title untouched.
      switch (circleEvent.getCircleType()) {
        case CIRCLE_JOB:
          showJobCard();
          titleBar.setTitle("转发招聘信息");
          break;
        case CIRCLE_NEWS:
          showNewsCard();
          titleBar.setTitle("转发新鲜事");
          break;
        case CIRCLE_PERSON:
          showPersonCard();
          titleBar.setTitle("转发牛人");
          break;
        default:
          break;
      }
    }
  }

  private void showPersonCard() {
    showView(newPersonCard);
    showView(cardContainer);
    actionText.setText("发布了一个牛人");
    newPersonCard.setPerson(circleEvent.getPerson());
  }

  private void showJobCard() {
    showView(newJobCard);
    showView(cardContainer);
    actionText.setText("发布了一条招聘信息");
    newJobCard.setJob(circleEvent.getJob());
  }

  private void showNewsCard() {
    showView(newsCard);
    showView(cardContainer);
    actionText.setText("发布了一个新鲜事\t");
    newsCard.setArticle(circleEvent.getArticle());
    // Only the news card gets an explicit refresh after its data is set.
    newsCard.refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MainScreen");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MainScreen");
  }
}
