/*
 * Shows the user's own events in a pull-to-refresh list. Pull-down asks for the first page with an
 * empty timestamp. Pull-up asks for more after the time of the last loaded event. MyIboleLoader
 * hands each reply to handleEvents, which fills the inner EventAdapter and caches refreshed pages.
 * createTopView picks each row's view by event type. initAdapter must run before any pull, because
 * requestEvents reads the adapter.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.event.EventType;
import com.velnerex.protocol.IboleEvents;
import com.velnerex.protocol.object.IboleEvent;
import com.velnerex.view.common.BaseMyIboleTopView;
import com.velnerex.view.common.MyAddFriendView_;
import com.velnerex.view.common.MyRecommendJobView_;
import com.velnerex.view.common.MyRecommendPersonView_;
import com.velnerex.view.common.MyRequestJobView_;
import com.velnerex.view.common.MyRequestPseronView_;
import com.velnerex.view.common.MySuplyJobView_;

import java.util.ArrayList;

public class MyIboleListView extends BasePullToRefreshListView implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    // 这个PageIndex是调接口的参数之一
    private int pageIndex = 0;
    /**
     * This stays null until initAdapter runs.
     */
    EventAdapter adapter;

    public MyIboleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestEvents(refreshView, false);
    }

    /**
     * The listener is registered before the first load-more starts, so the list is wired before
     * any request goes out.
     */
    void initAdapter() {
        setOnRefreshListener(this);
        adapter = new EventAdapter(getBaseActivity());
        setAdapter(adapter);
        onLoadMoreStart();
    }

    /**
     * Each request asks for 10 items at pageIndex. pageIndex is private and nothing in this class
     * changes it, so every request and cache key uses 0.
     */
    private void requestEvents(PullToRefreshBase<ListView> refreshView,
            boolean refresh) {
        final MyIboleLoader loader = new MyIboleLoader(this, refresh,
                refreshView);
        if (refresh) {
            restManager.fetchIboleEvents(loader, "", 10, pageIndex);
        } else {
            // The timestamp is "" until a non-empty batch loads, so a load-more before then just
            // ends the spinner without a request.
            String ts = adapter.getTimestamp();
            if (ts != null && ts.length() > 0) {
                restManager.fetchIboleEvents(loader, ts, 10, pageIndex);
            } else {
                refreshView.onRefreshComplete();
            }
        }
    }

    void handleEvents(IboleEvents events,
            PullToRefreshBase<ListView> view, boolean refresh) {
        // The spinner ends first so it stops even for a null or empty reply. Such a reply leaves
        // the adapter unchanged, even on a refresh.
        view.onRefreshComplete();
        if (events != null) {
            ArrayList<IboleEvent> evts = events.getIboleEvents();
            if (evts != null && evts.size() > 0) {
                if (refresh) {
                    // Only refreshed pages are cached. For example, user 42 at page 0 gives the
                    // key "IbolePublished_42_0".
                    putData(events, buildCacheName());
                    // setEvents keeps the reply's own list, so later appendEvents calls add to
                    // that same list object.
                    adapter.setEvents(evts);
                } else {
                    adapter.appendEvents(evts);
                }
                // The last event's time becomes the timestamp sent with the next load-more.
                IboleEvent lastEvent = evts.get(evts.size() - 1);
                adapter.setTimestamp(lastEvent.getTime());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private String buildCacheName() {
        int id = userManager.getUserId();
        String key = "IbolePublished_" + id + "_" + pageIndex;
        logDebug("getCacheName:" + key);
        return key;
    }

    @Override
    public void putData(Object events, String key) {
        dataStore.savePage(events, key);
    }

    @Override
    protected Object getData(String key) {
        return dataStore.loadPage(key);
    }

    /**
     * Event types without a case return null, and getView turns that into an empty View.
     */
    protected BaseMyIboleTopView createTopView(IboleEvent event) {
        BaseMyIboleTopView view = null;
        EventType eventType = event.getEventPublishedType();
        switch (eventType) {
        case EVENT_TYPE_REQUEST_ADD_FRIEND:
            view = MyAddFriendView_.build(getContext(), null);
            break;
        case EVENT_TYPE_PUBLISH_JOB:
            view = MySuplyJobView_.build(getContext(), null);
            break;
        case EVENT_TYPE_RECOMMEND_PERSON:
            view = MyRecommendPersonView_.build(getContext(), null);
            break;
        case EVENT_TYPE_RECOMMEND_JOB:
            view = MyRecommendJobView_.build(getContext(), null);
            break;
        case EVENT_TYPE_REQUEST_FRIEND:
            view = MyRequestPseronView_.build(getContext(), null);
            break;
        case EVENT_TYPE_REQUEST_JOB:
            view = MyRequestJobView_.build(getContext(), null);
            break;
        default:
            break;
        }
        return view;
    }

    /**
     * =====================================================================
     * Adapter
     * =====================================================================
     */
    class EventAdapter extends BaseArrayAdapter {
        /**
         * The list starts empty, so getCount is 0 before the first load.
         */
        ArrayList<IboleEvent> events = new ArrayList<IboleEvent>();
        String timestamp = "";

        public EventAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IboleEvent event = events.get(position);
            // A new row view is built for every position and convertView is never reused; an event
            // whose type has no row view gets an empty row.
            BaseMyIboleTopView iboleTime = createTopView(event);
            if (iboleTime == null) {
                return new View(getContext());
            }
            iboleTime.setEvent(event);
            return iboleTime;
        }

        public void setEvents(ArrayList<IboleEvent> evts) {
            this.events = evts;
        }

        public void appendEvents(ArrayList<IboleEvent> evts) {
            this.events.addAll(evts);
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            // A null time is stored as "", so requestEvents treats it as having no timestamp.
            if (timestamp != null) {
                this.timestamp = timestamp;
            } else {
                this.timestamp = "";
            }
        }
    }

}
