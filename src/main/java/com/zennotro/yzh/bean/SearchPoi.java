package com.zennotro.yzh.bean;

import java.io.Serializable;

/**
 * One place of a place-suggestion reply (read with Gson by field name).
 */
public class SearchPoi implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * This is null when the reply has no location, so check it before calling getLat().
	 */
	private Location location;
	private String cityid;
	private String city;
	private String district;

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public String getCityid() {
		return cityid;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	/**
	 * Latitude and longitude of the place.
	 */
	public static class Location implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Missing coordinates read as 0.0, not null, because these are primitives.
		 */
		private double lat;
		private double lng;

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}
	}
}
