/*
 * Holds a version-check reply: code and desc, then versionCode, versionName, minVersion, url and
 * remark, and two booleans, force and newVersionExist. All fields are independent; nothing here
 * compares versionCode with minVersion or ties force to newVersionExist, so any such rule lives in
 * the code that reads them.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class NewVersionInfoResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private int versionCode;
    private String versionName;
    /**
     * An int like versionCode; unset, both read 0.
     */
    private int minVersion;
    private String url;
    private String remark;
    /**
     * The boolean getters are named isForce and isNewVersionExist, following the JavaBeans
     * convention for primitive boolean, so a mapper using that naming sees properties force and
     * newVersionExist.
     */
    private boolean force;
    private boolean newVersionExist;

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

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isNewVersionExist() {
        return newVersionExist;
    }

    public void setNewVersionExist(boolean newVersionExist) {
        this.newVersionExist = newVersionExist;
    }

    @Override
    public String toString() {
        // Lists all nine fields, so its output grows with the length of url and remark.
        return "NewVersionInfoResp [code=" + code + ", desc=" + desc + ", versionCode=" + versionCode + ", versionName=" + versionName + ", minVersion=" + minVersion + ", url=" + url + ", remark=" + remark + ", force=" + force + ", newVersionExist=" + newVersionExist + "]";
    }
}
