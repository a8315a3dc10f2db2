/*
 * Maps GoodsInfo, an entity with 29 fields, to table GOODS_INFO through AbstractDao. createTable
 * and dropTable manage the schema, and bindValues copies each non-null field into the insert
 * statement. The two readEntity methods rebuild or refill an entity from a cursor row, and
 * attachEntity gives each attached entity this DAO's session. Every column has one fixed position
 * shared by the Properties ordinal, the CREATE statement order, the cursor offset and the bind
 * index minus one, so adding or moving a field means changing all four together. The key is the
 * caller's goodsId string, and SQLite never assigns it.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GOODS_INFO.
 */
public class GoodsInfoDao extends AbstractDao<GoodsInfo, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GOODS_INFO";

    /**
     * Properties of entity GoodsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the other 28 properties take ordinals 1 to 28 in
         * the same order as the table columns.
         */
        public final static Property GoodsId = new Property(0, String.class, "goodsId", true, "GOODS_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME");
        public final static Property Rules = new Property(5, String.class, "rules", false, "RULES");
        public final static Property Prize = new Property(6, String.class, "prize", false, "PRIZE");
        public final static Property Photo = new Property(7, String.class, "photo", false, "PHOTO");
        public final static Property ErectPhoto = new Property(8, String.class, "erectPhoto", false, "ERECT_PHOTO");
        public final static Property SquarePhoto = new Property(9, String.class, "squarePhoto", false, "SQUARE_PHOTO");
        public final static Property Video = new Property(10, String.class, "video", false, "VIDEO");
        public final static Property Thumbnail = new Property(11, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        /**
         * recommend, number, integral, price, isDiscount, amount, surplus and convertNum are
         * Integer properties stored in INTEGER columns; the three time fields are Long.
         */
        public final static Property Recommend = new Property(13, Integer.class, "recommend", false, "RECOMMEND");
        public final static Property GameId = new Property(14, String.class, "gameId", false, "GAME_ID");
        public final static Property PackgeName = new Property(15, String.class, "packgeName", false, "PACKGE_NAME");
        public final static Property Number = new Property(16, Integer.class, "number", false, "NUMBER");
        public final static Property CreateTime = new Property(17, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(18, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Integral = new Property(19, Integer.class, "integral", false, "INTEGRAL");
        public final static Property Price = new Property(20, Integer.class, "price", false, "PRICE");
        public final static Property IsDiscount = new Property(21, Integer.class, "isDiscount", false, "IS_DISCOUNT");
        /**
         * The only floating-point property: DISCOUNT is a REAL column, written with bindDouble and
         * read with getDouble.
         */
        public final static Property Discount = new Property(22, Double.class, "discount", false, "DISCOUNT");
        public final static Property Amount = new Property(23, Integer.class, "amount", false, "AMOUNT");
        public final static Property Surplus = new Property(24, Integer.class, "surplus", false, "SURPLUS");
        public final static Property Title = new Property(25, String.class, "title", false, "TITLE");
        public final static Property ConvertNum = new Property(26, Integer.class, "convertNum", false, "CONVERT_NUM");
        public final static Property QrCode = new Property(27, String.class, "qrCode", false, "QR_CODE");
        public final static Property Caption = new Property(28, String.class, "caption", false, "CAPTION");
    }

    /**
     * Kept so attachEntity can hand the same session to every entity this DAO attaches.
     */
    private DaoSession daoSession;


    public GoodsInfoDao(DaoConfig config) {
        super(config);
    }

    public GoodsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement leaves an existing GOODS_INFO table alone; when
        // false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_INFO' (" + //
                "'GOODS_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: goodsId
                "'NAME' TEXT ," + // 1: name
                "'REMARK' TEXT ," + // 2: remark
                "'START_TIME' INTEGER ," + // 3: startTime
                "'END_TIME' INTEGER ," + // 4: endTime
                "'RULES' TEXT ," + // 5: rules
                "'PRIZE' TEXT ," + // 6: prize
                "'PHOTO' TEXT ," + // 7: photo
                "'ERECT_PHOTO' TEXT ," + // 8: erectPhoto
                "'SQUARE_PHOTO' TEXT ," + // 9: squarePhoto
                "'VIDEO' TEXT ," + // 10: video
                "'THUMBNAIL' TEXT ," + // 11: thumbnail
                "'URL' TEXT ," + // 12: url
                "'RECOMMEND' INTEGER ," + // 13: recommend
                "'GAME_ID' TEXT ," + // 14: gameId
                "'PACKGE_NAME' TEXT ," + // 15: packgeName
                "'NUMBER' INTEGER ," + // 16: number
                "'CREATE_TIME' INTEGER ," + // 17: createTime
                "'UPDATE_TIME' INTEGER ," + // 18: updateTime
                "'INTEGRAL' INTEGER ," + // 19: integral
                "'PRICE' INTEGER ," + // 20: price
                "'IS_DISCOUNT' INTEGER ," + // 21: isDiscount
                "'DISCOUNT' REAL ," + // 22: discount
                "'AMOUNT' INTEGER ," + // 23: amount
                "'SURPLUS' INTEGER ," + // 24: surplus
                "'TITLE' TEXT ," + // 25: title
                "'CONVERT_NUM' INTEGER ," + // 26: convertNum
                "'QR_CODE' TEXT ," + // 27: qrCode
                "'CAPTION' TEXT );"); // 28: caption
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsInfo entity) {
        // The statement is reused for each entity, so clearing resets every parameter to NULL. A
        // field skipped below because it is null is then stored as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        // Parameter indexes are one more than the column's ordinal: goodsId, ordinal 0, binds at
        // 1.
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            // A null goodsId leaves parameter 1 NULL, and the NOT NULL primary key makes SQLite
            // reject the row.
            stmt.bindString(1, goodsId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // Times are bound as long values into INTEGER columns with no conversion, and read
            // back with getLong.
            stmt.bindLong(4, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }

        String rules = entity.getRules();
        if (rules != null) {
            stmt.bindString(6, rules);
        }

        String prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(7, prize);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(8, photo);
        }

        String erectPhoto = entity.getErectPhoto();
        if (erectPhoto != null) {
            stmt.bindString(9, erectPhoto);
        }

        String squarePhoto = entity.getSquarePhoto();
        if (squarePhoto != null) {
            stmt.bindString(10, squarePhoto);
        }

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(11, video);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(12, thumbnail);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }

        Integer recommend = entity.getRecommend();
        if (recommend != null) {
            // Integer fields are unboxed and widened to long for bindLong. A recommend of 1 is
            // stored as the integer 1 and read back with getInt.
            stmt.bindLong(14, recommend);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            // gameId is ordinal 14, so it binds at 15, between the INTEGER column RECOMMEND at 14
            // and the TEXT column PACKGE_NAME at 16.
            stmt.bindString(15, gameId);
        }

        String packgeName = entity.getPackgeName();
        if (packgeName != null) {
            stmt.bindString(16, packgeName);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            // number is ordinal 16 and binds at 17; a null number leaves the column NULL.
            stmt.bindLong(17, number);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(18, createTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(19, updateTime);
        }

        Integer integral = entity.getIntegral();
        if (integral != null) {
            stmt.bindLong(20, integral);
        }

        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(21, price);
        }

        Integer isDiscount = entity.getIsDiscount();
        if (isDiscount != null) {
            // isDiscount is an Integer, not a boolean, so whatever integer value it holds is
            // stored as given.
            stmt.bindLong(22, isDiscount);
        }

        Double discount = entity.getDiscount();
        if (discount != null) {
            // The Double is unboxed and bound as a REAL, matching the column type of DISCOUNT.
            stmt.bindDouble(23, discount);
        }

        Integer amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(24, amount);
        }

        Integer surplus = entity.getSurplus();
        if (surplus != null) {
            stmt.bindLong(25, surplus);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(26, title);
        }

        Integer convertNum = entity.getConvertNum();
        if (convertNum != null) {
            // convertNum is ordinal 26 and binds at 27, just before the two trailing TEXT columns.
            stmt.bindLong(27, convertNum);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(28, qrCode);
        }

        String caption = entity.getCaption();
        if (caption != null) {
            // caption is the last column, ordinal 28, so it binds at 29, the highest parameter
            // index this statement uses.
            stmt.bindString(29, caption);
        }
    }

    @Override
    protected void attachEntity(GoodsInfo entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to each entity the DAO attaches, through the entity's
        // __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of the GOODS_ID column in the cursor, 0 for a plain query on this
        // table; a NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GoodsInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so column offset+n feeds constructor parameter n;
        // with offset 0, CAPTION comes from column 28.
        GoodsInfo entity = new GoodsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rules
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // erectPhoto
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // squarePhoto
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // video
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumbnail
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // recommend
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gameId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // packgeName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // number
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // createTime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // integral
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // price
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // isDiscount
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // discount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // amount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // surplus
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // title
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // convertNum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // qrCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // caption
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsInfo entity, int offset) {
        // Refills an existing instance in place instead of creating one, using the same offsets as
        // the constructor path above; every field, the key included, is overwritten.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Each isNull check keeps a NULL column as a null field instead of depending on what
        // getLong returns for NULL.
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRules(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setErectPhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSquarePhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThumbnail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Integer columns come back through getInt, matching the Integer type the entity stores.
        entity.setRecommend(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setGameId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPackgeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNumber(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIntegral(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPrice(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsDiscount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // discount is read with getDouble, matching the REAL column and the bindDouble write.
        entity.setDiscount(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setAmount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setSurplus(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setConvertNum(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setQrCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCaption(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    @Override
    protected String updateKeyAfterInsert(GoodsInfo entity, long rowId) {
        // Insert leaves the key unchanged: the existing goodsId is returned and rowId is not used.
        return entity.getGoodsId();
    }

    @Override
    public String getKey(GoodsInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGoodsId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
