/*
 * Holds three strings from the device id answer behind getters only; the class never assigns them,
 * so each getter returns null until something fills the fields.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;

import java.io.Serializable;

/**
 * The device id answer: the device's server id, its channel and what it is able to do.
 */
public class DeviceInfo implements AutoType, Serializable {
    private static final long serialVersionUID = 1L;
    private String deviceId;
    private String channelId;
    private String capability;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCapability() {
        return capability;
    }
}
