/*
 * Holds display metadata for an achievement and lets it travel between Android components as a
 * Parcel: mostly color strings, plus flags, an ordering number and numeric references.
 * writeToParcel sends the base AltazoDataObject state first and then this class's fields in one
 * fixed order. CREATOR hands the Parcel to the protected constructor, which reads the base state
 * first and then the same fields in that same order. equals and hashCode cover the base state plus
 * every field declared here, so copies from the copy constructor or a Parcel round trip compare
 * equal to their source only if the base class keeps its own state through those paths too.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

/**
 * Server-side metadata for an achievement, made of colors, flags, an order and numeric ids. Every
 * field is boxed and may be null, meaning unset. Raw fields are returned only through the
 * internalGet* helpers of AltazoDataObject. When adding a field, update the copy constructor, the
 * Parcel constructor, writeToParcel, equals, hashCode and toString together, or copies, parcels
 * and comparisons will quietly drop it.
 */
public class AchievementMetaData extends AltazoDataObject implements Parcelable
{
	/**
	 * Java serialization compares this number when it reads a stream. Changing it makes objects
	 * written before the change fail to deserialize with InvalidClassException. Keeping it after
	 * adding fields lets old streams load, with the new fields left null.
	 */
	private static final long serialVersionUID = 154148619360375959L;

	/**
	 * Android finds this public static field by the exact name CREATOR when unparceling, so
	 * renaming it or making it non-static breaks reading this type back from a Parcel or an Intent
	 * extra.
	 */
	public static final Parcelable.Creator<AchievementMetaData> CREATOR = new Parcelable.Creator<AchievementMetaData>()
	{
		@Override
		public AchievementMetaData createFromParcel(Parcel in)
		{
			// Delegates to the protected Parcel constructor, which holds the read order. A
			// subclass that needs its own type back from a Parcel must declare its own CREATOR,
			// because this one always builds a plain AchievementMetaData.
			return new AchievementMetaData(in);
		}

		@Override
		public AchievementMetaData[] newArray(int size)
		{
			// Returns an array of nulls of the requested length, which the Parcel machinery fills
			// when it reads a whole array of these objects.
			return new AchievementMetaData[size];
		}
	};
	
	/**
	 * Read through getAssetId, the only getter here that passes an extra -1L to its base helper.
	 */
	protected Long assetId;
	/**
	 * Colors are kept as plain strings, and nothing in this class parses or checks their format,
	 * so any text set here is parceled and compared exactly as given.
	 */
	protected String count_circle_color;
    protected String group;
    protected String icon_activity_circle_bg_color;
    protected String icon_activity_circle_fg_color;
    protected String icon_web_activity_detail_count_bg_color;
    protected String icon_web_activity_detail_count_fg_color;
    protected String icon_web_activity_detail_selected_color;
    protected String icon_web_activity_detail_unselected_color;
    protected String icon_web_modal_count_bg_color;
    protected String icon_web_modal_count_fg_color;
    protected String icon_web_modal_selected_color;
    protected String icon_web_modal_unselected_color;
    /**
     * This and the other Long fields png_icon, png_stats_icon, svg_icon and svg_stats_icon only
     * hold numbers; this class never resolves them into anything else.
     */
    protected Long img_stats;
    protected Boolean is_published;
    protected Boolean make_tag;
    /**
     * Nothing in this class sorts by this value; it is only stored, parceled first and compared.
     */
    protected Integer order;
    protected String overlay_bg_color;
    /**
     * Although it sits beside the colors, this is a String, not a number, and it is parceled with
     * writeString between is_published and restrict_user_env_activity.
     */
    protected String overlay_bg_color_alpha;
    protected String overlay_button_color;
    protected Long png_icon;
    protected Long png_stats_icon;
    protected Boolean restrict_user_env_activity;
    protected Long svg_icon;
    protected Long svg_stats_icon;
    protected String tint;

	/**
	 * Leaves every field declared here null; the base constructor alone decides the base state.
	 */
	public AchievementMetaData()
	{
		super();
	}

