/*
 * Serializable request bean with a single username string, null until setUsername runs; toString
 * prints it, showing null when unset.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserWeChatLoginReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserWeChatLoginReq [username=" + username + "]";
    }
}
