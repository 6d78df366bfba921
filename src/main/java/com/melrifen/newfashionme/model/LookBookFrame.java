/*
 * Wraps a list of LookBookDetails and keeps the caller's list reference itself, so outside changes
 * to that list show through getList.
 */
package com.melrifen.newfashionme.model;

import java.util.List;

public class LookBookFrame {
    List<LookBookDetails> list;

    public LookBookFrame(List<LookBookDetails> list) {
        this.list = list;
    }

    public List<LookBookDetails> getList() {
        return list;
    }

    public void setList(List<LookBookDetails> list) {
        this.list = list;
    }
}
