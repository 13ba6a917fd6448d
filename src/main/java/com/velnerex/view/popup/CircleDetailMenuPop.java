/*
 * Menu popup for a circle's detail page with six actions. Callers set the relation, circle type
 * and favorite flag, then refresh shows buttons by relation and sets the close and favorite
 * labels. Each click method dismisses the popup first and then calls the matching listener method
 * if a listener is set.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.velnerex.api.RelationState;
import com.velnerex.base.BasePopupView;
import com.velnerex.event.CircleType;

public class CircleDetailMenuPop extends BasePopupView {
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    Button fourthButton;
    Button closeButton;
    Button favoriteButton;
    private Listener listener;
    private CircleType circleType;
    private RelationState relation;
    /**
     * Defaults to false until setFavorited is called.
     */
    private boolean favorited;

    public CircleDetailMenuPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void refresh() {
        setupListeners();
        updateButtons();
    }

    private void setupListeners() {
    }

    private void updateButtons() {
        // relation must be set before refresh, otherwise getRelation fails on null. Direct and
        // indirect friends both get secondButton and yourself gets closeButton. Any other relation
        // shows no extra button here.
        switch (relation.getRelation()) {
            case DIRECT_FRIEND:
                showView(secondButton);
                break;
            case INDIRECT_FRIEND:
                showView(secondButton);
                break;
            case MYSELF:
                showView(closeButton);
                break;
            default:
                break;
        }
        // circleType stays null until setCircleType gets a non-null value, and then this step is
        // skipped. Only CIRCLE_JOB changes the close label.
        if (null != circleType) {
            switch (circleType) {
                case CIRCLE_JOB:
                    closeButton.setText("关    闭");
                    break;
                default:
                    break;
            }
        }
        // The label shows "cancel favorite" when favorited and "favorite" otherwise, so without
        // setFavorited it offers to add.
        if (favorited) {
            favoriteButton.setText("取消收藏");
        } else {
            favoriteButton.setText("收    藏");
        }
    }

    void onFirstClick() {
        dismiss();
        // dismiss runs whether or not a listener is set, so every one of these taps closes the
        // menu.
        if (null != listener) {
            listener.onFirstClick();
        }
    }

    void onSecondClick() {
        dismiss();
        if (null != listener) {
            listener.onSecondClick();
        }
    }

    void onThirdClick() {
        dismiss();
        if (null != listener) {
            listener.onThirdClick();
        }
    }

    void onFourthClick() {
        dismiss();
        if (null != listener) {
            listener.onFourthClick();
        }
    }

    void onFifthClick() {
        dismiss();
        if (null != listener) {
            listener.onFifthClick();
        }
    }

    void onSixthClick() {
        dismiss();
        if (null != listener) {
            listener.onSixthClick();
        }
    }

    public void setListener(Listener listener) {
        // A null listener is ignored, so this method cannot clear a listener once it is set.
        if (null != listener) {
            this.listener = listener;
        }
    }

    public void setCircleType(CircleType circleType) {
        // Null is ignored, so a type once set cannot be cleared here.
        if (null != circleType) {
            this.circleType = circleType;
        }
    }

    public void setRelation(RelationState relation) {
        // Unlike the other setters, this one also stores null, which updateButtons then cannot
        // read.
        this.relation = relation;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    /**
     * Methods are named by position, and this class binds no buttons to the click methods that
     * call them.
     */
    public interface Listener {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
        void onFourthClick();
        void onFifthClick();
        void onSixthClick();
    }
}
