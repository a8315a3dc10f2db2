package com.galdevik.tvmarket.control.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseFragment;

/**
 * 我的：当前用户
 */
public class AccountSettingsActivity extends BaseFragment {

    TextView userView;

    public static AccountSettingsActivity newInstance() {
        return new AccountSettingsActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userView = new TextView(getActivity());
        userView.setId(ViewIds.mine_content);
        userView.setFocusable(true);
        userView.setGravity(Gravity.CENTER);
        userView.setTextSize(30);
        return userView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.currentUser != null) {
            userView.setText(BaseApplication.currentUser.getUserName() + "  积分 : "
                    + BaseApplication.currentUser.getIntegral());
        } else {
            userView.setText("未登录");
        }
    }
}
