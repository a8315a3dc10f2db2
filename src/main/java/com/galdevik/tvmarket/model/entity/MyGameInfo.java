/*
 * Stored entity for a game in the user's list, mapped to its table by SqlUtils. Every instance
 * field here is a String, int or long, so each becomes a column of the same name, and the
 * inherited autoIncrementId becomes the key. Getters and setters are plain; nothing checks the
 * values.
 */
package com.galdevik.tvmarket.model.entity;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.database.BaseEntity;
import com.galdevik.tvmarket.model.database.DbTable;

/**
 * A game on this device as "my games" lists it: where it came from, where its file is, its download state and how often it ran.
 */
@DbTable(tableName = "MyGameInfo")
public class MyGameInfo extends BaseEntity implements AutoType {

    private static final long serialVersionUID = 1L;

    /**
     * Column names are these field names, so renaming or adding a field changes the table
     * createTableSql builds; hasColumn can tell whether an existing table already has a column.
     */
    private String gameId;
    private String name;
    private String packageName;
    private int versionCode;
    private String downUrl;
    /**
     * int and long fields both map to INTEGER columns; as primitives they are never null and are
     * always written.
     */
    private int downToken;
    private String iconUrl;
    private String minPhoto;
    private String middlePhoto;
    private String launchAct;
    private String localDir;
    private String localFilename;
    private int state;
    private int runCounts;
    /**
     * The only long field; toContentValues writes it through the Long branch.
     */
    private long runTime;

    /**
     * No-argument constructor that leaves every field at null or 0.
     */
    public MyGameInfo() {
    }

    /** A new My Games record; the path is not kept (the record has no column for it). */
    public MyGameInfo(String gameId, String packageName, String name, String iconUrl, String downUrl,
            String localDir, String localFilename, int state, int versionCode, String path, int runCounts) {
        // The fields this constructor does not take (downToken, minPhoto, middlePhoto, launchAct
        // and runTime) start at null or 0. Its argument order, with packageName before name,
        // differs from the order of the fields.
        this.gameId = gameId;
        this.packageName = packageName;
        this.name = name;
        this.iconUrl = iconUrl;
        this.downUrl = downUrl;
        this.localDir = localDir;
        this.localFilename = localFilename;
        this.state = state;
        this.versionCode = versionCode;
        this.runCounts = runCounts;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getDownToken() {
        return downToken;
    }

    public void setDownToken(int downToken) {
        this.downToken = downToken;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public void setMinPhoto(String minPhoto) {
        this.minPhoto = minPhoto;
    }

    public String getMiddlePhoto() {
        return middlePhoto;
    }

    public void setMiddlePhoto(String middlePhoto) {
        this.middlePhoto = middlePhoto;
    }

    public String getLaunchAct() {
        return launchAct;
    }

    public void setLaunchAct(String launchAct) {
        this.launchAct = launchAct;
    }

    public String getLocalDir() {
        return localDir;
    }

    public void setLocalDir(String localDir) {
        this.localDir = localDir;
    }

    public String getLocalFilename() {
        return localFilename;
    }

    public void setLocalFilename(String localFilename) {
        this.localFilename = localFilename;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRunCounts() {
        return runCounts;
    }

    public void setRunCounts(int runCounts) {
        this.runCounts = runCounts;
    }

    public long getRunTime() {
        return runTime;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }
}
