package com.galdevik.tvmarket.control.classify;

import com.galdevik.tvmarket.model.TaskResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.control.common.BaseFragment;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.List;

/**
 * 分类页：加载游戏分类
 */
public class ClassifyController extends BaseFragment {

    LoadingView progressView;

    public static ClassifyController newInstance() {
        return new ClassifyController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressView = new LoadingView(getActivity());
        progressView.setFocusable(true);
        refresh(0, false);
        return progressView;
    }

    public final void requestContentFocus() {
        if (progressView != null) {
            progressView.requestFocus();
        }
    }

    /**
     * Loads the game types again; the loading view shows until the answer comes.
     */
    public final void refresh(int page, boolean refresh) {
        if (progressView == null) {
            return;
        }
        progressView.getLoadingHandler().sendEmptyMessage(9000);
        ApiRequests.requestGameTypeList(getActivity(), new ModelCallback<List<GameTypeInfo>>() {
            @Override
            public void onResult(TaskResult<List<GameTypeInfo>> taskResult) {
                progressView.getLoadingHandler().sendEmptyMessage(taskResult.getCode() == 0 ? 9001 : 9003);
            }
        }, refresh).execute(getActivity());
    }
}
