/*
 * Hosts a game search screen driven by an on-screen keyboard of letters, digits, space and delete.
 * onCreate wires the keys, a two-column result grid and a QR code image, then calls
 * loadOrSearchPinyin to fetch the pinyin index. The request callbacks write into searchInfos or
 * pinyinInfos and then post message 1, 2 or 3 to messageHandler, which updates the keys and the
 * grid. The gamepad X, keyboard X and Menu keys trigger loading, searching or recommendations
 * again, depending on the loading layout and the query.
 */
package com.galdevik.tvmarket.control.search;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    AppLogger logger = AppLogger.getLogger(SearchActivity.class);

    /**
     * Receives loading-state messages through its handler: from loadOrSearchPinyin before the
     * first response, and from PinyinLoadCallback after it.
     */
    LoadingView loadingView;
    private LinearLayout loadingLayout;
    TextView titleText;
    
    // Keyboard keys
    private Button keyButtonA;
    private Button keyButtonB;
    private Button keyButtonC;
    private Button keyButtonD;
    private Button keyButtonE;
    private Button keyButtonF;
    private Button keyButtonG;
    private Button keyButtonH;
    private Button keyButtonI;
    private Button keyButtonJ;
    private Button keyButtonK;
    private Button keyButtonL;
    private Button keyButtonM;
    private Button keyButtonN;
    private Button keyButtonO;
    private Button keyButtonP;
    private Button keyButtonQ;
    private Button keyButtonR;
    private Button keyButtonS;
    private Button keyButtonT;
    private Button keyButtonU;
    private Button keyButtonV;
    private Button keyButtonW;
    Button keyButtonX;
    private Button keyButtonY;
    private Button keyButtonZ;
    private Button keyButton0;
    private Button keyButton1;
    private Button keyButton2;
    Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    Button keyButtonSpace;
    ImageButton deleteButton;

    /**
     * Keyed by the label "A"–"Z" and "0"–"9", 36 entries in all; space and delete are not in it.
     * The handler passes this map to PinyinSearchUtil.bindKeys.
     */
    Map<String, Button> letterButtons = new HashMap<>();
    
    // Search result list
    RecyclerView resultList;
    GameSearchAdapter resultAdapter;

    /**
     * An empty query makes loadOrSearchPinyin send no search request once the index is loaded. It
     * also makes the X key ask for recommendations while the loading layout is not invisible.
     */
    String pinyinQuery = "";
    
    /**
     * Rows the result grid shows. The search and recommendation callbacks replace the whole list
     * and never append to it.
     */
    List<GameSearchPinyinInfo> searchInfos = new ArrayList<>();
    /**
     * Pinyin index from the network load. The handler passes the result of queryPinyin on this
     * list and the query to bindKeys.
     */
    List<GameSearchPinyinInfo> pinyinInfos = new ArrayList<>();

    /**
     * True until the first index response arrives, whether it succeeds or fails. While it is true,
     * loadOrSearchPinyin always takes the network path.
     */
    boolean initialLoad = true;

    private Button weixinButton;
    private Button feedbackButton;
    private ImageView qrCodeImage;

    /**
     * Stays null if QR encoding fails; onDestroy recycles it.
     */
    private Bitmap qrCodeBitmap = null;

    private SearchActivityTouchListener touchListener;
    private SearchKeyboardClickListener clickListener;
    private SearchActivityFocusListener focusListener;
    private HoverListener hoverListener;
    TextView tipText;

    /**
     * Only the first ACTION_DOWN of X, gamepad X or Menu is consumed here, because the repeat
     * count must be 0, so holding the key fires once. Every other event goes to the base class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        boolean result = false;
        if (action == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BUTTON_X
                    || keyCode == KeyEvent.KEYCODE_X
                    || keyCode == KeyEvent.KEYCODE_MENU)
                    && event.getRepeatCount() == 0) {
                // With the loading layout invisible, the pinyin path runs whatever the query. With
                // an empty query and a loaded index, that path sends nothing.
                if (loadingLayout.getVisibility() == View.INVISIBLE){
                    logger.debug("loadingView.VISIBLE == View.GONE");
                    loadOrSearchPinyin();
                } else if ("".equals(pinyinQuery)) {
                    loadRecommendResults();
                } else {
                    loadOrSearchPinyin();
                }
                result = true;
            } else {
                result = super.dispatchKeyEvent(event);
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    // Loads the pinyin index from the network on first use or when nothing is cached,
    // otherwise searches the cached index for the current query.
    public final void loadOrSearchPinyin() {

        // The first loading-view message is sent only before the first response arrives.
        if (initialLoad) {
            loadingView.getLoadingHandler().sendEmptyMessage(9000);
        }
        // A count of zero forces the network fetch even after the first load has finished.
        boolean noLocalData = !(DaoManager.getCount(this) > 0L);
        if (noLocalData || initialLoad) {
            // The response goes to PinyinLoadCallback, which stores the index and then calls
            // loadRecommendResults.
            ApiRequests
                .requestGameSearchPinyin(this, new PinyinLoadCallback(this), true)
                .prepare()
                .execute(this);
        } else {
            // The field is read once into a local, so the same value is logged, checked and sent.
            String pinyinQuery = this.pinyinQuery;
            logger.debug("pinyin:" + pinyinQuery);
            // An empty query sends no request, which leaves the current results shown.
            if (!"".equals(pinyinQuery)) {
                // Request 21 carries the query and delivers its matches to PinyinSearchCallback.
                RequestConfig config = RequestConfig
                        .create(21,
                                new PinyinSearchCallback(this),
                                pinyinQuery,
                                false);
                CacheStore.request(config)
                    .prepare()
                    .execute(this);
            }
        }
    }

    /**
     * Requests the recommended games with no query argument; RecommendSearchCallback turns them
     * into type 1 entries. It is called after the index first loads, and from the X key when the
     * query is empty.
     */
    public final void loadRecommendResults() {
        RequestConfig config = RequestConfig
                .create(24,
                        new RecommendSearchCallback(this),
                        null,
                        true);
        CacheStore.request(config).execute(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_search);
        ViewUtils.initViews(this);
        
        loadingView = (LoadingView) findViewById(ViewIds.loading_view);
        loadingLayout = (LinearLayout) findViewById(ViewIds.loading_layout);

        loadingView.setAttachedView(loadingLayout);

        // Each of these listener instances is shared by all the keys and buttons below.
        clickListener = new SearchKeyboardClickListener(this);
        touchListener = new SearchActivityTouchListener(this);
        focusListener = new SearchActivityFocusListener(this);
        hoverListener = new HoverListener();

        titleText = (TextView) findViewById(ViewIds.title_text);

        keyButtonA = (Button) findViewById(ViewIds.key_a);
        keyButtonB = (Button) findViewById(ViewIds.key_b);
        keyButtonC = (Button) findViewById(ViewIds.key_c);
        keyButtonD = (Button) findViewById(ViewIds.key_d);
        keyButtonE = (Button) findViewById(ViewIds.key_e);
        keyButtonF = (Button) findViewById(ViewIds.key_f);
        keyButtonG = (Button) findViewById(ViewIds.key_g);
        keyButtonH = (Button) findViewById(ViewIds.key_h);
        keyButtonI = (Button) findViewById(ViewIds.key_i);
        keyButtonJ = (Button) findViewById(ViewIds.key_j);
        keyButtonK = (Button) findViewById(ViewIds.key_k);
        keyButtonL = (Button) findViewById(ViewIds.key_l);
        keyButtonM = (Button) findViewById(ViewIds.key_m);
        keyButtonN = (Button) findViewById(ViewIds.key_n);
        keyButtonO = (Button) findViewById(ViewIds.key_o);
        keyButtonP = (Button) findViewById(ViewIds.key_p);
        keyButtonQ = (Button) findViewById(ViewIds.key_q);
        keyButtonR = (Button) findViewById(ViewIds.key_r);
        keyButtonS = (Button) findViewById(ViewIds.key_s);
        keyButtonT = (Button) findViewById(ViewIds.key_t);
        keyButtonU = (Button) findViewById(ViewIds.key_u);
        keyButtonV = (Button) findViewById(ViewIds.key_v);
        keyButtonW = (Button) findViewById(ViewIds.key_w);
        keyButtonX = (Button) findViewById(ViewIds.key_x);
        keyButtonY = (Button) findViewById(ViewIds.key_y);
        keyButtonZ = (Button) findViewById(ViewIds.key_z);
        keyButton0 = (Button) findViewById(ViewIds.key_0);
        keyButton1 = (Button) findViewById(ViewIds.key_1);
        keyButton2 = (Button) findViewById(ViewIds.key_2);
        keyButton3 = (Button) findViewById(ViewIds.key_3);
        keyButton4 = (Button) findViewById(ViewIds.key_4);
        keyButton5 = (Button) findViewById(ViewIds.key_5);
        keyButton6 = (Button) findViewById(ViewIds.key_6);
        keyButton7 = (Button) findViewById(ViewIds.key_7);
        keyButton8 = (Button) findViewById(ViewIds.key_8);
        keyButton9 = (Button) findViewById(ViewIds.key_9);
        keyButtonSpace = (Button) findViewById(ViewIds.key_space);
        deleteButton = (ImageButton) findViewById(ViewIds.key_delete);
        
        deleteButton.setOnClickListener(this.clickListener);
        deleteButton.setOnTouchListener(this.touchListener);
        deleteButton.setOnHoverListener(hoverListener);
        deleteButton.setOnFocusChangeListener(this.focusListener);
        // Setting the delete key's own id as its next-focus-down target keeps D-pad Down on the
        // delete key.
        deleteButton.setNextFocusDownId(deleteButton.getId());

        keyButtonSpace.setOnClickListener(this.clickListener);
        keyButtonSpace.setOnHoverListener(hoverListener);
        keyButtonSpace.setOnTouchListener(this.touchListener);
        keyButtonSpace.setOnFocusChangeListener(this.focusListener);
        // Same self-target as the delete key, so D-pad Down stays on the space key.
        keyButtonSpace.setNextFocusDownId(keyButtonSpace.getId());

        // Space and delete are wired separately above; only these 36 keys go through the loop and
        // the handler's bindKeys.
        letterButtons.put("A", keyButtonA);
        letterButtons.put("B", keyButtonB);
        letterButtons.put("C", keyButtonC);
        letterButtons.put("D", keyButtonD);
        letterButtons.put("E", keyButtonE);
        letterButtons.put("F", keyButtonF);
        letterButtons.put("G", keyButtonG);
        letterButtons.put("H", keyButtonH);
        letterButtons.put("I", keyButtonI);
        letterButtons.put("J", keyButtonJ);
        letterButtons.put("K", keyButtonK);
        letterButtons.put("L", keyButtonL);
        letterButtons.put("M", keyButtonM);
        letterButtons.put("N", keyButtonN);
        letterButtons.put("O", keyButtonO);
        letterButtons.put("P", keyButtonP);
        letterButtons.put("Q", keyButtonQ);
        letterButtons.put("R", keyButtonR);
        letterButtons.put("S", keyButtonS);
        letterButtons.put("T", keyButtonT);
        letterButtons.put("U", keyButtonU);
        letterButtons.put("V", keyButtonV);
        letterButtons.put("W", keyButtonW);
        letterButtons.put("X", keyButtonX);
        letterButtons.put("Y", keyButtonY);
        letterButtons.put("Z", keyButtonZ);
        letterButtons.put("0", keyButton0);
        letterButtons.put("1", keyButton1);
        letterButtons.put("2", keyButton2);
        letterButtons.put("3", keyButton3);
        letterButtons.put("4", keyButton4);
        letterButtons.put("5", keyButton5);
        letterButtons.put("6", keyButton6);
        letterButtons.put("7", keyButton7);
        letterButtons.put("8", keyButton8);
        letterButtons.put("9", keyButton9);

        // HashMap order is unspecified, which has no effect here because every key gets the same
        // four listeners.
        for (Button button : letterButtons.values()) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            button.setOnFocusChangeListener(this.focusListener);
            button.setOnHoverListener(hoverListener);
        }


        resultList = (RecyclerView) findViewById(ViewIds.result_list);
        resultList.setOnFocusChangeListener(this.focusListener);
        // The result grid shows two entries per row.
        final int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        resultList.setLayoutManager(layoutManager);

        tipText = (TextView) findViewById(ViewIds.tip_text);

        qrCodeImage = (ImageView) findViewById(ViewIds.qr_code_image);

        weixinButton = (Button) findViewById(ViewIds.weixin_button);
        weixinButton.setOnClickListener(new SearchFocusClickListener(this));
        weixinButton.setOnTouchListener(this.touchListener);
        weixinButton.setOnFocusChangeListener(this.focusListener);

        feedbackButton = (Button) findViewById(ViewIds.feedback_button);
        feedbackButton.setOnClickListener(new SearchActivityClickListener(this));
        feedbackButton.setOnTouchListener(this.touchListener);
        feedbackButton.setOnFocusChangeListener(this.focusListener);

        // If encoding fails, qrCodeBitmap stays null and setImageBitmap(null) shows no image.
        try {
            qrCodeBitmap = QrCodeUtils.createQrCode("http://www.gamestore.example/weixin/", 300);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        qrCodeImage.setImageBitmap(qrCodeBitmap);

        applyViewState(true);

        // initialLoad is still true here, so this call always takes the network path and sends the
        // first loading message.
        loadOrSearchPinyin();
    }

    /**
     * The isRecycled check stops the bitmap being recycled twice; the null check covers a QR code
     * that failed to encode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
            qrCodeBitmap.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Created as a field when the activity is constructed, so it uses the main thread's looper.
     * The callbacks post to it only after they have replaced the shared lists.
     */
    Handler messageHandler = new SearchHandler(this);

}
