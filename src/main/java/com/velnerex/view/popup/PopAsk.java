/*
 * Confirmation popup with a message and sure/cancel buttons. Both buttons dismiss it and show a
 * toast, and sure also calls an optional listener. PopAsk_ binds the views and sets the default
 * delete message; setMessage can replace that text afterwards.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;

public class PopAsk extends BasePopupView {

    public PopAsk(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    TextView textview;

    Button btnSure;

    Button btnCancle;

    ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    void showDeleteMessage() {
        setMessage("确定删除吗");
    }

    void btnCancle() {
        this.dismiss();
        showLongToast("btnCancle");
    }

    void btnSure() {
        this.dismiss();
        showLongToast("btnSure");
        // Without a listener, confirming only closes the popup and shows the toast.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Needs textview to be bound first, which happens in PopAsk_'s onViewChanged.
     */
    public void setMessage(String message) {
        textview.setText(message);
    }

}
