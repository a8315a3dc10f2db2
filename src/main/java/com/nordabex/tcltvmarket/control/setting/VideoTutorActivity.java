/*
 * Shows up to three tutorial videos as focusable tiles and plays the chosen one. On create, a
 * background thread reads the saved list from the local database and posts message 1 (show) or 2
 * (nothing saved) to a Handler. Message 2 starts a network task; its result replaces the saved
 * rows and posts message 1 again. Clicking a tile plays a cached copy if its file exists,
 * otherwise it asks before streaming from the URL. The videos field is shared by the loader
 * thread, the task listener, the tiles and the cache cleanup. Tile click listeners are attached
 * only after it is filled.
 */
package com.nordabex.tcltvmarket.control.setting;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.MotionEvent;
import android.os.Message;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.land.activity.LandPlayVideoActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.VideoInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.MD5Util;
import com.nordabex.tcltvmarket.utils.NetUtil;

import java.io.File;

public class VideoTutorActivity extends LandControllerKeyActivity implements View.OnClickListener {
    private boolean loaded = false;
    /**
     * Created along with the activity on the main thread, so messages posted from the loader
     * thread are handled on the UI thread.
     */
    Handler handler = new VideoTutorHandler(this);
    /**
     * Current list in sort order. It is written by loadLocalVideos on the loader thread or by the
     * task listener, then read by UI code after message 1.
     */
    Group<VideoInfo> videos;
    private AlertDialog confirmDialog;
    /**
     * Cache path for the tile last clicked. onClick sets it just before isLocalFileExists reads
     * it.
     */
    private String localFilePath;
    RelativeLayout loadingLayout;
    RelativeLayout stateLayout;
    AlertDialog dialog;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    TextView firstName;
    TextView secondName;
    TextView thirdName;
    RelativeLayout firstItem;
    RelativeLayout secondItem;
    RelativeLayout thirdItem;

