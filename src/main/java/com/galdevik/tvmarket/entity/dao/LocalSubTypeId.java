/*
 * Plain holder that pairs a type id with a local update time and a local name; it has no DAO
 * session, so nothing here reads or writes storage.
 */
package com.galdevik.tvmarket.entity.dao;

/**
 * 存储类别
 *
 */
public class LocalSubTypeId {
    /* 更新ID */
    private String typeId;
    /* 本地更新时间 */
    private Long localUpdateTime;
    /* 本地更新名称 */
    private String localname;

    public LocalSubTypeId() {
    }

    public LocalSubTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Fills all three fields; the one-argument constructor leaves the time and the name null.
     */
    public LocalSubTypeId(String typeId, Long localUpdateTime, String localname) {
        this.typeId = typeId;
        this.localUpdateTime = localUpdateTime;
        this.localname = localname;
    }

    public Long getLocalUpdateTime() {
        return localUpdateTime;
    }

    public String getLocalname() {
        return localname;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setLocalUpdateTime(Long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
