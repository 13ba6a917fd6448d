/*
 * A tab bar button with an icon, a title, an unread badge and an indicator, switched between a
 * normal and a selected look. The selected flag decides which stored drawable the icon shows. A
 * drawable set before or after select or deselect therefore ends up on the icon that matches the
 * current state.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;

public class MainTabbarButton extends BaseFrameLayout {
    ImageView icon;
    TextView titleView;
    UnreadIcon unreadIcon;
    int normalTextColor;
    int selectedTextColor;
    ImageView indicator;
    Drawable normalDrawable;
    Drawable selectedDrawable;
    boolean selected = false;

    public MainTabbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        // No generated subclass binds this button, so it inflates and binds its own views.
        inflate(context, R.layout.view_main_tabbar_button, this);
        icon = (ImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.textView);
        unreadIcon = (UnreadIcon) findViewById(R.id.unreadIcon);
        indicator = (ImageView) findViewById(R.id.indicator);
        // The text colors for both states are read once here.
        normalTextColor = getResources().getColor(R.color.font_color_1);
        selectedTextColor = getResources().getColor(R.color.font_orange);
    }

    void reset() {

    }

    /**
     * Stored for later, and shown now only while the button is not selected.
     */
    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        if (!selected) {
            icon.setImageDrawable(normalDrawable);
        }
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        if (selected) {
            icon.setImageDrawable(selectedDrawable);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnreadCount(int unread) {
        // Zero and negative counts hide the badge, and any positive count is passed on.
        if (unread <= 0) {
            unreadIcon.hide();
        } else {
            unreadIcon.setCount(unread);
        }
    }

    /**
     * If no selected drawable has been set yet, the icon keeps its current image and only the
     * title color changes.
     */
    public void select() {
        selected = true;
        if (selectedDrawable != null) {
            icon.setImageDrawable(selectedDrawable);
        }
        titleView.setTextColor(selectedTextColor);
    }

    public void deselect() {
        selected = false;
        if (normalDrawable != null) {
            icon.setImageDrawable(normalDrawable);
        }
        titleView.setTextColor(normalTextColor);
    }

    public void setActive(boolean active) {
        // The indicator is independent of the selected state.
        if(active){
            showView(indicator);
        }else{
            hideView(indicator);
        }
    }
}
