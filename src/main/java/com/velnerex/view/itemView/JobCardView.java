/*
 * Card showing one job. setJob stores the job, hands the text fields to configManager and the
 * photos to imageGroupView, and hides that group when there are no photos. refresh rebinds the
 * stored job once the subclass has bound the views.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.view.common.ImageGroupView;

/**
 * Card that fills job text fields through configManager and shows the job's photos in a group view.
 */
public class JobCardView extends BaseFrameLayout {

    /*
     * subviews
     */
    TextView position;

    TextView workyearInString;

    TextView payInString;

    TextView describe;

    ImageGroupView imageGroupView;

    TextView company;

    ViewGroup container;

    FrameLayout noTime1Fra;

    private CircleItemJob job;

    public JobCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* called once the views are bound */
    void refresh() {
        // With no job set yet nothing is bound, and the views keep their layout content.
        if (job != null) {
            bindJob(job);
        }
    }

    /* bind data */
    public void setJob(CircleItemJob job1) {
        this.job = job1;
        bindJob(job1);

        // Null and empty photo lists both hide the group; for example, zero photos hides it and
        // two photos shows it with both.
        if (job.getPhotos() == null || job.getPhotos().size() == 0) {
            hideView(imageGroupView);
        } else {
            showView(imageGroupView);
            imageGroupView.setPhotos(job.getPhotos());
        }
    }

    private void bindJob(CircleItemJob job1) {
        // The five text views go to fillJobViews in this fixed order.
        TextView[] views = {company, position, workyearInString,
                payInString, describe};

        configManager.fillJobViews(job1, views);
        imageGroupView.setPhotos(job1.getPhotos());
    }

    public void showTimeFrame() {
        showView(noTime1Fra);
    }

    public void hideTimeFrame() {
        hideView(noTime1Fra);
    }
}
