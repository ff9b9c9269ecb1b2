package com.solraren.babyplan.ui.vaccinepool;

import java.util.Comparator;

public class VaccineComparator implements Comparator {

	/**
	 * "@" keys sort before all others and "#" keys after; other keys compare by String.compareTo.
	 * Equal keys, two "#" included, compare as equal.
	 */
	public int compareVaccines(Vaccine o1, Vaccine o2) {
		if (o1.getSortKey().equals(o2.getSortKey())) {
			return 0;
		} else if (o1.getSortKey().equals("@") || o2.getSortKey().equals("#")) {
			return -1;
		} else if (o1.getSortKey().equals("#") || o2.getSortKey().equals("@")) {
			return 1;
		} else {
			return o1.getSortKey().compareTo(o2.getSortKey());
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Vaccine c1 = (Vaccine) lhs;
		Vaccine c2 = (Vaccine) rhs;
		return compareVaccines(c1, c2);
	}
}
