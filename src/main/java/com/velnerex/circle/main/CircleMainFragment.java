package com.velnerex.circle.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnerex.base.BaseFragment;
import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.popup.PublishPopupView;
import com.velnerex.view.popup.PublishPopupView_;
import com.umeng.analytics.MobclickAgent;

/**
 * Each tab has its own list view; only the one in currentView is visible, and selecting a contact
 * from here opens the page that recommends that contact into the circle.
 */
public class CircleMainFragment extends BaseFragment implements ContactSelectFragment.SelectionListener {

    protected CircleListView[] listViews;
    protected CircleListView currentView;
    protected boolean dirty;

    @Override
    public void onUserSelected(ContactPickFragment contactsFragment,
            User user) {
        // A null user is ignored: the picker stays open and nothing opens.
        if (user != null) {
            // The picker page is popped before the recommendation page opens, so that page is not
            // stacked on top of the picker.
            this.getBaseActivity().popFragment();
            actionSender.sendCirclePerson(this, user.getUid());
        }
    }

    @Override
    public void onUserSelectedWithMessage(ContactPickFragment contactSelectFragment, User user, String message) {
    }

    /**
     * Every list is re-armed for refresh, but only the visible one actually refreshes now; the
     * others refresh when their tab is selected. currentView must already be set by selectTab.
     */
    public void refreshAll() {
        for (CircleListView circleListView : listViews) {
            circleListView.enableRefresh();
        }
        currentView.refreshIfNeeded();
    }

    /**
     * Listeners are attached and every view hidden; nothing is shown until selectTab picks one.
     */
    protected void setListViews(CircleListView[] listViews) {
        this.listViews = listViews;
        for (CircleListView circleListView : this.listViews) {
            circleListView.setListener(this);
            hideView(circleListView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // Only request code 0 with RESULT_OK counts; a null data intent skips the
        // refresh even on success.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }

    public void refreshList() {
        // Only redraws existing adapter data when marked dirty; it does not reload from the
        // server.
        if (this.dirty) {
            this.currentView.refreshAdapter();
        }
    }

    @Override
    protected void onParentChanged() {
        for (CircleListView circleListView : listViews) {
            circleListView.enableRefresh();
        }
        currentView.refreshIfNeeded();
    }

    /**
     * parentId indexes listViews directly, so it must be in 0..length-1 or this throws.
     */
    protected void selectTab(int parentId) {
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        currentView = listViews[parentId];
        currentView.setVisibility(View.VISIBLE);
        // Any empty-state refresh is triggered before the normal refresh check.
        currentView.onEmptyRefresh();
        currentView.refreshIfNeeded();
    }

    protected void showPublishPopup() {
        PublishPopupView publishPopupView = PublishPopupView_.create(getActivity(), null);
        publishPopupView.setContent(this);
        showPopupAtBottom(publishPopupView);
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
