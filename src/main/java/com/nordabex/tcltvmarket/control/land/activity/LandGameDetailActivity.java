/*
 * Shows one game's detail page on a TV and keeps it in step with the network and with installs.
 * onCreate reads the game from the launching intent's "gameinfo" extra, which may be a
 * ChosenGameInfo, BillInfo or GameInfo, or else from the gameId and packageName extras, and fills
 * in the header views. It then starts two background tasks. The detail result replaces gameInfo,
 * shows the content layout and starts the comment load. The download-address result becomes a QR
 * code. Key handlers turn letter and gamepad keys into presses and clicks on the download and play
 * buttons, and a poll that runs between onResume and onPause hides the QR code once the package is
 * installed.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.receiver.BReceiver;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.widget.BaseAdapter;
import android.view.ViewGroup;
import android.net.Uri;
import android.content.Context;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.zxing.WriterException;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.control.land.adapter.LandCommentAdapter;
import com.nordabex.tcltvmarket.model.entity.BillInfo;
import com.nordabex.tcltvmarket.model.entity.ChosenGameInfo;
import com.nordabex.tcltvmarket.model.entity.Comment;
import com.nordabex.tcltvmarket.model.entity.DownloadAddrInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.PreInstalledGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.BtnDownListenner;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DisplayTool;
import com.nordabex.tcltvmarket.utils.QRUtil;
import com.nordabex.tcltvmarket.utils.ScreenZoomUtils;
import com.nordabex.tcltvmarket.utils.StringTool;
import com.nordabex.tcltvmarket.view.CommonCallbackDialog;
import com.nordabex.tcltvmarket.view.InnerPullDownView;
import com.nordabex.tcltvmarket.view.PullDownView;
import com.nordabex.tcltvmarket.view.costom.CoverFlowGallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as click, gallery-selection, radio-check, view-factory and pull-down listener,
 * so several entry points below are called by the framework rather than by this class.
 */
public class LandGameDetailActivity extends LandControllerKeyActivity
  implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, ViewSwitcher.ViewFactory, InnerPullDownView.OnPullDownListener
{
  public static final String TAG = "LandGameDetailActivity";
  RelativeLayout tipLayout;
  TextView descriptionText;
  /**
   * Records where the page data came from, as set in onCreate: 1 for a ChosenGameInfo extra, 2 for
   * a BillInfo extra, 3 for a GameInfo extra, and 4 when there is no extra object and the launch
   * is not external. It stays 0 for a PreInstalledGameInfo extra or an external launch without an
   * object.
   */
  int sourceType;
  TextView downloadCountText;
  TextView gameNameText;
  ImageView thumbImage;
  ImageView qrCodeImage;
  /**
   * Created lazily in initGameInfo. onResume asks it to close its dialog and onDestroy recycles
   * it, so both calls check for null first.
   */
  private BtnDownListenner downloadListener;
  private TextView toggleText;
  FrameLayout bottomLayout;
  TextView sizeText;
  private ProgressBar progressBar;
  private Button downloadButton;
  CoverFlowAdapter galleryAdapter;
  /**
   * A fresh executor is made in each onResume and shut down in onPause; schedulerRunning records
   * which of the two ran last.
   */
  private ScheduledExecutorService scheduler;
  LandCommentAdapter commentAdapter;
  String gameId;
  LinearLayout contentLayout;
  /**
   * Set from a GameInfo extra in onCreate and replaced by the detail request's result. The
   * uninstall dialog and PollTask read it.
   */
  GameInfo gameInfo;
  private BillInfo billInfo;
  private boolean isExternal;
  RadioButton firstPageRadio;
  TextView versionText;
  Button playButton;
  CoverFlowGallery screenshotGallery;
  private String packageName;
  Group<DownloadAddrInfo> downloadAddrs;
  LinearLayout downloadLayout;
  private SharedPreferences prefs;
  LinearLayout detailLayout;
  DownloadAddrInfo downloadAddr;
  CommonCallbackDialog uninstallDialog;
  private GameZoneViewPagerAdapter pagerAdapter;
  TextView tipText;
  PullDownView pullDownView;
  private String packageNameExtra;
  /**
   * Built by initGameInfo from the bill or chosen entity. PollTask uses it only while gameInfo is
   * still null.
   */
  private GameInfo pendingGameInfo;
  private ChosenGameInfo chosenGameInfo;
  /**
   * The same Group instance is handed to commentAdapter. A refresh replaces the reference, so the
   * result handler must call setGroup again.
   */
  Group<Comment> comments = new Group();
  int pageNum = 0;
  int currentPage = 1;
  int pageSize = 10;
  /**
   * Four slots handed to the screenshot gallery. Because the length is 4, never 0, the adapter
   * reports Integer.MAX_VALUE items.
   */
  String[] screenshotUrls = new String[4];
  /**
   * Read by the comment task on its background thread: true asks for page 1 and replaces the list,
   * false asks for the next page and appends.
   */
  boolean isRefresh = true;
  private List<View> pagerViews = new ArrayList();
  /**
   * Set by an X or Y key-down while the bottom layout is hidden. The matching key-up clicks play
   * only when it is set.
   */
  private boolean pendingClick = false;

