/*
 * Shows IboleEvents in a pull-to-refresh list that pages by time. Both pull gestures go through
 * requestEvents, which calls restManager.fetchIboleEvents with a loader that is given this view.
 * onEventsLoaded then either replaces the rows (reload) or appends them (pull-up), and moves the
 * adapter's lastTime cursor to the last event received. Reload responses are saved in dataStore
 * under a per-user, per-page key, and onEmptyRefresh reads them back. adapter stays null until
 * setupAdapter runs, and onEmptyRefresh, pull-up and onEventsLoaded all dereference it.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.protocol.IboleEvents;
import com.velnerex.protocol.object.IboleEvent;
import com.velnerex.view.itemView.EventPublishedView;
import com.velnerex.view.itemView.EventPublishedView_;

import java.util.ArrayList;

public class EventsPublishedListView extends BasePullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Created once in setupAdapter; holds both the rows and the time cursor used for pull-up
     * paging.
     */
    EventsPublishedAdapter adapter;

    /**
     * Sent with every fetch and appended to the cache key; it stays 0 unless setPage changes it.
     */
    private int page = 0;

    public EventsPublishedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wires the refresh callbacks and the adapter, then calls onLoadMoreStart, which a subclass
     * may override.
     */
    void setupAdapter() {
        // Registers this view as the listener for the pull-down and pull-up callbacks below.
        setOnRefreshListener(this);
        adapter = new EventsPublishedAdapter();
        setAdapter(adapter);
        onLoadMoreStart();
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onEmptyRefresh() {
        logDebug("loadFirstPage");
        // Reads the page saved by the last successful reload; if nothing is stored, the list and
        // the cursor are left untouched.
        IboleEvents events = (IboleEvents) getData(buildCacheKey());
        if (events != null) {
            ArrayList<IboleEvent> cachedEvents = events.getIboleEvents();
            adapter.setEvents(cachedEvents);
            // Restoring the cursor from the last cached event lets a pull-up after a cache restore
            // continue from there, instead of finishing with no request.
            if (cachedEvents != null && cachedEvents.size() > 0) {
                adapter.setLastTime(cachedEvents.get(cachedEvents.size() - 1).getTime());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up continues from the last loaded time rather than reloading.
        requestEvents(refreshView, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down discards the cursor and asks for the newest events again.
        requestEvents(refreshView, true);
    }

    // A reload starts from the newest events; otherwise paging continues after the last loaded time.
    private void requestEvents(final PullToRefreshBase<ListView> refreshView, final boolean reload) {
        // The loader receives this view, the reload flag and the refresh view, which match the
        // parameters of onEventsLoaded.
        EventsPublishedLoader loader = new EventsPublishedLoader(this, reload, refreshView);
        if(reload){
            restManager.fetchIboleEvents(loader, "", 10, page);
        }else{
            String lastTime = adapter.getLastTime();
            if(lastTime != null && lastTime.length() > 0){
                restManager.fetchIboleEvents(loader, lastTime, 10, page);
            }else{
                // With no cursor, as before any successful load, a pull-up only completes the
                // refresh so the indicator does not stay open.
                refreshView.onRefreshComplete();
            }
        }
    }

    void onEventsLoaded(IboleEvents events, PullToRefreshBase<ListView> refreshView, boolean reload){
        // Completes the refresh first, so the indicator closes even when the response is null or
        // empty.
        refreshView.onRefreshComplete();
        if (events != null) {
            ArrayList<IboleEvent> newEvents = events.getIboleEvents();
            // An empty or null page changes nothing: the rows, the cache and the cursor stay as
            // they were.
            if (newEvents != null && newEvents.size() > 0) {
                if(reload) {
                    // Only reloads are cached, so the stored entry is the batch from the last
                    // reload and never a pull-up batch.
                    putData(events, buildCacheKey());
                    adapter.setEvents(newEvents);
                }else{
                    adapter.addEvents(newEvents);
                }
                // Example: 10 events arrive; the time of the tenth becomes lastTime, and the next
                // pull-up passes that string to fetchIboleEvents.
                IboleEvent lastEvent = newEvents.get(newEvents.size()-1);
                Log.v("EventsPublishedFragment", String.valueOf(lastEvent.getTime()));
                adapter.setLastTime(lastEvent.getTime());
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void putData(Object data, String cacheName) {
        dataStore.savePage(data, cacheName);
    }

    @Override
    protected Object getData(String cacheName) {
        return dataStore.loadPage(cacheName);
    }

    /**
     * Example: user id 42 and page 0 give EventsPublished_42_0, so each user and page has its own
     * cached entry.
     */
    private String buildCacheKey() {
        String name = "EventsPublished" + "_" + userManager.getUserId() + "_"
                + page;
        logDebug("getCacheName:" + name);
        return name;
    }

    /**
     * getView builds a new row for every position and ignores convertView.
     */
    public class EventsPublishedAdapter extends BaseArrayAdapter {

        ArrayList<IboleEvent> events = new ArrayList<>();
        String lastTime = "";

        public EventsPublishedAdapter() {
            super(EventsPublishedListView.this.getBaseActivity());
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventPublishedView view = EventPublishedView_.build(getContext(), null);
            view.setEvent(events.get(position));
            return view;
        }

        /**
         * Keeps the caller's list itself, so a later addEvents appends into that same list.
         */
        public void setEvents(ArrayList<IboleEvent> events) {
            this.events = events;
        }

        public void addEvents(ArrayList<IboleEvent> events) {
            this.events.addAll(events);
        }

        public String getLastTime() {
            return lastTime;
        }

        /**
         * Null is stored as an empty string, which requestEvents treats as having no cursor.
         */
        public void setLastTime(String lastTime) {
            if(lastTime != null)
                this.lastTime = lastTime;
            else
                this.lastTime = "";
        }
    }

}
