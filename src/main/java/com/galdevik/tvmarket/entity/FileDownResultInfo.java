/*
 * Wraps one path string with a getter, a setter and toString; it stays null until setPath is
 * called.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class FileDownResultInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "FileDownResultInfo [path=" + path + "]";
    }
}
