/*
 * Lists IboleTomeEvents with pull-to-refresh and time-cursor paging. Both pull gestures go through
 * requestEvents, which calls restManager.fetchIboleTomeEvents with a loader that is given this
 * view. onEventsLoaded replaces the rows on a reload or appends them on a pull-up, then moves the
 * adapter's lastTime to the time of the last event. Reload responses are stored through the
 * inherited putData under a per-user, per-page key, and onEmptyRefresh reads that key back through
 * getData.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.view.itemView.EventReceivedView;
import com.velnerex.view.itemView.EventReceivedView_;

import java.util.ArrayList;

public class EventsReceivedListView extends BasePullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Null until setupAdapter runs; onEmptyRefresh, pull-up and onEventsLoaded all use it.
     */
    EventsReceivedAdapter adapter;

    /**
     * Sent with every fetch and used in the cache key; it stays 0 unless setPage changes it.
     */
    private int page = 0;

    public EventsReceivedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    void setupAdapter() {
        // Registers this view as the listener for the pull-down and pull-up callbacks below.
        setOnRefreshListener(this);
        adapter = new EventsReceivedAdapter(getBaseActivity());
        setAdapter(adapter);
        // The subclass may override onLoadMoreStart to defer this call.
        onLoadMoreStart();
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onEmptyRefresh() {
        logDebug("loadFirstPage");
        // Only the list is replaced from the cache; the cursor is left as it was.
        IboleTomeEvents events = (IboleTomeEvents) getData(buildCacheKey());
        if (events != null) {
            adapter.setEvents(events.getIboleTomeEvents());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, true);
    }

    // A reload starts from the newest events; otherwise paging continues after the last loaded time.
    private void requestEvents(final PullToRefreshBase<ListView> refreshView, final boolean reload) {
        // The loader receives this view, the reload flag and the refresh view, matching the
        // parameters of onEventsLoaded.
        EventsReceivedLoader loader = new EventsReceivedLoader(this, reload, refreshView);
        if(reload){
            restManager.fetchIboleTomeEvents(loader, "", 10, page);
        }else{
            String lastTime = adapter.getLastTime();
            if(lastTime != null && lastTime.length() > 0){
                restManager.fetchIboleTomeEvents(loader, lastTime, 10, page);
            }else{
                // With an empty cursor a pull-up sends no request and only closes the refresh
                // indicator.
                refreshView.onRefreshComplete();
            }
        }
    }

    void onEventsLoaded(IboleTomeEvents events, PullToRefreshBase<ListView> refreshView, boolean reload){
        // Runs before the checks, so the indicator closes even for a null or empty response.
        refreshView.onRefreshComplete();
        if (events != null) {
            ArrayList<IboleTomeEvent> newEvents = events.getIboleTomeEvents();
            if (newEvents != null && newEvents.size() > 0) {
                if(reload) {
                    // Only reload responses are cached; pages added by pull-up never reach the
                    // store.
                    putData(events, buildCacheKey());
                    adapter.setEvents(newEvents);
                }else{
                    adapter.addEvents(newEvents);
                }
                // Example: 10 events arrive; the time of the tenth becomes the cursor for the next
                // pull-up.
                IboleTomeEvent lastEvent = newEvents.get(newEvents.size()-1);
                Log.v("EventsReceivedFragment", String.valueOf(lastEvent.getTime()));
                adapter.setLastTime(lastEvent.getTime());
                adapter.notifyDataSetChanged();
            }

        }
    }


    private String buildCacheKey() {
        // Example: user id 42 and page 0 give EventsReceived_42_0.
        String name = "EventsReceived" + "_" + userManager.getUserId() + "_"
                + page;
        logDebug("getCacheName:" + name);
        return name;
    }

    /**
     * Holds the rows and the lastTime cursor; each getView builds a new row and ignores
     * convertView.
     */
    public class EventsReceivedAdapter extends BaseArrayAdapter {

        ArrayList<IboleTomeEvent> events = new ArrayList<>();
        String lastTime = "";

        public EventsReceivedAdapter(BaseActivity context) {
            super(context);
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventReceivedView view = EventReceivedView_.build(getContext(), null);
            view.setEvent(events.get(position));
            return view;
        }

        /**
         * Stores the given list itself, so a later addEvents appends into it.
         */
        public void setEvents(ArrayList<IboleTomeEvent> events) {
            this.events = events;
        }

        public void addEvents(ArrayList<IboleTomeEvent> events) {
            this.events.addAll(events);
        }

        public String getLastTime() {
            return lastTime;
        }

        /**
         * Null becomes an empty string, which requestEvents reads as having no cursor.
         */
        public void setLastTime(String lastTime) {
            if(lastTime != null)
                this.lastTime = lastTime;
            else
                this.lastTime = "";
        }
    }
}
