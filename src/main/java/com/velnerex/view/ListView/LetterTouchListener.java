/*
 * Maps a touch on the contacts index strip to one of 27 letter slots and scrolls the list to that
 * letter's section. The letter is shown in a popup while the finger is down. The last touched slot
 * is kept in the view's lastSection so its background can be cleared when the touch moves on.
 */
package com.velnerex.view.ListView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class LetterTouchListener implements View.OnTouchListener {
    final ContactsListView view;

    LetterTouchListener(ContactsListView contactsListView) {
        this.view = contactsListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int viewHeight = view.indexLayout.getHeight();
        // The strip height is split into 27 equal bands. For example, on a 540 px strip a touch at
        // y=100 gives 100/540*27 = 5, which is slot 5. Touches above or below the strip fall out
        // of range and are clamped next.
        int number = (int) ((event.getY() / viewHeight) / (1.0f / 27.0f));
        if (number < 0) {
            number = 0;
        } else if (number > 26) {
            number = 26;
        }

        if (view.lastSection != number) {
            // -1 means no slot was touched before. Every child of indexLayout is cast to TextView,
            // so the strip must hold only TextViews.
            if (-1 != view.lastSection) {
                ((TextView) view.indexLayout.getChildAt(view.lastSection)).setBackgroundColor(view.getResources().getColor(android.R.color.transparent));
            }
            view.lastSection = number;
        }
        // indexChars needs at least 27 characters, because number can reach 26.
        final String text = String.valueOf(ContactsListView.indexChars.charAt(number));
        final int index = view.indexer.findSection(text);
        final int position = view.getSectionPosition(index);
        // -1 means the letter has no section, and then the list stays where it is.
        if (-1 != position) {
            view.logDebug("onTouch position:" + position);
            // Selects one row past the section position, for the list's header row.
            view.listView.setSelection(position + 1);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                view.sectionToastLayout.setVisibility(View.VISIBLE);
                view.sectionToastText.setText(text);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                view.sectionToastLayout.setVisibility(View.VISIBLE);
                view.sectionToastText.setText(text);
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.sectionToastLayout.setVisibility(View.GONE);
                break;
            }
            // Any other action, such as a cancel, also hides the popup.
            default: {
                view.sectionToastLayout.setVisibility(View.GONE);
                break;
            }
        }

        // Returning true consumes the touch, so the later move and up events keep coming to this
        // listener.
        return true;
    }
}
