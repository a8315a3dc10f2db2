/*
 * Holds one goods record for a greenDAO-backed store. It is a flat set of nullable fields, set
 * through the constructors and setters, plus a list of detail photos that is loaded only when
 * first asked for. Once __setDaoSession attaches a session, delete, refresh and update pass this
 * object to the GoodsInfoDao taken from that session, and getDetailPhotos queries the
 * GoodsDetailPhotoDao by goodsId. The session and DAO references are transient, so a deserialized
 * copy is detached, and those calls throw DaoException until a session is attached again. The
 * photo list stays cached across calls and is cleared only by resetDetailPhotos.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

public class GoodsInfo implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes copies serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Key passed to the detail photo query; changing it later does not alter a photo list that is
     * already cached.
     */
    private String goodsId;
    private String name;
    private String remark;
    private Long startTime;
    private Long endTime;
    private String rules;
    private String prize;
    private String photo;
    private String erectPhoto;
    private String squarePhoto;
    private String video;
    private String thumbnail;
    private String url;
    private Integer recommend;
    private String gameId;
    private String packgeName;
    private Integer number;
    private Long createTime;
    private Long updateTime;
    private Integer integral;
    private Integer price;
    private Integer isDiscount;
    private Double discount;
    private Integer amount;
    private Integer surplus;
    private String title;
    private Integer convertNum;
    private String qrCode;
    private String caption;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GoodsInfoDao myDao;

    /**
     * Cache for the to-many relation; null means it has not been loaded yet or was reset. Unlike
     * the session fields, it is not marked transient.
     */
    private List<GoodsDetailPhoto> detailPhotos;

    public GoodsInfo() {
    }

    /**
     * Sets only the key; every other field, including the photo cache, stays null.
     */
    public GoodsInfo(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Copies each argument into the field of the same name; detailPhotos is not a parameter and
     * starts null, so the photos are queried on first access.
     */
    public GoodsInfo(String goodsId, String name, String remark, Long startTime, Long endTime, String rules, String prize, String photo, String erectPhoto, String squarePhoto, String video, String thumbnail, String url, Integer recommend, String gameId, String packgeName, Integer number, Long createTime, Long updateTime, Integer integral, Integer price, Integer isDiscount, Double discount, Integer amount, Integer surplus, String title, Integer convertNum, String qrCode, String caption) {
        this.goodsId = goodsId;
        this.name = name;
        this.remark = remark;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rules = rules;
        this.prize = prize;
        this.photo = photo;
        this.erectPhoto = erectPhoto;
        this.squarePhoto = squarePhoto;
        this.video = video;
        this.thumbnail = thumbnail;
        this.url = url;
        this.recommend = recommend;
        this.gameId = gameId;
        this.packgeName = packgeName;
        this.number = number;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.integral = integral;
        this.price = price;
        this.isDiscount = isDiscount;
        this.discount = discount;
        this.amount = amount;
        this.surplus = surplus;
        this.title = title;
        this.convertNum=convertNum;
        this.qrCode=qrCode;
        this.caption=caption;
    }

    /** Attaches this entity to a DAO session, or detaches it when the session is null. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session is kept for relation lookups, while myDao, derived from it, serves the write
        // and reload calls; both are set in one place so they always come from the same session.
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw DaoException
        // afterwards instead of using a DAO from the old session.
        myDao = daoSession != null ? daoSession.getGoodsInfoDao() : null;
    }

    public void delete() {
        // Without an attached session there is no DAO to run the delete on.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCaption() {
        return caption;
    }

    public Integer getConvertNum() {
        return convertNum;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GoodsDetailPhoto> getDetailPhotos() {
        // A cached list is returned as is, even when the entity has since been detached; only an
        // empty cache needs the session.
        if (detailPhotos == null) {
            // Reached only on the first access or after a reset; a detached entity throws
            // DaoException here instead of returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads that arrive together may both query
            // the database.
            List<GoodsDetailPhoto> detailPhotosNew = daoSession.getGoodsDetailPhotoDao()._queryGoodsInfo_DetailPhotos(goodsId);
            synchronized (this) {
                // Checked again under the lock so that only the first finished query is stored; a
                // later thread's result is dropped, and each caller returns the stored list.
                if(detailPhotos == null) {
                    detailPhotos = detailPhotosNew;
                }
            }
        }
        return detailPhotos;
    }

    public Double getDiscount() {
        return discount;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getErectPhoto() {
        return erectPhoto;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getIsDiscount() {
        return isDiscount;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public String getPackgeName() {
        return packgeName;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPrize() {
        return prize;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public String getRemark() {
        return remark;
    }

    public String getRules() {
        return rules;
    }

    public String getSquarePhoto() {
        return squarePhoto;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getSurplus() {
        return surplus;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDetailPhotos() {
        // Uses the same lock that getDetailPhotos takes when storing, so a reset cannot interleave
        // with the store step. A query already in progress can still store its result right after
        // the reset.
        detailPhotos = null;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setConvertNum(Integer convertNum) {
        this.convertNum = convertNum;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setErectPhoto(String erectPhoto) {
        this.erectPhoto = erectPhoto;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setIsDiscount(Integer isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPackgeName(String packgeName) {
        this.packgeName = packgeName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setSquarePhoto(String squarePhoto) {
        this.squarePhoto = squarePhoto;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSurplus(Integer surplus) {
        this.surplus = surplus;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public final String toString() {
        // Prints the detailPhotos field as it is, without running the query, so it shows null
        // until the list has been loaded.
        return "GoodsInfo [goodsId=" + goodsId + ", name=" + name
                + ", remark=" + remark + ", startTime=" + startTime
                + ", endTime=" + endTime + ", rules=" + rules + ", prize="
                + prize + ", photo=" + photo + ", erectPhoto=" + erectPhoto
                + ", squarePhoto=" + squarePhoto + ", video=" + video
                + ", thumbnail=" + thumbnail + ", url=" + url + ", recommend="
                + recommend + ", gameId=" + gameId + ", packgeName="
                + packgeName + ", number=" + number + ", createTime="
                + createTime + ", updateTime=" + updateTime + ", integral="
                + integral + ", price=" + price + ", isDiscount=" + isDiscount
                + ", discount=" + discount + ", amount=" + amount
                + ", surplus=" + surplus + ", detailPhotos=" + detailPhotos
                + "]";
    }

    /** Writes this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
