/*
 * Shows the profile of the uid passed in the launching intent, using a view-pager fragment. Each
 * content fragment is added over the container and recorded on the back stack. Back finishes the
 * activity unless enterFragmentMode was called first; in that case back closes the visible
 * fragment once.
 */
package com.velnerex.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.velnerex.R;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseFragment;
import com.velnerex.resume.edit.ProfileDetailFragment;
import com.velnerex.resume.edit.ProfileViewPagerFragment;

public class UserInfoActivity extends BaseActivity {

    private ProfileDetailFragment presenter;
    boolean finishOnBack = true;
    private BaseFragment contentFragment;

    void loadUserInfo() {
        final Intent intent = getIntent();
        // A missing uid extra yields 0.
        final int uid = intent.getIntExtra("uid", 0);
        presenter = new ProfileViewPagerFragment();
        presenter.setUid(uid);
        presenter.setHostActivity(this);
        presenter.setPageIndex(0);
        presenter.setTabIndex(0);
        setCurrentFragment(presenter);
    }

    @Override
    public void setCurrentFragment(final BaseFragment fragment) {
        contentFragment = fragment;
        // Adds the fragment over the container's content and puts the change on the back stack
        // under the fragment's class name.
        final android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(fragment.getClassName());
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        if (finishOnBack) {
            finish();
            // presenter is assigned only in loadUserInfo, so that method must have run before back
            // is pressed in this mode.
            presenter.setHostActivity((UserInfoActivity) null);
        } else {
            findVisibleFragment().closeFragment();
            // The flag resets here, so each enterFragmentMode call covers exactly one back press.
            finishOnBack = true;
        }
    }

    public void enterFragmentMode() {
        finishOnBack = false;
    }
}
