/*
 * Shows a stored string in textView; setText only stores it, and updateText displays it once
 * textView is set.
 */
package com.velnerex.fragment2;

import android.widget.TextView;

import com.velnerex.base.BaseFragment;

// static text
public class TextInfoFragment extends BaseFragment {
    TextView textView;

    String text;

    void updateText() {
        textView.setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

}
