/*
 * Listener of one order-state query that either reports the payment as successful or has
 * MainActivity schedule another query.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.QueryOrderResp;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;

/** A paid order ends the payment; otherwise the order is asked again later. */
final class QueryOrderListener extends Listener<QueryOrderResp> {

	/** Order state of a paid order. */
	static final int STATUS_PAID = 1;

	final MainActivity activity;

	QueryOrderListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(QueryOrderResp resp) {
		// A null answer, a code other than SUCCESS or a status other than 1 all lead to another
		// query.
		if (resp != null && resp.getCode() == StatusConstant.SUCCESS && resp.getStatus() == STATUS_PAID) {
			activity.handlePayResult(StatusConstant.PAY_SUCCESS);
		} else {
			activity.postQuery();
		}
	}

	@Override
	public void onError(NetroidError error) {
		// Network errors also just schedule the next query, so polling goes on until a paid
		// answer.
		activity.postQuery();
	}
}
