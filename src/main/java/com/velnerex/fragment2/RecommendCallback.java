/*
 * Finishes a RECOMMEND_PERSON submit from ContactListFragment, using the friendship degree the
 * server returns and the reason captured at submit time. A degree of 1 shows a toast that the two
 * are already friends. Otherwise a non-empty reason passes the selected user and the reason to the
 * listener, while an empty one prompts for a reason and resets the header and list. A result that
 * is not true does nothing.
 */
package com.velnerex.fragment2;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;
import com.velnerex.util2.StringUtils;

class RecommendCallback
  implements RestManager.ProtocolCallback
{
  final ContactListFragment fragment;
  private final String recommendReason;

  RecommendCallback(ContactListFragment fragment, String recommendReason)
  {
    this.fragment = fragment;
    this.recommendReason = recommendReason;
  }

  public void onSuccess(Protocol response)
  {
    // The cast needs the reply to be a DegreeFromFirends.
    if (response.getResult())
      if (((DegreeFromFirends)response).getDegree() == 1)
        this.fragment.showToast("他们已经是好友了");
      else if (!StringUtils.isEmpty(this.recommendReason))
        this.fragment.actionHandler.onUserSelectedWithMessage(this.fragment, this.fragment.selectedUser, this.recommendReason);
      else {
        this.fragment.showToast("请填写推荐理由");
        this.fragment.topView.refresh();
        this.fragment.refreshList(this.fragment.contactsList);
      }
  }

  public void onFailure()
  {
  }

  public boolean isActive() {
    return false;
  }
}
