/*
 * Empty support-library fragment base that adds nothing to Fragment.
 */
package com.galdevik.tvmarket.control.common;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
