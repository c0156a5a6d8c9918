/*
 * Parses one banner entry from a JSON object into string fields and a nested BannerImage, which
 * ImgAdapter reads to build and load its pages. Only type, image, bannerUrl and bannerTitle have
 * getters.
 */
package com.lanvotec.idb.activity.home.banner;

import org.json.JSONObject;

public class BannerItem {
	private String bannerId;
	private String bannerTitle;
	private String bannerUrl;
	private String type;
	private BannerImage image;
	private String imgId;

	public BannerItem(JSONObject json) {
		// A null JSON object leaves every field null, including image; ImgAdapter.instantiateItem
		// checks for a null image before loading.
		if (json != null) {
			setBannerId(json.optString("bannerId"));
			setBannerTitle(json.optString("bannerTitle"));
			setBannerUrl(json.optString("bannerUrl"));
			setImgId(json.optString("imgId"));
			setType(json.optString("type"));

			// optJSONObject returns null when "image" is missing or is not an object, yet a
			// BannerImage is still created with null fields, so getImage is non-null whenever json
			// was.
			JSONObject imageJson = json.optJSONObject("image");
			setImage(new BannerImage(BannerItem.this, imageJson));
		}
	}

	public void setImage(BannerImage image) {
		this.image = image;
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public String getType() {
		return type;
	}

	public BannerImage getImage() {
		return image;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

}
