package com.belneza.sort_list_view;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders row maps by their "SortLetters" value, with the same "@" first and "#" last rule as
 * PinyinComparator.
 */
public class PinyinComparator1 implements Comparator<HashMap<String, Object>> {
	@Override
	public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
		String s1 = o1.get("SortLetters").toString();
		String s2 = o2.get("SortLetters").toString();
		if (s1.equals(s2)) {
			return 0;
		} else if (s1.equals("@") || s2.equals("#")) {
			return -1;
		} else if (s1.equals("#") || s2.equals("@")) {
			return 1;
		} else {
			return s1.compareTo(s2);
		}
	}
}
