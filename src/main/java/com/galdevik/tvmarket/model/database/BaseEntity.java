/*
 * Base for stored rows, holding the id as a string; SqlUtils declares it as an INTEGER
 * AUTOINCREMENT column and never writes it, so the table fills it.
 */
package com.galdevik.tvmarket.model.database;

import java.io.Serializable;

/**
 * A row of a table of the local database; the table gives each row its own increasing id.
 */
public abstract class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String autoIncrementId;

    public String getAutoIncrementId() {
        return autoIncrementId;
    }

    public void setAutoIncrementId(String autoIncrementId) {
        this.autoIncrementId = autoIncrementId;
    }
}
