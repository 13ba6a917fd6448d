/*
 * Touch handler for the letter bar beside the contact list. It turns the touch height into one of
 * 27 letter slots, clears the old slot's highlight, and scrolls the list to the first contact in
 * that letter's section.
 */
package com.velnerex.test.contact;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ContactsIndexTouchListener implements View.OnTouchListener {

	final ContactsListView contactsList;

	ContactsIndexTouchListener(final ContactsListView contactsList) {
		this.contactsList = contactsList;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float barHeight = contactsList.indexerLayout.getHeight();
		float eventY = event.getY();

		// each of the 27 index letters takes 1/27 of the bar's height
		int tempSelectedIndex = (int) (eventY / barHeight / 0.037037037F);

		// Clamps drags above or below the bar; with a 540-pixel bar, eventY 600 gives
		// 600/540/0.037 ≈ 30, which is cut to 26.
		if (tempSelectedIndex < 0)
			tempSelectedIndex = 0;
		else if (tempSelectedIndex > 26)
			tempSelectedIndex = 26;
		if (contactsList.selectedIndex != tempSelectedIndex) {
			// Skipped on the first touch, while selectedIndex is still -1 and no letter view has
			// been marked.
			if (-1 != contactsList.selectedIndex)
				((TextView) contactsList.indexerLayout
						.getChildAt(contactsList.selectedIndex))
						.setBackgroundColor(contactsList.  getResources().getColor(
								android.R.color.transparent));
			contactsList.selectedIndex = tempSelectedIndex;
		}
		String tempSelectedSectionName = String
				.valueOf(ContactsListView.sectionLetters
						.charAt(tempSelectedIndex));

		// Maps the letter to its section in the sorted users, then to that section's first row; a
		// result of -1 leaves the list where it is.
		int desPosition = contactsList.positionForSection(contactsList.sectionIndex
				.getSectionOfLetter(tempSelectedSectionName));

		if (-1 != desPosition) {
			contactsList.logDebug("onTouch position:" + desPosition);
			// Shifts by one past the header row, the same offset that onItemClick removes.
			contactsList.listView.setSelection(1 + desPosition);
		}

		// Returning true consumes the gesture, so the following move events keep arriving and the
		// list follows the finger.
		return true;
	}

}
