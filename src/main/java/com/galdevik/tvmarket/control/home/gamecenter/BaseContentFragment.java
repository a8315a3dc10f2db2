/*
 * Base fragment whose whole view comes from the subclass's createContentView; onCreateView ignores
 * the inflater, container and saved state it receives.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.control.common.BaseFragment;

public abstract class BaseContentFragment extends BaseFragment {
    public BaseContentFragment() {
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.createContentView();
    }

    protected abstract View createContentView();
}
