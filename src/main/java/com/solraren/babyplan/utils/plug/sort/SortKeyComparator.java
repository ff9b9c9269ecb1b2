package com.solraren.babyplan.utils.plug.sort;

import java.util.Comparator;

/**
 * Orders SortModel rows by sort key: "@" before all others, "#" after all others.
 */
public class SortKeyComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		String key1 = ((SortModel) lhs).getSortKey();
		String key2 = ((SortModel) rhs).getSortKey();
		if (key1.equals(key2)) {
			return 0;
		} else if (key1.equals("@") || key2.equals("#")) {
			return -1;
		} else if (key1.equals("#") || key2.equals("@")) {
			return 1;
		}
		return key1.compareTo(key2);
	}
}
