/*
 * Empty BaseActivity subclass; all its behaviour is inherited.
 */
package com.velnerex.activity;

import com.velnerex.base.BaseActivity;

public class OnResultActivity extends BaseActivity {
}
