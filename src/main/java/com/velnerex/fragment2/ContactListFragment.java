/*
 * Lets the user pick one contact for one of four request modes and hands the choice to a selection
 * listener. setup runs once the views are bound: it configures the title bar, builds a header view
 * for the mode inside topContainer, and binds the contact list. onItemSelected keeps a single
 * selected user and row. The title bar's back listener acts as submit: it reads the reason typed
 * in the header and requires a selection. Depending on the mode it then passes the user on at
 * once, requires a reason first, or asks the server for the friendship degree and lets
 * RecommendCallback finish.
 */
package com.velnerex.fragment2;

import android.widget.LinearLayout;

import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.BaseEventTopView;
import com.velnerex.view.common.RecommendToJobTopView_;
import com.velnerex.view.common.RecommendToPersonTopView_;
import com.velnerex.view.common.RequestJobTopView_;
import com.velnerex.view.common.RequestPersonTopView_;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.ContactItemView;

public class ContactListFragment extends ContactPickFragment
  implements TitleBar.OnBackClickListener
{
  LinearLayout topContainer;
  BaseEventTopView topView;
  TitleBar titleBar;
  ContactsListView contactsList;
  /**
   * Set through setRequestMode before setup; while it is null, no header is built and topView
   * stays null.
   */
  private RequestMode requestMode;
  private ContactItemView selectedItem;
  User selectedUser;
  private CheckUser checkUser;
  private CircleItemJob jobItem;
  /**
   * Package-private so RecommendCallback can call the same listener after the server replies.
   */
  ContactSelectFragment.SelectionListener actionHandler;

  private void showTopView()
  {
    if (this.requestMode != null)
    {
      // Job modes feed the header the job item, and person modes feed it the checked user; either
      // may still be null if no value was ever set.
      switch (this.requestMode) {
      case REQUEST_JOB:
        this.topView = RequestJobTopView_.create(getBaseContext(), null);
        this.topView.setCircleItemJob(this.jobItem);
        break;
      case RECOMMEND_JOB:
        this.topView = RecommendToJobTopView_.build(getBaseContext(), null);
        this.topView.setCircleItemJob(this.jobItem);
        break;
      case RECOMMEND_PERSON:
        this.topView = RecommendToPersonTopView_.create(getBaseContext(), null);
        this.topView.setCheckUser(this.checkUser);
        break;
      case REQUEST_PERSON:
        this.topView = RequestPersonTopView_.create(getBaseContext(), null);
        this.topView.setCheckUser(this.checkUser);
      }

      // The mode itself is given to the header as its listener value. Removing all children first
      // keeps exactly one header in the container even if setup runs again.
      this.topView.setListener(this.requestMode);
      showView(this.topContainer);
      this.topContainer.removeAllViews();
      this.topContainer.addView(this.topView);
    }
  }

  public void setRequestMode(RequestMode requestMode) {
    this.requestMode = requestMode;
  }

  public void setCheckUser(CheckUser checkUser) {
    // Null arguments are ignored, so an earlier non-null value is kept.
    if (checkUser != null)
      this.checkUser = checkUser;
  }

  public void setJobItem(CircleItemJob jobItem)
  {
    if (jobItem != null)
      this.jobItem = jobItem;
  }

  public void setActionHandler(ContactSelectFragment.SelectionListener listener) {
    if (listener != null)
      this.actionHandler = listener;
  }

  void setup()
  {
    setupTitleBar();
    // showTopView needs topContainer and bindList needs contactsList, so setup must only run after
    // the views are bound.
    showTopView();
    bindList(this.contactsList);
  }

  /**
   * Hides the keyboard the reason was typed with before the choice is handed on.
   */
  void prepareSubmit() {
    getBaseActivity().hideSoftKeyboard();
  }

  /**
   * Drops the current choice and reloads the list, which clears the marks on its rows.
   */
  void refreshList(ContactsListView listView) {
    // Both are cleared so that the next tap in onItemSelected does not try to unmark a row from
    // before the reload.
    this.selectedUser = null;
    this.selectedItem = null;
    listView.loadUsers();
  }

  private void setupTitleBar() {
    this.titleBar.setRightText("确定");
    this.titleBar.setBackListener(this);
  }

  public void onBackClick(TitleBar titleBar) {
    // The reason is read before the selection check; topView is only non-null when a request mode
    // was set before setup.
    String reason = this.topView.getTitle();
    titleBar.setTitle("推荐");
    prepareSubmit();
    if (this.selectedUser == null) {
      showToast("请选择联系人");
      return;
    }
    // The REQUEST modes pass the user at once. RECOMMEND_JOB needs a non-empty reason, and
    // RECOMMEND_PERSON waits for the server's degree check. When the reason is missing, the header
    // and list are reset, so the user must pick again.
    switch (this.requestMode)
    {
    case REQUEST_JOB:
      this.actionHandler.onUserSelected(this, this.selectedUser);
      break;
    case REQUEST_PERSON:
      this.actionHandler.onUserSelected(this, this.selectedUser);
      break;
    case RECOMMEND_JOB:
      if (!StringUtils.isEmpty(reason))
        this.actionHandler.onUserSelectedWithMessage(this, this.selectedUser, reason);
      else {
        showToast("请填写推荐理由");
        this.topView.refresh();
        refreshList(this.contactsList);
      }
      break;
    case RECOMMEND_PERSON:
      RecommendCallback callback = new RecommendCallback(this, reason);
      // Sends the checked user's uid and the selected user's uid; the reason captured now is what
      // RecommendCallback checks later.
      this.protocolService.fetchDegreeFromFriends(callback, this.checkUser.getCheckuid(), this.selectedUser.getUid());
    }
  }

  public void onItemSelected(ContactItemView itemView, User user)
  {
    logMessage("onUserItemAction");
    // A null user or the already-selected user changes nothing. For example, with A selected, a
    // tap on B unmarks A and A's row, marks B and its row, and shows B in the header.
    if ((user != null) && (user != this.selectedUser))
    {
      if (this.selectedUser != null)
        this.selectedUser.setSelected(false);
      if (this.selectedItem != null)
        this.selectedItem.applySelected(false);
      itemView.applySelected(true);
      user.setSelected(true);
      this.selectedItem = itemView;
      this.selectedUser = user;
      this.topView.setUser(user);
    }
  }

  public boolean canSelect() {
    return true;
  }

  public static enum RequestMode
  {
    REQUEST_JOB, REQUEST_PERSON, RECOMMEND_JOB, RECOMMEND_PERSON;
  }
}
