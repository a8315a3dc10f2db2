/*
 * Plain data holder for one statistics record about a game package. It holds identity fields such
 * as game id, name, type, package name and version code. It also holds three nested sections: two
 * carry a flag and a long longTime value, and one carries a flag and three counters. Every field
 * is reached through a getter and setter pair. The nested sections are static, so they can be
 * built and attached without an outer instance. All four types implement AutoType, and toString
 * here prints every field, including each section through its own toString.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;

public class ExtraStatisticsInfo implements AutoType {

    private int code;
    private Integer userId;
    private String gameId;
    private String gameName;
    private String gameType;
    private String packageName;
    private String versionCode;
    private Integer copyright;
    private String cpId;
    /**
     * The three sections are independent and may each be null. String concatenation in toString
     * then prints "null" for a missing one.
     */
    private ExtraPonlineInfo ponlineData;
    private ExtraGonlineInfo gonlineData;
    private ExtraGcollectInfo gcollectData;


    public int getCode() {
        return code;
    }

    public Integer getCopyright() {
        return copyright;
    }

    public String getCpId() {
        return cpId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public ExtraGcollectInfo getGcollectData() {
        return gcollectData;
    }

    public ExtraGonlineInfo getGonlineData() {
        return gonlineData;
    }

    public String getPackageName() {
        return packageName;
    }

    public ExtraPonlineInfo getPonlineData() {
        return ponlineData;
    }

    @Override
    public final String toString() {
        // Nested sections appear inline through their own toString, so the output nests their
        // bracketed text inside this one.
        return "ExtraStatisticsInfo [code=" + code + ", userId=" + userId + ", gameId=" + gameId + ", gameName=" + gameName + ", gameType=" + gameType + ", packageName=" + packageName + ", versionCode=" + versionCode + ", copyright=" + copyright + ", cpId=" + cpId + ", ponlineData=" + ponlineData + ", gonlineData=" + gonlineData + ", gcollectData=" + gcollectData + "]";
    }

    public Integer getUserId() {
        return userId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCopyright(Integer copyright) {
        this.copyright = copyright;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setGcollectData(ExtraGcollectInfo gcollectData) {
        this.gcollectData = gcollectData;
    }

    public void setGonlineData(ExtraGonlineInfo gonlineData) {
        this.gonlineData = gonlineData;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPonlineData(ExtraPonlineInfo ponlineData) {
        this.ponlineData = ponlineData;
    }


    /**
     * Accepts a boxed value, so passing null clears the user id.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }


    /**
     * Flag plus three int counters, all 0 until set.
     */
    public static class ExtraGcollectInfo implements AutoType {

        private int flag;

        private int adclick;

        private int clickCount;

        private int downCount;

        public int getAdclick() {
            return adclick;
        }

        public int getClickCount() {
            return clickCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public int getFlag() {
            return flag;
        }

        public void setAdclick(int adclick) {
            this.adclick = adclick;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        @Override
        public final String toString() {
            // Prints the fields in a different order from their declaration, with adclick first
            // and flag last.
            return "ExtraGcollectInfo [adclick=" + adclick + ", clickCount=" + clickCount + ", downCount=" + downCount + ", flag=" + flag + "]";
        }

    }

    /**
     * Same shape as ExtraPonlineInfo, a flag and a long, but a separate type, so the two sections
     * cannot be swapped by mistake.
     */
    public static class ExtraGonlineInfo implements AutoType {

        private int flag;

        private long longTime;

        public int getFlag() {
            return flag;
        }

        public long getLongTime() {
            return longTime;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setLongTime(long longTime) {
            this.longTime = longTime;
        }

        @Override
        public final String toString() {
            // Prints longTime before flag, the reverse of the field order.
            return "ExtraGonlineInfo [longTime=" + longTime + ", flag=" + flag + "]";
        }

    }

    /**
     * Unlike the outer class's boxed fields, both values here are primitives and default to 0
     * rather than null.
     */
    public static class ExtraPonlineInfo implements AutoType {

        private int flag;
        private long longTime;

        public int getFlag() {
            return flag;
        }

        public long getLongTime() {
            return longTime;
        }


        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setLongTime(long longTime) {
            this.longTime = longTime;
        }

        @Override
        public final String toString() {
            // Same text layout as ExtraGonlineInfo apart from the class label.
            return "ExtraPonlineInfo [longTime=" + longTime + ", flag=" + flag + "]";
        }

    }


}
