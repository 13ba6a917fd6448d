/*
 * A gray popup with one message line and two buttons, each of which shows a toast. The message
 * reports a pending-request count, which is 12 until a caller sets another value.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;

public class HandledPopupView extends BasePopupView {

    TextView messageText;

    public HandledPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setBackgroundColor(Color.GRAY);
    }

    void initDefaults() {
        // Runs once the views are bound, so messageText exists when the message is written.
        setPendingCount(12);
    }

    void onCancelClick() {
        showLongToast("btnCancel");
    }

    void onShowMoreClick() {
        showLongToast("btnShowMore");
    }

    public void setPendingCount(int pendingCount) {
        // Splices the count into fixed text; messageText must already be bound or this throws.
        String text = "您还有" + pendingCount + "条请求需要处理，是否进入i伯乐进行处理？";
        messageText.setText(text);
    }
}
