package com.belneza.PersonalCenter.adapter;

import com.belneza.PersonalCenter.bean.Contacts;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter: "@" first, "#" last, the letters between in alphabetical
 * order.
 */
public class PinyinComparator_Contacts implements Comparator<Contacts> {
	@Override
	public int compare(Contacts o1, Contacts o2) {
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
