/*
 * Base for pages that let the user pick a contact from a ContactsListView. Two stored ids become
 * the list's exclude id and section in bindList. Subclasses decide through canSelect and
 * onItemSelected whether and how a pick is handled. Page start and end are reported to
 * MobclickAgent as MainScreen.
 */
package com.velnerex.circle.main;

import com.velnerex.api.FirstPageCache;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.itemView.ContactItemView;
import com.umeng.analytics.MobclickAgent;

public abstract class ContactPickFragment extends BaseFragment {

    protected FirstPageCache dataSource;
    private int exceptionalId;
    private int targetUid;

    public void bindList(ContactsListView contactsListView) {
        // Both setters must run before this call; an id left unset reaches the list as 0, the int
        // default.
        logMessage("exceptionalId:" + exceptionalId + ";targetUid:" + targetUid);
        contactsListView.setItemClickListener(this);
        contactsListView.setExcludeId(exceptionalId);
        contactsListView.setSection(targetUid);
    }


    public abstract boolean canSelect();
    public abstract void onItemSelected(ContactItemView itemView, User user);

    public void setTargetUid(int uid) {
        targetUid = uid;
    }

    public void setExceptionalId(int uid) {
        exceptionalId = uid;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");

    }

}
