/*
 * Common base for fragment activities; adds nothing beyond FragmentActivity.
 */
package com.galdevik.tvmarket.app;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
