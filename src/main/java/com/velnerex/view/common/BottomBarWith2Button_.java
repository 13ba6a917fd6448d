/*
 * Completes BottomBarWith2Button. The constructor registers the bar on its own notifier. The first
 * onFinishInflate inflates the two-button layout into the bar and fires the notifier.
 * onViewChanged then looks up both buttons, gives each one a click listener built with this bar,
 * and finally calls onButtonsReady.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;

public final class BottomBarWith2Button_ extends BottomBarWith2Button implements OnViewChangedListener {
    private boolean hasInflated = false;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BottomBarWith2Button_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Inflating first puts btnLeft and btnRight into the hierarchy, so the lookups in
            // onViewChanged can find them.
            inflate(getContext(), R.layout.view_bar_bottom_2_button, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-bound callback while its notifier is active
    private void init() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registered in the constructor so the listener is already in place when onFinishInflate
        // fires the notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both lookups finish before any listener is attached, so a missing id leaves only that
        // button null and unwired.
        rightButton = ((Button) finder.findViewById(R.id.btnRight));
        leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new BottomBarWith2ButtonClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new BottomBar2ButtonClickListener(this));
        }
        // Runs last, so the hook sees both button fields already assigned, each either set or
        // null.
        onButtonsReady();
    }
}
