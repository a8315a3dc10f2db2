package com.galdevik.api.pay.core.callback;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/**
 * Listener of a pay request's steps and result (see ChannelPayListener).
 */
public abstract class PayCallback extends ChannelPayListener {
}
