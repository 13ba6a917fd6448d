/*
 * Shows a user's resume as one list. loadData resolves the viewer's relation degree, attaches the
 * adapter and requests the user's details with itself as the callback. onSuccess clears the shared
 * experiences list, merges work, education and award entries, re-sorts them by time and refreshes
 * the adapter, which reads that same list by position. onParentChanged repeats the details
 * request. setTarget must be called before loading so that userId and degree are set.
 */
package com.velnerex.resume.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfoDetails;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.Experience;
import com.velnerex.protocol.object.Experiences;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.ResumeItemView;
import com.velnerex.view.itemView.ResumeItemView_;
import com.velnerex.view.popup.ResumePopupView;
import com.velnerex.view.popup.ResumePopupView_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ResumeFragment extends BaseFragment implements RestManager.ProtocolCallback {
    TitleBar titleBar;
    ListView listView;
    LinearLayout onlyForMeView;
    Button addButton;
    protected RelationState relationState;
    int userId;
    int degree;
    private ResumeAdapter adapter;
    private ArrayList<Experience> experiences = new ArrayList<Experience>();
    /**
     * A separate object, so the degree reply goes to ResumeDegreeCallback rather than to
     * onSuccess, which casts every reply to UserInfoDetails.
     */
    RestManager.ProtocolCallback degreeCallback = new ResumeDegreeCallback(this);


    /**
     * Call before loadData; a degree of -1 makes loadData request the degree from the server.
     */
    public void setTarget(int userId, int degree) {
        this.userId = userId;
        this.degree = degree;
    }


    public void onCheckUserLoaded(CheckUser checkUser) {
    }


    void loadData() {
        fetchDegree();
        // setupList must come before the details request because onSuccess calls
        // notifyDataSetChanged on the adapter it creates.
        setupList();
        loadExperiences();
    }

    @Override
    protected void onParentChanged() {
        loadExperiences();
    }

    private void loadExperiences() {
        protocolService.fetchUserInfoDetails(this, userId);
    }


    private void fetchDegree() {
        // A degree of -1 is not known yet, so it is requested first
        if (degree == -1) {
            protocolService.fetchDegreeFromFriends(degreeCallback, userSession.getUserId(), userId);
        } else {
            // A known degree is applied to relationState at once, with no request.
            relationState.updateRelation(userId, degree);
        }
    }

    private void setupList() {
        listView.setDividerHeight(0);
        adapter = new ResumeAdapter(getBaseActivity());
        listView.setAdapter(adapter);
    }

    private void updateViewVisibility() {
        // Only MYSELF and DIRECT_FRIEND change the panel; any other relation leaves its visibility
        // as it was.
        switch (relationState.getRelation()) {
            case MYSELF:
                showView(onlyForMeView);
                break;
            case DIRECT_FRIEND:
                hideView(onlyForMeView);
                break;
        }
    }


    private void addExperiences(Collection<? extends Experience> experienceCollection) {
        if (experienceCollection != null) {
            // Each call re-sorts the whole list, so after all three adds the result is one
            // time-ordered merge of every category.
            experiences.addAll(experienceCollection);
            ResumeExperienceComparator timeComparator = new ResumeExperienceComparator(this);
            Collections.sort(experiences, timeComparator);
        }
    }

    void onAddClicked() {
        showResumePopup();
    }

    private void showResumePopup() {
        ResumePopupView v = ResumePopupView_.create(getActivity(), null);
        v.setResume(this);
        showPopupAtBottom(v);
    }


    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            Experiences resume = ((UserInfoDetails) protocol).getExperiences();
            if (resume != null) {
                // Clearing first makes a reload replace the list instead of appending duplicates;
                // a null Experiences leaves the old list on screen.
                experiences.clear();
                addExperiences(resume.getWorklist());
                addExperiences(resume.getEducationlist());
                addExperiences(resume.getAwardslist());
                adapter.notifyDataSetChanged();
                updateViewVisibility();
            }
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public class ResumeAdapter extends BaseArrayAdapter {

        public ResumeAdapter(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public int getCount() {
            return experiences.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new ResumeItemView is created for every position; the view argument passed in is
            // not reused.
            ResumeItemView ret = ResumeItemView_.create(getContext(), null);
            ret.setListener(ResumeFragment.this);
            ret.setExperience(experiences.get(i));
            ret.refreshIndex(userId);
            return ret;
        }
    }
}
