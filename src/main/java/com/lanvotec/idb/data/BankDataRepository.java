/*
 * Loads the asset lines once into a static list shared by every instance, then answers province
 * and city queries by scanning that list.
 */
package com.lanvotec.idb.data;

import android.content.Context;

import com.lanvotec.idb.activity.my.bean.City;
import com.lanvotec.idb.activity.my.bean.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 开卡省市数据：读取 assets/province_city.txt，每行 省份编码/省份名/城市编码/城市名
 */
public class BankDataRepository {
	/**
	 * Only init fills this list. If the read fails before any row is added, the list stays empty
	 * and a later init tries again.
	 */
	private static final List<String[]> rows = new ArrayList<String[]>();

	public static synchronized void init(Context context) {
		if (!rows.isEmpty()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("province_city.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines that do not split into exactly four fields are dropped, and this includes
				// blank lines.
				String[] fields = line.trim().split("/");
				if (fields.length == 4) {
					rows.add(fields);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public BankDataRepository(Context context) {
		init(context);
	}

	public List<Province> getProvinces() {
		List<Province> provinces = new ArrayList<Province>();
		String last = null;
		for (String[] row : rows) {
			// Provinces are formed from runs of equal codes, so the file must list each province's
			// rows together. Rows that are split apart yield a duplicate province.
			if (!row[0].equals(last)) {
				Province province = new Province();
				province.setProvinceCode(row[0]);
				province.setProvinceName(row[1]);
				provinces.add(province);
				last = row[0];
			}
		}
		return provinces;
	}

	public List<City> getCities(String provinceCode) {
		List<City> cities = new ArrayList<City>();
		for (String[] row : rows) {
			if (row[0].equals(provinceCode)) {
				City city = new City();
				city.setProvinceCode(row[0]);
				city.setCityCode(row[2]);
				city.setCityName(row[3]);
				cities.add(city);
			}
		}
		return cities;
	}
}
