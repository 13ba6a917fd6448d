/*
 * Lets the user write a news post, attach photos and publish it in two stages. A back click sends
 * the text, or a single space when only photos exist, through protocolService.publishArticle with
 * this fragment as the callback. On success, the pending image paths are uploaded one at a time,
 * each PicsUploadCallback success starting the next, until the list is empty; then the fragment
 * closes and asks the caller to refresh. selectedPhotos drives the image group display while
 * pendingImagePaths holds what is still to upload, and init must run before either is used.
 */
package com.velnerex.category;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.api.ImagePickerPresenter;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.e.Predicate;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishArticle;
import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.object.Photo;
import com.velnerex.protocol.postObject.PostNews;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.popup.FacesPopupView_;
import com.velnerex.view.popup.MsgTemplatesPopupView;
import com.velnerex.view.popup.MsgTemplatesPopupView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布新鲜事
 */
public class PublishNewsFragment extends BaseFragment implements RestManager.ProtocolCallback,Predicate,
        ImageUploadGroupView.TagListener, TitleBar.OnBackClickListener,TitleBar.OnRightClickListener,
        MsgTemplatesPopupView.TemplateSelectListener{
    /**
     * One upload callback instance serves the whole chain of picture uploads.
     */
    private PicsUploadCallback uploadCallback = new PicsUploadCallback();
    EditText contentEdit;
    ImageView testImage;
    ImageUploadGroupView imageGroup;
    TitleBar titleBar;
    ImagePickerPresenter contentService;
    /**
     * Photos shown in the image group; onActivityResult and onTagClick keep it in step with
     * pendingImagePaths.
     */
    private ArrayList<Photo>selectedPhotos = new ArrayList<Photo>();
    /**
     * Local paths still to upload, consumed from the front; created in init, so it is null before
     * then.
     */
    private List<String> pendingImagePaths;
    PublishArticle publishedArticle;
    /**
     * True while an article publish request is outstanding; set in onBackClick and cleared by
     * every result callback.
     */
    boolean publishing;
    private MsgTemplatesPopupView templatesPopup;
    /**
     * Set through setUplodCallback; when non-null, its refreshAll runs after the post is fully
     * published.
     */
    private CircleMainFragment callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request code 0 is the album's answer; the photo list is read from the "data" bundle
        // inside the intent.
        if(data != null && requestCode==0){
            Log.v("","data is not null");
            // The whole photo list is added to the display list and each photo's getData path is
            // queued for upload; a failure while redrawing the group is printed and ignored.
            Bundle extras = data.getBundleExtra("data");
            ArrayList<Photo> photos = (ArrayList<Photo>) extras.getSerializable("data");
            selectedPhotos.addAll(photos);
            for (Photo photo: photos){
                pendingImagePaths.add(photo.getData());
            }
            try{
                imageGroup.setPhotos(selectedPhotos);
            }catch (Exception el){
                el.printStackTrace();
            }
        }
    }

    public void setUplodCallback(CircleMainFragment caller){
        this.callback = caller;
    }

    @Override
    public void onBackClick(TitleBar titleBar) {
        String editedText = contentEdit.getText().toString();
        // Non-empty text takes priority: "hi" with two photos publishes "hi", empty text with
        // photos publishes a single space, and with neither only a debug toast appears.
        if (editedText.length()>0){
            PostNews postNews = new PostNews();
            postNews.setUid(userSession.getUserId());   //添加uid
            postNews.getArticle().setContent(editedText); //添加编辑框内容
            // The publishing flag blocks a second publish until a result clears it; the
            // photo-only branch checks it too.
            if (!publishing) {
                protocolService.publishArticle(this, postNews.toString(), contentService.getSelectedImages());
                publishing = true;
            }
            // refreshActivity runs even when the publishing flag skipped the request.
            refreshActivity();
        }else if(pendingImagePaths.size()>0){
            PostNews postNews = new PostNews();
            postNews.setUid(userSession.getUserId());   //添加uid
            postNews.getArticle().setContent(" "); //添加空格
            if (!publishing) {
                protocolService.publishArticle(this, postNews.toString(), contentService.getSelectedImages());
                publishing = true;
            }
            refreshActivity();
        }else{
            showDebugToast("请输入内容");
        }
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        test();
    }

    @Override
    public boolean test(){
        // Shows the exit confirmation and returns true at once; the fragment is left only if the
        // user confirms.
        StringUtils.showConfirmDialog(getBaseActivity(),"退出后编辑的内容将丢失！", new ExitDialogCallback(this));
        return  true;
    }

    @Override
    protected void dismissProgressDialog() {
        logMessage("dismissDialog");
        // Nulling the field lets showProgress create a new dialog next time.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgress(){
        // At most one dialog exists at a time, and the user cannot cancel it, so it stays until
        // dismissProgressDialog runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getBaseActivity());
            progressDialog.setMessage("请等待...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onSuccess(Protocol response) {
        if (response.getResult()) {
            // A successful response is cast to PublishArticle, whose article id tags every
            // following picture upload.
            publishedArticle = (PublishArticle) response;
            showDebugToast("发布成功，id:" + publishedArticle.getArticleid());
            // With 3 paths queued, this uploads the first (2 left) and each picture success
            // uploads the next, so the progress dialog stays up until the third succeeds.
            if (pendingImagePaths.size()>0){
                protocolService.uploadPicture(uploadCallback, pendingImagePaths.remove(0),
                        publishedArticle.getArticleid() + "", "A", titleBar.findViewById(R.id.btnPublish));
                inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(),0); //隐藏键盘
                showProgress();
            }else{
                popFragment();
                closeFragment();
                if (callback!=null) {
                    callback.refreshAll();
                }
            }
        }else{
            showToast("发布失败!");
        }
        // Cleared whatever the result, including when picture uploads have just started.
        publishing = false;
    }

    @Override
    public void onFailure() {
        showToast("发布失败!");
        publishing = false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Must run after the views and services are set; it also creates pendingImagePaths, so the
     * list starts empty each time init runs.
     */
    void init() {
        postEvent(this);
        setupTitleBar();
        inputMethodManager.showSoftInput(contentEdit, 0);
        imageGroup.setPhotoCount(0);
        // The image group reports removals through onTagClick and is handed to contentService,
        // whose selected images the publish call sends.
        imageGroup.setTagListener(this);
        imageGroup.enableEdit();
        imageGroup.setUserContext(this);
        imageGroup.setPhotoType(ImageViewerFragment.ImageViewerMode.UPLOAD);
        contentService.setImageGroupView(imageGroup);
        pendingImagePaths = new ArrayList<String>();
    }

    /**
     * Starts the system chooser with request code 1; onActivityResult here acts only on code 0.
     */
    void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Not the album's code 0: the picked image goes on to the activity's image picker.
        startActivityForResult(intent, 1);
    }

    void showFacePicker() {
        showPopupAtBottom(FacesPopupView_.create(getBaseActivity(), null));
    }

    void showKeyboard() {

    }

    /**
     * A new popup is built on every call and reports the chosen text to onTemplateSelected.
     */
    void showTemplates() {
        templatesPopup = MsgTemplatesPopupView_.create(getBaseActivity(), null);
        templatesPopup.setListener(this);
        showPopupAtBottom(templatesPopup);
    }

    @Override
    public void onTemplateSelected(MsgTemplatesPopupView view, String templateText) {
        if (templateText != null) {
            contentEdit.setText(templateText);
        }
    }

    /**
     * Continues the upload chain started in onSuccess, sharing the outer pending list, article and
     * callback.
     */
    class PicsUploadCallback implements RestManager.PicsCallback{
        @Override
        public void onPicsSuccess(PublishPics response) {
            if (response.getResult()) {
                showDebugToast("上传图片成功，url:"+response.getImage());
                if (pendingImagePaths.size()>0){
                    protocolService.uploadPicture(uploadCallback, pendingImagePaths.remove(0),
                            publishedArticle.getArticleid() + "", "A", titleBar.findViewById(R.id.btnPublish));
                    inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(),0); //隐藏键盘
                }else{
                    dismissProgressDialog();
                    popFragment();
                    closeFragment();
                    if (callback!=null) {
                        callback.refreshAll();
                    }
                }
            }else{
                // On failure the chain stops and the dialog closes. The toast gives the count of
                // pictures still pending, for example a two-picture failure when 2 are left, or a
                // general failure when none are left.
                showToast(pendingImagePaths.size() ==0? "发表新鲜事失败" :pendingImagePaths.size()+"张图上传失败");
                dismissProgressDialog();
            }
            publishing = false;
        }
        @Override
        public void onCancel() {
        }
        @Override
        public boolean isPicsReady() {
            return false;
        }
    }

    private void setupTitleBar() {
        titleBar.setTitle("新鲜事");
        titleBar.setRightListener(this);
        titleBar.setRightText("发布");
        titleBar.setBackListener(this);
    }

    /**
     * MobclickAgent page start and end are paired across onResume and onPause under the same page
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        /** 日志统计*/
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        /** 日志统计*/
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onTagClick(String filename) {
        // Empty names are ignored. Matching is by substring, and only the first hit in each list
        // is removed; the break after remove ends iteration before the for-each would throw
        // ConcurrentModificationException.
        if (pendingImagePaths!=null && !filename.isEmpty()) {
            for (String imgPaht : pendingImagePaths) {
                if (imgPaht.contains(filename)) {
                    pendingImagePaths.remove(imgPaht);
                    break;
                }
            }
            for (Photo photo:selectedPhotos){
                if (photo.getPhoto().contains(filename)){
                    selectedPhotos.remove(photo);
                    break;
                }
            }
            // The group is redrawn from the updated display list.
            imageGroup.setPhotos(selectedPhotos);
        }
    }
}
