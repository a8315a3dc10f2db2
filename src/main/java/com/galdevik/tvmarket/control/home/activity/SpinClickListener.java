/*
 * Starts a spin when the wheel is clicked. The checks run in order: with no network a toast is
 * shown, a logged-out user gets a dialog that leads to login, an already claimed draw shows a
 * toast, and a missing rewardInfo stops without a message. After that the prize is claimed and the
 * wheel turns from spinCount to the won prize's sector, with the activity's animation listener
 * attached.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.util.AppFileUtils;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;

final class SpinClickListener implements View.OnClickListener {
    final LuckyDrawActivity activity;

    SpinClickListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (!NetworkUtils
                .isNetworkConnected(activity.getApplicationContext())) {
            CustomToast.makeText(activity.getApplicationContext(), Layouts.network_unavailable,
                    0).show();
            return;
        }
        int userId = ApiRequests.getUserId();
        if (!ApiRequests.isLoggedIn()) {
            //判断是否登录，没有先去登录
            FullScreenDialog dialog = new DialogBuilder(activity)
                    .setMessage(Layouts.login_required)
                    .setPositiveButton(Layouts.dialog_confirm, new AccountLoginListener(activity))
                    .setNegativeButton(Layouts.dialog_cancel, null).create();
            dialog.setDialogSize(dialog);
            dialog.show();
            return;
        } else if (activity.rewardClaimed) {
            CustomToast.makeText(
                    activity.getApplicationContext(),
                    Layouts.lucky_draw_already_joined,
                    0).show();
            return;
        }
        if (activity.rewardInfo == null) {
            return;
        }
        // A claim is made only when the list has at least six entries. A prize with the same id as
        // the sixth entry is recorded locally without a server call, and any other prize is
        // requested from the server. With fewer entries no claim is made, but the wheel still
        // turns.
        if (activity.rewardList != null && activity.rewardList.size() > 5) {
            // 本次奖品与列表第6项相同时，直接记为已领取
            if (activity.rewardInfo.getRewardId().equals(
                    activity.rewardList.get(5).getRewardId()))
            {
                activity.rewardClaimed = true;
                AppFileUtils.recordUsage(activity.luckyFilePath, true, String.valueOf(userId));
            } else {
                // 否则向服务器申请奖品
                activity.requestReward(userId);
            }
        }
        int spinDegrees = activity.spinFactors[(int) (Math.random() * 1)];
        String rewardId = activity.rewardInfo.getRewardId();
        if (activity.rewardList != null) {
            // 获取本次获得的奖品在奖品列表中的位置
            for (int i = 0; i < activity.rewardList.size(); i++) {
                // The matching list index selects the angle. While spinCount is a multiple of 36
                // (it starts at 0), the big-sector angle is used: for example, a prize at index 2
                // stops at 90 degrees rather than 72.
                if (rewardId.equals(activity.rewardList.get(i).getRewardId())) {
                    // 如果是大扇区的奖品，slotDegrees为大扇区的角度，否则为小扇区角度
                    if (activity.spinCount % 36 == 0)
                        activity.slotDegrees = activity.bigSlotAngles[i];
                    else
                        activity.slotDegrees = activity.smallSlotAngles[i];
                }
            }
        }
        // 目标角度等于若干圈的360角度加上本次要转到的角度
        activity.rotationTarget = 360 * spinDegrees
                + activity.slotDegrees;
        // Rotates from spinCount by rotationTarget, pivoting at half the width and 65% of the
        // height of the wheel view. For example, 30 turns plus a slot of 90 give 10890 degrees.
        // slotDegrees / 360 is integer division and is 0 for every listed angle, so the duration
        // is 30 * 500 = 15000 ms.
        RotateAnimation glideExchangeAnimation = new RotateAnimation(
                activity.spinCount, activity.spinCount
                + activity.rotationTarget, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.65f);
        // 总转动时间
        glideExchangeAnimation.setDuration((activity.slotDegrees
                / 360 + spinDegrees) * 500L);

        // Keeps the wheel at its final angle after the animation ends instead of snapping back.
        glideExchangeAnimation.setFillAfter(true);
        glideExchangeAnimation.setInterpolator(activity,
                android.R.anim.accelerate_decelerate_interpolator);

        glideExchangeAnimation
                .setAnimationListener(activity.animationListener);

        activity.wheelView.startAnimation(glideExchangeAnimation);
    }
}
