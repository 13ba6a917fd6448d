/*
 * Popup showing a user's profile card, with an add-friend bar or a friend notice chosen by the
 * relation state. bindUser must run after the views and faceDrawables are bound, since it writes
 * to all of them. Tapping the bottom bar dismisses the popup and sends a friend request through
 * restManager with the user's id and the source set by the caller.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.api.RelationState;
import com.velnerex.base.BasePopupView;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.RoundImageView;

public class QdOverPopupView extends BasePopupView implements BottomBarWith1Button.OnButtonClickListener {
    RoundImageView avatar;

    ImageView sexIcon;

    TextView nameText;

    TextView companyText;

    TextView positionText;

    TextView workYearText;

    TextView educationText;

    TextView workCityText;

    View hintLayout;

    View actionLayout;

    BottomBarWith1Button bottomBar;

    TextView friendStatusText;

    TextView selfEvaluateText;

    CheckUser user;

    public QdOverPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    void onInit() {

    }

    public void bindUser(CheckUser user, RelationState state) {
        this.user = user;

        // Not-related and indirect-friend users both get the bottom bar with this popup as its
        // listener; a direct friend gets the hint and action layouts instead. A state matching
        // none of these shows neither.
        if (state.isNotRelated()) {
            showView(bottomBar);
            bottomBar.setListener(this);
            bottomBar.setText("添加好友");
        } else if (state.isDirectFriend()) {
            showView(hintLayout);
            showView(actionLayout);
            friendStatusText.setText("你们已经是好友了！");
        } else if (state.isIndirectFriend()) {
            showView(bottomBar);
            bottomBar.setListener(this);
            bottomBar.setText("添加好友");
        }

        avatar.loadImage(user.getHeadIcon());

        Drawable sex = faceDrawables.getGenderDrawable(user.getSex());
        sexIcon.setImageDrawable(sex);

        String selfeva = user.getSelfevaluate();
        // A null or empty self-evaluation leaves whatever text the layout already has.
        if (selfeva != null && selfeva.length() > 0) selfEvaluateText.setText(selfeva);

        nameText.setText(user.getName());
        companyText.setText(user.getCompany());
        positionText.setText(user.getPosition());
        workYearText.setText(user.getWorkyearInString());
        educationText.setText(user.getEducationInString());
        workCityText.setText(user.getWorkcity());

    }

    @Override
    public void onClick(BottomBarWith1Button bar) {
        // The callback is created before dismiss so it holds this popup; the request then uses the
        // user stored by bindUser.
        QdOverPopupResultCallback callback = new QdOverPopupResultCallback(this);
        this.dismiss();
        restManager.makeFriendsForSearch(callback, user.getCheckuid(), source);
    }

    /**
     * Stays -1 unless setSource is called before the bar is tapped, and is sent as it stands.
     */
    private int source = -1;

    public void setSource(int source) {
        this.source = source;
    }

}
