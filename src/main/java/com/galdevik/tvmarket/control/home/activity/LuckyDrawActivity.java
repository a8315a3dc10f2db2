/*
 * Runs a prize wheel: onCreate reads a RewardInfoResp from the intent, shows the first prize icon
 * and gives the prize names to a scrolling exchange view. SpinClickListener checks network, login
 * and the claimed flag, may claim the prize through requestReward, and then rotates the wheel to
 * the won prize's sector. ObtainRewardCallback stores the server reply in this activity's
 * package-visible fields, and ExchangeMessageHandler records a successful claim in the lucky file.
 * rewardClaimed is the shared flag that blocks a second spin.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.promotion.view.RewardExchangeView;
import com.galdevik.tvmarket.entity.ObtainRewardReq;
import com.galdevik.tvmarket.entity.ObtainRewardResp;
import com.galdevik.tvmarket.entity.RewardInfoResp;
import com.galdevik.tvmarket.entity.RewardInfoResp.RewardList;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.AppFileUtils;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyDrawActivity extends BaseActivity {
    AppLogger logger5 = AppLogger.getLogger(LuckyDrawActivity.class);
    /**
     * Claims are recorded in lucky.txt inside the app's "lucky" directory;
     * AppFileUtils.recordUsage writes the user id here.
     */
    String luckyFilePath = AppFileUtils.getAppDirectory("lucky") + "lucky.txt";

    // 显示奖品名称的控件
    private RewardExchangeView exchangeView;
    private ImageView rewardIcon;

    private AppIconLoader iconLoader = new AppIconLoader();
    String errorMessage;
    ObtainRewardResp rewardResult;
    int resultCode;

    // 是否已经抽过奖
    boolean rewardClaimed = false;
    // 转盘view
    ImageView wheelView;
    private boolean spinReady = true;
    // 转盘上一次停留的位置，单位度
    int spinCount = 0;
    // 获取转盘的角度
    int slotDegrees = 0;
    /**
     * Full turns per spin. SpinClickListener picks index (int)(Math.random() * 1), which is always
     * 0, so every spin makes 30 turns.
     */
    int[] spinFactors = {30};
    // 下标是奖品列表中奖品原本的顺序，值是大扇区的角度，单位度
    int[] bigSlotAngles = { 18,54, 90, 126, 162, 198, 234,270, 306, 342 };
    // 下标是奖品列表中奖品原本的顺序，值是小扇区的角度，单位度
    int[] smallSlotAngles = { 0, 36, 72, 108, 144, 180, 216,252, 288, 324 };
    // 旋转到的扇区的角度
    int rotationTarget;
    /**
     * 转盘上奖品的名称列表
     */
    private List<String> rewardNames = new ArrayList<String>();


    /**
     * Passed in through the intent; its prize id is used both for the server claim and for
     * choosing the angle where the wheel stops.
     */
    RewardInfoResp rewardInfo;
    List<RewardList> rewardList;
    /**
     * 申请奖品
     *
     * @param userId
     */
    public final
    void requestReward(int userId) {
        logger5.info("");
        // Needs rewardInfo to be non-null; SpinClickListener only calls this after checking it.
        String rewardId = rewardInfo.getRewardId();
        ObtainRewardReq params = new ObtainRewardReq();
        params.setUserId(userId);
        params.setRewardId(rewardId);
        ObtainRewardCallback callback = new ObtainRewardCallback(this, userId);
        getApplicationContext();
        // Sends request type 33 with the user and prize ids; ObtainRewardCallback receives the
        // reply and updates resultCode, rewardResult, errorMessage and rewardClaimed.
        CacheStore.request(
                RequestConfig.create(33, callback, params, false))
                .execute(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag shared with RewardExchangeView; onDestroy clears it again before stopping
        // the view.
        RewardExchangeView.running = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_lucky_draw);
        ViewUtils.initScreenMetrics(this);
        ViewUtils.adaptScreen(getWindow().getDecorView());
        wheelView = (ImageView) findViewById(ViewIds.lucky_draw_wheel);
        exchangeView = (RewardExchangeView) findViewById(ViewIds.lucky_draw_exchange_view);
        rewardIcon = (ImageView) findViewById(ViewIds.lucky_draw_reward_icon);
        exchangeView.setSuffix(BaseApplication.getContext().getResources().getString(Layouts.lucky_draw_exchange_text));
        wheelView.setOnClickListener(new SpinClickListener(this));
        wheelView.requestFocus();
        rewardInfo = (RewardInfoResp) getIntent().getSerializableExtra("RewardInfoResp");
        // Without the extra, rewardList stays null, so no icon or names are shown and
        // SpinClickListener returns before spinning.
        if (rewardInfo != null)
            rewardList = rewardInfo.getRewardList();
        if (rewardList != null && rewardList.size() != 0) {
            iconLoader.displayImage(rewardList.get(0).getIcon(),rewardIcon,DrawableIds.reward_icon_placeholder);
            for (int i = 0; i < rewardList.size(); i++) {
                String rewardName = rewardList.get(i).getRewardName();
                // Names equal to this fixed label are left out of the exchange view, so the names
                // shown can be fewer than the entries in rewardList.
                if (!rewardName.equals("谢谢参与"))
                    rewardNames.add(rewardName);
            }
            exchangeView.setPrizes(rewardNames, true);
        }
    }

    // 领奖成功后记录结果
    Handler messageHandler = new ExchangeMessageHandler(this);

    /**
     * 转盘动画的监听
     */
    Animation.AnimationListener animationListener = new SpinAnimationListener(this);
    @Override
    protected void onDestroy() {
        RewardExchangeView.running = false;
        exchangeView.stop();
        super.onDestroy();
    }
}
