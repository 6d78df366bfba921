/*
 * Holds a single nullable Long user id, the key column that MeDao reads and writes for the ME
 * table.
 */
package com.melrifen.newfashionme.model;

/**
 * Who the logged-in account is (me).
 */
public class Me {

    private Long userId;

    public Me() {
    }

    public Me(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
