/*
 * Popup that lists categories in a ListView through a CircleTypeAdapter built from categories.
 * setupList creates the adapter, uses it both as the list's adapter and as its item click handler,
 * and then asks for a refresh. refreshAdapter is a separate hook that CategoryPop_ overrides to
 * run the refresh later.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.velnerex.adapter.CircleTypeAdapter;
import com.velnerex.base.BasePopupView;
import com.velnerex.category.CircleMainFragment;

public class CategoryPop extends BasePopupView {
    Listener listener;
    ListView listView;
    View categoryView;
    private CircleMainFragment categories;

    public CategoryPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupList() {
        // A divider height of 0 removes the gap between rows.
        listView.setDividerHeight(0);
        // The adapter is given whatever categories holds at this moment. A setCategories call made
        // after this does not change the adapter.
        CircleTypeAdapter adapter = new CircleTypeAdapter(categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        refreshAdapter(adapter);
    }

    protected void refreshAdapter(CircleTypeAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        // A null argument is ignored, so an earlier listener is kept.
        if (null != listener) {
            this.listener = listener;
        }
    }

    public void setCategories(CircleMainFragment categories) {
        this.categories = categories;
    }

    public interface Listener {
    }
}
