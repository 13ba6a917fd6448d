package com.velnerex.events.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.protocol.object.JobReqEvent;
import com.velnerex.view.common.RequestToJobView;
import com.velnerex.view.common.RequestToJobView_;
import com.velnerex.view.itemView.JobReqHeadView;

import java.util.ArrayList;

/**
 * One job the user published, with the requests made for it: the job on top, one row per
 * request below.
 */
public class JobRequestDetailListFragment extends BaseFragment implements RestManager.ProtocolCallback {
    JobReqHeadView headView;
    ListView listView;
    private JobReqEvent jobReqEvent;

    public void setJobReqEvent(JobReqEvent event) {
        jobReqEvent = event;
    }

    /**
     * Needs the views bound and the event set.
     */
    void setupViews() {
        headView.bindEvent(jobReqEvent);
        protocolService.fetchIboleTomeOfJob(this, jobReqEvent.getJobid());
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            listView.setAdapter(new RequestAdapter(getBaseActivity(),
                    ((IboleTomeEvents) protocol).getIboleTomeEvents()));
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    class RequestAdapter extends BaseArrayAdapter {
        final ArrayList<IboleTomeEvent> events;

        RequestAdapter(BaseActivity activity, ArrayList<IboleTomeEvent> events) {
            super(activity);
            this.events = events == null ? new ArrayList<IboleTomeEvent>() : events;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RequestToJobView view = RequestToJobView_.create(getContext(), null);
            view.setEvent(events.get(position));
            return view;
        }
    }
}
