/*
 * A dialog for entering a reason and choosing tags. After binding, it asks restManager for a tag
 * library of up to maxTags entries, using tagListener as the callback. setupTags shows pendingTag
 * in tagView and registers this dialog for check events. Selected tags collect in selectedTags,
 * and on confirm the reason and joined tags are combined and sent to the ReasonListener.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnerex.api.RestManager;
import com.velnerex.base.BasePopupView;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.common.TagView;

import java.util.ArrayList;

public class IbolePopupDialog extends BasePopupView implements TagItem.OnTagSelectListener {

    /**
     * The tag limit sent with the fetch: 10.
     */
    private static int maxTags = 10;

    EditText reasonInput;
    LinearLayout tagContainer;
    Button cancelButton;
    Button confirmButton;
    TagView tagView;

    /**
     * setupTags does nothing while this is null or empty.
     */
    String pendingTag;

    private ReasonListener listener;

    /**
     * Holds each selected tag once, in the order it was selected.
     */
    private ArrayList<String> selectedTags = new ArrayList<String>();
    RestManager.ProtocolCallback tagListener = new TagListCallback(this);

    public IbolePopupDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    void onBindingComplete() {
        registerTagListener();
    }

    private void registerTagListener() {
        // Relies on restManager, the inherited field, being set before binding completes.
        restManager.fetchTagsLib(tagListener, maxTags);
    }

    protected void setupTags() {
        if (!StringUtils.isEmpty(pendingTag)) {
            tagView.setTags(pendingTag);
            tagView.enableCheckListener();
            tagView.setItemCheckListener(this);
        }
    }

    public void setListener(ReasonListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    void onCancelClick() {
        dismiss();
    }

    void onConfirmClick() {
        // The dialog is dismissed first, so the empty-input toast appears after the popup has
        // closed.
        dismiss();

        String reason = reasonInput.getText().toString();
        String theLast = "";

        // Examples with tags a and b selected: an empty reason gives "a,b", "Good." gives
        // "Good.a,b", and "Good" gives "Good。a,b".
        if (StringUtils.isEmpty(reason)) {
            theLast = joinTags();
        } else {
            char lastCh = reason.charAt(reason.length() - 1);
            if (lastCh == '.' ||
                    lastCh == '。') {
                theLast = reason + joinTags();
            } else {
                theLast = reason + "。" + joinTags();
            }
        }

        // The result is empty only when the reason is empty and no tag is selected; in that case
        // the toast shows and the listener is not called.
        if (!StringUtils.isEmpty(theLast)) {
            if (listener != null) {
                listener.onReasonSubmitted(theLast);
            }
        } else {
            showToast("请输入推荐理由！");
        }
    }

    private String joinTags() {
        String connect = "";

        for (String value : selectedTags) {
            // Each tag is followed by a comma, for example "a,b,".
            connect += value + ",";
        }

        if (!StringUtils.isEmpty(connect)) {
            // Drops the trailing comma, turning "a,b," into "a,b", and leaves an empty string
            // unchanged.
            connect = connect.substring(0, connect.length() - 1);
        }

        return connect;
    }

    @Override
    public void onTagSelected(String value, TagItem item) {
        // The contains check keeps a repeated selection from adding the tag twice.
        if (!selectedTags.contains(value)) {
            selectedTags.add(value);
        }
    }

    @Override
    public void onTagDeselected(String value) {
        // remove(Object) deletes the first match, and the list holds at most one copy of each tag.
        if (selectedTags.contains(value)) {
            selectedTags.remove(value);
        }
    }

    public interface ReasonListener {

        public void onReasonSubmitted(String reason);
    }
}
