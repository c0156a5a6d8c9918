/*
 * Holds one city read from JSON, plus a selected flag that the JSON never sets and that callers
 * can toggle. Getters exist for the code, name and flag; the id and province code have setters
 * only.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class City {

    /**
     * The empty constructor leaves all strings null and selected false.
     */
    public City() {
    }

    public City(JSONObject json) {
        if (json != null) {
            setCityCode(json.optString("cityCode"));
            setCityId(json.optString("cityId"));
            setCityName(json.optString("cityName"));
            setProvinceCode(json.optString("provinceCode"));
        }
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Not part of the JSON; it starts false from both constructors.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    private String cityCode;
    private String cityId;
    private String cityName;
    private String provinceCode;
    private boolean selected = false;
}
