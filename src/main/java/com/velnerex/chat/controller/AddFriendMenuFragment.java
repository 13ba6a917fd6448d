/*
 * Holds the add-friend menu actions. Each open method pushes a search or list fragment, and
 * shareApp shows a share popup. openScanner starts the QR camera with request code 101, and its
 * result comes back through onActivityResult. A scan holding the expected JSON leads to a
 * user-info fetch handled by ScanResultCallback, which reads friendService from this fragment.
 */
package com.velnerex.chat.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velnerex.api.RelationState;
import com.velnerex.base.BaseFragment;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendMenuFragment extends BaseFragment {
    /**
     * Filled by the subclass during creation; ScanResultCallback uses it to record the scanned
     * user's relation.
     */
    protected RelationState friendService;

    void openContacts() {
        pushFragment(new AddBySearchFragment());
    }

    void openInvite() {
        ContactsMatchListFragment listView = new ContactsAddingListFragment();
        listView.setUserType(2);
        pushFragment(listView);
    }

    void openScanner() {
        Intent openCameraIntent = new Intent(getBaseActivity(), CaptureActivity.class);
        // 101 must match the request code checked in onActivityResult.
        getBaseActivity().startActivityForResult(openCameraIntent, 101);
    }

    void openAddByYoPullNum() {
        pushFragment(new AddByYoPullNumFragment());
    }

    void openAddByUsername() {
        pushFragment(new AddByUsernameFragment());
    }

    void shareApp() {
        SharePopupView popupView = SharePopupView_.create(getBaseActivity(), null);
        popupView.setImage("http://img.app.example/default/1/app/1.png@!small");
        popupView.setContent("友谱 Yopull");
        popupView.setUrl("http://www.app.example/wx/vip.php?s=/Download/index");
        getBaseActivity().showPopupBottom(popupView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logMessage("data---->" + data);
        // Only results for the scanner request that carry data are handled; a result without data
        // is ignored.
        if (data != null && requestCode == 101) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            String APP = "";
            // If parsing fails, these defaults stay, so the APP check below fails and a toast is
            // shown. If only uid is missing or not a number, APP is already set and the fetch goes
            // ahead with uid 0.
            int uid=0;

            // The scanned QR code is expected to be JSON with "APP" and "uid" fields
            try {
                JSONObject jsonObject = new JSONObject(scanResult);
                APP=jsonObject.getString("APP");
                uid = jsonObject.getInt("uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (APP.equals("YoPull")){
                ScanResultCallback scanResultCallback = new ScanResultCallback(this);
                protocolService.fetchUserInfo(scanResultCallback,uid);
            }
            else {
                Toast.makeText(getActivity(), "不是友谱生成的二维码", Toast.LENGTH_LONG).show();
            }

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
