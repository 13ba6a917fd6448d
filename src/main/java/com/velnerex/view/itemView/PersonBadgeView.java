/*
 * Badge that shows whether a person is marked valuable, along with a count, using on or off
 * colours and drawables. setPerson stores the person's id and flag, picks the look and shows the
 * count. onBadgeClick asks presenter to mark the person valuable, but only when the badge is not
 * already valuable. onSuccess applies the reply: a true result switches to valuable and shows the
 * returned count, and a false one shows the normal look. applySize resizes the icon from the width
 * and height read in the constructor.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.ValuablePerson;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.util2.StringUtils;

public class PersonBadgeView extends BaseFrameLayout implements RestManager.ProtocolCallback {
	// 点次数等相关控件
	ImageView badgeIcon;

	TextView countView;
	
	TextView nameView;
	
	RestManager presenter;

	Drawable onDrawable;
	Drawable offDrawable;

	
	private int personId;
	
	private int badgeWidthDp;
	private int badgeHeightDp;
	
	/**
	 * Width and height in dp come from the velnerex styleable at indexes 22 and 23; a missing
	 * attribute gives 0.
	 */
	@SuppressLint("Recycle") public PersonBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		if(a != null)
		{
			badgeWidthDp = a.getInteger(22, 0);
			badgeHeightDp = a.getInteger(23, 0);
		}
	}
	
	boolean valuable = false;
	
	void applySize()
	{
		
		// If either value is 0 the layout size is kept; e.g. 24 and 24 become dpToPx(24) pixels
		// each. The params cast needs the icon to sit in a RelativeLayout.
		if(badgeWidthDp != 0 && badgeHeightDp != 0)
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
			params.width = StringUtils.dpToPx(getContext(), badgeWidthDp);
			params.height = StringUtils.dpToPx(getContext(), badgeHeightDp);
			badgeIcon.setLayoutParams(params);
		}
	}

	@Override
	public void onSuccess(Protocol result) {
		// The cast runs before the result is checked, so every reply is treated as a
		// ValuablePerson.
		ValuablePerson person = (ValuablePerson) result;
		if(result.getResult())
		{
			showValuable();
			setCount(person.getCount());
			// Setting the flag makes further clicks send nothing.
			valuable = result.getResult();
		}
		else
		{
			showNormal();
		}
	}

	@Override
	public void onFailure() {

	}

	@Override
	public boolean isActive() {
		return false;
	}

	void onBadgeClick()
	{
		logDebug("btnClick--------->root");
		if(!valuable)
			presenter.setValuablePerson(this, personId, true);
	}
	
	public void setCount(int count)
	{
		// The count is shown as decimal text, e.g. 7 gives "7".
		if(countView != null)
			countView.setText(""+count);
	}
	
	public void setPerson(CircleItemPerson person)
	{
		if(person == null)
			return;
		
		personId = person.getPersonid();
		// Taken from the person, so a badge bound as already valuable ignores clicks.
		valuable = person.isIsvaluableperson();
		if(person.isIsvaluableperson())
		{
			showValuable();
		}
		else
		{
			showNormal();
		}
		setCount(person.getValuableperson());
	}
	
	public void setPersonId(int personId)
	{
		this.personId = personId;
	}
	
	public void showValuable() {
		countView.setTextColor(getResources().getColor(R.color.person_textnum_on));
		badgeIcon.setImageDrawable(onDrawable);
	}

	private void showNormal() {
		countView.setTextColor(getResources().getColor(R.color.person_textnum_off));
		badgeIcon.setImageDrawable(offDrawable);
	}

	/**
	 * Changes only the look; valuable and personId keep their values.
	 */
	public void reset() {
		showNormal();
	}
}
