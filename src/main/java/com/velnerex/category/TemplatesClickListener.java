/*
 * Click handler that opens the message-templates popup, whose choice replaces the editor text.
 */
package com.velnerex.category;

import android.view.View;

class TemplatesClickListener implements View.OnClickListener {

  final PublishNewsEditFragment fragment;

  TemplatesClickListener(PublishNewsEditFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.showTemplates();
  }

}
