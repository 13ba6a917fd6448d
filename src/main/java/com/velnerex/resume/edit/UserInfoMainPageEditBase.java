/*
 * Full profile edit form. initView attaches the back listener and fills the text and selection
 * fields from the UserInfo set earlier. Pressing back validates all nine fields, rejects an
 * all-digit name, and sends updateUserInfo with the text values, the selected indices and the
 * skill-direction key. The reply comes to onSuccess, which on a true result notifies the parent
 * and then either opens a new main fragment or closes, according to startNextOnSave.
 */
package com.velnerex.resume.edit;

import android.view.ViewGroup;

import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.fragment.FormFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.EditItemView;
import com.velnerex.view.itemView.SelectionItemView;
import com.velnerex.util2.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class UserInfoMainPageEditBase extends FormFragment implements TitleBar.OnBackClickListener {
    ViewGroup contentView;
    TitleBar titleBar;
    EditItemView nameField, companyField, positionField, cityField;
    SelectionItemView sexField, workYearField, educationField, skillDirField, skillLevelField;
    private UserInfo userInfo;
    private boolean startNextOnSave;

    @Override
    public void onSuccess(Protocol protocol) {
        // The success toast appears only when the result is true.
        if (protocol.getResult()) {
            showToast("编辑成功");
            notifyParentChanged();
            // Chooses between replacing the current fragment with a fresh main fragment and simply
            // closing this one.
            if (startNextOnSave) {
                AnnotatedMainFragment mainFragment = new AnnotatedMainFragment();
                getBaseActivity().setCurrentFragment(mainFragment);
            } else {
                closeFragment();
            }
        } else {
            showToast("编辑失败");
        }
    }

    @Override
    public void onBackClick(TitleBar button) {
        // If any field fails validateEditItems, nothing is read and no request is sent.
        if (validateEditItems(new BaseEditItemView[]{nameField, sexField, companyField, positionField, workYearField, educationField, cityField, skillDirField, skillLevelField})) {
            String name = nameField.getText().trim();
            // An all-digit name such as 12345 only shows a toast; nothing is sent.
            if (StringUtils.isAllDigits(name)) {
                showToast("姓名不能全是数字");
            } else {
                String company = companyField.getText().trim();
                int sex = sexField.getIndex();
                String position = positionField.getText().trim();
                // City is sent untrimmed, unlike name, company and position.
                String city = cityField.getText();
                int workYear = workYearField.getIndex();
                int education = educationField.getIndex();
                // Skill direction is sent as a key string from getValue while the other selections
                // send indices; fillForm matches this by using selectByKey.
                String skillDir = skillDirField.getValue();
                int skillLevel = skillLevelField.getIndex();
                protocolService.updateUserInfo(this, name, company, sex, position, city, workYear, education, skillDir, skillLevel);
            }
        }
    }


    void initView() {
        titleBar.setBackListener(this);
        fillForm(userInfo);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private void fillForm(UserInfo userInfo) {
        nameField.onStarClick();
        companyField.onStarClick();
        positionField.onStarClick();
        cityField.onStarClick();
        // A null UserInfo leaves the fields unfilled; a non-null one must carry a non-null
        // CheckUser.
        if (userInfo != null) {
            final CheckUser checkUser = userInfo.getCheckuser();
            nameField.setContent(checkUser.getName());
            companyField.setContent(checkUser.getCompany());
            positionField.setContent(checkUser.getPosition());
            cityField.setContent(checkUser.getWorkcity());
            sexField.selectByIndex(checkUser.getSex());
            workYearField.selectByIndex(checkUser.getWorkyear());
            educationField.selectByIndex(checkUser.getEducation());
            skillLevelField.selectByIndex(checkUser.getSkilllevel());
            skillDirField.selectByKey(checkUser.getSkilldir());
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
