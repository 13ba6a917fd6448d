/*
 * Shows a person card from one of three sources: a circle event, a user or a checked user. Each
 * setter ignores null, stores its object and fills the name, position, experience and location
 * views and the round head icon from it. Only the event path clears the card first, can show the
 * relayed-from row and binds the badge. The user and checked-user paths hide both the from row and
 * the badge. All setters need the child views bound, which happens after inflation in
 * PersonCircleCardView_.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.object.User;
import com.velnerex.protocol.parameter.WorkYears;
import com.velnerex.view.common.RoundImageView;

/**
 * person card of a circle event, user or checked user
 *
 */
public class PersonCircleCardView extends BaseFrameLayout {

    TextView nameView;
    TextView experienceView;
    TextView positionView;
    TextView locationView;
    TextView fromView;

    LinearLayout fromLayout;
    LinearLayout container;

    RoundImageView headIcon;
    PersonBadgeView badge;

    private CircleEvent event;
    private CircleItemPerson person;
    private User user;
    private CheckUser checkUser;


    public PersonCircleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once the child views are bound; it draws nothing, so the card stays blank until a
     * setter runs.
     */
    void refresh() {

    }

    public void setEvent(CircleEvent event) {
        if (event != null) {
            this.event = event;
            // The person is taken from the event here because bindEvent reads this field, not its
            // argument, for every person detail.
            this.person = this.event.getPerson();
            // Clearing first means that anything the event leaves unset, such as an empty relay
            // name, shows blank instead of the previous item's text.
            clearInfo();
            bindEvent(this.event);
        }
    }

    public void setUser(User user) {
        if (user != null) {
            this.user = user;
            bindUser();
        }
    }

    public void setCheckUser(CheckUser checkUser) {
        if (checkUser != null) {
            this.checkUser = checkUser;
            bindCheckUser();
        }
    }

    private void bindCheckUser() {
        nameView.setText(checkUser.getName());
        positionView.setText(checkUser.getPosition());
        experienceView.setText(checkUser.getWorkyearInString());
        // For a checked user the location slot shows the company rather than a city.
        locationView.setText(checkUser.getCompany());
        headIcon.loadImage(checkUser.getHeadIcon());

        hideView(fromLayout);
        hideView(badge);
    }

    private void bindUser() {
        nameView.setText(user.getName());
        positionView.setText(user.getPosition());
        experienceView.setText(user.getWorkyearInString());
        locationView.setText(user.getWorkcity());
        headIcon.loadImage(user.getHeadIcon());

        hideView(fromLayout);
        hideView(badge);
    }

    private void clearInfo() {
        nameView.setText("");
        positionView.setText("");
        experienceView.setText("");
        locationView.setText("");
        headIcon.showDefaultIcon();

        hideView(fromLayout);
        fromView.setText("");

        badge.reset();
    }

    private void bindEvent(CircleEvent event) {
        nameView.setText(person.getName());
        positionView.setText(person.getPosition());
        int workyear = person.getWorkyear();
        // The work-year code is looked up in the WorkYears table; a null or empty label leaves the
        // experience view blank.
        String s_workyear = WorkYears.instance().get(workyear);
        if (!TextUtils.isEmpty(s_workyear)) {
            experienceView.setText(s_workyear);
        }
        else {
            experienceView.setText("");
        }
        locationView.setText(person.getWorkcity());

        // show headIcon
        headIcon.loadImage(person.getHeadIcon());

        // show from layout if the event is relayed
        if (event.isIsrelay()) {
            // The relay source is the name of the person's user; the row is shown even when that
            // name is empty, and fromView then keeps the blank text set by clearInfo.
            String s_from = person.getUser().getName();
            showView(fromLayout);
            if (!TextUtils.isEmpty(s_from)) {
                fromView.setText(s_from);
            }
        }
        else {
            hideView(fromLayout);
            fromView.setText("");
        }

        badge.setPerson(person);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Background requests go to the inner container, not to this frame, so the visible card
        // background follows the layout's container view.
        container.setBackgroundResource(resId);
    }

}
