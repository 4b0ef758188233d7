/*
 * Holds four string fields (title, time, object and task), each written and read by its own setter
 * and getter with no checks, so each stays null until it is set.
 */
package com.belneza.tree;

/**
 * 
 * @Description: 预警bean
 * @File: EwsBean.java
 * 
 */
public class EwsBean {

	private String ewsTitle;
	private String ewsTime;
	private String ewsObj;
	private String ewsTask;

	public void setEwsTitle(String ewsTitle) {
		this.ewsTitle = ewsTitle;
	}

	public void setEwsTime(String ewsTime) {
		this.ewsTime = ewsTime;
	}

	public void setEwsObj(String ewsObj) {
		this.ewsObj = ewsObj;
	}

	public void setEwsTask(String ewsTask) {
		this.ewsTask = ewsTask;
	}

	public String getEwsTitle() {
		return ewsTitle;
	}

	public String getEwsTime() {
		return ewsTime;
	}

	public String getEwsObj() {
		return ewsObj;
	}

	public String getEwsTask() {
		return ewsTask;
	}

}
