/*
 * Handler that, on any message, walks the detail photo list of each activity entry and then
 * refreshes PromotionAreaAdapter; the what code is never checked.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.entity.dao.ActDetailPhoto;

import java.util.List;

final class PromotionAreaHandler extends Handler
{
  final PromotionAreaActivity activity;

  PromotionAreaHandler(PromotionAreaActivity paramPromotionAreaActivity)
  {
	  activity = paramPromotionAreaActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    for (int i = 0; i < activity.actInfos.size(); i++)
    {
      List<ActDetailPhoto> detailPhotos = activity.actInfos.get(i).getDetailPhotos();
      // walks the detail photos without using them
      for (int j = 0; j < detailPhotos.size(); j++)
      {
      }
    }
    // Refresh runs even when actInfos is empty.
    activity.adapter.refresh();
  }
}
