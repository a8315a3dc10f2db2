/*
 * Starts one of the link detail screens from SetupHandlelinkActivity. One button opens
 * SetupHandlelinkDetail3Activity, and two buttons share SetupHandlelinkDetailActivity, told apart
 * by the handleType extra.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.ViewIds;

final class SetupHandlelinkClickListener implements View.OnClickListener {

    final SetupHandlelinkActivity setupActivity;

    SetupHandlelinkClickListener(SetupHandlelinkActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        int id = view.getId();
        if(id == ViewIds.handlelinkDetail3) {
            intent = new Intent(this.setupActivity, SetupHandlelinkDetail3Activity.class);
        } else if(id == ViewIds.handlelinkType1) {
            intent = new Intent(this.setupActivity, SetupHandlelinkDetailActivity.class);
            // SetupHandlelinkDetailClickListener checks the detail activity's handleType for 1 to
            // show an extra hint.
            intent.putExtra("handleType", 1);
        } else if(id == ViewIds.handlelinkType2) {
            intent = new Intent(this.setupActivity, SetupHandlelinkDetailActivity.class);
            intent.putExtra("handleType", 2);
        }

        this.setupActivity.startActivity(intent);
    }
}
