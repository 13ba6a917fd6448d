/*
 * Form for a user's basic profile. reloadForm fills four text inputs from the UserInfo set
 * beforehand, and submitForm validates them and sends updateUserInfo with the other profile fields
 * fixed at zero. The reply comes to onSuccess. On a true result it stores the returned User in
 * preferences as a Base64 string of its Java serialization, then either switches the activity to a
 * new main fragment or closes itself, depending on startNextOnSave.
 */
package com.velnerex.resume.edit;

import android.view.ViewGroup;

import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.fragment.FormFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.EditItemViewInput;
import com.velnerex.util2.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class ResumeCreateFragment extends FormFragment {
    ViewGroup contentView;
    TitleBar titleBar;
    EditItemViewInput nameInput, companyInput, positionInput, cityInput;
    private UserInfo userInfo;
    /**
     * Set before the form is shown; true sends the user on to the main fragment after a successful
     * save instead of closing.
     */
    private boolean startNextOnSave;

    public void setStartNextOnSave(boolean startNextOnSave) {
        this.startNextOnSave = startNextOnSave;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            showToast("编辑成功");
            notifyParentChanged();
            User user = protocol.getUser();
            // Standard Java serialization turns the whole User into bytes, which Base64 makes
            // storable under the preferences key user.
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo;
            try {
                oo = new ObjectOutputStream(bo);
                oo.writeObject(user);
                String userBin = new String(Base64.encodeBase64(bo.toByteArray()));
                preferencesEditor.putString("user", userBin);
                preferencesEditor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (startNextOnSave) {
                AnnotatedMainFragment mainFragment = new AnnotatedMainFragment();
                getBaseActivity().setCurrentFragment(mainFragment);
            } else {
                closeFragment();
            }
            addToActivity();
        } else {
            showToast("编辑失败");
        }
    }


    void submitForm() {
        // Nothing is sent unless all four inputs pass validateEditItems.
        if (validateEditItems(new BaseEditItemView[]{nameInput, companyInput, positionInput, cityInput})) {
            String name = nameInput.getText().trim();
            // A name made only of digits, such as 12345, gets a toast and no request.
            if (StringUtils.isAllDigits(name)) {
                showToast("姓名不能全是数字");
            } else {
                String company = companyInput.getText().trim();
                int sex = 0;
                String position = positionInput.getText().trim();
                // Unlike the other inputs, city is not trimmed.
                String city = cityInput.getText();
                int workYear = 0;
                int education = 0;
                // Skill direction is sent as the string 0, while the other unset fields use the
                // int 0.
                String skillDir = 0 + "";
                int skillLevel = 0;
                protocolService.updateUserInfo(this, name, company, sex, position, city, workYear, education, skillDir, skillLevel);
            }
        }
    }

    void reloadForm() {
        fillForm(userInfo);
        titleBar.hideRightButton();
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private void fillForm(UserInfo userInfo) {
        nameInput.onStarClick();
        companyInput.onStarClick();
        positionInput.onStarClick();
        cityInput.onStarClick();
        // A null UserInfo leaves the inputs without content; a non-null one must carry a non-null
        // CheckUser.
        if (userInfo != null) {
            final CheckUser checkUser = userInfo.getCheckuser();
            nameInput.setContent(checkUser.getName());
            companyInput.setContent(checkUser.getCompany());
            positionInput.setContent(checkUser.getPosition());
            cityInput.setContent(checkUser.getWorkcity());
        }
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
}
