/*
 * Represents a badge record whose details arrive under the JSON key badge, and turns its flags and
 * numbers into display strings for type, percent, progress and expiry.
 */
package com.belredex.allysian.data.api.models.badge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BadgeEntity implements Serializable {
	public static final int IS_COMPLETE = 100;

	public String id;
	public String user;
	public long expiration_date;
	public long redeemed_date;
	public float percent;
	public boolean expired;
	public boolean redeemable;
	public boolean prize;
	public boolean training;
	public String text_color;
	public String remaining_days;
	public int object_type;
	public int total_completed;
    public boolean earned;
	@SerializedName("badge")
	public BadgeDetailEntity data;
	public String modified;
	public String description;
	public boolean redeemed;

	/**
	 * training is checked before prize, so a record with both flags set reports training, and one
	 * with neither reports achievement.
	 */
	public String type() {
		if (training) {
			return Type.TRAINING;
		}
		if (prize) {
			return Type.PRIZE;
		}
		return Type.ACHIEVEMENT;
	}

	public String getPercent() {
		// The cast truncates, e.g. 87.9 becomes "87%".
		return (int) percent + "%";
	}

	public String conditionTraining() {
		return data.condition;
	}

	public String condition() {
		// Requires data to be non-null; e.g. 3 completed of 5 actions gives "3/5".
		return total_completed + "/" + data.number_of_actions;
	}

	public String parseExpiresDate() {
		// expiration_date is in seconds; convert locally so repeated calls stay correct
		long time = expiration_date * 1000L;
		// A zero or negative timestamp returns an empty string; otherwise the date is formatted in
		// the device's default time zone, e.g. 86400 seconds is one day after the epoch.
		if (time > 0) {
			Date date = new Date(time);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
			return simpleDateFormat.format(date);
		}
		return "";
	}

	public static class Type {
		public static final String TRAINING = "training";
		public static final String PRIZE = "prize";
		public static final String ACHIEVEMENT = "achievement";
	}
}
