/*
 * Edits the user's profile form and head photo and sends the changes to the server. initTitleBar,
 * called once views are bound, copies checkUser into the private fields and the form views. The
 * back handler validates the nine items, copies them back into those fields and calls
 * updateUserInfo with this fragment as the callback. Only a successful reply in onSuccess writes
 * the fields into checkUser, notifies the parent and closes the page. The head photo has its own
 * chain: onSourceSelected starts the camera or gallery, onActivityResult crops and uploads the
 * picture, and HeadUploadCallback applies the new image.
 */
package com.velnerex.resume.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.e.Predicate;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.fragment.FormFragment;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.util2.StringUtils;
import com.velnerex.util.ImageSaver;
import com.velnerex.util2.MediaConstants;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.EditView;
import com.velnerex.view.itemView.SelectView;
import com.velnerex.view.popup.ImageMenuPop;
import com.velnerex.view.popup.ImageMenuPop_;

public class EditUserInfoFragment extends FormFragment implements RestManager.ProtocolCallback, Predicate, TitleBar.OnBackClickListener, TitleBar.OnRightClickListener, ImageMenuPop.ImageMenuListener {
   TitleBar titleBar;
   EditView nameEdit;//姓名
   EditView telEdit;//手机号
   EditView companyEdit;//公司
   EditView positionEdit;//职位
   EditView cityEdit;//城市
   SelectView genderSelect;//性别
   SelectView workyearsSelect;//工作年限
   SelectView educationSelect;//教育程度
   SelectView skilldirSelect;//技术方向
   SelectView skilllevelSelect;//技术等级
   LinearLayout layoutQD;
   LinearLayout layoutResume;
   LinearLayout layoutEvaluation;
   LinearLayout layoutImpression;
   LinearLayout layoutPhotos;
   RoundImageView headImage;
   TextView skillText;
   TextView resumeText;
   ImageView qdImage;
   /**
    * Model being edited; setUserInfo leaves it unchanged when given null, and while it is null the
    * form starts empty.
    */
   CheckUser checkUser;
   /**
    * Media store URI of the last cropped head picture; HeadUploadCallback reads it once the upload
    * succeeds.
    */
   Uri headUri;
   /**
    * Working copy of the form values: filled from checkUser, overwritten on each save attempt, and
    * copied back into checkUser only after a successful reply.
    */
   private String name;
   private String company;
   private int sex;
   private String position;
   private String workcity;
   private int workyear;
   private int education;
   private String skilldir;
   private int skilllevel;
   /**
    * File the camera was told to write to, kept so that request code 7 can crop it.
    */
   private Uri cameraUri;
   RestManager.PicsCallback uploadCallback = new HeadUploadCallback(this);

   void initTitleBar() {
      this.postEvent(this);
      this.titleBar.setRightListener(this);
      this.titleBar.setTitle("编辑资料");
      this.titleBar.setRightTextStyled("保存");
      this.titleBar.setBackListener(this);
      // Runs after the view fields are bound, since it writes into them; with no checkUser both
      // loaders do nothing.
      this.loadHeadImage();
      this.fillEditViews();
      this.setupDefaults();
   }

   public void setUserInfo(UserInfo userInfo) {
      if(userInfo != null) {
         this.checkUser = userInfo.getCheckuser();
      }

   }

   /**
    * Called only after a successful save, so the local model matches what the server accepted.
    */
   protected void applyEditsToUser() {
      checkUser.setName(name);
      checkUser.setCompany(company);
      checkUser.setSex(sex);
      checkUser.setPosition(position);
      checkUser.setWorkcity(workcity);
      checkUser.setWorkyear(workyear);
      checkUser.setEducation(education);
      checkUser.setSkilldir(skilldir);
      checkUser.setSkilllevel(skilllevel);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request codes match the ones started in this class: 1 for a gallery pick and 7 for a
      // camera capture, both passed on to cropImage, and 3 for the crop result, which is uploaded.
      switch(requestCode) {
         case 1:
            if(data != null) {
               this.cropImage(data.getData());
            }
            break;
         case 3:
            if(data != null) {
               Bitmap pic = (Bitmap)data.getParcelableExtra("data");
               // The cropped bitmap is written into the media store, so that a file path exists to
               // upload from; when the media store refuses it, nothing is uploaded.
               String saved = MediaStore.Images.Media.insertImage(this.getBaseActivity().getContentResolver(), pic, (String)null, (String)null);
               if(saved == null) {
                  this.showToast("上传图片失败");
                  break;
               }
               // Stored in the field because HeadUploadCallback shows and records this URI once
               // the server accepts the upload.
               headUri = Uri.parse(saved);
               // The picture is uploaded from its file path, together with the current user's id
               // as a string.
               protocolService.uploadPicture(this.uploadCallback, ImageSaver.getPath(this.getBaseContext(), headUri), userSession.getUserId() + "", "H", null);
            }
            break;
         case 7:
            // The camera writes to cameraUri, set in makeImageUri, so that URI is cropped instead
            // of the returned intent's data.
            if(cameraUri != null) {
               this.cropImage(cameraUri);
            }
      }

   }

