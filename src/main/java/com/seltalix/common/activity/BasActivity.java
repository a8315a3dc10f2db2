package com.seltalix.common.activity;

import android.support.v7.app.ActionBarActivity;

/**
 * SDK全屏界面的基类。
 */
public class BasActivity extends ActionBarActivity {
}
