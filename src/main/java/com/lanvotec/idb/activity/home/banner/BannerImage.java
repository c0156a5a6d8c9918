/*
 * Holds one banner image's fields parsed from a JSON object and keeps a reference to its owning
 * BannerItem; only the path has a getter, and ImgAdapter uses it as the Picasso load address.
 */
package com.lanvotec.idb.activity.home.banner;

import org.json.JSONObject;

public class BannerImage {
	private String imageId;
	private String path;
	private String title;
	private String uploadDate;
	final BannerItem banner;

	public BannerImage(BannerItem banner, JSONObject json) {
		this.banner = banner;
		// With a null JSON object every field stays null; otherwise optString gives an empty
		// string instead of null for a missing key.
		if (json != null) {
			setImageId(json.optString("imageId"));
			setPath(json.optString("path"));
			setTitle(json.optString("title"));
			setUploadDate(json.optString("uploadDate"));
		}
	}

	public String getPath() {
		return path;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	public void setTitle(String title) {
		this.title = title;
	};

	public void setPath(String path) {
		this.path = path;
	};

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
