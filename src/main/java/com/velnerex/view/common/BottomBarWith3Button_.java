/*
 * Completes BottomBarWith3Button. The constructor registers the bar as a listener on its own
 * notifier. The first onFinishInflate inflates the three-button layout into the bar and then fires
 * the notifier with findViewById as the finder. onViewChanged assigns the three button fields,
 * attaches a click listener built with this bar to each button it found, and then calls
 * onButtonsReady.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;

public final class BottomBarWith3Button_ extends BottomBarWith3Button implements OnViewChangedListener {
    private boolean hasInflated = false;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BottomBarWith3Button_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout has to be in place before notifying; otherwise the three lookups in
            // onViewChanged would return null.
            inflate(getContext(), R.layout.view_bar_bottom_3_button, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-bound callback while its notifier is active
    private void init() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration must come before onFinishInflate fires the notifier, which is why it
        // happens during construction.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All three fields are assigned before any listener is attached, so the wiring order does
        // not depend on lookup order.
        button2 = ((Button) finder.findViewById(R.id.button2));
        button3 = ((Button) finder.findViewById(R.id.button3));
        button1 = ((Button) finder.findViewById(R.id.button1));
        if (button2!= null) {
            button2.setOnClickListener(new BottomBar3ButtonSecondClickListener(this));
        }
        if (button1!= null) {
            button1.setOnClickListener(new BottomBar3ButtonFirstClickListener(this));
        }
        if (button3!= null) {
            button3.setOnClickListener(new BottomBar3ButtonThirdClickListener(this));
        }
        // The hook runs once all three fields are assigned; any button whose id is missing is null
        // at that point and has no listener.
        onButtonsReady();
    }
}
