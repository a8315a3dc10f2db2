package com.galdevik.api.pay.logic.callback;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/**
 * Listener of an Alipay pay's result (see ChannelPayListener).
 */
public abstract class PayStatusListener extends ChannelPayListener {
}
