/*
 * One tab of a Tabbar, made of a title, an icon that is visible only while the tab is selected,
 * and text whose colour follows the selection. The title and initial selection come from XML,
 * while the child views and the two colours are set by a subclass. refresh applies the title and
 * selection once those are in place. notifyTabbar hands the selection to the owning Tabbar, which
 * deselects the previous tab.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;

public class TabItem extends BaseFrameLayout {

    private String title;
    private boolean selected = false;
    TextView textView, countView;
    View badge;
    ImageView icon;
    int selectedColor;
    int unselectedColor;
    private Tabbar tabbar;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);

        // attribute indices 0 and 4 of R.styleable.velnerex
        title = ta.getString(0);
        selected = ta.getBoolean(4, false);

        setBackgroundColor(Color.TRANSPARENT);
    }

    void refresh() {
        if (textView!= null && title!=null) {
            textView.setText(title);
        }
        // A tab that is not selected is left as the layout shows it; deselect is not called here.
        if (selected) {
            select();
        }
    }

    void notifyTabbar() {
        if (tabbar != null) {
            tabbar.selectTab(this);
        }
    }

    /**
     * Changes only this tab's state; deselecting the other tabs is done by Tabbar.selectTab.
     */
    public void select() {
        selected = true;
        showView(icon);
        if (textView!=null)
        textView.setTextColor(selectedColor);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void deselect() {
        // Reverses select: the icon is hidden and the text takes unselectedColor.
        selected = false;
        invisibleView(icon);
        textView.setTextColor(unselectedColor);
    }

    public void setTabbar(Tabbar tabbar) {
        this.tabbar = tabbar;
    }
}
