/*
 * Shows JobReqEvents for the current user in a pull-to-refresh list in which tapping a row submits
 * it. Both pull gestures call requestEvents, which fetches the current user's JobReqEvents with a
 * loader that is given this view. onEventsLoaded then replaces the whole list. There is no time
 * cursor and no append, and onEventsLoaded saves nothing. onItemClick casts the tapped row to
 * RequestJobView, which getView always builds.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.protocol.JobReqEvents;
import com.velnerex.protocol.object.JobReqEvent;
import com.velnerex.view.common.RequestJobView;
import com.velnerex.view.common.RequestJobView_;

import java.util.ArrayList;

public class JobRequestListView extends BasePullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * Null until setupAdapter runs; onEmptyRefresh and onEventsLoaded use it.
     */
    JobRequestAdapter adapter;

    /**
     * Used only in the cache key and stays 0.
     */
    private int page = 0;

    public JobRequestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupAdapter() {
        setOnRefreshListener(this);
        adapter = new JobRequestAdapter(getBaseActivity());
        // Registers this view both as the adapter's owner and as the item click listener for
        // onItemClick.
        setAdapterWithListener(adapter, this);
    }

    @Override
    public void onEmptyRefresh() {
        logDebug("loadFirstPage");
        // Reads the JobReq entry for the user and page; if it is missing, the rows stay as they
        // are.
        JobReqEvents events = (JobReqEvents) getData(buildCacheKey());
        if (events != null) {
            adapter.setEvents(events.getJobReqEvents());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, false);
    }

    private void requestEvents(final PullToRefreshBase<ListView> refreshView, final boolean reload) {
        JobRequestLoader loader = new JobRequestLoader(this, reload, refreshView);
        // Both pull directions send the same request for the user; the reload flag is only passed
        // to the loader.
        restManager.fetchJobReqEvents(loader, userManager.getUserId());
    }

    protected void onEventsLoaded(JobReqEvents events, JobRequestListView refreshView, boolean reload){
        // Closes the indicator before the checks, so a null or empty response still ends the
        // refresh.
        refreshView.onRefreshComplete();
        if (events != null) {
            ArrayList<JobReqEvent> newEvents = events.getJobReqEvents();
            if (newEvents != null && newEvents.size() > 0) {
                // Every non-empty response replaces the list, whatever the pull direction.
                adapter.setEvents(newEvents);
                adapter.notifyDataSetChanged();
            }

        }
    }


    private String buildCacheKey() {
        // Example: user id 42 and page 0 give JobReq_42_0.
        String name = "JobReq" + "_" + userManager.getUserId() + "_"
                + page;
        logDebug("getCacheName:" + name);
        return name;
    }

    /**
     * Each getView builds a new RequestJobView and ignores convertView.
     */
    class JobRequestAdapter extends BaseArrayAdapter {

        ArrayList<JobReqEvent> events = new ArrayList<>();

        public JobRequestAdapter(BaseActivity context) {
            super(context);
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final JobReqEvent request = events.get(position);
            RequestJobView view = RequestJobView_.create(getContext(),null);
            view.setJobEvent(request);
            return view;
        }

        public void setEvents(ArrayList<JobReqEvent> events) {
            this.events = events;
        }


    }

    /**
     * Relies on getView returning a RequestJobView for every row; submitRequest is called on the
     * row that was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((RequestJobView)view).submitRequest();
    }

}
