/*
 * Confirm-dialog handler that pops and closes the publish fragment on confirm, while cancel leaves
 * the editor open.
 */
package com.velnerex.category;

import com.velnerex.util2.StringUtils;

class ExitDialogCallback implements StringUtils.ConfirmListener {
  final PublishNewsFragment fragment;

  ExitDialogCallback(PublishNewsFragment f) {
    this.fragment = f;
  }

  @Override
  public void onConfirm() {
    fragment.popFragment();
    fragment.closeFragment();
  }

  @Override
  public void onCancel() {

  }

}
