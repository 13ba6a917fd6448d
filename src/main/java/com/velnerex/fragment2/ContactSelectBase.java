/*
 * Lets the user pick several contacts: tapping a contact row toggles it, and each selected user
 * gets a small removable view appended to a horizontal strip. selectedUsers, selectedViews and
 * contactItemViews are updated together as users are added, and removed again either by re-tapping
 * the row or by removing the strip view. Going back hands the current list to the registered
 * SelectionListener before closing, while the right title button finishes the host activity.
 * setupViews must run after the view fields are assigned.
 */
package com.velnerex.fragment2;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.SelectedUserView;
import com.velnerex.view.common.SelectedUserView_;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.ContactItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ContactSelectBase extends ContactPickFragment implements TitleBar.OnBackClickListener, TitleBar.OnRightClickListener {


	/**
	 * Users in the order they were selected; this same list object is handed to the
	 * SelectionListener on back.
	 */
	private ArrayList<User> selectedUsers = new ArrayList<User>();
	/**
	 * Maps each selected user to its view in the strip, so a deselect from the list row can find
	 * the view to remove.
	 */
	private HashMap<User, SelectedUserView> selectedViews = new HashMap<User, SelectedUserView>();
	private SelectionListener selectionListener;
	
	
	public interface SelectionListener{
		void onSelectionChanged(ContactSelectBase selectionFragment, ArrayList<User> users);
	} 
	

	@Override
	public void onItemSelected(ContactItemView contactItemView, User user) {

		// Toggles first and then reads the new state, so tapping an already selected row takes the
		// removal branch.
		contactItemView.toggleSelected();
		if(contactItemView.isSelected()){  // display this user
			SelectedUserView selectedUserView = SelectedUserView_.build(getBaseContext(), null);
			selectedUserView.setListener(this);
			selectedUserView.setUser(user);
			
			selectedUsers.add(user);
			selectedViews.put(user, selectedUserView);
			contactItemViews.add(contactItemView);
			
			selectedUsersContainer.addView(selectedUserView);
			// Scrolls right by the strip's current width so the newly appended view comes into
			// sight.
			scrollView.scrollBy(selectedUsersContainer.getWidth(), 0);
		}else {
			removeUser(user);
		}
		
	}


	/**
	 * called when back button clicked
	 */
	@Override
	public void onBackClick(TitleBar bar) {
		// Without a listener the selection is dropped when the fragment closes.
		if(selectionListener != null){
			selectionListener.onSelectionChanged(this, selectedUsers);
		}
		closeFragment();
	}
	
	
	@Override  // all can be selected
	public boolean canSelect() {
		return true;    
	}
	

	ContactsListView contactsListView;
	HorizontalScrollView scrollView;
	TitleBar titleBar;
	LinearLayout selectedUsersContainer; // contain the all selected users.
	/**
	 * Rows added here on selection; onSelectedUserRemoved walks them to clear the row whose user
	 * was removed from the strip.
	 */
	Set<ContactItemView> contactItemViews = new HashSet<ContactItemView>();
	
	/**
	 * Must run after titleBar and contactsListView are assigned, since it registers this fragment
	 * on both.
	 */
	void setupViews(){
		titleBar.setBackListener(this);
		titleBar.setRightListener(this);
		bindList(contactsListView);
	}
	
	public void onSelectedUserRemoved(SelectedUserView userView){

		User user = userView.getUser();
		for (ContactItemView itemView : contactItemViews) {
			// Matches by reference, so the row must hold the same User instance that was selected.
			if(itemView.getUser() == user){
				itemView.applySelected(false);
			}
		}
		removeSelectedView(userView, user);
		
	}
	
	@Override
	public void setTitle3(String title) {
		titleBar.setTitle(title);
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}
	
	
	private void removeUser(User user){
		SelectedUserView view = selectedViews.get(user);
		
		removeSelectedView(view, user);
		selectedViews.remove(user);
		
	}
	
	/**
	 * remove that selectedView from view, and removed the User object from the selectedUsers.
	 */
	private void removeSelectedView(SelectedUserView selectedUserView, User user){

		selectedUsersContainer.removeView(selectedUserView);
		// List removal uses equals and drops the first matching entry.
		selectedUsers.remove(user);
		
	}
	@Override
	public void onRightClick(TitleBar titleBar) {
		// Finishes the whole host activity, not only this fragment.
		getBaseActivity().finish();
		closeFragment();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports page start to the Umeng analytics library under a fixed page name, paired with
		// the page end in onPause.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

}
