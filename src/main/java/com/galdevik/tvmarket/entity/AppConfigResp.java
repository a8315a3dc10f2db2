/*
 * Server reply to the app config request: status code, description, the module names as a list and
 * an int startUp, with setters for filling and toString for printing. AppConfig keeps modules as
 * one comma-ended string, not as this list.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class AppConfigResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private List<String> modules;
    private int startUp;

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

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public int getStartUp() {
        return startUp;
    }

    public void setStartUp(int startUp) {
        this.startUp = startUp;
    }

    @Override
    public String toString() {
        return "AppConfigResp [code=" + code + ", desc=" + desc + ", modules=" + modules + ", startUp=" + startUp + "]";
    }
}
