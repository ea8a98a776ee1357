/*
 * Models a training catalogue response as plain public fields: the LEVELS array becomes a list of
 * Level objects, each Level holds its Tier list, and each Tier holds Author entries, a TierSetting
 * and post ids. Levels and tiers share the same image, publish and tag-based visibility and access
 * fields. Tier adds a copy constructor that makes a shallow copy, so its lists and nested objects
 * stay shared with the source.
 */
package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingResponse {

	/**
	 * The annotation makes Gson fill this list from the upper-case LEVELS key rather than from the
	 * field's own name.
	 */
	@SerializedName("LEVELS")
	public List<Level> levels;

	public static class Level {
		public String id;
		public String name;
		public String title;
		/**
		 * Order is held as a String, so comparing it without parsing is textual, e.g. "10" sorts
		 * before "9".
		 */
		public String order;
		public String summary;
		public String image_vrad;
		public String image_offset;
		public String image_name;
		public String image_path;
		public String hashkey;
		public String image_name_small;
		public String image_name_med;
		public String image_name_large;

		public boolean is_published;
		public boolean is_dark;
		public boolean active;

		/**
		 * Tiers nested in this level; the field has no initializer, so it stays null when the
		 * payload omits the key.
		 */
		public List<Tier> tiers;
		public int type;
		public boolean hide_title;
		public boolean hide_follows;
		public boolean locked;
		public String rating;
		public String lock_option;
		public List<Long> visibility_tag_ids;
		public String visibility_filter_operator;
		public boolean visibility_show;
		public List<Long> access_tag_ids;
		public String access_filter_operator;
		public boolean access_locked;
		public boolean content_locked;
		public boolean hide_header;
	}

	public static class Tier {
		public String id;
		public String levelId;
		public String title;
		public String order;
		public String summary;
		public String image_vrad;
		public String image_offset;
		public String image_name;
		public String image_path;
		public String hashkey;
		/**
		 * Experience is an int while price stays a String, so price text is kept as received and
		 * must be parsed before any arithmetic.
		 */
		public int experience;
		public String price;
		public boolean purchased;
		public boolean is_published;
		public boolean is_dark;
		public boolean active;
		public int total_posts_count;
		public int completed_posts_count;
		public int comment_count;
		public long like_count;
		public List<Long> posts;
		public List<Author> authors;
		public TierSetting tier_setting;
		public String image_name_small;
		public String image_name_med;
		public String image_name_large;

		public boolean locked;
		public List<Long> visibility_tag_ids;
		public String visibility_filter_operator;
		public boolean visibility_show;
		public List<Long> access_tag_ids;
		public String access_filter_operator;
		public boolean access_locked;
		public boolean content_locked;
		public boolean hide_header;
		public boolean hide_title;
		public boolean hide_follows;

        /**
         * Declared explicitly because adding the copy constructor removes Java's implicit no-arg
         * constructor, which plain new Tier() calls and reflection-based deserializers such as
         * Gson use when present.
         */
        public Tier() {
            // default
        }

        /**
         * Copies every field of the given tier by assignment, so posts, authors, tier_setting and
         * both tag id lists are the same objects as in the source, and changing one through the
         * copy changes the original. A null tier throws NullPointerException at the first read. A
         * new Tier field must be added here too, or the copy leaves it at its default.
         */
        public Tier(Tier tier) {
            this.id = tier.id;
            this.comment_count = tier.comment_count;
            this.like_count = tier.like_count;
            this.authors = tier.authors;
            this.image_name_small = tier.image_name_small;
            this.image_name_med = tier.image_name_med;
            this.image_name_large = tier.image_name_large;
            this.hashkey = tier.hashkey;
            this.tier_setting = tier.tier_setting;

            this.locked = tier.locked;
            this.visibility_tag_ids = tier.visibility_tag_ids;
            this.access_tag_ids = tier.access_tag_ids;

            this.total_posts_count = tier.total_posts_count;
            this.completed_posts_count = tier.completed_posts_count;

            this.visibility_filter_operator = tier.visibility_filter_operator;
            this.visibility_show = tier.visibility_show;
            this.access_filter_operator = tier.access_filter_operator;
            this.access_locked = tier.access_locked;
            this.content_locked = tier.content_locked;

            this.experience = tier.experience;

            this.title = tier.title;

            this.summary = tier.summary;

            this.order = tier.order;
            this.image_offset = tier.image_offset;
            this.image_vrad = tier.image_vrad;
            this.image_name = tier.image_name;
            this.image_path = tier.image_path;
            this.is_published = tier.is_published;
            this.is_dark = tier.is_dark;
            this.active = tier.active;
            this.levelId = tier.levelId;
            this.posts = tier.posts;
            this.purchased = tier.purchased;
            this.price = tier.price;
            this.hide_header = tier.hide_header;
            this.hide_title = tier.hide_title;
            this.hide_follows = tier.hide_follows;
        }
	}

	/**
	 * Private, so code outside TrainingResponse cannot name this type, even though it is filled
	 * from JSON as each tier's authors.
	 */
	private static class Author {
		public String user_id;
		public String first_name;
		public String last_name;
		public String image_name;
		public String image_path;
		public String hashkey;
		public String location;
		public String image_name_small;
		public String image_name_med;
		public String image_name_large;
	}

	public static class TierSetting {
		public boolean is_limit;
		public int limit_value;
		public String limit_period;
		public boolean is_sequential;
	}

}
