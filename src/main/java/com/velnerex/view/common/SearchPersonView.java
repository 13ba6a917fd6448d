/*
 * A view type with no behaviour of its own beyond what its base view class provides.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

public class SearchPersonView extends BaseIboleTomeTopView {


    public SearchPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
