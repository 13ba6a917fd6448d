/*
 * Popup announcing a new app version, with its description, its version text, and update, get-new
 * and cancel actions. setVersion stores the version and fills both text views. Update and get-new
 * dismiss the popup and pass the stored version to the listener. Cancel only dismisses.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;
import com.velnerex.protocol.NewVersion;

public class CheckVersionPop extends BasePopupView {
    TextView descriptionView;
    TextView versionView;
    NewVersion version;
    Listener listener;

    public CheckVersionPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVersion(NewVersion version) {
        // A null version is ignored, leaving the earlier version and texts in place.
        if (null != version) {
            this.version = version;
            setDescription(version.getDescription());
            setVersionText(version.getNewversion());
        }
    }

    public void setDescription(String description) {
        // Null or empty text leaves whatever the view already shows.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
    }

    public void setVersionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            versionView.setText("发现新版本：" + text);
        }
    }

    void onUpdate() {
        dismiss();
        // listener is not null-checked, so setListener must have been given a non-null listener
        // before this. version is null if setVersion never received one.
        listener.onUpdate(version);
    }

    public void setListener(Listener listener) {
        // A null argument keeps the earlier listener.
        if (null != listener) {
            this.listener = listener;
        }
    }

    void onGetNew() {
        dismiss();
        listener.onGetNew(version);
    }

    void onCancel() {
        dismiss();
    }

    public interface Listener {
        void onUpdate(NewVersion version);

        void onGetNew(NewVersion version);
    }
}
