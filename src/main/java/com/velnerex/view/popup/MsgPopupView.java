/*
 * Popup with a text line giving the number of pending requests, and two buttons whose handlers
 * only show toasts. MsgPopupView_ binds textView and then calls showDefaultCount, so
 * showRequestCount needs that binding first.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;

public class MsgPopupView extends BasePopupView {
    TextView textView;

    public MsgPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    void showDefaultCount() {
        showRequestCount(12);
    }

    void btnCancel() {
        showLongToast("btnCancel");
    }

    void btnShowMore() {
        showLongToast("btnShowMore");
    }

    public void showRequestCount(int count) {
        String message = "您还有" + count
                + "条请求需要处理，是否进入i伯乐进行处理？";
        textView.setText(message);
    }

}
