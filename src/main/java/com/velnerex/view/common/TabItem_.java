/*
 * Completes TabItem by inflating view_tab_item, reading the selected and unselected text colours,
 * binding the text, count, badge and icon views, and wiring a click listener on the root view. The
 * constructor runs init while this view's notifier is current. onFinishInflate inflates once and
 * fires the notifier, which leads to onViewChanged. Order matters here: the colours are read in
 * init before any view exists, and refresh at the end of onViewChanged applies the XML title and
 * selection using them.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

public final class TabItem_ extends TabItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public TabItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tab_item, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext
            = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        // font_color_1 is used for unselected text and font_orange for selected text; both must be
        // set before refresh can call select.
        unselectedColor = resources.getColor(R.color.font_color_1);
        selectedColor = resources.getColor(R.color.font_orange);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        textView = (TextView) finder.findViewById(R.id.textView);
        countView = (TextView) finder.findViewById(R.id.textViewNum);
        badge = finder.findViewById(R.id.numBadge);
        // icon has to be bound before refresh runs, because select shows it.
        icon = (ImageView) finder.findViewById(R.id.imageView);
        {
            View view = finder.findViewById(R.id.root);
            if (view != null) {
                view.setOnClickListener(new TabItemClickListener(this));
            }
        }
        // Runs last so that textView and icon are already bound. A tab marked selected in XML
        // looks selected from here on, but the Tabbar is not notified.
        refresh();
    }
}