    private VideoTutorFocusListener focusListener = new VideoTutorFocusListener(this);
    private View.OnTouchListener touchListener = new VideoTutorTouchListener(this);
    private DialogInterface.OnKeyListener keyListener = new VideoTutorKeyListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.video_tutor_main);
        firstItem = (RelativeLayout) findViewById(R.id.vt_first_item);
        secondItem = (RelativeLayout) findViewById(R.id.vt_second_item);
        thirdItem = (RelativeLayout) findViewById(R.id.vt_third_item);
        loadingLayout = (RelativeLayout) findViewById(R.id.vt_loading_layout);
        stateLayout = (RelativeLayout) findViewById(R.id.layout_loading_detail);
        firstIcon = (ImageView) firstItem.findViewById(R.id.vt_first_icon);
        secondIcon = (ImageView) secondItem.findViewById(R.id.vt_second_icon);
        thirdIcon = (ImageView) thirdItem.findViewById(R.id.vt_third_icon);
        firstName = (TextView) firstItem.findViewById(R.id.vt_first_name);
        secondName = (TextView) secondItem.findViewById(R.id.vt_second_name);
        thirdName = (TextView) thirdItem.findViewById(R.id.vt_third_name);
        // Placeholder shown on each icon until its image arrives.
        mImageFetcher.setLoadingImage(R.drawable.vt_default);
        firstItem.setOnFocusChangeListener(focusListener);
        secondItem.setOnFocusChangeListener(focusListener);
        thirdItem.setOnFocusChangeListener(focusListener);
        firstItem.setOnTouchListener(touchListener);
        secondItem.setOnTouchListener(touchListener);
        thirdItem.setOnTouchListener(touchListener);

        // The spinner goes up before the loader thread starts, so it is showing while the database
        // is read.
        setStateVisible(true);

        // Database reading happens off the UI thread; the runnable reports back only through
        // handler messages.
        new Thread(new VideoTutorLoadRunnable(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so handleMessage does not touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int key = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_UP
                && (key == KeyEvent.KEYCODE_X
                || key == KeyEvent.KEYCODE_BUTTON_X)) { // X键或手柄X键刷新
            setStateVisible(true);
            loadVideos();
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * With true, the spinner shows and the message area is hidden. With false, only stateLayout is
     * hidden; loadingLayout is set visible in both branches.
     */
    final void setStateVisible(boolean loading) {// 显示/隐藏进度条
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.findViewById(R.id.layout_loading).setVisibility(
                    View.VISIBLE);
            stateLayout.findViewById(R.id.message_detail).setVisibility(
                    View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.GONE);
        }
    }

    final void hideLoading() {
        setStateVisible(false);
    }

    /**
     * Without a network, the failure state shows at once. Otherwise any task of type 4030 is
     * cancelled before it is started again with taskListener.
     */
    final void loadVideos() {
        if (NetUtil.isNetworkAvailable(this, true)) {
            taskManager.cancelTask(4030);
            taskManager.startTask(taskListener, 4030);
        } else {
            showErrorState();
        }
    }

    /**
     * Failure state: spinner hidden, message area and fail text shown, refresh view hidden.
     */
    final void showErrorState() {
        //加载失败
        loadingLayout.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.findViewById(R.id.layout_loading).setVisibility(
                View.INVISIBLE);
        stateLayout.findViewById(R.id.message_detail).setVisibility(
                View.VISIBLE);
        stateLayout.findViewById(R.id.message_fail).setVisibility(
                View.VISIBLE);
        stateLayout.findViewById(R.id.refresh).setVisibility(
                View.GONE);
    }

    // 没有视频数据
    final void showEmptyState() {
        loadingLayout.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.findViewById(R.id.layout_loading).setVisibility(
                View.INVISIBLE);
        stateLayout.findViewById(R.id.message_detail).setVisibility(
                View.VISIBLE);
        stateLayout.findViewById(R.id.message_fail).setVisibility(
                View.GONE);
        stateLayout.findViewById(R.id.refresh).setVisibility(
                View.VISIBLE);
    }

    AsynTaskListener<Group<VideoInfo>> taskListener = new VideoTutorTaskListener(this);

    /**
     * Prunes the video cache directory down to the files of the current list (see deleteFile), so
     * videos must be set first.
     */
    final void clearVideoCache() {
        deleteFile(new File(Constant.VIDEO_DATA_LOCAL_DIR));
    }

    /**
     * Removes every saved VideoInfo row (any row with a positive autoIncrementId). It runs before
     * a fresh list is inserted.
     */
    static void clearVideoData() {
        PersistentSynUtils.execDeleteData(VideoInfo.class, "where autoIncrementId > 0");
    }

    /**
     * Attached only once videos holds data, since onClick indexes into it.
     */
    final void setItemClickListeners() {
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
    }

    /**
     * Arrow-key moves between tiles. Right from the first goes to the second. From the second,
     * left returns to the first and down goes to the third. From the third, left goes to the first
     * and up to the second.
     */
    final void setItemFocusOrder() {
        firstItem.setNextFocusRightId(secondItem.getId());
        secondItem.setNextFocusLeftId(firstItem.getId());
        secondItem.setNextFocusDownId(thirdItem.getId());
        thirdItem.setNextFocusLeftId(firstItem.getId());
        thirdItem.setNextFocusUpId(secondItem.getId());
    }

    // 从数据库读取视频列表
    final void loadLocalVideos() {
        videos = PersistentSynUtils.getModelList(VideoInfo.class, " autoIncrementId > 0 Order by sort asc");
        if (videos.size() > 0) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Fills as many tiles as there are videos, up to three. With 5 videos, only the first three
     * show. With 2, the third tile becomes INVISIBLE, which keeps its space in the layout. With 1,
     * the second and third are hidden. A null or empty list leaves the tiles unchanged.
     */
    final void showVideos() {
        if (videos != null) {
            if (videos.size() >= 3) {
                mImageFetcher.loadImage(videos.get(0).getVideoIcon(), firstIcon);
                mImageFetcher.loadImage(videos.get(1).getVideoIcon(), secondIcon);
                mImageFetcher.loadImage(videos.get(2).getVideoIcon(), thirdIcon);
                firstName.setText(videos.get(0).getVideoName());
                secondName.setText(videos.get(1).getVideoName());
                thirdName.setText(videos.get(2).getVideoName());
                thirdItem.setVisibility(View.VISIBLE);
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
            } else if (videos.size() >= 2) {
                mImageFetcher.loadImage(videos.get(0).getVideoIcon(), firstIcon);
                mImageFetcher.loadImage(videos.get(1).getVideoIcon(), secondIcon);
                firstName.setText(videos.get(0).getVideoName());
                secondName.setText(videos.get(1).getVideoName());
                thirdItem.setVisibility(View.INVISIBLE);
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
            } else if (videos.size() > 0) {
                mImageFetcher.loadImage(videos.get(0).getVideoIcon(), firstIcon);
                firstName.setText(videos.get(0).getVideoName());
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.INVISIBLE);
                thirdItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    final void clearDialog() {
        dialog = null;
    }

    /**
     * Asks whether to stream a video that has no cached file. Cancel just closes the dialog; OK
     * streams path with isLocal false. The arguments come here as path then name, but the play
     * listener takes name then path.
     */
    private void showPlayConfirmDialog(String path, String name) {
        CharSequence[] items = {getResources().getString(R.string.play_at_wifi),
                getResources().getString(R.string.play_at_cache)};

        confirmDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.video_play_title))
                .setMessage(getResources().getString(R.string.repeat_video_message))
                .setNegativeButton(
                        getResources().getString(R.string.cancel_message),
                        new VideoTutorCancelListener(this))
                .setPositiveButton(getResources().getString(R.string.ok_message),
                        new VideoTutorPlayListener(this, name, path)).show();

        // Back or gamepad B closes the dialog. The dialog is then given the shared background
        // alpha.
        confirmDialog.setOnKeyListener(keyListener);
        AppUtil.setDialogAlpha(confirmDialog, Constant.DIALOG_BACKGROUND_ALPHA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vt_first_item:
                String md5 = MD5Util.getMD5Str(videos.get(0).getVideoUrl());
                localFilePath = Constant.VIDEO_DATA_LOCAL_DIR + md5 + "ok" + ".mp4";
                if (isLocalFileExists()) {
                    startPlayActivity(videos.get(0).getVideoName(),
                            videos.get(0).getVideoUrl(), true);
                } else {
                    showPlayConfirmDialog(videos.get(0).getVideoUrl(),
                            videos.get(0).getVideoName());
                }
                break;
            case R.id.vt_second_item:
                md5 = MD5Util.getMD5Str(videos.get(1).getVideoUrl());
                localFilePath = Constant.VIDEO_DATA_LOCAL_DIR + md5 + "ok" + ".mp4";
                if (isLocalFileExists()) {
                    startPlayActivity(videos.get(1).getVideoName(),
                            videos.get(1).getVideoUrl(), true);
                } else {
                    showPlayConfirmDialog(videos.get(1).getVideoUrl(),
                            videos.get(1).getVideoName());
                }
                break;
            case R.id.vt_third_item:
                md5 = MD5Util.getMD5Str(videos.get(2).getVideoUrl());
                localFilePath = Constant.VIDEO_DATA_LOCAL_DIR + md5 + "ok" + ".mp4";
                if (isLocalFileExists()) {
                    startPlayActivity(videos.get(2).getVideoName(),
                            videos.get(2).getVideoUrl(), true);
                } else {
                    showPlayConfirmDialog(videos.get(2).getVideoUrl(),
                            videos.get(2).getVideoName());
                }
                break;
        }
    }

    /**
     * Opens the player with the name, the URL and whether a local copy should be used. The network
     * check applies in both cases: with no network, only a toast is shown, even for a cached
     * video.
     */
    public void startPlayActivity(String name, String path, boolean isLocal) {
        if (NetUtil.isNetworkAvailable(this, true)) {
            Intent videoIntent = new Intent(this, LandPlayVideoActivity.class);
            videoIntent.putExtra("video_cache_name", name);
            videoIntent.putExtra("URL", path);
            videoIntent.putExtra("is_play_local", isLocal);
            startActivity(videoIntent);
        } else {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.install_wifi),
                    3000).show();

        }
    }

    /**
     * Checks the path set by the last onClick and logs either result.
     */
    private boolean isLocalFileExists() {
        File file = new File(localFilePath);
        if (file.exists()) {
            DebugTool.debug("VideoTutorActivity", "文件已经存在" + localFilePath);
            return true;
        } else {
            DebugTool.debug("VideoTutorActivity", "文件不存在" + localFilePath);
            return false;
        }
    }

    /**
     * Acts only while external storage is mounted. A file passed in directly is deleted. For a
     * directory, each child is deleted unless its name is MD5(url) + ".mp4" or MD5(url) + "ok.mp4"
     * for some video in the list. Subdirectories are walked the same way, but no directory itself
     * is removed. Example: with one video whose MD5 is h, "h.mp4" and "hok.mp4" are kept and every
     * other file goes. Pruning a directory requires videos to be non-null.
     */
    public void deleteFile(File file) {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {

                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {

                        // 只保留属于当前视频列表的缓存文件
                        boolean keep = false;
                        for (int j = 0; j < videos.size(); j++) {
                            DebugTool.debug("VideoTutorActivity", "fileName = " + files[i].getName());
                            String fileName = MD5Util.getMD5Str(videos.get(j).getVideoUrl());
                            if (files[i].getName().trim().equals(fileName + (".mp4").trim())
                                    || files[i].getName().trim().equals(fileName + ("ok.mp4").trim())) {
                                keep = true;
                                break;
                            }
                        }
                        if (!keep) {
                            deleteFile(files[i]);
                        }
                    }
                }
            }
        }
    }

    /** 1: 有视频, 显示; 2: 本地没有视频, 向服务器取 */
    private static class VideoTutorHandler extends Handler {
        private final VideoTutorActivity activity;

        VideoTutorHandler(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                activity.hideLoading();
                activity.showVideos();
                activity.setItemClickListeners();
                activity.setItemFocusOrder();
            } else if (msg.what == 2) {
                activity.loadVideos();
            }
        }
    }

    /** 后台读本地视频 */
    private static class VideoTutorLoadRunnable implements Runnable {
        private final VideoTutorActivity activity;

        VideoTutorLoadRunnable(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.loadLocalVideos();
        }
    }

    /** 视频列表: 保存到本地后显示 */
    private static class VideoTutorTaskListener implements AsynTaskListener<Group<VideoInfo>> {
        private final VideoTutorActivity activity;

        VideoTutorTaskListener(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean preExecute(BaseTask<Group<VideoInfo>> task, Integer taskType) {
            return true;
        }

        @Override
        public TaskResult<Group<VideoInfo>> doTaskInBackground(Integer taskType) {
            HttpReqParams params = new HttpReqParams();
            params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
            params.setVideoType("004");
            return HttpApi.getList(UrlConstant.HTTP_GET_VIDEOINFO_LIST, UrlConstant.HTTP_GET_VIDEOINFO_LIST2,
                    UrlConstant.HTTP_GET_VIDEOINFO_LIST3, VideoInfo.class, params.toJsonParam());
        }

        @Override
        public void onResult(Integer taskType, TaskResult<Group<VideoInfo>> result) {
            if (result.getCode() != 0 || result.getData() == null) {
                activity.showErrorState();
            } else if (result.getData().isEmpty()) {
                activity.showEmptyState();
            } else {
                clearVideoData();
                for (VideoInfo video : result.getData()) {
                    PersistentSynUtils.addModel(video);
                }
                activity.videos = result.getData();
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

    /** 视频项得到焦点时放大 */
    private static class VideoTutorFocusListener implements View.OnFocusChangeListener {
        private final VideoTutorActivity activity;

        VideoTutorFocusListener(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            float scale = hasFocus ? 1.1f : 1.0f;
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
    }

    /** 触摸视频项时让它得到焦点, 触摸事件继续传递 */
    private static class VideoTutorTouchListener implements View.OnTouchListener {
        private final VideoTutorActivity activity;

        VideoTutorTouchListener(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocusFromTouch();
            }
            return false;
        }
    }

    /** 确认对话框上按返回键关闭 */
    private static class VideoTutorKeyListener implements DialogInterface.OnKeyListener {
        private final VideoTutorActivity activity;

        VideoTutorKeyListener(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                dialog.dismiss();
                return true;
            }
            return false;
        }
    }

    /** 确认对话框"取消" */
    private static class VideoTutorCancelListener implements DialogInterface.OnClickListener {
        private final VideoTutorActivity activity;

        VideoTutorCancelListener(VideoTutorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** 确认对话框"确定": 在线播放 */
    private static class VideoTutorPlayListener implements DialogInterface.OnClickListener {
        private final VideoTutorActivity activity;
        private final String name;
        private final String path;

        VideoTutorPlayListener(VideoTutorActivity activity, String name, String path) {
            this.activity = activity;
            this.name = name;
            this.path = path;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.startPlayActivity(name, path, false);
        }
    }
}
