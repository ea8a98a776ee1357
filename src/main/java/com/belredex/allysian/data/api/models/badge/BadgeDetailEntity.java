/*
 * Holds badge details for Parceler and Java serialization, with helpers that prefer a display
 * label over the raw value and build image URI strings that prefer a size-specific file name.
 */
package com.belredex.allysian.data.api.models.badge;

import android.text.TextUtils;

import com.belredex.allysian.utils.AWSUtils;

import java.io.Serializable;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class BadgeDetailEntity implements Serializable {
	public static final int ACHIEVEMENT = 0;
	public static final int PRIZE = 1;
	public static final int TRAINING = 2;
	public String id;
	public String badge_name;
	public String description;
	public String image_path;
	public String image_name;
	public String image_name_med;
	public String image_name_large;
	public String image_name_small;
	public String phone_number;
	public String phone_link_name;
	public String address;
	public String address_link_name;
	public String custom_url;
	public String url_display_name;
	public boolean show_address;
	public boolean show_phone_number;
	public boolean generate_activity;
	public String gmap_link;
	public String operation_hours;
	public String badge_set_title;
	public int badge_type;
	public String term_and_condition_link;
	/*additional prize info*/
	public String sub_title;
	public boolean show_prize_info_title;
	public String prize_info_title;
	public String prize_info_description;
	public Map<String, String> linkto_headers;
	public boolean show_prize_info_instructions;
	public String prize_info_instructions;
	public boolean show_prize_info_after_redeem_instructions;
	public String prize_info_after_redeem_instructions;
	public boolean use_promo_code;
	public boolean show_url_link;
	public String condition; /*condition training*/
	public int number_of_actions;
	/**
	 * Boxed Long so an absent group stays null, which the parcel code encodes with a -1 marker.
	 */
	public Long group_id;
	public int order;
	public boolean is_program;

	/**
	 * Returns the link name when it is non-empty, else the raw address; TextUtils.isEmpty treats
	 * both null and "" as empty, so the result can still be null when both are unset. The phone
	 * and web page helpers below work the same way.
	 */
	public String showAddress() {
		return !TextUtils.isEmpty(address_link_name) ? address_link_name : address;
	}

	public String showPhoneNumber() {
		return !TextUtils.isEmpty(phone_link_name) ? phone_link_name : phone_number;
	}

	public String showWebPage() {
		return !TextUtils.isEmpty(url_display_name) ? url_display_name : custom_url;
	}

	/**
	 * Builds the URI from image_path and the small file name, falling back to image_name when the
	 * small name is null or empty; e.g. with image_name_small null and image_name "b.png" it
	 * returns AWSUtils.getUri(image_path, "b.png") as a string. The medium and large getters use
	 * the same fallback.
	 */
	public String getSmallImage() {
		if (!TextUtils.isEmpty(image_name_small)) {
			return AWSUtils.getUri(image_path, image_name_small).toString();
		}
		return AWSUtils.getUri(image_path, image_name).toString();
	}

	public String getMediumImage() {
		if (!TextUtils.isEmpty(image_name_med)) {
			return AWSUtils.getUri(image_path, image_name_med).toString();
		}
		return AWSUtils.getUri(image_path, image_name).toString();
	}

	public String getLargeImage() {
		if (!TextUtils.isEmpty(image_name_large)) {
			return AWSUtils.getUri(image_path, image_name_large).toString();
		}
		return AWSUtils.getUri(image_path, image_name).toString();
	}
}
