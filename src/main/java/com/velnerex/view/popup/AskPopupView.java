/*
 * Popup telling the user how many requests are pending and asking whether to go and handle them.
 * Both cancel and show-more only show a toast. Neither of them dismisses the popup.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;

public class AskPopupView extends BasePopupView {
    TextView messageView;

    public AskPopupView(Context context, AttributeSet attr) {
        super(context, attr);
        setBackgroundColor(Color.GRAY);
    }

    void showDefault() {
        // Shows a count of 12 until setPendingCount is called with the real number.
        setPendingCount(12);
    }

    void onCancel() {
        showLongToast("btnCancel");
    }

    void onShowMore() {
        showLongToast("btnShowMore");
    }

    public void setPendingCount(int count) {
        // The count is written into the message text as a plain decimal.
        String message = "您还有" + count + "条请求需要处理，是否进入i伯乐进行处理？";
        messageView.setText(message);
    }
}
