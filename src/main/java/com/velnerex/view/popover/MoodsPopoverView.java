/*
 * Lets the user choose one of four moods and sends the choice through restManager. A click maps
 * the tapped button to an index, closes the popover and starts the request with this object as its
 * callback. On a true result it shows the matching face when moodImageView is non-null.
 */
package com.velnerex.view.popover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

import java.util.Arrays;

public class MoodsPopoverView extends Popover implements View.OnClickListener, RestManager.ProtocolCallback {
    private ImageView moodImageView;
    ImageView btnSad;
    ImageView btnMoodSmile;
    ImageView btnMoodNormal;
    ImageView btnWanted;
    /**
     * Holds the index from the last click until onSuccess uses it; a second click before the reply
     * overwrites it.
     */
    private int selectedIndex;

    public MoodsPopoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onClick(View view) {
        // The index follows this array, not the field order: smile 0, normal 1, sad 2, wanted 3. A
        // view not in the list gives -1.
        selectedIndex = Arrays.asList(new ImageView[]{btnMoodSmile, btnMoodNormal, btnSad, btnWanted}).indexOf(view);
        if (-1 != selectedIndex) {
            dismiss();
            restManager.updateUserState(this, selectedIndex);
        }
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult() && moodImageView != null) {
            // getFaceDrawable receives the same index that was passed to updateUserState.
            moodImageView.setImageDrawable(faceDrawables.getFaceDrawable(selectedIndex));
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
