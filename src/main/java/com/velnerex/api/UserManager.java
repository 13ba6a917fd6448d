package com.velnerex.api;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velnerex.MainActivity;
import com.velnerex.base.BaseController;
import com.velnerex.fragment.ContactsUploadFragment;
import com.velnerex.fragment.account.UserLoginFragment;
import com.velnerex.protocol.object.MobileInfo;
import com.velnerex.protocol.object.User;
import com.velnerex.protocol.postObject.PostUserMobileInfos;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.ContactsListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class UserManager extends BaseController {

    MessageCountLoader chatManager;
    FriendManager friendManager;
    int userId = 1000;
    private String mobile;
    private String password = "";
    MainActivity mainActivity;
    public User user;
    TagAliasCallback aliasCallback;

    @Override
    protected void onAttached() {
        super.onAttached();
        loadSavedCredentials();
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void login(User user) {
        this.user = user;
        setUserId(user.getUid());
        // 把用户信息保存起来，随时调用
        ByteArrayOutputStream des = new ByteArrayOutputStream();

        try {
            ObjectOutputStream o;
            o = new ObjectOutputStream(des);
            o.writeObject(user);
            String s = new String(Base64.encodeBase64(des.toByteArray()));
            editor.putString("user", s);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

        aliasCallback = new JPushAliasCallback(this);
        JPushInterface.setAlias(activity, userId + "", aliasCallback);

        chatManager.loadMessageCount();
        friendManager.setContext(activity);

        friendManager.syncFriends(user, password);

    }



    public User getUser() {
        return user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    public void reloadFriends() {
        loadFriendList();
    }

    public void logout() {
        performLogout();
    }

    public void performLogout() {
        logDebug("logout");
        activity.popAllFragments();

        ((MainActivity) activity).showCurrentFragment();
        // 清空值
        clearCredentials();

        // 清空联系人列表
        ContactsListView.clearCache();

        friendManager.clear();

        // 清除推送别名
        JPushInterface.setAlias(activity, "", aliasCallback);

    }

    public void saveCredentials(String mobile1, String password1) {
        if (mobile1 == null || password1 == null) {
            return;
        }
        editor.putString("mobile", mobile1);
        editor.putString("password", password1);
        editor.putBoolean("saved", true);
        editor.commit();
        mobile = mobile1;
        password = password1;
    }

    public void requestUserInfo() {
        showFragment(new ContactsUploadFragment());
    }

    public void refreshMainActivity() {
        if (mainActivity != null) {
            mainActivity.onLoggedIn();
        }

    }

    private void loadSavedCredentials() {
        mobile = preferences.getString("mobile", "");
        password = preferences.getString("password", "");
    }

    private void clearCredentials() {
        mobile = "";
        password = "";
        editor.putString("mobile", "");
        editor.putString("password", "");
        editor.putBoolean("saved", false);
        editor.putString("user", "");
        editor.commit();

    }

    public void loadFriendList() {
        replaceFragment(new UserLoginFragment());
    }

    public PostUserMobileInfos collectContacts() {
        PostUserMobileInfos pInfos = new PostUserMobileInfos();

        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,};

        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);


        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(0);
                String number = cursor.getString(1);

                displayName = StringUtils.normalizeDigits(displayName);
                number = StringUtils.normalizeDigits(number);

                // Only 11-digit mobile numbers are uploaded
                if (StringUtils.trimToPhoneNumber(number).length() != 11) {
                    continue;
                }

                logDebug(displayName);
                logDebug(number);
                MobileInfo mInfo = new MobileInfo();
                mInfo.setName(displayName);
                mInfo.setMobile(PasswordEncoder.encode(number));
                pInfos.addMobileInfo(mInfo);

            }
            cursor.close();
            pInfos.setUid(userId);
            return pInfos.getCount() == 0 ? null : pInfos;
        } else {
            showMessage("无法检查到通讯录信息，\n请检查手机权限设置...");
            return null;
        }
    }

    public boolean hasDisplayName() {
        String name = user.getName();
        String name2 = user.getName2();
        String uName = "";
        if ( !TextUtils.isEmpty(name) ) {
            uName = name;
            return !StringUtils.isNumeric(uName);
        }
        if ( !TextUtils.isEmpty(name2) ) {
            uName = name2;
            return !StringUtils.isNumeric(uName);
        }
        return false;
    }
}
