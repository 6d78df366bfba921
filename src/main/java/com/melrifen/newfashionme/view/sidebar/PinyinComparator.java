/*
 * Orders brands so that names starting with a letter A–Z (after upper-casing) come before all
 * others, and compares the upper-cased full names within each group.
 */
package com.melrifen.newfashionme.view.sidebar;

import com.melrifen.newfashionme.model.Brand;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Brand> {

	public int compare(Brand o1, Brand o2) {
		// charAt(0) requires a non-empty full name on both brands.
		char c1 = o1.getFullCharacter().toUpperCase().charAt(0);
		char c2 = o2.getFullCharacter().toUpperCase().charAt(0);
		if (c2 >= 'A' && c2 <= 'Z') {
			if (c1 >= 'A' && c1 <= 'Z') {
				return o1.getFullCharacter().toUpperCase()
						.compareTo(o2.getFullCharacter().toUpperCase());
			} else {
				return 1;
			}
		} else if (c1 >= 'A' && c1 <= 'Z') {
			return -1;
		} else {
			return o1.getFullCharacter().toUpperCase()
					.compareTo(o2.getFullCharacter().toUpperCase());
		}
	}

}
