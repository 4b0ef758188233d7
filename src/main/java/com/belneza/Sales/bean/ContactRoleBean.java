/*
 * Holds one contact row shown by ContactRoleAdapter: an id used as the selection key, name,
 * customer, position, role text and sortLetters used for headers and ordering, with plain
 * accessors.
 */
package com.belneza.Sales.bean;

public class ContactRoleBean {
	String id;
	String NAME;
	String CUSTOMER_NAME;
	String POSITION;
	String CONTACT_ROLE;
	/**
	 * Its first character decides both the letter header and the sort order, so it must be
	 * non-null and non-empty for the adapter and PinyinComparator.
	 */
	String sortLetters;
	String tempRole;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
		this.CUSTOMER_NAME = CUSTOMER_NAME;
	}

	public String getPOSITION() {
		return POSITION;
	}

	public void setPOSITION(String POSITION) {
		this.POSITION = POSITION;
	}

	public String getCONTACT_ROLE() {
		return CONTACT_ROLE;
	}

	public void setCONTACT_ROLE(String CONTACT_ROLE) {
		this.CONTACT_ROLE = CONTACT_ROLE;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
