/*
 * Collects a reply to a circle event and submits it from onBackClick, the TitleBar listener this
 * fragment registers after setting the bar's right text to the send label. Before the user sends,
 * callers pass in the event, an optional comment being answered and the list to redraw through the
 * setters. On a successful response the event's comment count and the answered comment are updated
 * locally, the list is redrawn, and the fragment closes and notifies its parent.
 */
package com.velnerex.category;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.CommentedCircle;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.Comment;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class CommentFragment extends BaseFragment implements TitleBar.OnBackClickListener {
  EditText commentInput;

  TitleBar titleBar;

  CircleListView commentList;
  CircleEvent circleEvent;
  private int circleId;
  /**
   * Guards against sending twice. It is set after the request is issued and is cleared on
   * failure, so a failed send can be retried.
   */
  private boolean submitting;
  Comment targetComment;

  /**
   * Runs after the widgets are bound, because both steps dereference titleBar, commentInput and
   * inputMethodManager.
   */
  void initViews() {
    setupTitleBar();
    focusCommentInput();
  }

  protected void setupTitleBar() {
    submitting = false;
    titleBar.setRightTextStyled("发送");
    titleBar.setBackListener(this);
  }

  protected void focusCommentInput() {
    commentInput.requestFocus();
    // toggleSoftInput flips keyboard visibility. With the input just focused and the keyboard
    // hidden, it shows the keyboard; if the keyboard is already shown, it hides it.
    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public void setListView(CircleListView commentList) {
    this.commentList = commentList;
  }

  public void setCircleEvent(CircleEvent circleEvent) {
    this.circleEvent = circleEvent;
    // Reads the id at once, so a null event throws here. This id is what commentCircle later
    // receives.
    circleId = circleEvent.getCircleid();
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

  public void setTargetComment(Comment targetComment) {
    // A null argument is ignored and any earlier target is kept.
    if (targetComment != null) {
      this.targetComment = targetComment;
    }
  }

  @Override
  public void onBackClick(TitleBar titleBar) {
    // Empty content only shows a toast, and a pending request only a debug toast. Otherwise the
    // request is sent with circleId and the text captured here, which the callback later writes
    // into targetComment.
    final String content = commentInput.getText().toString();
    if (!StringUtils.isEmpty(content)) {
      if (!submitting) {
        protocolService.commentCircle(new RestManager.ProtocolCallback() {
          @Override
          public void onSuccess(Protocol protocol) {
            // Only a true result changes state. The new count is taken from the server's response
            // rather than incremented locally.
            if (protocol.getResult()) {
              showDebugToast("评论成功！");
              // Assumes a successful commentCircle result is a CommentedCircle. Any other type
              // throws here.
              CommentedCircle commentedCircle = (CommentedCircle) protocol;
              if (circleEvent != null) {
                circleEvent.setCommented(commentedCircle.getCount());
                if (commentList != null) {
                  commentList.refreshAdapter();
                }
              }
              if (targetComment != null) {
                targetComment.setCommented(content);
                targetComment.setUser(userSession.getUser());
              }
              closeFragment();
              notifyParentChanged();
            }
          }

          @Override
          public void onFailure() {
            submitting = false;
            showToast("评论失败，请重试！");
          }

          @Override
          public boolean isActive() {
            return true;
          }
        }, circleId, content);
        submitting = true;
        refreshActivity();
      } else {
        showDebugToast("评论中，不要着急...");
      }

    } else {
      showToast("评论内容不能为空！");
    }
  }

}