	/**
	 * Copies each field reference. Long, Integer, Boolean and String are immutable, so the copy
	 * shares nothing that either object can change under the other. A null argument ends in a
	 * NullPointerException no later than the first field read.
	 */
	public AchievementMetaData(AchievementMetaData objectToCopy)
	{
		// Needed because equals and hashCode also include the base fields; skipping it would leave
		// copies unequal to their source.
		super(objectToCopy);
		assetId = objectToCopy.assetId;
		count_circle_color = objectToCopy.count_circle_color;
		group = objectToCopy.group;
		icon_activity_circle_bg_color = objectToCopy.icon_activity_circle_bg_color;
		icon_activity_circle_fg_color = objectToCopy.icon_activity_circle_fg_color;
		icon_web_activity_detail_count_bg_color = objectToCopy.icon_web_activity_detail_count_bg_color;
		icon_web_activity_detail_count_fg_color = objectToCopy.icon_web_activity_detail_count_fg_color;
		icon_web_activity_detail_selected_color = objectToCopy.icon_web_activity_detail_selected_color;
		icon_web_activity_detail_unselected_color = objectToCopy.icon_web_activity_detail_unselected_color;
		icon_web_modal_count_bg_color = objectToCopy.icon_web_modal_count_bg_color;
		icon_web_modal_count_fg_color = objectToCopy.icon_web_modal_count_fg_color;
		icon_web_modal_selected_color = objectToCopy.icon_web_modal_selected_color;
		icon_web_modal_unselected_color = objectToCopy.icon_web_modal_unselected_color;
		img_stats = objectToCopy.img_stats;
		is_published = objectToCopy.is_published;
		make_tag = objectToCopy.make_tag;
		order = objectToCopy.order;
		overlay_bg_color = objectToCopy.overlay_bg_color;
		overlay_bg_color_alpha = objectToCopy.overlay_bg_color_alpha;
		overlay_button_color = objectToCopy.overlay_button_color;
		png_icon = objectToCopy.png_icon;
		png_stats_icon = objectToCopy.png_stats_icon;
		restrict_user_env_activity = objectToCopy.restrict_user_env_activity;
		svg_icon = objectToCopy.svg_icon;
		svg_stats_icon = objectToCopy.svg_stats_icon;
		tint = objectToCopy.tint;
	}

	/**
	 * Must read in exactly the order writeToParcel writes, which is not the declaration order.
	 * That order is order, group, tint, make_tag, the thirteen color strings, is_published,
	 * overlay_bg_color_alpha, restrict_user_env_activity, the five image numbers and finally
	 * assetId. One swapped pair shifts every later read onto the wrong data.
	 */
	protected AchievementMetaData(Parcel in)
	{
		// Base state comes first because writeToParcel calls super.writeToParcel before writing
		// any field of this class.
		super(in);
		// readValue reads the type tag that writeValue stored and returns null for a written null,
		// so unset boxed fields come back unset. If the stream is out of step with the writer, the
		// cast throws ClassCastException.
		order =  ((Integer) in.readValue(Integer.class.getClassLoader()));
        // readString returns null when writeString was given null, so unset strings stay unset.
        group =  in.readString();
        tint =  in.readString();
		make_tag =  ((Boolean) in.readValue(Boolean.class.getClassLoader()));
        count_circle_color =  in.readString();
        overlay_bg_color =  in.readString();
        overlay_button_color =  in.readString();
        icon_activity_circle_bg_color =  in.readString();
        icon_activity_circle_fg_color =  in.readString();
        icon_web_activity_detail_count_bg_color =  in.readString();
        icon_web_activity_detail_count_fg_color =  in.readString();
        icon_web_activity_detail_selected_color =  in.readString();
        icon_web_activity_detail_unselected_color =  in.readString();
        icon_web_modal_count_bg_color =  in.readString();
        icon_web_modal_count_fg_color =  in.readString();
        icon_web_modal_selected_color =  in.readString();
        icon_web_modal_unselected_color =  in.readString();
		is_published =  ((Boolean) in.readValue(Boolean.class.getClassLoader()));
        overlay_bg_color_alpha =  in.readString();
		restrict_user_env_activity =  ((Boolean) in.readValue(Boolean.class.getClassLoader()));
		img_stats =  ((Long) in.readValue(Long.class.getClassLoader()));
		svg_icon =  ((Long) in.readValue(Long.class.getClassLoader()));
		png_icon =  ((Long) in.readValue(Long.class.getClassLoader()));
		svg_stats_icon =  ((Long) in.readValue(Long.class.getClassLoader()));
		png_stats_icon =  ((Long) in.readValue(Long.class.getClassLoader()));
		// assetId is the last value in this class's part of the Parcel. A subclass that extends
		// the format must read after this line and write after the matching writeValue.
		assetId =  ((Long) in.readValue(Long.class.getClassLoader()));
	}

