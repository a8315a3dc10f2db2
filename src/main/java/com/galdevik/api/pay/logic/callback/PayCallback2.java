package com.galdevik.api.pay.logic.callback;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/**
 * Listener of a phone bill pay request's steps and result (see ChannelPayListener).
 */
public abstract class PayCallback2 extends ChannelPayListener {
}
