/*
 * Stores training levels in the TLevels table through ActiveAndroid, with static queries for all
 * levels, for one level by hashkey or by the title Mindhack, and a bulk delete. A level's tiers
 * are the Tier rows whose TLevel column points at it, returned in numeric order. Order is kept as
 * a string in the torder column, so all() and compareTo sort it as text while tiers() sorts tiers
 * as numbers.
 */
package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Table(name = "TLevels")
public class TLevel extends Model implements Comparable<TLevel> {

    @Column(name = "title")
    public String title;

    @Column(name = "content_locked")
    public boolean content_locked;

    @Column(name = "access_locked")
    public boolean access_locked;

    @Column(name = "image_name")
    public String image_name;

    @Column(name = "level_id")
    public String level_id;

    @Column(name = "image_name_med")
    public String image_name_med;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_vrad")
    public String image_vrad;

    @Column(name = "hideFollows")
    public boolean hide_follows;

    /**
     * Held as text, so any sort on this column alone goes character by character.
     */
    @Column(name = "torder")
    public String order;

    @Column(name = "hideTitle")
    public boolean hide_title;

    @Column(name = "hideHeader")
    public boolean hide_header;

    @Column(name = "image_name_small")
    public String image_name_small;

    @Column(name = "image_name_large")
    public String image_name_large;

    @Column(name = "hashkey")
    public String hashkey;

    @Column(name = "rating")
    public String rating;

    @Column(name = "visibility_tag_ids")
    public String visibility_tag_ids;

    @Column(name = "visibility_show")
    public boolean visibility_show;

    @Column(name = "visibility_filter_operator")
    public String visibility_filter_operator;

    @Column(name = "access_tag_ids")
    public String access_tag_ids;

    @Column(name = "access_filter_operator")
    public String access_filter_operator;

    public TLevel() {
    }

    /**
     * orderBy sorts in SQL on the text column, so orders "1", "10", "2" come back in that
     * sequence.
     */
    public static List<TLevel> all() {
        return new Select()
                .from(TLevel.class)
                .orderBy("torder")
                .execute();
    }

    /**
     * Matches the title exactly and returns the first such row, or null if none exists.
     */
    public static TLevel mindhack() {
        return new Select()
                .from(TLevel.class)
                .where("title=?", "Mindhack")
                .executeSingle();
    }

    public static TLevel getByHashKey(String hashkey) {
        return new Select()
                .from(TLevel.class)
                .where("hashkey=?", hashkey)
                .executeSingle();
    }

    public static void deleteAll() {
        new Delete()
                .from(TLevel.class)
                .execute();
    }

    /**
     * getMany loads the Tier rows whose TLevel column references this level, and the list is then
     * sorted by tiersComparator.
     */
    public List<Tier> tiers() {
        List<Tier> tiers = getMany(Tier.class, "TLevel");

        Collections.sort(tiers, tiersComparator);
        return tiers;
    }

    /**
     * Compares tier orders as numbers, unlike the text sort of all(): orders "2" and "10" give 2 -
     * 10 = -8, so "2" comes first.
     */
    private Comparator<Tier> tiersComparator = (Tier orden1, Tier orden2) -> {
        // orders that cannot be parsed count as 0
        int o1 = 0, o2 = 0;
        try {
            o1 = Integer.valueOf(orden1.order);
        } catch (Exception e) { }
        try {
            o2 = Integer.valueOf(orden2.order);
        } catch (Exception e) { }
        return o1 - o2;
    };


    @Override
    public int compareTo(TLevel level) {
        // When either order is null the two levels compare as equal.
        if (order == null || level.order == null) return 0;

        // Uppercasing makes the text comparison ignore letter case; digits still compare character
        // by character.
        String this_oder = order.toUpperCase();
        String other_order = level.order.toUpperCase();
        return this_oder.compareTo(other_order);
    }
}