	@Override
	public int describeContents()
	{
		// Returning 0 declares that the Parcel holds no file descriptors, which fits because every
		// field is a boxed number, a Boolean or a String.
		return 0;
	}

	@Override
	public String toString()
	{
		// String fields are wrapped in single quotes and the others are not. A null String
		// therefore prints as 'null', which looks the same as the literal text "null". The base
		// state is appended after the closing brace.
		return "AchievementMetaData{" + "assetId=" + assetId + ", count_circle_color='" + count_circle_color + '\'' + ", group='" + group + '\'' + ", icon_activity_circle_bg_color='" + icon_activity_circle_bg_color + '\'' + ", icon_activity_circle_fg_color='" + icon_activity_circle_fg_color + '\'' + ", icon_web_activity_detail_count_bg_color='" + icon_web_activity_detail_count_bg_color + '\'' + ", icon_web_activity_detail_count_fg_color='" + icon_web_activity_detail_count_fg_color + '\'' + ", icon_web_activity_detail_selected_color='" + icon_web_activity_detail_selected_color + '\'' + ", icon_web_activity_detail_unselected_color='" + icon_web_activity_detail_unselected_color + '\'' + ", icon_web_modal_count_bg_color='" + icon_web_modal_count_bg_color + '\'' + ", icon_web_modal_count_fg_color='" + icon_web_modal_count_fg_color + '\'' + ", icon_web_modal_selected_color='" + icon_web_modal_selected_color + '\'' + ", icon_web_modal_unselected_color='" + icon_web_modal_unselected_color + '\'' + ", img_stats=" + img_stats + ", is_published=" + is_published + ", make_tag=" + make_tag + ", order=" + order + ", overlay_bg_color='" + overlay_bg_color + '\'' + ", overlay_bg_color_alpha='" + overlay_bg_color_alpha + '\'' + ", overlay_button_color='" + overlay_button_color + '\'' + ", png_icon=" + png_icon + ", png_stats_icon=" + png_stats_icon + ", restrict_user_env_activity=" + restrict_user_env_activity + ", svg_icon=" + svg_icon + ", svg_stats_icon=" + svg_stats_icon + ", tint='" + tint + '\'' + "} " + super.toString();
	}

