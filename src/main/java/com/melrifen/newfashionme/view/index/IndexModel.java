/*
 * Holds a name plus its key topc, which starts null until assigned.
 */
package com.melrifen.newfashionme.view.index;

public class IndexModel {

    /** 名称 */
    public String name;

    /** 名称拼音 */
    public String topc;

    public IndexModel(String name) {
        super();
        this.name = name;
    }
}
