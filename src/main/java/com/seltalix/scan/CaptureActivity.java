/*
 * Runs a camera preview with an animated scan line, turns a decoded QR code into a payment or
 * recharge request and hands it to the matching activity. onResume builds a fresh CameraManager
 * and either opens it at once or waits for surfaceCreated. initCamera opens the driver, creates
 * the CaptureActivityHandler and maps the on-screen scan frame into camera pixels as framingRect.
 * The handler side reads getCameraManager, getFramingRect and getHandler, and reports a decode
 * through handleDecodeResult. That method parses the payload, merges it with the PayOrder received
 * in onCreate and finishes this screen; onPause stops the handler and releases the camera.
 */
package com.seltalix.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.seltalix.PayOrder;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.MobilePayActivity;
import com.seltalix.pay.atet.order.SignPayload;
import com.seltalix.recharge.MobileRechargeActivity;
import com.google.zxing.Result;
import com.google.zxing2.CameraManager;
import com.google.zxing2.CaptureActivityHandler;
import com.google.zxing2.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;

public final class CaptureActivity extends ActionBarActivity implements
       SurfaceHolder.Callback {
   private static final String TAG = CaptureActivity.class.getSimpleName();

   private CameraManager cameraManager;
   private CaptureActivityHandler captureHandler;
   /**
    * Camera-space scan area; stays null until initCamera has opened the camera and measured the
    * layout.
    */
   private Rect framingRect = null;
   /**
    * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether it can open
    * the camera at once or must wait for the callback.
    */
   private boolean hasSurface = false;
   private InactivityTimer inactivityTimer;
   private SurfaceView surfaceView = null;

   private ActionBar actionBar;
   private RelativeLayout previewLayout, scanFrame;
   private ImageView scanLine;
   /**
    * PayOrder passed in by the launching activity; buildPayRequest copies its device and version
    * fields into every new order.
    */
   private PayOrder payRequest;

   /**
    * Reads the platform's internal status bar dimension through reflection and returns 0 when the
    * lookup fails, so callers simply skip the offset.
    */
   private int getStatusBarHeight() {
       try {
           Class<?> c = Class.forName("com.android.internal.R$dimen");
           Object obj = c.newInstance();
           Field field = c.getField("status_bar_height");
           int x = Integer.parseInt(field.get(obj).toString());
           return getResources().getDimensionPixelSize(x);
       } catch (Exception e) {
           e.printStackTrace();
           return 0;
       }
   }

   /**
    * Builds the order handed to the pay screens, using the payRequest loaded in onCreate. price
    * must parse as an int or a NumberFormatException propagates to the caller; quantity is always
    * 1.
    */
   private PayOrder buildPayRequest(String aid, int uid, String price,
                                    String waresid, String appKey,
                                    String atetId) {
       PayOrder p = new PayOrder();
       p.put("appid", aid);
       p.put("appkey", appKey);
       p.put("atetid", atetId);
       p.put("cpprivateinfo", "");
       p.put("deviceid", payRequest.getDeviceId());
       p.put("exorderno", "");
       p.put("notifyurl", "");
       p.put("price", Integer.parseInt(price));
       p.put("productid", payRequest.getProductId());
       p.put("quantity", 1);
       p.put("userid", uid);
       p.put("devicecode", payRequest.getDeviceCode());
       p.put("channelid", payRequest.getChannelId());
       p.put("versioncode", payRequest.getVersionCode());
       p.put("waresid", waresid);
       p.put("waresname", waresid);
       return p;
   }

   private void initCamera(SurfaceHolder surfaceHolder) {
       if (surfaceHolder == null) {
           throw new IllegalStateException("No SurfaceHolder provided");
       }
       // Returns early when the driver is already open, so a repeated surfaceCreated or onResume
       // does not reopen it.
       if (cameraManager.isOpen()) {
           return;
       }
       try {
           cameraManager.openDriver(surfaceHolder);
           // Created only while null; onPause and onResume reset it, so each resume gets one
           // handler.
           if (captureHandler == null) {
               captureHandler = new CaptureActivityHandler(this, cameraManager, 
                                                           768);
           }
           // Width and height are taken from the resolution's y and x in swapped order, so the
           // mapping treats the camera frame as turned a quarter turn against the screen.
           int camWidth = cameraManager.getCameraResolution().y;
           int camHeight = cameraManager.getCameraResolution().x;

           int[] location = new int[2];
           scanFrame.getLocationInWindow(location);

           int frmHozPos = location[0];
           // Makes the vertical offset relative to the area below the status bar, because the
           // preview is taken to start there.
           int frmVerPos = location[1] - getStatusBarHeight();

           int frmWidth = scanFrame.getWidth();
           int frmHeight = scanFrame.getHeight();

           int prevWidth = previewLayout.getWidth();
           int prevHeight = previewLayout.getHeight();

           // Map the scan frame from preview coordinates to camera coordinates
           int left = frmHozPos * camWidth / prevWidth;
           int top = frmVerPos * camHeight / prevHeight;
           int right = left + camWidth * frmWidth / prevWidth;
           int bottom = top + camHeight * frmHeight / prevHeight;
           framingRect = new Rect(left, top, right, bottom);
           System.out.println("left" + left + "top" + top + "right" + right + 
                              "bottom:" + bottom);
       } catch (IOException ioe) {
           showCameraError();
       } catch (RuntimeException runtimeException) {
           showCameraError();
       }
   }

   /**
    * Any answer to the dialog, by button or cancel, ends the activity, since scanning cannot go on
    * without a camera.
    */
   private void showCameraError() {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       String msg = "相机打开出错，请稍后重试";
       builder.setMessage(msg);
       builder.setPositiveButton("确定", new FinishClickListener(this));
       builder.setOnCancelListener(new FinishCancelListener(this));
       builder.show();
   }

   /**
    * Null before initCamera has run and again after onPause.
    */
   public final Handler getHandler() {
       return captureHandler;
   }

   public final void handleDecodeResult(Result result) {
       // Tells the inactivity timer that a scan happened.
       inactivityTimer.onActivity();
       String qrcodeContent = result.getText();
       if (qrcodeContent.isEmpty()) {
           Toast.makeText(
                   this,
                   "扫描结束，这不是atet订单二维码，扫描窗关闭。",
                   Toast.LENGTH_LONG).show();
           finish();
           return;
       }
       //
       // 以下为扫描到可能是atet订单二维码的处理流程.
       //

       SignPayload signPayload = SignPayload.fromJson(qrcodeContent);
       // A null payload means the text did not parse as an order; the scanner closes instead of
       // rescanning.
       if (signPayload == null) {
           ToastUtils.show(this, ViewIds2.viewId49);
           finish();
           return;
       }

       String mAtetId = signPayload.getAccount();
       String orderNo = signPayload.getOrderNo();
       String mSignBytes = signPayload.getPassword();
       String mWaresId = signPayload.getGroup();
       signPayload.getWallet();
       int mUserId;
       try {
           mUserId = Integer.parseInt(signPayload.getUserId());
       } catch (NumberFormatException e) {
           ToastUtils.show(this, ViewIds2.viewId49);
           finish();
           return;
       }
       // Rejects the code when anyBlank reports a blank among the fixed app id and the order
       // number.
       if (StringUtils.anyBlank("YOUR_APP_ID", orderNo)) {
           Toast.makeText(this, "this is not seltalix qrcode.",
                          Toast.LENGTH_SHORT).show();
           finish();
           return;
       }
       // ATET账户充值
       if (mWaresId.equalsIgnoreCase("ATET账户充值")) {
           Intent intent = new Intent(this, MobileRechargeActivity.class);
           Bundle bundle = new Bundle();

           // The payload's password field is passed as the price argument, so it must be a decimal
           // integer string.
           bundle.putSerializable(
                   "object_pay",
                   buildPayRequest(
                           "YOUR_APP_ID",
                           mUserId,
                           mSignBytes,
                           mWaresId,
                           "YOUR_APP_KEY",
                           mAtetId));
           bundle.putString("orderNo", orderNo);
           intent.putExtras(bundle);
           startActivity(intent);
           // Finishing after the launch keeps the back button from returning to a spent scan.
           finish();
       } else {

           Intent intent = new Intent(this, MobilePayActivity.class);

           Bundle bundle = new Bundle();

           bundle.putSerializable(
                   "object_pay",
                   buildPayRequest(
                           "YOUR_APP_ID",
                           mUserId,
                           mSignBytes,
                           mWaresId,
                           "YOUR_APP_KEY",
                           mAtetId));

           bundle.putString("orderNo", orderNo);
           intent.putExtras(bundle);
           startActivity(intent);
           finish();
       }
   }

   public final CameraManager getCameraManager() {
       return cameraManager;
   }

   public final Rect getFramingRect() {
       return framingRect;
   }

   /** Called when the activity is first created. */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       Window window = getWindow();
       // Keeps the display on while the preview runs.
       window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

       setContentView(LayoutIds.layoutId17);

       actionBar = getSupportActionBar();
       actionBar.setTitle(StringUtils.getResourceString(this, ViewIds2.viewId104));

       surfaceView = (SurfaceView) findViewById(ViewIds.viewId2131362070);

       previewLayout = (RelativeLayout) findViewById(ViewIds.viewId2131362071);
       scanFrame = (RelativeLayout) findViewById(ViewIds.viewId2131362073);
       scanLine = (ImageView) findViewById(ViewIds.viewId2131362074);
       this.inactivityTimer = new InactivityTimer(this);

       // Slides the scan line from the top of its parent down to 90% of the parent height.
       TranslateAnimation animation = new TranslateAnimation(
               TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
               TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
               TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
               TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);

       animation.setDuration(4500);
       // Repeats forever, jumping back to the top on each restart.
       animation.setRepeatCount(-1);
       animation.setRepeatMode(TranslateAnimation.RESTART);
       scanLine.startAnimation(animation);

       // Precondition: the caller must supply extras with a PayOrder under object_pay, or this
       // line throws.
       payRequest = (PayOrder) getIntent().getExtras().get("object_pay");
   }

   @Override
   protected final void onDestroy() {
       inactivityTimer.shutdown();
       super.onDestroy();
   }

   @Override
   protected final void onPause() {
       // Stops decoding before closeDriver releases the camera it reads from.
       if (this.captureHandler != null) {
           captureHandler.quitSynchronously();
           captureHandler = null;
       }
       this.inactivityTimer.onPause();
       cameraManager.closeDriver();
       // Without a surface the callback is still registered from onResume, so it is removed to
       // avoid opening the camera while paused.
       if (!this.hasSurface) {
           SurfaceView localSurfaceView = this.surfaceView;
           SurfaceHolder localSurfaceHolder = localSurfaceView.getHolder();
           localSurfaceHolder.removeCallback(this);
       }
       super.onPause();
   }

   @Override
   protected final void onResume() {
       super.onResume();
       // A new manager on every resume, because onPause closed the previous driver.
       this.cameraManager = new CameraManager(getApplication());
       this.captureHandler = null;
       SurfaceHolder surfaceHolder;
       SurfaceView localSurfaceView;
       if (this.hasSurface) {
           localSurfaceView = this.surfaceView;
           surfaceHolder = localSurfaceView.getHolder();
           this.initCamera(surfaceHolder);
       } else {
           surfaceHolder = this.surfaceView.getHolder();
           // The camera opens later, in surfaceCreated.
           surfaceHolder.addCallback(this);
       }
       this.inactivityTimer.onResume();
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, 
       int width, int height) {
   }

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
       if (!this.hasSurface) {
           this.hasSurface = true;
           this.initCamera(holder);
       }
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
       // Forces the next onResume to wait for a new surface before opening the camera.
       this.hasSurface = false;
   }
}