	/**
	 * arg1 carries the Parcelable write flags and is only passed on to the base class.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		super.writeToParcel(out, arg1);
		// writeValue is used for every boxed field because writeInt, writeLong and similar methods
		// take primitives and would throw NullPointerException when unboxing a null. writeValue
		// stores a type tag, so a null round-trips.
		out.writeValue(order);
		out.writeString(group);
		out.writeString(tint);
		out.writeValue(make_tag);
        // writeString accepts null, and readString in the Parcel constructor gives that null back.
        out.writeString(count_circle_color);
        out.writeString(overlay_bg_color);
        out.writeString(overlay_button_color);
        out.writeString(icon_activity_circle_bg_color);
        out.writeString(icon_activity_circle_fg_color);
        out.writeString(icon_web_activity_detail_count_bg_color);
        out.writeString(icon_web_activity_detail_count_fg_color);
        out.writeString(icon_web_activity_detail_selected_color);
        out.writeString(icon_web_activity_detail_unselected_color);
        out.writeString(icon_web_modal_count_bg_color);
        out.writeString(icon_web_modal_count_fg_color);
        out.writeString(icon_web_modal_selected_color);
        out.writeString(icon_web_modal_unselected_color);
		out.writeValue(is_published);
        out.writeString(overlay_bg_color_alpha);
		out.writeValue(restrict_user_env_activity);
		out.writeValue(img_stats);
		out.writeValue(svg_icon);
		out.writeValue(png_icon);
		out.writeValue(svg_stats_icon);
		out.writeValue(png_stats_icon);
		// Must stay the last write of this class so that it lines up with the final read of
		// assetId in the Parcel constructor.
		out.writeValue(assetId);
	}

	@Override
	public boolean equals(Object o)
	{
		// Identity shortcut that answers before any field is read.
		if (this == o) return true;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// AchievementMetaData even when every field matches, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		// Fields inherited from AltazoDataObject take part in equality, so two objects with
		// identical metadata but different base data are not equal.
		if (!super.equals(o)) return false;

		AchievementMetaData that = (AchievementMetaData) o;

		// Every field uses this null-safe pattern: two nulls are equal, while one null and one
		// value are not. For example, a null assetId against 5L returns false without calling
		// equals on null.
		if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null) return false;
		if (count_circle_color != null ? !count_circle_color.equals(that.count_circle_color) : that.count_circle_color != null)
			return false;
		if (group != null ? !group.equals(that.group) : that.group != null) return false;
		if (icon_activity_circle_bg_color != null ? !icon_activity_circle_bg_color.equals(that.icon_activity_circle_bg_color) : that.icon_activity_circle_bg_color != null)
			return false;
		if (icon_activity_circle_fg_color != null ? !icon_activity_circle_fg_color.equals(that.icon_activity_circle_fg_color) : that.icon_activity_circle_fg_color != null)
			return false;
		if (icon_web_activity_detail_count_bg_color != null ? !icon_web_activity_detail_count_bg_color.equals(that.icon_web_activity_detail_count_bg_color) : that.icon_web_activity_detail_count_bg_color != null)
			return false;
		if (icon_web_activity_detail_count_fg_color != null ? !icon_web_activity_detail_count_fg_color.equals(that.icon_web_activity_detail_count_fg_color) : that.icon_web_activity_detail_count_fg_color != null)
			return false;
		if (icon_web_activity_detail_selected_color != null ? !icon_web_activity_detail_selected_color.equals(that.icon_web_activity_detail_selected_color) : that.icon_web_activity_detail_selected_color != null)
			return false;
		if (icon_web_activity_detail_unselected_color != null ? !icon_web_activity_detail_unselected_color.equals(that.icon_web_activity_detail_unselected_color) : that.icon_web_activity_detail_unselected_color != null)
			return false;
		if (icon_web_modal_count_bg_color != null ? !icon_web_modal_count_bg_color.equals(that.icon_web_modal_count_bg_color) : that.icon_web_modal_count_bg_color != null)
			return false;
		if (icon_web_modal_count_fg_color != null ? !icon_web_modal_count_fg_color.equals(that.icon_web_modal_count_fg_color) : that.icon_web_modal_count_fg_color != null)
			return false;
		if (icon_web_modal_selected_color != null ? !icon_web_modal_selected_color.equals(that.icon_web_modal_selected_color) : that.icon_web_modal_selected_color != null)
			return false;
		if (icon_web_modal_unselected_color != null ? !icon_web_modal_unselected_color.equals(that.icon_web_modal_unselected_color) : that.icon_web_modal_unselected_color != null)
			return false;
		if (img_stats != null ? !img_stats.equals(that.img_stats) : that.img_stats != null) return false;
		if (is_published != null ? !is_published.equals(that.is_published) : that.is_published != null) return false;
		if (make_tag != null ? !make_tag.equals(that.make_tag) : that.make_tag != null) return false;
		if (order != null ? !order.equals(that.order) : that.order != null) return false;
		if (overlay_bg_color != null ? !overlay_bg_color.equals(that.overlay_bg_color) : that.overlay_bg_color != null)
			return false;
		if (overlay_bg_color_alpha != null ? !overlay_bg_color_alpha.equals(that.overlay_bg_color_alpha) : that.overlay_bg_color_alpha != null)
			return false;
		if (overlay_button_color != null ? !overlay_button_color.equals(that.overlay_button_color) : that.overlay_button_color != null)
			return false;
		if (png_icon != null ? !png_icon.equals(that.png_icon) : that.png_icon != null) return false;
		if (png_stats_icon != null ? !png_stats_icon.equals(that.png_stats_icon) : that.png_stats_icon != null)
			return false;
		if (restrict_user_env_activity != null ? !restrict_user_env_activity.equals(that.restrict_user_env_activity) : that.restrict_user_env_activity != null)
			return false;
		if (svg_icon != null ? !svg_icon.equals(that.svg_icon) : that.svg_icon != null) return false;
		if (svg_stats_icon != null ? !svg_stats_icon.equals(that.svg_stats_icon) : that.svg_stats_icon != null)
			return false;
		// The last field's comparison is returned directly instead of being followed by return
		// true.
		return tint != null ? tint.equals(that.tint) : that.tint == null;
	}

	@Override
	public int hashCode()
	{
		// Starting from the base hash keeps hashCode consistent with equals, which also requires
		// super.equals. Each of the 26 fields then multiplies the running value by 31 and adds its
		// own hash, with null adding 0.
		int result = super.hashCode();
		// Worked example: with base hash h, assetId 5L and every other field null, this line gives
		// 31h + 5. Each of the 25 remaining lines multiplies that by 31, giving (31h + 5) times 31
		// to the 25th. int overflow wraps silently, which is harmless for a hash.
		result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
		result = 31 * result + (count_circle_color != null ? count_circle_color.hashCode() : 0);
		result = 31 * result + (group != null ? group.hashCode() : 0);
		result = 31 * result + (icon_activity_circle_bg_color != null ? icon_activity_circle_bg_color.hashCode() : 0);
		result = 31 * result + (icon_activity_circle_fg_color != null ? icon_activity_circle_fg_color.hashCode() : 0);
		result = 31 * result + (icon_web_activity_detail_count_bg_color != null ? icon_web_activity_detail_count_bg_color.hashCode() : 0);
		result = 31 * result + (icon_web_activity_detail_count_fg_color != null ? icon_web_activity_detail_count_fg_color.hashCode() : 0);
		result = 31 * result + (icon_web_activity_detail_selected_color != null ? icon_web_activity_detail_selected_color.hashCode() : 0);
		result = 31 * result + (icon_web_activity_detail_unselected_color != null ? icon_web_activity_detail_unselected_color.hashCode() : 0);
		result = 31 * result + (icon_web_modal_count_bg_color != null ? icon_web_modal_count_bg_color.hashCode() : 0);
		result = 31 * result + (icon_web_modal_count_fg_color != null ? icon_web_modal_count_fg_color.hashCode() : 0);
		result = 31 * result + (icon_web_modal_selected_color != null ? icon_web_modal_selected_color.hashCode() : 0);
		result = 31 * result + (icon_web_modal_unselected_color != null ? icon_web_modal_unselected_color.hashCode() : 0);
		result = 31 * result + (img_stats != null ? img_stats.hashCode() : 0);
		result = 31 * result + (is_published != null ? is_published.hashCode() : 0);
		result = 31 * result + (make_tag != null ? make_tag.hashCode() : 0);
		result = 31 * result + (order != null ? order.hashCode() : 0);
		result = 31 * result + (overlay_bg_color != null ? overlay_bg_color.hashCode() : 0);
		result = 31 * result + (overlay_bg_color_alpha != null ? overlay_bg_color_alpha.hashCode() : 0);
		result = 31 * result + (overlay_button_color != null ? overlay_button_color.hashCode() : 0);
		result = 31 * result + (png_icon != null ? png_icon.hashCode() : 0);
		result = 31 * result + (png_stats_icon != null ? png_stats_icon.hashCode() : 0);
		result = 31 * result + (restrict_user_env_activity != null ? restrict_user_env_activity.hashCode() : 0);
		result = 31 * result + (svg_icon != null ? svg_icon.hashCode() : 0);
		result = 31 * result + (svg_stats_icon != null ? svg_stats_icon.hashCode() : 0);
		// A field mixed in here must also be compared in equals; otherwise two equal objects could
		// get different hashes and be lost in a HashMap or HashSet.
		result = 31 * result + (tint != null ? tint.hashCode() : 0);
		return result;
	}

	public Long getAssetId() {
		// Unlike getImg_stats and the other Long getters, this passes -1L as a second argument to
		// internalGetLong; what that value does is decided in AltazoDataObject.
		return internalGetLong(assetId, -1L);
	}

	public void setAssetId(Long assetId)
	{
		// Setters store the value as given, null included, with no checks. Because equals and
		// hashCode read these fields, changing one on an object already used as a HashMap key or
		// HashSet element leaves it filed under its old hash.
		this.assetId = assetId;
	}

	public String getCount_circle_color()
	{
		return internalGetString(count_circle_color);
	}

	public void setCount_circle_color(String count_circle_color)
	{
		this.count_circle_color = count_circle_color;
	}

	public String getGroup()
	{
		return internalGetString(group);
	}

	public void setGroup(String group)
	{
		this.group = group;
	}

	public String getIcon_activity_circle_bg_color()
	{
		return internalGetString(icon_activity_circle_bg_color);
	}

	public void setIcon_activity_circle_bg_color(String icon_activity_circle_bg_color)
	{
		this.icon_activity_circle_bg_color = icon_activity_circle_bg_color;
	}

	public String getIcon_activity_circle_fg_color()
	{
		return internalGetString(icon_activity_circle_fg_color);
	}

	public void setIcon_activity_circle_fg_color(String icon_activity_circle_fg_color)
	{
		this.icon_activity_circle_fg_color = icon_activity_circle_fg_color;
	}

	public String getIcon_web_activity_detail_count_bg_color()
	{
		return internalGetString(icon_web_activity_detail_count_bg_color);
	}

	public void setIcon_web_activity_detail_count_bg_color(String icon_web_activity_detail_count_bg_color)
	{
		this.icon_web_activity_detail_count_bg_color = icon_web_activity_detail_count_bg_color;
	}

	public String getIcon_web_activity_detail_count_fg_color()
	{
		return internalGetString(icon_web_activity_detail_count_fg_color);
	}

	public void setIcon_web_activity_detail_count_fg_color(String icon_web_activity_detail_count_fg_color)
	{
		this.icon_web_activity_detail_count_fg_color = icon_web_activity_detail_count_fg_color;
	}

	public String getIcon_web_activity_detail_selected_color()
	{
		return internalGetString(icon_web_activity_detail_selected_color);
	}

	public void setIcon_web_activity_detail_selected_color(String icon_web_activity_detail_selected_color)
	{
		this.icon_web_activity_detail_selected_color = icon_web_activity_detail_selected_color;
	}

	public String getIcon_web_activity_detail_unselected_color()
	{
		return internalGetString(icon_web_activity_detail_unselected_color);
	}

	public void setIcon_web_activity_detail_unselected_color(String icon_web_activity_detail_unselected_color)
	{
		this.icon_web_activity_detail_unselected_color = icon_web_activity_detail_unselected_color;
	}

	public String getIcon_web_modal_count_bg_color()
	{
		return internalGetString(icon_web_modal_count_bg_color);
	}

	public void setIcon_web_modal_count_bg_color(String icon_web_modal_count_bg_color)
	{
		this.icon_web_modal_count_bg_color = icon_web_modal_count_bg_color;
	}

	public String getIcon_web_modal_count_fg_color()
	{
		return internalGetString(icon_web_modal_count_fg_color);
	}

	public void setIcon_web_modal_count_fg_color(String icon_web_modal_count_fg_color)
	{
		this.icon_web_modal_count_fg_color = icon_web_modal_count_fg_color;
	}

	public String getIcon_web_modal_selected_color()
	{
		return internalGetString(icon_web_modal_selected_color);
	}

	public void setIcon_web_modal_selected_color(String icon_web_modal_selected_color)
	{
		this.icon_web_modal_selected_color = icon_web_modal_selected_color;
	}

	public String getIcon_web_modal_unselected_color()
	{
		return internalGetString(icon_web_modal_unselected_color);
	}

	public void setIcon_web_modal_unselected_color(String icon_web_modal_unselected_color)
	{
		this.icon_web_modal_unselected_color = icon_web_modal_unselected_color;
	}

	public Long getImg_stats() {
		// Uses the one-argument form of internalGetLong, as do the png_icon, png_stats_icon,
		// svg_icon and svg_stats_icon getters; only getAssetId adds a second value.
		return internalGetLong(img_stats);
	}

	public void setImg_stats(Long img_stats)
	{
		this.img_stats = img_stats;
	}

	public Boolean getIs_published() {
		// Returns a boxed Boolean, so a caller writing if (getIs_published()) throws
		// NullPointerException whenever the helper yields null.
		return internalGetBoolean(is_published);
	}

	public void setIs_published(Boolean is_published)
	{
		this.is_published = is_published;
	}

	public Boolean getMake_tag() {
		return internalGetBoolean(make_tag);
	}

	public void setMake_tag(Boolean make_tag)
	{
		this.make_tag = make_tag;
	}

	public Integer getOrder() {
		// Returned as an Integer. Compare two orders with equals or intValue, because == on
		// Integer objects compares references and only matches for cached small values.
		return internalGetInteger(order);
	}

	public void setOrder(Integer order)
	{
		this.order = order;
	}

	public String getOverlay_bg_color()
	{
		return internalGetString(overlay_bg_color);
	}

	public void setOverlay_bg_color(String overlay_bg_color)
	{
		this.overlay_bg_color = overlay_bg_color;
	}

	public String getOverlay_bg_color_alpha()
	{
		return internalGetString(overlay_bg_color_alpha);
	}

	public void setOverlay_bg_color_alpha(String overlay_bg_color_alpha)
	{
		this.overlay_bg_color_alpha = overlay_bg_color_alpha;
	}

	public String getOverlay_button_color()
	{
		return internalGetString(overlay_button_color);
	}

	public void setOverlay_button_color(String overlay_button_color)
	{
		this.overlay_button_color = overlay_button_color;
	}

	public Long getPng_icon() {
		return internalGetLong(png_icon);
	}

	public void setPng_icon(Long png_icon)
	{
		this.png_icon = png_icon;
	}

	public Long getPng_stats_icon() {
		return internalGetLong(png_stats_icon);
	}

	public void setPng_stats_icon(Long png_stats_icon)
	{
		this.png_stats_icon = png_stats_icon;
	}

	public Boolean getRestrict_user_env_activity() {
		// The same boxed-Boolean rule as getIs_published applies here and to getMake_tag.
		return internalGetBoolean(restrict_user_env_activity);
	}

	public void setRestrict_user_env_activity(Boolean restrict_user_env_activity)
	{
		this.restrict_user_env_activity = restrict_user_env_activity;
	}

	/**
	 * The image numbers are parceled in the order img_stats, svg_icon, png_icon, svg_stats_icon,
	 * png_stats_icon, interleaving the svg and png pairs. Keep that interleaving in both Parcel
	 * methods if any of them changes.
	 */
	public Long getSvg_icon() {
		return internalGetLong(svg_icon);
	}

	public void setSvg_icon(Long svg_icon)
	{
		this.svg_icon = svg_icon;
	}

	public Long getSvg_stats_icon() {
		return internalGetLong(svg_stats_icon);
	}

	public void setSvg_stats_icon(Long svg_stats_icon)
	{
		this.svg_stats_icon = svg_stats_icon;
	}

	public String getTint()
	{
		return internalGetString(tint);
	}

	public void setTint(String tint)
	{
		// tint is written third in the Parcel, right after group, even though it is the last field
		// declared. Changing its type means changing both that write and the matching read at the
		// same position.
		this.tint = tint;
	}
}
