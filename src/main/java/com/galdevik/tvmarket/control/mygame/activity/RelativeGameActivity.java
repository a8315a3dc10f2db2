/*
 * Shows the details of one game passed in the launching intent: icon, name, rating, download
 * count, size, version and a label for the game's handle type. It also binds a download button
 * controller and, when the game has a file, generates a QR code on a background thread. That code
 * reaches the screen through this activity's handler. The controller is bound in onCreate and
 * released in onDestroy.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.GameInfoUpdater;
import com.galdevik.tvmarket.model.net.http.download.GameDownloadButtonController;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CloseAcceTextView;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;

public class RelativeGameActivity extends BaseActivity {

    

    private ImageView coverImage;

    private TextView nameText2;

    private RatingBar ratingBar;

    private TextView downloadCountText;

    private TextView sizeText;

    private TextView versionText;
    
    private TextView downloadTypeText;
    
    private GameDownloadButtonController downloadHelper;
    
    private Button downloadButton;
   
    ImageView qrImage;
    /**
     * Created along with the activity, so it posts to the thread the activity was built on;
     * QrCodeRunnable posts its result here from its worker thread.
     */
    Handler handler=new Handler();
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from a launched activity makes the download button re-read its
        // state.
        if (resultCode == RESULT_OK) {
            if (downloadHelper != null) {
                downloadHelper.refreshState();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen and input-method flags, and the no-title feature, are set before
        // setContentView, because Android rejects window features requested after content is
        // added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.relativeGameActivity);
        // Layout adaptation runs after setContentView so the inflated views exist.
        ViewUtils.adaptLayout((Context) this);
        ViewUtils.adaptLayout(getWindow().getDecorView());
        
        coverImage = (ImageView) findViewById(ViewIds.gameIcon);
        nameText2 = (CloseAcceTextView) findViewById(ViewIds.gameName);
        ratingBar = (RatingBar) findViewById(ViewIds.gameRating);
        downloadCountText = (CloseAcceTextView) findViewById(ViewIds.downloadCount);
        sizeText = (CloseAcceTextView) findViewById(ViewIds.gameSize);
        versionText = (CloseAcceTextView) findViewById(ViewIds.gameVersion);
        downloadTypeText = (CloseAcceTextView) findViewById(ViewIds.handleType);
        qrImage=(ImageView)this.findViewById(ViewIds.qrCode);
        downloadButton=(Button)this.findViewById(ViewIds.downloadButton);
        ratingBar.setFocusable(false);
        ratingBar.setFocusableInTouchMode(false);
        // The game must arrive as a serializable "gameInfo" extra; it is used below without a null
        // check.
        GameInfo gameInfo = (GameInfo) this.getIntent().getSerializableExtra("gameInfo");
       
        // The default icon is shown first, and the game's small photo is then loaded over it.
        imageLoader.displayDrawable(0, coverImage, DrawableIds.defaultGameIcon);
        imageLoader.displayImage(gameInfo.getMinPhoto(), coverImage, 0);
        nameText2.setText(gameInfo.getGameName());
        downloadCountText.setText("下载次数："+gameInfo.getGameDownCount());
        // The size is formatted from its string form and suffixed with MB, next to the labelled
        // download count and version.
        sizeText.setText("大小："+(GameIdUtil.formatSize(gameInfo.getGameSize()+""))+"MB");
        versionText.setText("版本："+gameInfo.getVersionName());
        Double level=gameInfo.getStartLevel();
        // A missing star level shows an empty rating instead of failing on unboxing.
        if (level == null) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(level.floatValue());
        }
        // Binding ties the button to this game; onDestroy's unbind releases it.
        downloadHelper = new GameDownloadButtonController(this);
        downloadHelper.bind(downloadButton, gameInfo);
        // The QR code is built only for games that have a file, and off the main thread.
        if (gameInfo.getFile() != null) {
            new Thread(new QrCodeRunnable(this, gameInfo)).start();
        }

        Integer type = gameInfo.getHandleType();
        // Every case checks out against a bit pattern: 1 to 3 add the time limit, 4 the count
        // limit and 8 the integral limit. For example, 12 = 8+4 shows count and integral, and 13 =
        // 8+4+1 shows all three. Values outside 1 to 15 leave the label text unchanged.
        switch (type.intValue()) {
        case 1:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel)+getResources().getString(StringIds.limitByTime));
            break;
        case 2:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime));
            break;
        case 3:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime));
            break;
        case 4:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByCount));
            break;
        case 5:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByCount));
            break;
        case 6:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByCount));
            break;
        case 7:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByCount));
            break;
        case 8:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByIntegral));
            break;
        case 9:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByIntegral));
            break;
        case 10:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByIntegral));
            break;
        case 11:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByIntegral));
            break;
        case 12:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByCount)+";"+getResources().getString(StringIds.limitByIntegral));
            break;
        case 13:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime) + ";" + getResources().getString(StringIds.limitByIntegral)+";"+getResources().getString(StringIds.limitByCount));
            break;
        case 14:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByIntegral)+";"+getResources().getString(StringIds.limitByCount));
            break;
        case 15:
            downloadTypeText.setText(getResources().getString(StringIds.handleTypeLabel) + getResources().getString(StringIds.limitByTime)+";"+getResources().getString(StringIds.limitByIntegral)+";"+getResources().getString(StringIds.limitByCount));
            break;
            default:
                break;
        }
        GameInfoUpdater.update(gameInfo,6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onCreate, which always runs before this.
        downloadHelper.unbind();
    }

    
}
