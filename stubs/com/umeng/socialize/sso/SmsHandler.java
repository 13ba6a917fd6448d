package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share SDK's (Umeng) SMS platform: a share hands its text on to the phone's SMS
 * screen; SMS needs no authorization.
 */
public class SmsHandler extends UMSsoHandler {
    private static final int REQUEST_CODE = 0x534d;

    public SmsHandler() {
        super(SHARE_MEDIA.SMS, REQUEST_CODE);
    }

    @Override
    public void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
