/*
 * Handles taps in the emoticon grid while the keyboard-mode button is not visible. For an ordinary
 * item, the item's name selects a public static String field of SmileUtils through reflection, and
 * that value is appended to the input as an emoticon spannable. The delete item removes the
 * emoticon token that ends at the cursor, or else a single character. Any exception from the
 * reflection or the edits is caught and the tap is ignored.
 */
package com.velnerex.chat.conversation;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velnerex.applib.chatuidemo.adapter.EmoticonAdapter;
import com.velnerex.util2.EmoticonSpans;

import java.lang.reflect.Field;

class EmoticonClickListener implements AdapterView.OnItemClickListener {
	private final BaseRequest fragment;
	private final EmoticonAdapter emoticonAdapter;

	EmoticonClickListener(BaseRequest baseRequest,
			EmoticonAdapter emoticonAdapter) {
		this.fragment = baseRequest;
		this.emoticonAdapter = emoticonAdapter;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String emoticonName = emoticonAdapter.getItem(position);
		try {
			// Taps do nothing while the keyboard-mode button is VISIBLE.
			if (this.fragment.keyboardModeButton.getVisibility() != View.VISIBLE) {
				if (emoticonName != "delete_expression") {
					Class clz = Class
							.forName("com.velnerex.applib.chatuidemo.utils.SmileUtils");
					// getField finds only public fields with exactly this name. field.get(null)
					// works because the field is static.
					Field field = clz.getField(emoticonName);
					this.fragment.editText.append(EmoticonSpans
							.toEmoticonSpannable(this.fragment.getBaseActivity(),
									(String) field.get(null)));
				} else {
					if (!TextUtils.isEmpty(this.fragment.editText.getText())) {

						// For example, with the text "hi[smile]" and the cursor at 9, body is the
						// whole text and the last "[" is at 2, so tmp is "[smile]". If
						// EmoticonSpans recognizes it, positions 2 to 9 are deleted.
						int selectionStart = this.fragment.editText
								.getSelectionStart();
						// With the cursor at position 0 there is nothing before it, so nothing is
						// deleted.
						if (selectionStart > 0) {
							String body = this.fragment.editText.getText()
									.toString()
									.substring(0, selectionStart);
							int index = body.lastIndexOf("[");
							if (index != -1) {
								CharSequence tmp = body.substring(index,
										selectionStart);
								if (EmoticonSpans.containsEmoticon(tmp.toString())) {
									this.fragment.editText
											.getEditableText()
											.delete(index, selectionStart);
									return;
								}
							}
							// If no "[" exists or the token is not recognized, only the single
							// character before the cursor is removed.
							this.fragment.editText.getEditableText().delete(
									selectionStart - 1, selectionStart);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
