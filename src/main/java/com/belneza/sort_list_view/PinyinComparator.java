package com.belneza.sort_list_view;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModelNum> {
	@Override
	public int compare(SortModelNum o1, SortModelNum o2) {
		// "@" sorts before every other value and "#" after; all other values use plain String
		// order.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
