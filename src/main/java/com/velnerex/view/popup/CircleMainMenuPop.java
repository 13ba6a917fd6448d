/*
 * A popup menu for one circle item, offering collect, cast, delete and report actions. Callers set
 * the position, the collected flag and the circle type before setRole, because setRole reads
 * collected and sourceType to choose the labels and the visible rows. Every click handler
 * dismisses the popup, shows a toast, and then hands the stored position to the Listener if one is
 * set. The view fields are null until a subclass binds the layout, and setRole needs them filled.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;
import com.velnerex.event.CircleType;

public class CircleMainMenuPop extends BasePopupView {

    /**
     * Filled when the layout is bound, and null before that.
     */
    TextView collectText;
    LinearLayout castLayout;
    LinearLayout deleteLayout;
    LinearLayout collectLayout;
    TextView deleteText;
    TextView castText;
    View divider1;
    View divider;

    /**
     * Not interpreted here; it is passed back to the listener unchanged.
     */
    private int position;
    private boolean collected;
    private Role role;
    private Listener listener;
    private CircleType sourceType;

    public CircleMainMenuPop(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Called once the views are bound and the listeners attached; it does nothing at this level.
     */
    void onBindingComplete() {}

    void onCollectClick(){
        dismiss();
        showLongToast("tv_menu_collect");
        if (listener != null) {
            // Passes the opposite of the current flag, so collected=true yields
            // onCollect(position, false).
            listener.onCollect(position, !collected);
        }
    }

    void onCastClick(){
        dismiss();
        showLongToast("tv_menu_cast");
        if (listener != null) {
            listener.onCast(position);
        }
    }

    void onDeleteClick(){
        dismiss();
        showLongToast("tv_menu_delete");
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    void onReportClick() {
        dismiss();
        showLongToast("tv_menu_report");
        if (listener != null) {
            listener.onReport(position);
        }
    }

    /**
     * If this is never set, sourceType stays null and the job branch in setRole is never taken.
     */
    public void setCircleType(CircleType type) {
        sourceType = type;
    }

    public void setRole(Role role) {
        this.role = role;

        // Reads collected now, so setCollected must come first; the label does not change if the
        // flag changes later.
        String collectTitle = collected ? "取消收藏" : "收    藏";

        // A null role makes this switch throw a NullPointerException.
        switch (role) {
            // Shows all three rows, and the delete label depends on whether the type is
            // CIRCLE_JOB.
            case MANAGER:
                collectText.setText(collectTitle);
                castText.setText("广    播");
                if (sourceType == CircleType.CIRCLE_JOB) {
                    deleteText.setText("关    闭");
                } else {
                    deleteText.setText("删    除");
                }
                showView(castLayout);
                showView(collectLayout);
                showView(deleteLayout);
                break;
            // Uses the same labels as MANAGER but hides the cast row.
            case MYSELF:
                collectText.setText(collectTitle);
                castText.setText("广    播");
                if (sourceType == CircleType.CIRCLE_JOB) {
                    deleteText.setText("关    闭");
                } else {
                    deleteText.setText("删    除");
                }
                hideView(castLayout);
                showView(collectLayout);
                showView(deleteLayout);
                break;
            // The delete label ignores the circle type, and only the collect row stays visible,
            // with divider1 hidden as well.
            case OTHERS:
                collectText.setText(collectTitle);
                castText.setText("广    播");
                deleteText.setText("删    除");

                hideView(castLayout);
                hideView(deleteLayout);
                hideView(divider1);

                showView(collectLayout);
                break;
        }
    }

    public void setListener(Listener listener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public enum Role {
        MANAGER,    // 是管理员
        MYSELF,     // 是我
        OTHERS,     // 是其他用户
    }

    public interface Listener {

        public void onDelete(int position);

        public void onCast(int position);

        public void onCollect(int position, boolean collect);

        void onReport(int position);
    }
}
