/*
 * Shows a pull-to-refresh list of users to add. The list comes from a cache passed in through
 * setCachedUsers, or from a server fetch answered by MatchListCallback when that cache is empty.
 * UserAddAdapter keeps a ViewHolder per recycled row that records which user the row shows and how
 * many accepts AcceptCallback counted for it. Accepted users are moved into acceptedUsers so their
 * state survives reuse of the row. In match mode, rows notify on accept and show the accepted
 * state. showMatchAsk offers contact matching through a PopAsk handled by MatchAskListener, with
 * showLoading and hideLoading around the upload.
 */
package com.velnerex.chat.controller;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.R;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.protocol.object.User;
import com.velnerex.view.itemView.UserToAddItemView;
import com.velnerex.view.itemView.UserToAddItemView_;
import com.velnerex.view.popup.PopAsk;
import com.velnerex.view.popup.PopAsk_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContactsMatchListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    BasePullToRefreshListView listView;

    /**
     * The adapter reads this field on every call, so MatchListCallback can replace the whole list
     * object and the adapter still sees it.
     */
    ArrayList<User> users = new ArrayList<User>();
    /**
     * Starts empty, so unless setCachedUsers is called, every refresh fetches from the server.
     */
    private ArrayList<User> cachedUsers = new ArrayList<User>();

    /**
     * Passed to each newly built item view through setPosition; it stays -1 unless setUserType is
     * called before rows are built.
     */
    private int userType = -1;
    private boolean matchMode;

    public void setCachedUsers(ArrayList<User> cachedUsers) {
        this.cachedUsers = cachedUsers;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    class UserAddAdapter extends BaseArrayAdapter {

        /**
         * Holds users whose row had at least one accept when the row was reused for another user.
         * Entries are never removed, so a user stays accepted for the adapter's lifetime.
         */
        private final Set<User> acceptedUsers = new HashSet<User>();

        public UserAddAdapter() {
            super(getBaseActivity());
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Item views are recycled, so acceptCount is carried over per user through
            // acceptedUsers when the holder shows another user.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // A new item view is built only when there is no view to recycle; otherwise the
                // holder is taken from the recycled view's tag.
                UserToAddItemView view = UserToAddItemView_.build(getContext(), null);
                viewHolder.itemView = view;
                view.setPosition(userType);
                viewHolder.acceptButton = (Button) view.findViewById(R.id.btnAccept);
                viewHolder.acceptedText = (TextView) view.findViewById(R.id.textViewAccepted);
                viewHolder.acceptButton.setTag(viewHolder.acceptCount);
                // AcceptCallback raises this holder's acceptCount each time the item view reports
                // an add.
                view.setCallback(viewHolder.clickListener);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            User user = users.get(position);
            // Worked case: a holder showing user A with acceptCount 2 is reused for user B. A is
            // added to acceptedUsers, and the count becomes 1 if B was accepted before, else 0.
            // Showing A again later sets the count back to 1.
            if (viewHolder.boundUser != user) {
                if (viewHolder.acceptCount > 0 && viewHolder.boundUser != null)
                    acceptedUsers.add(viewHolder.boundUser);
                viewHolder.acceptCount = acceptedUsers.contains(user) ? 1 : 0;
                viewHolder.boundUser = user;
            }

            // Binding comes first so each recycled view shows the user at this position, and the
            // accepted state set below is not undone by it.
            viewHolder.itemView.bindUser(user);

            // Outside match mode, the accepted state is never applied here.
            if (matchMode) {
                viewHolder.itemView.setNotifyOnAccept(matchMode);
                if (viewHolder.acceptCount > 0)
                    viewHolder.itemView.showAcceptedState();
            }
            return viewHolder.itemView;
        }

        class ViewHolder {
            Button acceptButton;
            TextView acceptedText;

            UserToAddItemView itemView;
            User boundUser;
            UserToAddItemView.AddCallback clickListener = new AcceptCallback(this);
            int acceptCount;
        }
    }

    /**
     * At most one dialog exists at a time; a call while one is held does nothing. The dialog
     * cannot be cancelled by the user, so every showLoading needs a later hideLoading.
     */
    final void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getBaseActivity());
            progressDialog.setMessage("请等待...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    final void hideLoading() {
        // The field is cleared only when the dialog was showing; otherwise it stays set, and
        // showLoading will not create a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected PopAsk.ConfirmListener popupListener
            = new MatchAskListener(this);


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // An empty cache falls through to fetchNewFriendsUserList, and MatchListCallback ends the refresh.
        if (cachedUsers.size() == 0) {
            protocolService.fetchNewFriendsUserList(new MatchListCallback(this, refreshView));
        } else {
            // Copies the cache into users rather than sharing it, so later changes to users leave
            // the cache unchanged.
            users.clear();
            users.addAll(cachedUsers);
            listView.refreshAdapter();
            // Goes through the overridable finishRefresh, so subclasses can change how the pull
            // view is completed.
            finishRefresh(refreshView);
        }
    }

    protected void finishRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.onRefreshComplete();
    }

    final void showMatchAsk() {
        PopAsk popAsk = PopAsk_.build(getBaseContext(), null);
        popAsk.setMessage("您还未匹配通讯录，\n现在匹配吗？");
        // Confirming the popup runs MatchAskListener.onConfirm, which uploads the contacts for
        // matching.
        popAsk.setListener(popupListener);
        showPopupCenter(popAsk);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    void initList() {
        listView.setAdapterWithListener(new UserAddAdapter(), this);
        listView.setOnRefreshListener(this);
        listView.onRefreshStart();
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * Read in getView on every bind, so a change applies to rows bound afterwards.
     */
    public void setMatchMode(boolean matchMode) {
        this.matchMode = matchMode;
    }

}
