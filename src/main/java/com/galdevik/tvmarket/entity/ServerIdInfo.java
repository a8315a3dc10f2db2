/*
 * Holds a reply with code and desc plus three strings: deviceId, channelId and capability. Each is
 * stored and returned unchanged, so capability stays one opaque string with no parsing or
 * splitting here.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ServerIdInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    /**
     * All three identity strings are null until set, and toString prints them as null rather than
     * omitting them.
     */
    private String deviceId;
    private String channelId;
    private String capability;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, code first.
        return "ServerIdInfo [code=" + code + ", desc=" + desc + ", deviceId=" + deviceId + ", channelId=" + channelId + ", capability=" + capability + "]";
    }
}