   public void cropImage(Uri uri) {
      // Requests a square 250 by 250 JPEG returned inline, which arrives as the data extra read
      // under request code 3.
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(uri, "image/*");
      intent.putExtra("crop", "false");
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("outputFormat", "JPEG");
      intent.putExtra("outputX", 250);
      intent.putExtra("outputY", 250);
      intent.putExtra("return-data", true);
      this.getBaseActivity().startActivityForResult(intent, 3);
   }

   void showImageMenu() {
      ImageMenuPop menu = ImageMenuPop_.create(this.getBaseContext(), null);
      menu.setRole(ImageViewerMode.HEAD_SELF);
      menu.setListener(this);
      // Expects checkUser to be set, since its head icon is read without a check; the last seven
      // characters are cut off, so a 20-character URL keeps its first 13, and a string shorter
      // than seven makes substring throw.
      String headIcon = checkUser.getHeadIcon();
      menu.setImageUrl(headIcon.substring(0, headIcon.length() - 7));
      this.showPopupAtBottom(menu);
   }

   private void setupDefaults() {
   }

   private void fillEditViews() {
      // Without a model nothing is filled and the private fields keep their Java defaults, null
      // strings and zero indices.
      if(checkUser != null) {
         name = checkUser.getName();
         company = checkUser.getCompany();
         sex = checkUser.getSex();
         position = checkUser.getPosition();
         workcity = checkUser.getWorkcity();
         workyear = checkUser.getWorkyear();
         education = checkUser.getEducation();
         skilldir = checkUser.getSkilldir();
         skilllevel = checkUser.getSkilllevel();
         this.nameEdit.setContent(name);
         this.companyEdit.setContent(company);
         this.positionEdit.setContent(position);
         this.cityEdit.setContent(workcity);
         // Gender, work years, education and skill level are stored as list indices, while the
         // skill direction is matched by its key.
         this.genderSelect.selectByIndex(sex);
         this.workyearsSelect.selectByIndex(workyear);
         this.educationSelect.selectByIndex(education);
         this.skilldirSelect.selectByKey(skilldir);
         this.skilllevelSelect.selectByIndex(skilllevel);
      }
   }

   private void loadHeadImage() {
      if(checkUser != null) {
         headImage.loadImage(checkUser.getHeadIcon());
      }
   }

   @Override
   public void onBackClick(TitleBar bar) {
      // Nothing is read or sent unless all nine items pass validation.
      if(this.validateEditItems(new BaseEditItemView[]{nameEdit, genderSelect, companyEdit, positionEdit, workyearsSelect, educationSelect, cityEdit, skilldirSelect, skilllevelSelect})) {
         name = nameEdit.getText().trim();
         // The trimmed name is checked before the other fields are read, so a rejected name leaves
         // them at their earlier values.
         if(StringUtils.isAllDigits(name)) {
            this.showToast("姓名不能全是数字");
         } else {
            company = companyEdit.getText().trim();
            sex = genderSelect.getIndex();
            position = positionEdit.getText().trim();
            // The city is kept as typed, without the trim applied to the other text fields.
            workcity = cityEdit.getText();
            workyear = workyearsSelect.getIndex();
            education = educationSelect.getIndex();
            skilldir = skilldirSelect.getValue();
            skilllevel = skilllevelSelect.getIndex();
            // The reply arrives in onSuccess; checkUser stays untouched until then.
            protocolService.updateUserInfo(this, name, company, sex, position, workcity, workyear, education, skilldir, skilllevel);
         }
      }

   }

   private Uri makeImageUri(int type) {
      // Stores the file's URI so the later camera result under request code 7 knows which file to
      // crop.
      cameraUri = Uri.fromFile(com.velnerex.util2.StringUtils.createMediaFile(type));
      return cameraUri;
   }

   @Override
   public void onSourceSelected(int source) {
      Intent intent;
      switch(source) {
         // Source 0 is the camera and 1 the gallery; any other value starts nothing.
         case 0:
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("output", this.makeImageUri(MediaConstants.IMAGE_TYPE));
            intent.putExtra("orientation", 0);
            this.getBaseActivity().startActivityForResult(intent, 7);
            break;
         case 1:
            intent = new Intent("android.intent.action.PICK", (Uri)null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            this.getBaseActivity().startActivityForResult(intent, 1);
      }

   }

   @Override
   public void onTagClick(String tagName) {
   }

   @Override
   public void onSuccess(Protocol protocol) {
      // The info text is shown before the result is checked, so a failed save still displays it.
      this.showDebugToast(protocol.getInfo());
      if(protocol.getResult()) {
         // On a false result the form stays open with the user's entries.
         this.applyEditsToUser();
         this.notifyParentChanged();
         // UserInfoEditFragment overrides closeForm to run 100 ms later, so the base closeForm
         // takes effect after popFragment.
         this.popFragment();
         this.closeForm();
      }

   }

   @Override
   public boolean test() {
      // Always returns true after showing the exit warning; only ExitConfirmCallback.onConfirm
      // leaves the page, and the edits are discarded because applyEditsToUser is not called.
      StringUtils.showConfirmDialog(this.getBaseActivity(), "退出后编辑的内容将丢失！", new ExitConfirmCallback(this));
      return true;
   }

   @Override
   public void onRightClick(TitleBar bar) {
      this.test();
   }
}
