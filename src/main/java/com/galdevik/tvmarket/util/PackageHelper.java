/*
 * Static helpers around the package manager: looking up installed packages and launcher
 * activities, importing installed apps into the local game database, fading a dialog's
 * backgrounds, and launching an app. Launching takes one of three paths: play a configured local
 * video, cover the screen with a placeholder image for a few seconds before starting the app, or
 * start it directly. The overlay view and the window manager are held in static fields that each
 * overlay launch replaces.
 */
package com.galdevik.tvmarket.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.video.PlayVideoActivity2;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.AppInfo;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.analytics.agent.StatisticsAgent;
import com.obbetia.framework.skysdk.logger.SkyLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PackageHelper
{

  static ImageView overlayView;
  static WindowManager windowManager;

  /**
   * Returns the package's info, fetched with no extra flags, or null when the package is not
   * installed; the lookup failure is printed, not thrown.
   */
  public static PackageInfo getPackageInfo(Context context, String packageName)
  {
    PackageManager pm = context.getPackageManager();
    try {
      return pm.getPackageInfo(packageName, 0);
    } catch (NameNotFoundException e) {
      e.printStackTrace();
    }
    
    return null; // package not found
  }
  
  /**
   * A null dialog does nothing. Any exception while reaching or walking the decor view, such as a
   * missing window, is swallowed. The alpha is passed to Drawable.setAlpha, where 0 is transparent
   * and 255 is opaque.
   */
  public static void setDialogAlpha(Dialog dialog, int alpha) {
    if (dialog != null) {
      try {
        View v = dialog.getWindow().getDecorView();
        setViewAlpha(v, alpha);
      } catch (Exception e) {
        
      }
    }
  }
  
  /**
   * import games installed on device
   */
  public static void importInstalledGames(Context context, Group<AppInfo> appList) {
    new Group<>();
    
    // For each listed package that is installed, this builds a game record and inserts it only if
    // no record with that package name is stored yet. Packages that are not installed are skipped
    // silently.
    for (int i = 0; i < appList.size(); i++) {
      PackageInfo pkgInfo = PackageHelper.getPackageInfo(context, appList.get(i).getPackageName());
      
      if (pkgInfo != null) {
        MyGameInfo game = new MyGameInfo();
        game.setName(pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
        game.setPackageName(pkgInfo.packageName);
        game.setLaunchAct(PackageHelper.getLauncherActivity(context, appList.get(i).getPackageName()));
        // A user-installed app, neither a system app nor an updated system app, gets state 514;
        // any system or updated system app gets 258.
        if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
            && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
          game.setState(514);
        } else {
          game.setState(258);
        }
        game.setVersionCode(pkgInfo.versionCode);
      
        Group<?> list = SyncDbFacade.queryList(MyGameInfo.class, " packageName='" + pkgInfo.packageName + "'");
        // A null or empty query result counts as not yet stored.
        boolean exist = list != null && list.size() > 0;
        if (!exist) {
          long id = SyncDbFacade.insert(game);
          // After a successful insert, the row id becomes the auto-increment id and its negation
          // the game id. For example, row 7 gives game id "-7". The record is then updated with
          // these ids and the default down token.
          if (id != -1) {
            game.setAutoIncrementId("" + id);
            game.setGameId("" + (-id));
            game.setDownToken(AppConfig2.defaultMode);
            SyncDbFacade.update(game);
          }
        }
      }
    }
  }
  
  /**
   * Recursion follows only ViewGroups: a group's own background gets the alpha, then each child is
   * visited. A plain View leaf is left unchanged even if it has a background.
   */
  private static void setViewAlpha(View view, int alpha) {
    if (view instanceof ViewGroup) {
      
      Drawable background = view.getBackground();
      if (background != null) {
        background.setAlpha(alpha);
        view.setBackgroundDrawable(background);
      }
      
      ViewGroup group = (ViewGroup) view;
      int count = group.getChildCount();
      for (int i = 0; i < count; i++) {
        setViewAlpha(group.getChildAt(i), alpha);
      }
    }
  }
  
  /**
   * Returns false without doing anything when the package has no launch intent; otherwise it
   * starts the video, the overlay sequence or the app, and returns true.
   */
  public static boolean launchApp(Context context, String packageName, boolean ignoreVideo) {
    PackageManager manager = context.getPackageManager();
    Intent intent = manager.getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    
    // The video path is taken only when defaultTitle names an existing file. With ignoreVideo set,
    // the app starts directly. Otherwise the video activity starts, receiving the file path and
    // the package name.
    if (BaseApplication.defaultTitle != null && BaseApplication.defaultTitle != ""
    		&& new File(BaseApplication.defaultTitle).exists()) {
      SkyLogger.i("life", "video:" + BaseApplication.defaultTitle);

      if (ignoreVideo) {
        context.startActivity(intent);
      } else {
        StatisticsAgent.onEvent(context, "5setup_video_play");

        Intent service = new Intent(context, PlayVideoActivity2.class);
        service.putExtra("isGameVideo", true);
        service.putExtra("videoUrl", BaseApplication.defaultTitle);
        service.putExtra("vidoePkgName", packageName);
        context.startActivity(service);
      }
    } else if (BaseApplication.placeholderBitmap != null) {
      
      SkyLogger.i("life", "bitmap:" + BaseApplication.placeholderBitmap);
      overlayView = new ImageView(context);
      overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
      overlayView.setImageBitmap(BaseApplication.placeholderBitmap);
      // This branch needs context to be an Activity; any other Context throws a ClassCastException
      // at this cast.
      Activity activity =  (Activity) context;
      windowManager = activity.getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      params.type = WindowManager.LayoutParams.TYPE_PHONE;
      params.format = 1;
      params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
      // The overlay is sized to the full default display.
      params.width = display.getWidth();
      params.height = display.getHeight();
      try {
        windowManager.addView(overlayView, params);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The app starts 4 seconds after the overlay is added, and the removal task runs at 5
      // seconds. Both are scheduled even when addView failed. Each new Handler binds to the
      // calling thread's looper.
      new Handler().postDelayed(new StartActivityTask(context, intent), 4000);
      
      new Handler().postDelayed(new RemoveViewTask(), 5000);
    } else {
      context.startActivity(intent);
    }
    return true;
  }
  
  /**
   * Collects the name of every installed package and tests membership; a null package list gives
   * false.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    PackageManager manager = context.getPackageManager();
    List<PackageInfo> list = manager.getInstalledPackages(0);
    List<String> installPkgNames = new ArrayList<String>();
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        installPkgNames.add(list.get(i).packageName);
      }
    }
    return installPkgNames.contains(packageName);
  }
  
  
  /**
   * Scans every launcher activity on the device and returns the class name of the first one in the
   * package, or an empty string when none matches.
   */
  public static String getLauncherActivity(Context context, String packageName) {
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
    for (int i = 0; i < apps.size(); i++) {
      ResolveInfo ri = apps.get(i);
      if (ri.activityInfo.packageName.equals(packageName)) {
        return ri.activityInfo.name;
      }
    }
    return "";
  }
  
  /**
   * Unlike getLauncherActivity, the query is limited to the package itself and returns all
   * matches, possibly an empty list. Flag 32 is passed through unchanged.
   */
  public static List<ResolveInfo> queryLauncherActivities(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    Intent intent = new Intent(Intent.ACTION_MAIN, null);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setPackage(packageName);
    return pm.queryIntentActivities(intent, 32);
  }
}
