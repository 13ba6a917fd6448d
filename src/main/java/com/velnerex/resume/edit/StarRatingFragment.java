/*
 * Edits three star ratings for a user. bindRatings shows the values from the evaluation object,
 * and pressing back in the title bar reads the three stars and sends updateUserProfessional for
 * userId. On a true reply the current star values are copied into the evaluation, the server's
 * returned scores go to the listener through setDimensions, and the fragment closes; a false reply
 * or a failure leaves it open. setUserId, setEvaluation and setListener must be called before
 * these steps.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.UserToCheckUser;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.StarItemView;
import com.umeng.analytics.MobclickAgent;

public class StarRatingFragment extends BaseFragment implements RestManager.ProtocolCallback, TitleBar.OnBackClickListener {

    TitleBar titleBar;
    StarItemView firstStar, secondStar, thirdStar;
    int userId;
    int score1;
    int score2;
    int score3;
    UserToCheckUser evaluation;
    CheckUserPage listener;


    @Override
    public void onBackClick(TitleBar button) {
        // The back press does not close the screen itself; closing waits for a successful reply.
        score1 = firstStar.getRating();
        score2 = secondStar.getRating();
        score3 = thirdStar.getRating();

        protocolService.updateUserProfessional(this, userId, score1, score2, score3);
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            // The evaluation takes the stars as they are when the reply arrives, not the scores
            // saved at submission.
            evaluation.setV1(firstStar.getRating());
            evaluation.setV2(secondStar.getRating());
            evaluation.setV3(thirdStar.getRating());
            UserInfo userInfo = protocol.getUserInfo();
            logMessage("在v1：" + userInfo.getCheckuser().getV1() + "在v2:" + userInfo.getCheckuser().getV2() + "在v3:" + userInfo.getCheckuser().getV3());
            // The values passed on come from the server's returned UserInfo, not from the local
            // stars.
            listener.setDimensions(userInfo.getCheckuser().getV1(), userInfo.getCheckuser().getV2(), userInfo.getCheckuser().getV3());
            closeFragment();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    void bindRatings() {
        titleBar.setBackListener(this);
        logMessage("uv1:" + evaluation.getV1() + ";uv2:" + evaluation.getV2() + ";uv3:" + evaluation.getV3());
        {
            firstStar.setRating(evaluation.getV1());
        }
        {
            secondStar.setRating(evaluation.getV2());
        }
        {
            thirdStar.setRating(evaluation.getV3());
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }


    public void setListener(CheckUserPage listener) {
        this.listener = listener;
    }

    public void setEvaluation(UserToCheckUser evaluation) {
        this.evaluation = evaluation;
    }
}
