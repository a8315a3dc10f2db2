package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.InterfaceInfo;

/**
 * Holds the settings for one model request. Instances come only from create(), because the
 * constructor is implicit and is not meant to be called directly.
 */
public final class RequestConfig {
    
    private boolean isMainCallback = false;
    
    private int reqCode = 0;
    
    private InterfaceInfo interfaceInfo;
    
    private ModelCallback callback;
    
    private Object data = null;
    
    private ModelRequest modelRequest = null;
    
    private String tag;
    
    private String name;
    
    private int retryCount = 0;

    /**
     * Same as the four-argument create with isMainCallback set to false.
     */
    public static RequestConfig create(int reqCode, ModelCallback callback, Object data) {
        return create(reqCode, callback, data, false);
    }
    
    /**
     * tag, name, modelRequest, interfaceInfo and retryCount start at their defaults and are set
     * afterwards through the setters.
     */
    public static RequestConfig create(int reqCode, ModelCallback callback, Object data, boolean isMainCallback) {
        RequestConfig request = new RequestConfig();
        request.reqCode = reqCode;
        request.callback = callback;
        request.data = data;
        request.isMainCallback = isMainCallback;
        return request;
    }
    
    /**
     * @return the tag
     */
    public final String getTag() {
        return tag;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return the modelRequest
     */
    public final ModelRequest getModelRequest() {
        return modelRequest;
    }

    /**
     * @return the reqCode
     */
    public final int getReqCode() {
        return reqCode;
    }
    
    @Override
    public final String toString() {
        // Leaves out tag, name, modelRequest, interfaceInfo and retryCount.
        return "ReqConfig [isMainCallback=" + isMainCallback + ", reqCode="
                + reqCode + ", " + "callback=" + callback
                + ", data=" + data + "]";
    }
    
    /**
     * @param retryCount the retryCount to set
     */
    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    
    /**
     * @param interfaceInfo the interfaceInfo to set
     */
    public final void setInterfaceInfo(InterfaceInfo interfaceInfo) {
        this.interfaceInfo = interfaceInfo;
    }
    
    /**
     * @param modelRequest the modelRequest to set
     */
    public final void setModelRequest(ModelRequest modelRequest) {
        this.modelRequest = modelRequest;
    }
    
    public final void setTag(String tag) {
        this.tag = tag;
    }
    
    public final ModelCallback getCallback() {
        return callback;
    }
    
    public final int getRetryCount() {
        return retryCount;
    }
    
    public final boolean isMainCallback() {
        return isMainCallback;
    }
    
    public final InterfaceInfo getInterfaceInfo() {
        return interfaceInfo;
    }
    
    public final Object getData() {
        return data;
    }
    
}
