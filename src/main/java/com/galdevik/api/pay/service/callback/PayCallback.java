package com.galdevik.api.pay.service.callback;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/**
 * Listener of a bank card pay request's steps and result (see ChannelPayListener).
 */
public abstract class PayCallback extends ChannelPayListener {
}
