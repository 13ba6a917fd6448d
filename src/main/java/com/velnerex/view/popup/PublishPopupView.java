package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.category.CircleJobEditFragment;
import com.velnerex.category.PublishJobFragment;
import com.velnerex.category.PublishNewsEditFragment;
import com.velnerex.category.PublishNewsFragment;

/**
 * Menu for publishing news, a recommendation or a hunter entry for the given CircleMainFragment.
 */
public class PublishPopupView extends BasePopupView {

    CircleMainFragment content;

    public PublishPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    TextView textView;

    void onInit() {

    }

    /**
     * content may be null if setContent was never called; it is passed on as it is, and the news
     * editor refreshes it after publishing.
     */
    void btnNews() {
        this.dismiss();
        PublishNewsFragment fragment = new PublishNewsEditFragment();
        fragment.setUplodCallback(content);
        this.setCurrentFragment(fragment);
    }

    void btnRecommend() {
        this.dismiss();
        PublishJobFragment fragment = new CircleJobEditFragment();
        // The circle page is the parent that a published job refreshes.
        fragment.setParentFragment(content);
        this.setCurrentFragment(fragment);
    }

    void btnHunter() {
        this.dismiss();
        actionSender.sendContactSelect(content);
    }

    void btnCancel() {
        this.dismiss();
    }

    public void setContent(CircleMainFragment content) {
        this.content = content;
    }

}
