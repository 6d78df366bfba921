/*
 * Holds one nullable Long order id, the only column OrderDao reads and writes for the ORDER table.
 */
package com.melrifen.newfashionme.model;

/**
 * An order, known by its id.
 */
public class Order {

    private Long orderId;

    public Order() {
    }

    public Order(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

}
