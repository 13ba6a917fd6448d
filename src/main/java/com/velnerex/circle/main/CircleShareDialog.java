/*
 * Shows a share popup for a circle post known only by its type, a content string, an id and a
 * source value, all set through init. share() joins a greeting built from the session user's name
 * with text for the post type. It then builds a circle URL from the id on the shared UrlTools,
 * picks an image and opens the popup at the bottom.
 */
package com.velnerex.circle.main;

import com.velnerex.base.BaseFragment;
import com.velnerex.event.CircleType;
import com.velnerex.view.itemView.UrlTools;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;

public class CircleShareDialog extends BaseFragment {

    protected CircleType circleType;
    protected String content;
    protected int circleId;
    protected int source;

    /**
     * Must run before share(). The meaning of content depends on the type: article text for news,
     * an image address for a person, and "company,position" for a job.
     */
    public void init(CircleType circleType, String content, int circleId, int source) {
        this.circleType = circleType;
        this.content = content;
        this.circleId = circleId;
        this.source = source;
    }

    protected void share() {
        UrlTools urlTools = UrlTools.getInstance();

        SharePopupView sharePopupView = SharePopupView_.create(this.getBaseActivity(), null);
        String shareContent = "来自您的朋友 " + this.userSession.getUser().getName() + " ";
        urlTools.setUserId(this.userSession.getUserId());
        // A type outside the three cases keeps only the greeting prefix, sets no image and builds no URL.
        switch (this.circleType) {
            case CIRCLE_NEWS:
                shareContent += "的倾情分享：职场新鲜事儿\n" + this.content;
                urlTools.buildCircleUrl(this.circleId);
                sharePopupView.setImage("http://img.imagecdn.example/default/1/app/1.png@!small");
                break;
            case CIRCLE_PERSON:
                shareContent += "倾情推荐的一个靠谱的人：点击详情看看您对Ta感不感兴趣？";
                urlTools.buildCircleUrl(this.circleId);
                // For person posts the content string is used as the image address, not as text.
                sharePopupView.setImage(this.content);
                break;
            case CIRCLE_JOB:
                shareContent += "倾情推荐的一个靠谱的工作机会：\n";
                // content holds "company,position" for jobs
                String[] contents = this.content.split(",");
                // For "A,B" this adds "A招聘B。您要不要来看一下？". For "A,B,C" only B is used. Content with
                // no comma gives a one-element array, and reading contents[1] throws
                // ArrayIndexOutOfBoundsException.
                shareContent += contents[0] + "招聘" + contents[1] + "。您要不要来看一下？";
                urlTools.buildCircleUrl(this.circleId);
                sharePopupView.setImage("http://www.sharesite.example/wx/company_pic.png");
                break;
        }
        sharePopupView.setUrl(urlTools.getUrlString());
        sharePopupView.setContent(shareContent);
        this.getBaseActivity().showPopupBottom(sharePopupView);
    }

}
