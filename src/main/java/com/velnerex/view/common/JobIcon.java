/*
 * A RoundIcon variant that adds nothing beyond passing its constructor arguments on.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

public class JobIcon extends RoundIcon {

    public JobIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
