package com.velnerex.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true marks every touch as handled so it does not pass through to views beneath.
 */
class ConsumeTouchListener implements View.OnTouchListener{

    final BaseFragment fragment;

    ConsumeTouchListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
