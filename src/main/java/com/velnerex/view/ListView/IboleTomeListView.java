/*
 * Lists IboleTomeEvents with pull-to-refresh and time-cursor paging, and picks a row view for each
 * event by its type. Both pull gestures go through requestEvents, which fetches through
 * restManager with a loader given this view and then tells loadingHelper to load. onEventsLoaded
 * replaces or appends the rows, caches reload responses under a per-user, per-page key, and moves
 * the adapter's lastTime cursor. createItemView maps each RelationEventType to a row view, and
 * getView shows an empty View when no mapping exists.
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
import com.velnerex.event.RelationEventType;
import com.velnerex.events.ui.IboleListFragment;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.view.common.BaseIboleTomeTopView;
import com.velnerex.view.common.RecommendToMeJobView_;
import com.velnerex.view.common.RecommendToMePersonView_;
import com.velnerex.view.common.RequestToJobView_;
import com.velnerex.view.common.RequestToPersonView_;

import java.util.ArrayList;

public class IboleTomeListView extends BasePullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Set in setupAdapter; holds the rows and the lastTime cursor used for pull-up.
     */
    IboleTomeAdapter adapter;
    /**
     * Sent with every fetch and used in the cache key; this class never changes it from 0.
     */
    private int page = 0;

    public IboleTomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupAdapter() {
        // Unlike the other lists here, setup does not call onLoadMoreStart.
        setOnRefreshListener(this);
        adapter = new IboleTomeAdapter(getBaseActivity());
        setAdapter(adapter);
    }

    @Override
    public void onEmptyRefresh() {
        logDebug("loadFirstPage");
        // Reads the entry cached by the last reload; if there is none, nothing changes.
        IboleTomeEvents events = (IboleTomeEvents) getData(buildCacheKey());
        if (events != null) {
            ArrayList<IboleTomeEvent> cached = events.getIboleTomeEvents();
            adapter.setEvents(cached);
            // Restores the cursor from the last cached event, so a pull-up after a restore can
            // request the next batch.
            if (cached != null && cached.size() > 0) {
                adapter.setLastTime(cached.get(cached.size() - 1).getTime());
            }
            adapter.notifyDataSetChanged();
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

    // A reload starts from the newest events; otherwise paging continues after the last loaded time.
    private void requestEvents(final PullToRefreshBase<ListView> refreshView, final boolean reload) {
        // The loader receives this view, the reload flag and the refresh view.
        IboleTomeLoader loader = new IboleTomeLoader(this, reload, refreshView);
        if(reload){
            restManager.fetchIboleTomeEvents(loader, "", 10, page);
        }else{
            String lastTime = adapter.getLastTime();
            if(lastTime != null && lastTime.length() > 0){
                restManager.fetchIboleTomeEvents(loader, lastTime, 10, page);
            }else{
                // With an empty cursor no request is sent, and only the refresh indicator is
                // closed.
                refreshView.onRefreshComplete();
            }
        }
        // Runs on every pull, including the no-cursor case, so setLoadingHelper must be called
        // before the first gesture.
        loadingHelper.loadEvents();
    }

    /**
     * The refreshView parameter is this list type itself, unlike the other lists, which pass the
     * PullToRefreshBase.
     */
    protected void onEventsLoaded(IboleTomeEvents events, IboleTomeListView refreshView, boolean reload){
        // Closes the indicator first, so a null or empty response still ends the refresh.
        refreshView.onRefreshComplete();
        if (events != null) {
            ArrayList<IboleTomeEvent> newEvents = events.getIboleTomeEvents();
            if (newEvents != null && newEvents.size() > 0) {
                if(reload) {
                    // Only reload responses are cached; pull-up pages are appended to the rows but
                    // never stored.
                    putData(events, buildCacheKey());
                    adapter.setEvents(newEvents);
                }else{
                    adapter.addEvents(newEvents);
                }
                // Example: 10 events arrive; the time of the tenth becomes the cursor for the next
                // pull-up.
                IboleTomeEvent lastEvent = newEvents.get(newEvents.size() - 1);
                Log.v("IboleListView", String.valueOf(lastEvent.getTime()));
                adapter.setLastTime(lastEvent.getTime());
                adapter.notifyDataSetChanged();
            }

        }
    }


    private String buildCacheKey() {
        // Example: user id 42 and page 0 give IboleTome_42_0.
        String name = "IboleTome" + "_" + userManager.getUserId() + "_"
                + page;
        logDebug("getCacheName:" + name);
        return name;

    }

    /**
     * Holds the event list and the cursor; every getView builds a new row and ignores convertView.
     */
    class IboleTomeAdapter extends BaseArrayAdapter {

        ArrayList<IboleTomeEvent> events = new ArrayList<>();
        String lastTime = "";

        public IboleTomeAdapter(BaseActivity context) {
            super(context);
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IboleTomeEvent tomeEvent = events.get(position);
            // An event whose type has no row view gets an empty row.
            BaseIboleTomeTopView view = createItemView(tomeEvent);
            if (view == null) {
                return new View(getContext());
            }
            view.setEvent(tomeEvent);
            return view;
        }

        public void setEvents(ArrayList<IboleTomeEvent> events) {
            // Keeps the caller's list itself; addEvents later appends into that same list.
            this.events = events;
        }

        public void addEvents(ArrayList<IboleTomeEvent> events) {
            this.events.addAll(events);
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            // Null is stored as an empty string, which requestEvents treats as having no cursor.
            if(lastTime != null)
                this.lastTime = lastTime;
            else
                this.lastTime = "";
        }
    }

    // Returns null for event types that have no item view.
    public BaseIboleTomeTopView createItemView(IboleTomeEvent tomeEvent){
        // The switch handles 5 event types. Both friend types use RecommendToMePersonView_, and
        // the two request types use create rather than build.
        BaseIboleTomeTopView view = null;
        RelationEventType relationEventType = tomeEvent.getEventReceivedType();
        switch (relationEventType){
            case EVENT_TYPE_FRIEND_TO_ME:
                view = RecommendToMePersonView_.build(getContext(), null);
                break;
            case EVENT_TYPE_FRIEND_TO_OTHER:
                view = RecommendToMePersonView_.build(getContext(), null);
                break;
            case EVENT_TYPE_REQUEST_FRIEND:
                view = RequestToPersonView_.create(getContext(), null);
                break;
            case EVENT_TYPE_JOB_TO_ME:
                view = RecommendToMeJobView_.build(getContext(), null);
                break;
            case EVENT_TYPE_REQUEST_RECOMMEND_JOB:
                view = RequestToJobView_.create(getContext(), null);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Must be set through setLoadingHelper before any pull, since requestEvents calls it every
     * time.
     */
    private IboleListFragment loadingHelper;

    public void setLoadingHelper(IboleListFragment loadingHelper) {
        this.loadingHelper = loadingHelper;
    }
}
