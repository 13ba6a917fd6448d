package com.velnerex.resume.edit;

import com.velnerex.view.common.TagItem;

/**
 * Removes a tapped tag from the owner's comma-separated tag string and redraws the tag view.
 */
class TagRemoveListener implements TagItem.OnTagClickListener {
  final CheckUserPage owner;
  TagRemoveListener(CheckUserPage owner0) {
    this.owner = owner0;
  }

  @Override
  public void onTagClicked(String tag) {
    String tags = owner.checkUser.getTag();
    //移除选中的标签。
    tags = ("," + tags).replace("," + tag + ",", ",").substring(1);
    owner.checkUser.setTag(tags);
    owner.tagView.updateTags(owner.checkUser.getTag());
  }

}
