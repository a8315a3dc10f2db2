/*
 * Reports the clicked account list item to the adapter's listener, using the view's Integer tag as
 * the item's position.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.entity.UserInfo;

public final class UserItemClickListener implements View.OnClickListener {
	final AccountListAdapter owner;

	public UserItemClickListener(AccountListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold a non-null Integer, or intValue below throws.
		Integer pos = (Integer) v.getTag();
		UserInfo userInfo = new UserInfo();
		// The last two items are fixed entries, marked by the user names "0" and "-1"
		if (pos.intValue() == this.owner.itemCount - 1) {
			userInfo.setUserName("0");
			this.owner.listener.onUserInfoLoaded(userInfo);
		} else if (pos.intValue() == this.owner.itemCount - 2) {
			userInfo.setUserName("-1");
			this.owner.listener.onUserInfoLoaded(userInfo);
		} else {
			// Any other position indexes the adapter's users list directly. For example, with
			// itemCount 5, positions 0 to 2 are users, 3 reports "-1" and 4 reports "0".
			this.owner.listener.onUserInfoLoaded((UserInfo) this.owner.users.get(pos));
		}
	}
}
