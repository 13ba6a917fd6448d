/*
 * Lets the user enter a remark name. initViews sets the title, the back listener and the input
 * hint. The back action hands non-blank text to the registered OnRemarkConfirmedListener, or shows
 * a toast otherwise. Views must be bound by a subclass before initViews runs.
 */
package com.velnerex.resume.edit;

import android.widget.EditText;

import com.velnerex.base.BaseFragment;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TitleBar;

public class RemarkEditFragment extends BaseFragment implements TitleBar.OnBackClickListener {
    EditText remarkInput;
    TitleBar titleBar;
    String remarkText;
    private OnRemarkConfirmedListener remarkListener;

    /**
     * A null argument is ignored, so an earlier listener cannot be cleared through this method.
     */
    public void postEvent(OnRemarkConfirmedListener listener) {
        if (listener != null) {
            remarkListener = listener;
        }
    }

    void initViews() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleBar.setTitle("修改备注名");
        titleBar.setBackListener(this);
        remarkInput.setHint("输入备注名");
    }

    @Override
    public void onBackClick(TitleBar titleBar) {
        remarkText = remarkInput.getText().toString();
        // Text that StringUtils.isBlank rejects only shows a toast, and the listener is not told.
        if (!StringUtils.isBlank(remarkText)) {
            if (remarkListener != null) {
                remarkListener.onConfirmed(remarkText);
            }
        } else
            showToast("请检查输入!");
    }

    public interface OnRemarkConfirmedListener {
        void onConfirmed(String newRemark);
    }

}
