/*
 * Click listener that switches the owning main fragment to its contacts tab whenever the bound
 * view is tapped.
 */
package com.velnerex.fragment;

import android.view.View;

class ContactsTabClickListener
    implements View.OnClickListener
{

    final AnnotatedMainFragment fragment;

    ContactsTabClickListener(AnnotatedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showContactsTab();
    }

}
