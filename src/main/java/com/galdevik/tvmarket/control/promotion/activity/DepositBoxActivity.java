/*
 * Lists the gifts passed in through the "userGiftInfo" intent extra in a vertical list, and copies
 * a tapped gift's code to the clipboard. onCreate reads the extra into gifts and then wires the
 * adapter, decoration and layout manager to the RecyclerView. onItemClick looks up gifts by the
 * clicked position, so adapter positions must match the order of that list. firstLoad starts true,
 * and clearFirstLoad only ever sets it to false.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.decoration.ListSpaceDecoration;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;

import java.util.List;

public class DepositBoxActivity extends BaseActivity implements
		OnItemClickListener {

	AppLogger logger = AppLogger.getLogger(DepositBoxActivity.class);
	
	List<UserGameToGift> gifts;

	RecyclerView recyclerView;

	private DepositBoxAdapter adapter;

	private LinearLayoutManager layoutManager;

	private ListSpaceDecoration itemDecoration;

	boolean firstLoad = true;

	private ClipboardManager myClipboard;

	// Always clears the first-load flag; the passed value is not used.
	static boolean clearFirstLoad(DepositBoxActivity activity, boolean value) {
		activity.firstLoad = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(Layouts.activity_deposit_box);
		ViewUtils.init(this);
		ViewUtils.scaleView(getWindow().getDecorView());
		recyclerView = (RecyclerView) findViewById(ViewIds.deposit_box_recycler_view);

		Context context = getApplicationContext();
		layoutManager = new LinearLayoutManager(context);
		adapter = new DepositBoxAdapter(this);

		getApplicationContext();
		itemDecoration = new ListSpaceDecoration();

		// The cast is unchecked, so the extra must be a serialized List of UserGameToGift. The
		// size call on the next line needs the extra to be present.
		gifts = (List<UserGameToGift>) getIntent().getSerializableExtra(
				"userGiftInfo");
		logger.debug("userGameToGiftList" + gifts.size());
		logger.debug(gifts.toString());
		adapter.setCallback(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		applyViewState(false);
	}

	@Override
	public final void onItemClick(View view, int position) {
		view.requestFocus();
		// The older android.text ClipboardManager is used; setText replaces whatever the clipboard
		// held.
		myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		UserGameToGift gift = gifts.get(position);
		myClipboard.setText(gift.getUserGiftInfo().getGiftCode());
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_SHORT;
		// The toast shows the copied-code string followed by the clipboard text read back, which
		// is the code just set.
		CustomToast.makeText(
				context,
				BaseApplication.getContext().getResources()
						.getString(Strings.gift_code_copied)
						+ myClipboard.getText(), duration).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
