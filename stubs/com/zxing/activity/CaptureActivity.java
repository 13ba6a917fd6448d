package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the camera QR code scanner screen: no camera here, so the scanned text is taken
 * from the starting intent's "result" extra (put there by a test or host) and returned at once
 * under the same key, as a finished scan returns it. Without that extra the scan is cancelled.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanResult = getIntent().getStringExtra(EXTRA_RESULT);
        if (scanResult == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_RESULT, scanResult);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
