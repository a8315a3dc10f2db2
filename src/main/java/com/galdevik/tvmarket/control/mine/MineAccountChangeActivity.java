/*
 * Lists accounts in a horizontal RecyclerView and switches to one of them. onCreate binds the
 * loading view to the list and sends it message 9001, issues request 106 through CacheStore with a
 * LoadCallback, and then attaches an adapter over the users list. A switch sends message 1 to the
 * handler and issues request 111 with the chosen value; loadUserAndSetup then sends message 2 and
 * closes the screen with result 8001. The static accountChanged flag lets another screen ask,
 * through onActivityResult, for this one to close.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskFactory;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;
import com.obbetia.framework.skysdk.logger.SkyLogger;

import java.util.ArrayList;
import java.util.List;

public class MineAccountChangeActivity extends BaseActivity {

        private RecyclerView recyclerView;
  /**
   * Static, so every instance shares it and it outlives the activity; onActivityResult clears it
   * after reading it as true.
   */
  static public boolean accountChanged = false;

  /**
   * setupAdapter hands this same list object to the adapter.
   */
  List<UserInfo> users = new ArrayList<UserInfo>();
  Handler handler = new AccountHandler2(this);
  AnimationDrawable animationDrawable;
  ImageView animImage;
  AppLogger logger = AppLogger.getLogger(MineAccountChangeActivity.class);
  LoadingView loadingView;
  UserInfo currentUserInfo;

private AccountListAdapter adapter;

static void startAccountTask(MineAccountChangeActivity activity) {
    TaskFactory.createTask(activity, new AccountChangeTaskCallback(activity), false).execute(activity);
}
 
/**
 * Needs recyclerView set, so it runs at the end of onCreate after the lookup. Calling it again
 * installs a new adapter over the same users list.
 */
void setupAdapter() {
    adapter = new AccountListAdapter(this.users,
            new AccountChangeListener(this), recyclerView,super.imageLoader);
    recyclerView.setAdapter(adapter);
}


/**
 * Message 1 reaches the handler before the request starts; the position is boxed and passed as the
 * parameter of request 111.
 */
public void requestAccountChange(int position) {
    this.handler.sendEmptyMessage(1);
    RequestConfig config = RequestConfig.create(
            111,
            new AccountChangeTaskCallback(this),
            Integer.valueOf(position), false);
    CacheStore.obtain(config).execute(this);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  SkyLogger.i("life", "requestCode:" + requestCode +",resultCode:" + resultCode);
  // Only result 9004 is handled; accountChanged or result code 8001 closes this screen, and the flag is
  // reset first so it fires once.
  if (requestCode == 9004) {
    if (accountChanged == true || resultCode == 8001) {
      accountChanged=false;
      this.finish();
    }
  }
}

@Override
protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(ResourceIds.activity_mine_account_change);

  ViewUtils.scale(this);
  applyViewState(false);

  recyclerView = (RecyclerView) findViewById(ViewIds.account_list);
  loadingView = ((LoadingView) findViewById(ViewIds.loading_view));
  loadingView.bindContentView(recyclerView);
  loadingView.getLoadingHandler().sendEmptyMessage(9001);

  LinearLayoutManager layoutManager = new LinearLayoutManager(this);
  layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
  
    recyclerView.setLayoutManager(layoutManager);
      

  animImage = (ImageView) findViewById(ViewIds.loading_anim_image);
  // The cast throws ClassCastException if the image's drawable is not an AnimationDrawable.
  animationDrawable = (AnimationDrawable) animImage.getDrawable();

  RequestConfig config = RequestConfig.create(106, new LoadCallback(this), null, false);
  CacheStore.obtain(config).execute(this);
  this.setupAdapter();
}

@Override
protected void onResume() {
  super.onResume();
  refreshUserInfo();
}

/**
 * Switches to an account of the list: the user centre logs it in through the switch request.
 */
final void switchAccount(int userId) {
  // The id is passed on as the position argument of requestAccountChange.
  requestAccountChange(userId);
}

/**
 * After a switch the current user is reloaded and the screen closes with result 8001.
 */
static void loadUserAndSetup(MineAccountChangeActivity activity) {
  activity.handler.sendEmptyMessage(2);
  activity.setResult(8001);
  activity.finish();
}

}
