/*
 * A loading indicator inflated from a layout. It runs a frame animation on an image, plus a
 * java.util.Timer that fires a ProgressTimerTask every 50 ms. Callers set a LoadingViewHandler and
 * an attached view on it. Only the static startAnimation and stopAnimation pair start and stop the
 * animation and timer. Detaching from the window stops them and records whether they were running,
 * and reattaching restarts them in that case. All the handler getters return the same handler, and
 * all the view setters store into the same attached view field.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;

import java.util.Timer;

public class LoadingView extends RelativeLayout {
    RelativeLayout rootLayout; //根布局
    LinearLayout leftLayout; //左资源view
    LinearLayout rightLayout; //右资源view
    ImageView animImage; //动画图片
    TextView messageText; //提示文字
    /**
     * Set by startAnimation and cleared by stopAnimation; onDetachedFromWindow treats non-null as
     * running.
     */
    Timer animationTimer;
    boolean resumeOnAttach; //重新附加时是否恢复动画
    View attachedView;
    AnimationDrawable frameAnimation;
    int progress = 0; //进度
    /**
     * Field initialisers run before the constructor body, so this handler is bound to the
     * constructing thread's Looper.
     */
    Handler handler = new LoadingViewHandler(this);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(ResourceIds.loadingLayout, this, true);
        rootLayout = (RelativeLayout) findViewById(ViewIds.loadingRoot);
        leftLayout = (LinearLayout) findViewById(ViewIds.loadingLeftLayout);
        rightLayout = (LinearLayout) findViewById(ViewIds.loadingRightLayout);
        animImage = (ImageView) findViewById(ViewIds.loadingAnimImage);
        messageText = (TextView) findViewById(ViewIds.loadingMessageText);
    }

    //启动帧动画，并每50毫秒执行一次定时任务
    static void startAnimation(LoadingView view) {
        // The image's drawable must be an AnimationDrawable, or this cast throws; a null drawable
        // makes start() throw.
        view.frameAnimation = (AnimationDrawable) view.animImage.getDrawable();
        view.frameAnimation.start();
        // A cancelled Timer cannot be rescheduled, so each start creates a new one; its tasks run
        // on the Timer's own thread, not the UI thread.
        view.animationTimer = new Timer();
        view.animationTimer.schedule(new ProgressTimerTask(view), 0L, 50L);
    }

    //停止帧动画并取消定时器
    static void stopAnimation(LoadingView view) {
        if (view.frameAnimation != null) {
            view.frameAnimation.stop();
        }
        if (view.animationTimer != null) {
            // Cancelling stops later ticks, and nulling the field marks the animation as stopped
            // and makes a second stop do nothing.
            view.animationTimer.cancel();
            view.animationTimer = null;
        }
    }

    /** Starts the frame animation and its timer again from the start. */
    final void resetAnimation() {
        // Stopping first cancels the old timer, so two timers never run side by side.
        stopAnimation(this);
        startAnimation(this);
    }

    /** Stops the frame animation and its timer. */
    final void stopFrameAnimation() {
        // Clearing the flag keeps a later reattach from restarting the animation.
        resumeOnAttach = false;
        stopAnimation(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            // The flag is cleared before restarting, so one detach leads to at most one restart.
            resumeOnAttach = false;
            startAnimation(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer must be read before stopAnimation clears it, or the flag would always be
        // false.
        resumeOnAttach = animationTimer != null;
        stopAnimation(this);
        super.onDetachedFromWindow();
    }

    public final Handler getLoadingHandler() {
        return handler;
    }

    public final void setAttachedView(View view) {
        attachedView = view;
    }

    /** The loading-state handler (9000-9003) under the names the screens call it by. */
    @Override
    public final Handler getHandler() {
        return getLoadingHandler();
    }

    public final Handler getStateHandler() {
        return getLoadingHandler();
    }

    public final Handler getMessageHandler() {
        return getLoadingHandler();
    }

    /** The view shown when loading ends, under the names the screens call setAttachedView by. */
    public final void setContentLayout(View view) {
        setAttachedView(view);
    }

    public final void bindContentView(View view) {
        setAttachedView(view);
    }


}
