/*
 * Carries an event type code, with an optional detail id and a flag saying whether that id is an
 * item id; the short constructor leaves them at 0 and false.
 */
package com.melrifen.newfashionme.model;

public class SingleDetailEvent {
    public static final int TYPE_CHANGE = 1;
    public int type;
    public long detailId;
    public boolean isItemId;

    public SingleDetailEvent(int type) {
        this.type = type;
    }

    public SingleDetailEvent(int type, long detailId, boolean isItemId) {
        this.type = type;
        this.detailId = detailId;
        this.isItemId = isItemId;
    }
}
