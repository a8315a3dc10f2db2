/*
 * Serializable holder of one installed app's package name, marked AutoType like the other
 * entities.
 */
package com.galdevik.tvmarket.model.entity;

import com.galdevik.tvmarket.entity.AutoType;

import java.io.Serializable;

/**
 * An app installed on the device, by its package name.
 */
public class AppInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
