/*
 * Stores one quote setting as plain mutable state: two strings naming a source field and a module,
 * a pojoProperty string, and two boolean flags, each with a getter and setter pair. Nothing links
 * or checks these fields; the strings start null and the flags start false.
 */
package com.belneza.common.bean;

public class QuoteBean {
	/**
	 * Two fields share one declaration here; they remain separate values, each with its own getter
	 * and setter.
	 */
	String fromPojoFieldName,fromModule;
	boolean isRelModules,isRequestRelModules;
	String pojoProperty;

	public boolean isRequestRelModules() {
		return isRequestRelModules;
	}
	public void setRequestRelModules(boolean isRequestRelModules) {
		this.isRequestRelModules = isRequestRelModules;
	}
	public String getPojoProperty() {
		return pojoProperty;
	}
	public void setPojoProperty(String pojoProperty) {
		this.pojoProperty = pojoProperty;
	}
	public String getFromModule() {
		return fromModule;
	}
	public void setFromModule(String fromModule) {
		this.fromModule = fromModule;
	}
	public String getFromPojoFieldName() {
		return fromPojoFieldName;
	}
	public void setFromPojoFieldName(String fromPojoFieldName) {
		this.fromPojoFieldName = fromPojoFieldName;
	}
	public boolean isRelModules() {
		return isRelModules;
	}
	public void setRelModules(boolean isRelModules) {
		this.isRelModules = isRelModules;
	}

}
