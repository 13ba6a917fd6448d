/*
 * Shows one person as a card with a name, work details filled in by the config manager, a head
 * icon and a photo group. The constructor reads the expandable flag from XML attributes, but the
 * child views are bound only later, so setPerson and refresh must run after the layout's views are
 * assigned. setPerson keeps the person so that refresh can rebind the same data, and refresh also
 * hides the photo group when the card is not expandable.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.view.common.ImageGroupView;
import com.velnerex.view.common.RoundIcon;

/**
 * person card with head icon, name, work info and photos
 *
 */
@SuppressLint("Recycle")
public class PersonCardView extends BaseFrameLayout {

    TextView nameView;
    TextView workCityView;
    TextView companyView;
    TextView positionView;

    ViewGroup container;
    ImageView photoView;

    RoundIcon headIcon;
    ImageGroupView photos;

    private boolean expandable = true;
    private CircleItemPerson person;

    public PersonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
        if (typedArray != null) {
            // Index 5 of the velnerex styleable sets whether the card is expandable, and it
            // defaults to true when unset.
            expandable = typedArray.getBoolean(5, true);
        }
    }

    /**
     * With no person yet, only the expandable check applies; a non-expandable card always ends
     * with its photos hidden, even right after bindPerson has set them.
     */
    void refresh() {
        if (person != null) {
            bindPerson(person);
        }
        if (!expandable) {
            bindPhotos();
        }
    }

    public void bindPhotos() {
        hideView(photos);
    }

    public void setPerson(CircleItemPerson person) {
        // A null person is ignored, so the previous person and views stay as they were.
        if (person == null) return;
        this.person = person;
        bindPerson(person);
        headIcon.setSize(96);
        headIcon.loadIcon(person.getHeadIcon());
    }

    private void bindPerson(CircleItemPerson person) {
        nameView.setText(person.getShowName());
        // The three views are passed in the order company, position, work city; fillWorkInfo
        // decides what goes into each.
        configManager.fillWorkInfo(person, new TextView[] {companyView, positionView, workCityView});
        photos.setPhotos(person.getPhotos());
    }

}
