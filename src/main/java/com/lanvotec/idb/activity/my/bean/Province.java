/*
 * Holds one province's code, id and name parsed from JSON, plus a selected flag. The JSON never
 * sets that flag, so selection is state kept by whoever holds the object.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class Province {
	
	private String provinceCode;
	
	private String provinceId;
	
	private String provinceName;
	
	private boolean selected;

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean getSelected() {
		return selected;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * Leaves every string null and selected false, for callers that build a province without
	 * server data.
	 */
	public Province() {
	}

	public Province(JSONObject json) {
		if (json != null) {
			setProvinceCode(json.optString("provinceCode"));
			setProvinceId(json.optString("provinceId"));
			setProvinceName(json.optString("provinceName"));
		}
	}
}
