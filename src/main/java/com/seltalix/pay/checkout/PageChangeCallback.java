/*
 * Host activity callback that checkout fragments call after opening another page.
 */
package com.seltalix.pay.checkout;

public interface PageChangeCallback {

	void onPageChanged();

}
