/*
 * Completes BottomBarWith1Button. The constructor registers the bar as a listener on its own
 * notifier. The first onFinishInflate inflates the one-button layout into the bar and fires that
 * notifier, and the resulting onViewChanged looks up the button and attaches a click listener
 * built with this bar.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;

public final class BottomBarWith1Button_ extends BottomBarWith1Button implements OnViewChangedListener {
    private boolean hasInflated = false;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BottomBarWith1Button_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout must be inflated before notifying; otherwise findViewById would not find
            // the button, and it would stay null.
            inflate(getContext(), R.layout.view_bar_bottom_1_button, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-bound callback while its notifier is active
    private void init() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration happens in the constructor, before onFinishInflate fires the notifier;
        // without it, onViewChanged would never run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        button = ((Button) finder.findViewById(R.id.button));
        // If the layout lacks this id, button stays null and no listener is attached, so a later
        // setText would throw.
        if (button!= null) {
            button.setOnClickListener(new BottomBarWith1ButtonClickListener(this));
        }
    }
}
