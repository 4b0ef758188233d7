/*
 * Orders ContactRoleBean by sortLetters, placing "@" first, "#" last and everything else by
 * String.compareTo.
 */
package com.belneza.Sales.bean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactRoleBean>{
	@Override
	public int compare(ContactRoleBean o1, ContactRoleBean o2) {
		// Checks run in order, so ("A","#") gives -1 and ("#","A") gives 1.
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		}else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
