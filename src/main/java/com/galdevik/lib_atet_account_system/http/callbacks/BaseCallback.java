/*
 * Two listener hooks shared by every callback here: an unavailable network, or an empty input of a
 * given type.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

import com.galdevik.lib_atet_account_system.params.Constant;

public interface BaseCallback {
    void netIsNotAvailable();
    void someInputIsEmpte(Constant.EMPTY_INPUT_TYPE type);
}
