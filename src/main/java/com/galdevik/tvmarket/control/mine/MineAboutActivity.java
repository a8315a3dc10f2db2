/*
 * Shows the about screen. onCreate sets and scales the layout, applies the view state, looks up
 * the logo view, and then starts QrCodeRunnable with this activity on a new thread, so logoView is
 * already set when that thread starts. onResume refreshes the user info each time the screen comes
 * back.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

public class MineAboutActivity extends BaseActivity {

  private AppLogger logger = AppLogger.getLogger(MineAboutActivity.class);
  Handler handler = new AboutHandler(this);
  ImageView logoView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.activity_mine_about);
    ViewUtils.scale(this);
    applyViewState(false);
    logoView = (ImageView) this.findViewById(ViewIds.about_logo);
    new Thread(new QrCodeRunnable(this)).start();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshUserInfo();
  }

}
