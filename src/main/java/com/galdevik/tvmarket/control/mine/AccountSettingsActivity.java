/*
 * Builds the mine tab as a fragment. onCreateView inflates the layout and gives every MENU entry
 * one shared click listener and one shared focus listener. onResume writes the current user's name
 * and points, or 未登录, into userView. logout clears the stored user and login data and then reruns
 * onResume so the label follows.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseFragment;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.PrefStore;
import com.galdevik.tvmarket.util.FocusHighlightUtil;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * 我的：当前用户
 */
public class AccountSettingsActivity extends BaseFragment {

    /**
     * Assigned in onCreateView and rewritten on every onResume, so onResume needs the view to
     * exist first.
     */
    TextView userView;

    public static AccountSettingsActivity newInstance() {
        return new AccountSettingsActivity();
    }

    /** The menu entries, each handled by MineMenuClickListener. */
    private static final int[] MENU = {ViewIds.accountLogin, ViewIds.accountSafety, ViewIds.accountChange,
            ViewIds.accountLogout, ViewIds.about, ViewIds.setupChildlock, ViewIds.setupVideo, ViewIds.setupHandle,
            ViewIds.setupUpdate};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.fragmentMine, container, false);
        ViewUtils.adaptView(view);
        FocusHighlightUtil.initAnimations(getActivity());
        userView = (TextView) view.findViewById(ViewIds.mine_content);
        MineMenuClickListener clickListener = new MineMenuClickListener(this);
        KeyboardFocusListener focusListener = new KeyboardFocusListener(this);
        // Each MENU id must exist in fragmentMine; findViewById gives null for a missing id and
        // the listener calls below would then throw.
        for (int id : MENU) {
            View item = view.findViewById(id);
            item.setOnClickListener(clickListener);
            item.setOnFocusChangeListener(focusListener);
        }
        return view;
    }

    /** Signs the user out: the market and the login SDK forget the saved user, the tab shows no user. */
    static void logout(AccountSettingsActivity fragment) {
        CacheStore.saveUser(null);
        // An empty string is stored under UserInfo rather than removing the key.
        PrefStore.put(fragment.getActivity(), "UserInfo", "");
        // commit writes synchronously, so the saved login entry is gone before the label is
        // refreshed.
        fragment.getActivity().getSharedPreferences("seltalix_sp", 0).edit().remove("seltalix_history_loger").commit();
        // onResume is called directly only to rewrite the user label from
        // BaseApplication.currentUser.
        fragment.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.currentUser != null) {
            // For example, a user named abc with 20 points shows as abc  积分 : 20.
            userView.setText(BaseApplication.currentUser.getUserName() + "  积分 : "
                    + BaseApplication.currentUser.getIntegral());
        } else {
            userView.setText("未登录");
        }
    }
}
