/*
 * Persistable record for the TimeInfo table that pairs a boxed time value with a boxed code, both
 * null until set.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.database.BaseEntity;
import com.galdevik.tvmarket.model.database.DbTable;

import java.io.Serializable;

@DbTable(tableName = "TimeInfo")
public class TimeInfo extends BaseEntity implements AutoType, Serializable {
    private static final long serialVersionUID = 1L;
    private Long time;
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public Long getTime() {
        return time;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public final String toString() {
        // Output is labelled "DeviceInfo [...]" rather than with this class's name, so log
        // searches must match that text.
        return "DeviceInfo [time=" + time + ", code=" + code + "]";
    }

}
