/*
 * Confirmation popup with a message, a cancel button and a sure button. Both buttons dismiss it
 * and show a toast, and only sure calls listener.onConfirm. messageView is bound by PopAsk_, so
 * setMessage needs inflation to have run.
 */
package com.velnerex.view.popover;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;

public class PopAsk extends BasePopupView {
    Button cancelButton;
    TextView messageView;
    Button sureButton;
    Listener listener;

    public PopAsk(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    void setDefaultMessage() {
        setMessage("确定删除吗");
    }

    void onCancel() {
        dismiss();
        showLongToast("btnCancle");
    }

    void onSure() {
        dismiss();
        showLongToast("btnSure");
        // listener is not null-checked and this class has no setter for it, so it must be assigned
        // before sure is tapped.
        listener.onConfirm();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public interface Listener {
        void onConfirm();
    }
}
