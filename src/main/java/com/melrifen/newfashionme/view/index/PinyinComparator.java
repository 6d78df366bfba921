/*
 * Orders IndexModel entries by topc: "@" sorts before every other key, "#" after every other key,
 * and all other keys use plain string order.
 */
package com.melrifen.newfashionme.view.index;

import java.util.Comparator;

public class PinyinComparator implements Comparator<IndexModel> {
    public int compare(IndexModel o1, IndexModel o2) {
        int result;
        if (o1.topc.equals(o2.topc)) {
            result = 0;
        } else if (o1.topc.equals("@") || o2.topc.equals("#")) {
            result = -1;
        } else if (o1.topc.equals("#") || o2.topc.equals("@")) {
            result = 1;
        } else {
            result = o1.topc.compareTo(o2.topc);
        }
        return result;
    }
}