  /**
   * True when the packageName extra started another app. onCreate then finishes right after
   * setContentView, so no views or tasks are set up.
   */
  boolean appLaunched = false;
  /**
   * Kept by switchLayout. It decides whether X and Y keys act on the toggle text or on the play
   * button.
   */
  boolean bottomShown = false;
  boolean isLoading = false;
  AsynTaskListener<Group<Comment>> commentsListener = new CommentsListener(this); 
  AsynTaskListener<Group<DownloadAddrInfo>> downloadAddrListener = new DownloadAddrListener(this); 
  AsynTaskListener<GameInfo> gameInfoListener = new GameInfoListener(this); 
  private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this); 
  private TextView handleTypeText;
  private ListView commentListView;
  private ViewPager imagePager;
  Handler handler = new UiHandler(this);
  boolean autoRefresh = false;
  /**
   * Seconds before the first PollTask run. period is the gap between later runs, so the install
   * check runs every 5 seconds after a 5-second wait.
   */
  private int initialDelay = 5;

  /**
   * Last gallery position reported by onItemSelected.
   */
  int selectedPosition = 0;
  private int period = 5;
  private boolean schedulerRunning = false;

  /**
   * Shared by the download and play buttons so the focused one is drawn slightly larger.
   */
  View.OnFocusChangeListener focusListener = new FocusListener(this); 

  /**
   * Sends the broadcast through the application context rather than an activity, which is why the
   * method can be static.
   */
  private static void hideUninstallButton() {
    Intent intent = new Intent("com.nordabex.tcltvmarket.showBtnUninstall");
    intent.putExtra("isShow", false);
    BaseApplication.context.sendBroadcast(intent);
  }

  /**
   * Only ever makes the tip visible. Callers pass the text already resolved from resources.
   */
  private void showTip(String tip) {
    this.tipLayout.setVisibility(View.VISIBLE);
    this.tipText.setText(tip);
  }

  // true shows the game content, false shows the bottom download area instead
  private void switchLayout(boolean showContent) {
    // The key handlers read bottomShown, so it must change together with the visibility here.
    if (showContent) {
      this.contentLayout.setVisibility(View.VISIBLE);
      this.bottomLayout.setVisibility(View.GONE);
      this.downloadLayout.setVisibility(View.GONE);
      this.bottomShown = false;
    } else {
      this.bottomLayout.setVisibility(View.VISIBLE);
      this.downloadLayout.setVisibility(View.VISIBLE);
      this.detailLayout.setVisibility(View.GONE);
      this.bottomShown = true;
    }
  }

  /**
   * Unboxes the Integer, so a null handle type throws NullPointerException. Values 1, 2 and 4 all
   * produce the same two strings joined, 8 swaps the second string, and any other value leaves the
   * text as it was.
   */
  private void showHandleType(Integer handleType) {
    switch (handleType.intValue())
    {
    case 1:
      this.handleTypeText.setText(new StringBuilder(String.valueOf(getString(2131231151))).append(getString(2131231152)).toString());
      break;
    case 2:
      this.handleTypeText.setText(new StringBuilder(String.valueOf(getString(2131231151))).append(getString(2131231152)).toString());
      break;
    case 4:
      this.handleTypeText.setText(new StringBuilder(String.valueOf(getString(2131231151))).append(getString(2131231152)).toString());
      break;
    case 8:
      this.handleTypeText.setText(new StringBuilder(String.valueOf(getString(2131231151))).append(getString(2131231153)).toString());
    }
  }

  /**
   * The field is cleared only when the dialog was showing, so a dialog that was already hidden
   * keeps its reference.
   */
  private void dismissUninstallDialog() {
    if ((this.uninstallDialog != null) && (this.uninstallDialog.isShowing())) {
      this.uninstallDialog.dismiss();
      this.uninstallDialog = null;
    }
  }

  /**
   * Each task is cancelled before it is started, so a repeated call, such as a toggle click,
   * leaves one detail task (4001) and one address task (5000) running, not two of each.
   */
  private void startLoadTasks() {
    this.taskManager.cancelTask(4001);
    this.taskManager.startTask(this.gameInfoListener, 4001);
    this.taskManager.cancelTask(5000);
    this.taskManager.startTask(this.downloadAddrListener, 5000);
  }

  /**
   * Types 1 and 2 are handled the same way. Any other type draws nothing and shows no message. A
   * null or empty address shows a short failure toast instead of a code.
   */
  private void showQrCode(DownloadAddrInfo info) {
    try {
      String downloadAddress = info.getDownloadAddress();
      if (info.getType() == 1) {
        if ((downloadAddress != null) && (!downloadAddress.equals(""))) {
          // Encodes the address into a 100-pixel QR bitmap. An encoding failure is only printed in
          // the catch below, and the old image stays.
          Bitmap bitmap = QRUtil.createQRCode(downloadAddress, 100);
          this.qrCodeImage.setImageBitmap(bitmap);
        } else {
          Toast.makeText(this, "获取二维码下载失败", 0).show();
        }
      } else if (info.getType() == 2) {
        if ((downloadAddress != null) && (!downloadAddress.equals(""))) {
          Bitmap bitmap = QRUtil.createQRCode(downloadAddress, 100);
          this.qrCodeImage.setImageBitmap(bitmap);
        } else {
          Toast.makeText(this, "获取二维码下载失败", 0).show();
        }
      }
    } catch (WriterException e) {
      e.printStackTrace();
    }
  }

  /**
   * Callers must set isRefresh first, because the background task reads it to pick the page.
   */
  private void loadComments()
  {
    this.taskManager.cancelTask(4002);
    this.taskManager.startTask(this.commentsListener, 4002);
  }

  /**
   * Builds the GameInfo that PollTask falls back on while the detail request is pending. It does
   * nothing when either gameInfo or pendingGameInfo already exists, so a GameInfo extra (source 3)
   * never produces a pending copy.
   */
  final void initGameInfo()
  {
    if (this.downloadListener == null) {
      this.downloadListener = new BtnDownListenner(this);
    }
    if ((this.gameInfo == null) && (this.pendingGameInfo == null)) {
      GameInfo gameInfo = new GameInfo();
      // Only the bill and chosen sources are copied. Any other source leaves an empty GameInfo
      // with no package name, and PollTask skips that case.
      if (this.sourceType == 2) {
        gameInfo.setGameId(this.billInfo.getGameId());
        gameInfo.setPackageName(this.billInfo.getPackageName());
        gameInfo.setGameName(this.billInfo.getGameName());
        gameInfo.setMinPhoto(this.billInfo.getMinPhoto());
      } else if (this.sourceType == 1) {
        gameInfo.setGameId(this.chosenGameInfo.getGameId());
        gameInfo.setPackageName(this.chosenGameInfo.getPackageName());
        gameInfo.setGameName(this.chosenGameInfo.getGameName());
        gameInfo.setMinPhoto(this.chosenGameInfo.getMinPhoto());
        // Only the chosen source carries a version code, so bill-sourced pending info has none.
        gameInfo.setVersionCode(this.chosenGameInfo.getVersionCode());
      }
      DebugTool.debug("MARKET_PRODUCT", "gameInfo=" + gameInfo.getGameName());

      this.pendingGameInfo = gameInfo;
    }
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    int keyCode = event.getKeyCode();
    // The click sound plays once per press, not on release.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      playClickSound();
    }
    // On J down or up, a broadcast asks for the status bar to be hidden, but
    // only when the visible window is shorter than the real screen height, meaning a bar is
    // showing. The event is still passed on either way.
    if ((keyCode == KeyEvent.KEYCODE_J) && (DisplayTool.getWindowVisible(this) < DisplayTool.getRealScreenHeight(this)) && (
      (event.getAction() == KeyEvent.ACTION_DOWN) || (event.getAction() == KeyEvent.ACTION_UP))) {
      // The key action is forwarded so the receiver can tell a press from a release.
      int keyAction = event.getAction();
      Intent intent = new Intent("com.nordabex.tcltvmarket.hide_statusbar");
      intent.putExtra("keyAction", keyAction);
      sendBroadcast(intent);
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * ViewSwitcher factory: each view is an ImageView filling its parent (-1 is MATCH_PARENT) and
   * scaled to fit while keeping its proportions.
   */
  public View makeView()
  {
    ImageView imageView = new ImageView(this);
    imageView.setBackgroundColor(-16777216);
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    return imageView;
  }

  /**
   * Only the first-page radio is registered. Checking it jumps the pager to page 0, and unchecking
   * does nothing.
   */
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked) {
      switch (buttonView.getId()) {
      case 2131427819:
        this.imagePager.setCurrentItem(0);
        break;
      }
    }
  }

  /**
   * The ids match views found in onCreate. The toggle text's id re-runs both loads, the download
   * button's id finishes the activity, and the third id opens the uninstall confirmation.
   */
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131427658:
      startLoadTasks();
      break;
    // The A and B key-ups call performClick on the download button, so with this branch those keys
    // close the page.
    case 2131427821:
      finish();
      break;
    case 2131427812:
      DebugTool.debug("LandGameDetailActivity", "卸载按钮被点击");
      String packageName = this.packageName;
      // The dialog's message reads gameInfo, so this branch needs gameInfo to be non-null as well
      // as a package name.
      if ((packageName != null) && (!"".equals(packageName))){
        this.uninstallDialog = new CommonCallbackDialog(this, 2131296284);
        this.uninstallDialog.setListener(new UninstallCallback(this, packageName));
        this.uninstallDialog.setTitle(new StringBuilder().append(getText(2131231087)).toString());
        this.uninstallDialog.setMessage(this.gameInfo.getGameName());
        this.uninstallDialog.show();
        }else{
			DebugTool.debug("LandGameDetailActivity", "包名为空");
		}

    }
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * The window feature must be requested before setContentView, so the title change and window
   * flags come first. The content is set before the early finish so that the finish path still has
   * a layout.
   */
  @SuppressLint({"NewApi"})
protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    getWindow().setFlags(132096, 132096);
	
    Serializable obj = getIntent().getExtras().getSerializable("gameinfo");
    
    // A Serializable equal to the empty string counts as no object and takes the extras path
    // below.
    if ((obj != null) && (!"".equals(obj))) {
      if ((obj instanceof ChosenGameInfo)) {
        this.chosenGameInfo = ((ChosenGameInfo)obj);
        this.gameId = this.chosenGameInfo.getGameId();
        this.sourceType = 1;
        DebugTool.debug("LandGameDetailActivity", "mChosenGameInfo=" + this.chosenGameInfo);
      }
      else if ((obj instanceof BillInfo)) {
        this.billInfo = ((BillInfo)obj);
        this.gameId = this.billInfo.getGameId();
        this.sourceType = 2;
      }
      else if (!(obj instanceof PreInstalledGameInfo)) {
        this.gameInfo = ((GameInfo)obj);
        this.gameId = this.gameInfo.getGameId();
        this.sourceType = 3;
      }
    } else {
      // Without an object, the game id comes from a plain string extra. A packageName extra makes
      // the page try to start that app first.
      this.gameId = getIntent().getStringExtra("gameId");
      this.isExternal = getIntent().getBooleanExtra("external", false);
      this.packageNameExtra = getIntent().getStringExtra("packageName");
		  if (this.packageNameExtra != null) {
	       	this.appLaunched = AppUtil.startAppByPkgName(this, this.packageNameExtra);
	        DebugTool.debug("LandGameDetailActivity", "isOk=" + this.appLaunched + ",packageName=" + this.packageNameExtra);
	      }	
      
      // An external launch keeps sourceType at 0, so none of the source-specific fill-in blocks
      // below run for it.
      if (this.isExternal) {
        if (this.appLaunched){
        }
      } else this.sourceType = 4;
    }

    setContentView(2130903133);
	// When the other app started, nothing below runs: no views, no tasks, no first-run screen.
	if (this.appLaunched) {
      finish();
      return;
    }
    this.screenshotGallery = ((CoverFlowGallery)findViewById(2131427818));

    RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(-1, ScreenZoomUtils.transformZoomH_720(420));
    this.screenshotGallery.setLayoutParams(galleryParams);
    this.screenshotGallery.setPadding(ScreenZoomUtils.transformZoomH_720(35), ScreenZoomUtils.transformZoomH_720(35), ScreenZoomUtils.transformZoomH_720(45), ScreenZoomUtils.transformZoomH_720(25));
    this.screenshotGallery.setAnimationDuration(1500);
    this.screenshotGallery.setFocusable(false);
    this.downloadCountText = ((TextView)findViewById(2131427814));
    this.handleTypeText = ((TextView)findViewById(2131427817));
    this.gameNameText = ((TextView)findViewById(2131427813));
    this.sizeText = ((TextView)findViewById(2131427816));
    this.versionText = ((TextView)findViewById(2131427815));
    this.downloadButton = ((Button)findViewById(2131427821));
    this.playButton = ((Button)findViewById(2131427810));
    this.progressBar = ((ProgressBar)findViewById(2131427811));
    this.downloadButton.setOnFocusChangeListener(this.focusListener);
    this.playButton.setOnFocusChangeListener(this.focusListener);
    // Play starts with focus. The focus links set at the end keep the D-pad moving between the two
    // buttons.
    this.playButton.requestFocus();

    this.firstPageRadio = ((RadioButton)findViewById(2131427819));

    this.firstPageRadio.setFocusable(false);

    this.thumbImage = ((ImageView)findViewById(2131427809));
    this.imagePager = ((ViewPager)findViewById(2131427820));
    this.imagePager.setOnPageChangeListener(this.pageChangeListener);

    View descriptionView = LayoutInflater.from(this).inflate(2130903157, null);
    this.descriptionText = ((TextView)descriptionView.findViewById(2131427963));
    this.descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
    // The description comes from the source entity. Sources 4 and 5 and a missing gameInfo leave
    // it empty until something else sets it.
    String game_remark = null;
    if (this.sourceType == 2) {
      game_remark = this.billInfo.getBriedDesc();
    } else if (this.sourceType == 1) {
      game_remark = this.chosenGameInfo.getRemark();
    } else if ((this.sourceType != 4) && (this.sourceType != 5) && (this.gameInfo != null)) {
      game_remark = this.gameInfo.getRemark();
    }
    if (game_remark != null) {
      // Eight leading spaces give the first line of the description an indent.
      this.descriptionText.setText(new StringBuilder("        ").append(game_remark).toString());
    }

    // The pull-down list hosts the comments, but only the description view is added to pagerViews,
    // so the pager has one page.
    this.pullDownView = new PullDownView(this);
    this.pullDownView.setBackgroundColor(getResources().getColor(17170445));
    this.commentListView = this.pullDownView.getListView();
    this.commentListView.setSelector(2130837649);

    this.pagerViews.add(descriptionView);
    this.pagerAdapter = new GameZoneViewPagerAdapter(this.pagerViews);
    this.imagePager.setAdapter(this.pagerAdapter);
    this.imagePager.setCurrentItem(0);

    this.pullDownView.setLoadingView();

    this.commentAdapter = new LandCommentAdapter(this);
    this.commentAdapter.setGroup(this.comments);
    this.commentListView.setAdapter(this.commentAdapter);
    PullDownView pulldownView = this.pullDownView;
    // Auto fetch-more, header and footer are turned off, so comments load only through onRefresh,
    // onMore or the detail result.
    pulldownView.enableAutoFetchMore(false, 1);
    pulldownView.hideLoadingView();
    pulldownView.setHideFooter();
    pulldownView.setHideHeader();
    // Source 4 has no entity to copy, so no pending info is built, and PollTask waits for the
    // detail result.
    if (this.sourceType != 4) {
      initGameInfo();
    }

    this.downloadButton.setOnClickListener(this);
    this.firstPageRadio.setOnCheckedChangeListener(this);
    this.contentLayout = ((LinearLayout)findViewById(2131427807));

    this.bottomLayout = ((FrameLayout)findViewById(2131427822));
    this.downloadLayout = ((LinearLayout)this.bottomLayout.findViewById(2131427657));
    this.detailLayout = ((LinearLayout)this.bottomLayout.findViewById(2131427654));
    
    this.toggleText = ((TextView)findViewById(2131427658));
    this.toggleText.setOnClickListener(this);
    this.tipLayout = ((RelativeLayout)findViewById(2131427770));
    this.tipText = ((TextView)this.tipLayout.findViewById(2131428087));
    
    this.qrCodeImage = ((ImageView)findViewById(2131427823));

    // The adapter is created before the source block because the GameInfo branch calls
    // setImageUrls on it.
    this.galleryAdapter = new CoverFlowAdapter(this, this, this.screenshotUrls);

    if (this.sourceType == 2) {
      if (this.billInfo != null) {
        this.downloadCountText.setText(String.format(getString(2131231150), this.billInfo.getGameDownCount()));
        this.gameNameText.setText(this.billInfo.getGameName());
        // Size text is a label, the size run through StringTool.StringToFloat, then a unit string.
        // The same pattern repeats for the other two sources.
        this.sizeText.setText(new StringBuilder(String.valueOf(getIdToString(2131231149))).append(StringTool.StringToFloat(new StringBuilder().append(this.billInfo.getGameSize()).toString())).append(getString(2131231075)).toString());
        this.versionText.setText(new StringBuilder(String.valueOf(getIdToString(2131231148))).append(this.billInfo.getVersion()).toString());
        this.mImageFetcher.setLoadingImage(2130837537);
        this.mImageFetcher.loadImage(this.billInfo.getMinPhoto(), this.thumbImage, 20.0F);
      }
    } else if (this.sourceType == 1) {
      if (this.chosenGameInfo != null) {
        this.downloadCountText.setText(String.format(getString(2131231150), this.chosenGameInfo.getGameDownCount()));
        showHandleType(this.chosenGameInfo.getHandleType());
        this.gameNameText.setText(this.chosenGameInfo.getGameName());
        this.sizeText.setText(new StringBuilder(String.valueOf(getIdToString(2131231149))).append(StringTool.StringToFloat(new StringBuilder().append(this.chosenGameInfo.getGameSize()).toString())).append(getString(2131231075)).toString());
        this.versionText.setText(new StringBuilder(String.valueOf(getIdToString(2131231148))).append(this.chosenGameInfo.getVersionName()).toString());
        this.mImageFetcher.setLoadingImage(2130837537);
        this.mImageFetcher.loadImage(this.chosenGameInfo.getMinPhoto(), this.thumbImage, 20.0F);
      }
    } else if ((this.sourceType != 4) && (this.sourceType != 5) && (this.gameInfo != null)) {
      this.downloadCountText.setText(String.format(getString(2131231150), this.gameInfo.getGameDownCount()));
      showHandleType(this.gameInfo.getHandleType());
      this.gameNameText.setText(this.gameInfo.getGameName());
      this.sizeText.setText(new StringBuilder(String.valueOf(getIdToString(2131231149))).append(StringTool.StringToFloat(new StringBuilder().append(this.gameInfo.getGameSize()).toString())).append(getString(2131231075)).toString());
      String strv = this.gameInfo.getVersionName();
      if (strv != null) {
        this.versionText.setText(new StringBuilder(String.valueOf(getIdToString(2131231148))).append(strv).toString());
      }
      this.mImageFetcher.setLoadingImage(2130837537);
      this.mImageFetcher.loadImage(this.gameInfo.getMinPhoto(), this.thumbImage, 20.0F);

      this.galleryAdapter.setImageUrls(this.screenshotUrls);
      if ((this.screenshotUrls != null) && (this.screenshotUrls.length > 0))
        this.screenshotGallery.setSelection(18000);
    }
    // The loading image is switched after the thumbnail load is queued, so gallery items get a
    // different placeholder from the thumbnail.
    this.mImageFetcher.setLoadingImage(2130837535);
    this.screenshotGallery.setAdapter(this.galleryAdapter);
    // Starting at 18000 rather than 0 leaves room to scroll left in the endless gallery. 18000 % 4
    // = 0, so the first screenshot is shown first.
    if ((this.screenshotUrls != null) && (this.screenshotUrls.length > 0))
      this.screenshotGallery.setSelection(18000);
    this.screenshotGallery.setOnItemSelectedListener(this);

    // Download's down and right stay on itself, while up and left go to play. Play's down, up and
    // right go to download and its left stays on itself, so focus never leaves the pair.
    this.downloadButton.setNextFocusDownId(2131427821);
    this.downloadButton.setNextFocusUpId(2131427810);
    this.downloadButton.setNextFocusLeftId(2131427810);
    this.downloadButton.setNextFocusRightId(2131427821);
    this.playButton.setNextFocusDownId(2131427821);
    this.playButton.setNextFocusUpId(2131427821);
    this.playButton.setNextFocusLeftId(2131427810);
    this.playButton.setNextFocusRightId(2131427821);

    // The loads start before the first-run check, so they run while the lead screen is on top.
    startLoadTasks();
    // The "count" flag defaults to true, so the lead activity opens on the first visit only. false
    // is committed right after it starts.
    this.prefs = getSharedPreferences("count", 1);
    boolean isFirst = this.prefs.getBoolean("count", true);
    if (isFirst) {
      Intent intent = new Intent(this, LandGameDetailLeadActivity.class);
      startActivity(intent);
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putBoolean("count", false);
      editor.commit();
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Releases the download listener's resources. It is null only if initGameInfo never ran, as
    // for source 4 or the early finish.
    if (this.downloadListener != null)
      this.downloadListener.recycle();
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Pulls the position back from far out in the endless list. Both 60000 and 18000 are multiples
    // of 4, so the same screenshot stays shown (60000 % 4 = 0 = 18000 % 4).
    if (position >= 60000) {
      this.screenshotGallery.setSelection(18000);
    }
    this.selectedPosition = position;
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    DebugTool.debug(TAG, "[onKeyDown]keyCode=" + keyCode);
    // Synthetic touch down at (0,0), used to show the pressed state on a
    // button without a real touch.
    MotionEvent evt = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
    // Returning true keeps the base class from acting on the key. A only consumes the down event,
    // and its click happens on key-up.
    boolean isHandled = false;
    switch (event.getKeyCode()) {
    case KeyEvent.KEYCODE_A:
      isHandled = true;
      break;
    case KeyEvent.KEYCODE_B:
      // B and BUTTON_B only draw the pressed state here. The click is sent in onKeyUp.
      this.downloadButton.onTouchEvent(evt);
      isHandled = true;
      break;
    case KeyEvent.KEYCODE_X:
      if (this.bottomShown) {
        isHandled = true;
        break;
      }
      // falls through to KEYCODE_Y while the bottom layout is hidden
    case KeyEvent.KEYCODE_Y:
      if (!this.bottomShown) {
        this.playButton.onTouchEvent(evt);
        this.pendingClick = true;
      }
      isHandled = true;
      break;
    case KeyEvent.KEYCODE_BUTTON_B:
      this.downloadButton.onTouchEvent(evt);
      isHandled = true;
      break;
    case KeyEvent.KEYCODE_BUTTON_X:
      if (this.bottomShown) {
        isHandled = true;
        break;
      }
      // falls through to the default handling while the bottom layout is hidden
    default:
      isHandled = super.onKeyDown(keyCode, event);
      break;
    // The default label sits before this case. Case order matters only for fall-through, so
    // BUTTON_Y still reaches its own branch.
    case KeyEvent.KEYCODE_BUTTON_Y:
      if (!this.bottomShown) {
        this.playButton.onTouchEvent(evt);
        this.pendingClick = true;
      }
      isHandled = true;
      break;
    }

    return isHandled;
  }

  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Starts as handled, so only the default path asks the base class.
    boolean isHandled = true;
    DebugTool.debug(TAG, "[onKeyUp]keyCode=" + keyCode);
    // The counterpart of the synthetic press sent in onKeyDown.
    MotionEvent evt = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
    switch (keyCode) {
    // Keys A, B and BUTTON_B move focus to the download button before
    // clicking it. Focus is taken from the play button first, so only one button looks selected.
    case KeyEvent.KEYCODE_A:
      this.playButton.clearFocus();
      this.downloadButton.requestFocus();

      this.downloadButton.performClick();
      break;
    case KeyEvent.KEYCODE_B:
      this.playButton.clearFocus();
      this.downloadButton.requestFocus();

      this.downloadButton.performClick();
      break;
    // X/Y keys (and BUTTON_X/BUTTON_Y) toggle back through toggleText while the bottom layout is shown.
    // Otherwise they click play, and only if the matching key-down set pendingClick.
    case KeyEvent.KEYCODE_X:
      if (this.bottomShown) {
        // toggleText's click runs startLoadTasks. A successful detail result then calls
        // switchLayout(true), which clears bottomShown and hands X and Y back to the play button.
        this.toggleText.performClick();
        break;
      }
      // falls through to KEYCODE_Y while the bottom layout is hidden
    case KeyEvent.KEYCODE_Y:
      if (this.bottomShown) {
        this.toggleText.performClick();
      } else {
        // Focus leaves download before play gets it, so the two buttons are never both drawn
        // enlarged.
        this.downloadButton.clearFocus();
        if (this.pendingClick) {
          this.playButton.requestFocus();
          this.playButton.performClick();
        }
      }
      break;
    case KeyEvent.KEYCODE_BUTTON_B:
      this.playButton.clearFocus();
      this.downloadButton.requestFocus();

      this.downloadButton.performClick();
      break;
    case KeyEvent.KEYCODE_BUTTON_X:
      if (this.bottomShown) {
        this.toggleText.performClick();
        break;
      }
      // falls through to the default handling while the bottom layout is hidden
    default:
      isHandled = super.onKeyUp(keyCode, event);
      break;
    case KeyEvent.KEYCODE_BUTTON_Y:
      if (this.bottomShown) {
        this.toggleText.performClick();
        break;
      }
      this.downloadButton.clearFocus();
      if (this.pendingClick) {
        this.playButton.requestFocus();
        this.playButton.performClick();
      }
      break;
    }

    return isHandled;
  }

  /**
   * Load-more path. With 25 comments loaded, the task asks for page 25 / 10 + 1 = 3 and appends
   * the result.
   */
  public void onMore()
  {
    this.isRefresh = false;
    loadComments();
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }

  /**
   * A shut-down executor cannot be restarted, so onResume builds a new one. Clearing
   * schedulerRunning is what lets it do so.
   */
  protected void onPause() {
    super.onPause();
    if ((this.schedulerRunning) && (this.scheduler != null)) {
      this.scheduler.shutdown();
      this.schedulerRunning = false;
    }
  }

  /**
   * Refresh path: page 1 is requested and the list is replaced rather than extended.
   */
  public void onRefresh()
  {
    this.isRefresh = true;
    loadComments();
  }

  protected void onResume()
  {
    super.onResume();
    // Closes any dialog the download listener left open while the page was in the background.
    if (this.downloadListener != null) {
      this.downloadListener.closeDialog();
    }
    if (!(this.schedulerRunning)) {
      this.scheduler = Executors.newSingleThreadScheduledExecutor();
      // Runs PollTask on the executor's own thread. PollTask moves its view change back to the UI
      // thread itself.
      this.scheduler.scheduleAtFixedRate(new PollTask(this, (byte) 0), this.initialDelay, this.period, TimeUnit.SECONDS);

      this.schedulerRunning = true;
    }
  }

  protected void onStop()
  {
    // An external launch finishes as soon as the page is no longer visible, and does so before the
    // base onStop runs.
    if (this.isExternal) {
      finish();
    }
    super.onStop();
  }

  /** 主线程 Handler */
  private static class UiHandler extends Handler {
    /**
     * Keeps an explicit activity reference. The handler overrides no Handler methods.
     */
    private final LandGameDetailActivity activity;

    UiHandler(LandGameDetailActivity activity) {
      this.activity = activity;
    }
  }

  /** 游戏截图的封面流, 循环显示 */
  private static class CoverFlowAdapter extends BaseAdapter {
    private final LandGameDetailActivity activity;
    private String[] urls;

    /**
     * Holds the URL array by reference, so a later change to the activity's array shows after
     * notifyDataSetChanged. The context argument is not stored.
     */
    CoverFlowAdapter(LandGameDetailActivity activity, Context context, String[] urls) {
      this.activity = activity;
      this.urls = urls;
    }

    void setImageUrls(String[] urls) {
      this.urls = urls;
      notifyDataSetChanged();
    }

    /**
     * Reports Integer.MAX_VALUE items for a non-empty array so the gallery seems endless. An empty
     * or null array shows nothing, and getItem then divides by zero.
     */
    public int getCount() {
      return urls == null || urls.length == 0 ? 0 : Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
      // Positions wrap onto the array: with four URLs, position 18005 maps to 18005 % 4 = 1.
      return urls[position % urls.length];
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      // Reuses a recycled ImageView when one is given. Otherwise a new one is made and the
      // activity's image fetcher fills it.
      ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
      view.setScaleType(ImageView.ScaleType.FIT_XY);
      activity.mImageFetcher.loadImage(urls[position % urls.length], view);
      return view;
    }
  }

  /** 评论请求: 刷新时替换, 加载更多时追加 */
  private static class CommentsListener implements AsynTaskListener<Group<Comment>> {
    private final LandGameDetailActivity activity;

    CommentsListener(LandGameDetailActivity activity) {
      this.activity = activity;
    }

    public boolean preExecute(BaseTask<Group<Comment>> task, Integer taskType) {
      return true;
    }

    public TaskResult<Group<Comment>> doTaskInBackground(Integer taskType) {
      HttpReqParams params = new HttpReqParams();
      params.setGameId(activity.gameId);
      // The page number comes from the list size, assuming ten per page. For 20 loaded comments
      // the next page is 20 / 10 + 1 = 3, and for 15 it is 2.
      params.setCurrentPage(activity.isRefresh ? 1 : activity.comments.size() / 10 + 1);
      params.setPageSize(10);
      return HttpApi.getList(UrlConstant.HTTP_TV_GAME_COMMENT, UrlConstant.HTTP_TV_GAME_COMMENT2,
          UrlConstant.HTTP_TV_GAME_COMMENT3, Comment.class, params.toJsonParam());
    }

    public void onResult(Integer taskType, TaskResult<Group<Comment>> result) {
      // On failure or no data, the list stays as it was. Only the pull-down state below is still
      // reset.
      if (result.getCode() == 0 && result.getData() != null) {
        if (activity.isRefresh) {
          activity.comments = result.getData();
        } else {
          activity.comments.addAll(result.getData());
        }
        // Needed after a refresh, because the activity now holds a different Group instance.
        activity.commentAdapter.setGroup(activity.comments);
      }
      // Called whether or not the load worked, so the pull-down list always leaves its loading
      // state.
      activity.pullDownView.notifyDidRefresh();
    }
  }

  /** 下载地址请求: 显示下载二维码 */
  private static class DownloadAddrListener implements AsynTaskListener<Group<DownloadAddrInfo>> {
    private final LandGameDetailActivity activity;

    DownloadAddrListener(LandGameDetailActivity activity) {
      this.activity = activity;
    }

    public boolean preExecute(BaseTask<Group<DownloadAddrInfo>> task, Integer taskType) {
      return true;
    }

    public TaskResult<Group<DownloadAddrInfo>> doTaskInBackground(Integer taskType) {
      HttpReqParams params = new HttpReqParams();
      params.setGameId(activity.gameId);
      // The device id goes with the game id. Only the first address of the list is used in
      // onResult.
      params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
      return HttpApi.getList(UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS, UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS2,
          UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS3, DownloadAddrInfo.class, params.toJsonParam());
    }

    public void onResult(Integer taskType, TaskResult<Group<DownloadAddrInfo>> result) {
      // An empty address list leaves the QR image unchanged.
      if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
        activity.showQrCode(result.getData().get(0));
      }
    }
  }

  /** 游戏详情请求 */
  private static class GameInfoListener implements AsynTaskListener<GameInfo> {
    private final LandGameDetailActivity activity;

    GameInfoListener(LandGameDetailActivity activity) {
      this.activity = activity;
    }

    public boolean preExecute(BaseTask<GameInfo> task, Integer taskType) {
      return true;
    }

    public TaskResult<GameInfo> doTaskInBackground(Integer taskType) {
      HttpReqParams params = new HttpReqParams();
      params.setGameId(activity.gameId);
      params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
      return HttpApi.getObject(UrlConstant.HTTP_TV_GAME_GAMEDETAIL, UrlConstant.HTTP_TV_GAME_GAMEDETAIL2,
          UrlConstant.HTTP_TV_GAME_GAMEDETAIL3, GameInfo.class, params.toJsonParam());
    }

    public void onResult(Integer taskType, TaskResult<GameInfo> result) {
      if (result.getCode() == 0 && result.getData() != null) {
        // The fetched object replaces any GameInfo from the extra. Only the name text is refreshed
        // here, so the other header fields keep what onCreate put there.
        activity.gameInfo = result.getData();
        activity.gameNameText.setText(activity.gameInfo.getGameName());
        activity.switchLayout(true);
        // Comments load only after the detail succeeds. isRefresh is still true on the first call,
        // so page 1 is fetched.
        activity.loadComments();
      } else {
        // Any non-zero code or missing data shows the network-failure tip, and the layout is not
        // switched.
        activity.showTip(activity.getString(com.nordabex.tcltvmarket.R.string.network_anomaly));
      }
    }
  }

  /** 翻到第一页时选中第一页的按钮 */
  private static class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final LandGameDetailActivity activity;

    PageChangeListener(LandGameDetailActivity activity) {
      this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
      // Page 0 checks the radio, which sets the pager to page 0 again through onCheckedChanged.
      // Any other page unchecks it.
      activity.firstPageRadio.setChecked(position == 0);
    }

    public void onPageScrollStateChanged(int state) {
    }
  }

  /** 得到焦点时放大 */
  private static class FocusListener implements View.OnFocusChangeListener {
    private final LandGameDetailActivity activity;

    FocusListener(LandGameDetailActivity activity) {
      this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
      // Enlarges the focused view to 105% and restores 100% when focus leaves.
      float scale = hasFocus ? 1.05f : 1.0f;
      v.setScaleX(scale);
      v.setScaleY(scale);
    }
  }

  /** 卸载确认: 打开系统的卸载界面 */
  private static class UninstallCallback implements CommonCallbackDialog.CallbackListener {
    private final LandGameDetailActivity activity;
    private final String packageName;

    UninstallCallback(LandGameDetailActivity activity, String packageName) {
      this.activity = activity;
      this.packageName = packageName;
    }

    public void onConfirm() {
      // The package name is stored in BReceiver's static field before the system uninstall screen
      // starts, so it is already there when the receiver runs.
      BReceiver.uninstallPackageName = packageName;
      // ACTION_DELETE with a "package:" URI opens the platform's uninstall screen for that
      // package.
      activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
      activity.dismissUninstallDialog();
    }

    /**
     * Cancel only closes the dialog. The package stays recorded nowhere.
     */
    public void onCancel() {
      activity.dismissUninstallDialog();
    }
  }

  /** 定时检查游戏是否已安装, 已安装时隐藏下载二维码 */
  private static class PollTask implements Runnable {
    private final LandGameDetailActivity activity;

    PollTask(LandGameDetailActivity activity, byte unused) {
      this.activity = activity;
    }

    public void run() {
      // Runs on the scheduler thread. It prefers the fetched gameInfo and falls back on the
      // pending copy built from the extra.
      final GameInfo info = activity.gameInfo != null ? activity.gameInfo : activity.pendingGameInfo;
      // Without a package name there is nothing to check, so this run ends and the next one tries
      // again.
      if (info == null || info.getPackageName() == null) {
        return;
      }
      // A version code of -1 from AppUtil is read as not installed. Any other value counts as
      // installed.
      final boolean installed = AppUtil.getInstalledAppVersionCode(activity, info.getPackageName()) != -1;
      activity.runOnUiThread(new Runnable() {
        public void run() {
          // Views may only be touched on the main thread. INVISIBLE keeps the space so the layout
          // does not shift when the code hides.
          activity.qrCodeImage.setVisibility(installed ? View.INVISIBLE : View.VISIBLE);
        }
      });
    }
  }
}
