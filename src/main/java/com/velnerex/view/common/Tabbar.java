/*
 * Lays out tabs horizontally and tracks which one is selected. initTabs walks the children in
 * order, links each TabItem_ back to this bar, adds it to tabs and remembers one that is marked
 * selected. Selecting by index or by item deselects the previous tab, selects the new one and,
 * when notify is true, reports the tab and its position to the listener.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velnerex.base.BaseLinearLayout;

import java.util.ArrayList;

public class Tabbar extends BaseLinearLayout {

    private ArrayList<TabItem> tabs = new ArrayList<TabItem>();
    private TabItem selectedTab;
    private OnTabSelectedListener listener;
    Drawable background;

    public Tabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void initTabs() {
        setBackgroundDrawable(background);

        for (int i=0; i<getChildCount(); i++) {
            View view = getChildAt(i);
            // Only the exact class TabItem_ counts; any other child gets a toast and is never
            // added. Indexes therefore count only TabItem_ children: for children [TabItem_,
            // TextView, TabItem_], tabs holds two items, at indexes 0 and 1.
            if (view.getClass() == TabItem_.class) {
                ((TabItem) view).setTabbar(this);

                // If several children are marked selected, the last one becomes selectedTab.
                if (((TabItem) view).isSelected()) {
                    selectedTab = (TabItem) view;
                    showLongToast("selected " + i);
                }
                tabs.add((TabItem) view);
            }
            else {
                showLongToast("Should be only instance of TabItem_ in a Tabbar");
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void selectTab(int index) {
        selectTab(index, true);
    }

    public void selectTab(int index, boolean notify) {
        // A negative index, or one at or past the tab count, is ignored without error.
        if (index >= 0) {
            if (tabs.size() > index) {
                selectTab(tabs.get(index), notify);
            }
        }
    }


    public void selectTab(TabItem tabItem) {
        selectTab(tabItem, true);
    }

    public void selectTab(TabItem tabItem, boolean notify) {
        logDebug("select");
        if (selectedTab!=null) {
            selectedTab.deselect();
        }
        // tabItem must be non-null, because select is called on it straight after.
        selectedTab = tabItem;
        selectedTab.select();

        if (notify) {
            if (null != listener) {
                // indexOf returns -1 for a tab that initTabs never collected, and that value is
                // passed on unchanged.
                int position = tabs.indexOf(selectedTab);
                listener.onTabSelected(this, position, selectedTab);
            }

        }
    }

    public static interface OnTabSelectedListener {
        void onTabSelected(Tabbar tabbar, int position, TabItem tab);
    }

}
