package com.belredex.allysian.ui.home.contests.badges;

/**
 * The metadata JSON of a badge's achievement tier (read with Gson by
 * AltazoProxy.toMetaDataTiersModel): how the badge is shown and redeemed. Field names are the JSON
 * keys.
 */
public class MetaDataTiersModel {

    public String sub_title;
    public int badge_type;
    public int order;
    public int number_of_actions;
    public boolean is_published;
    public boolean is_program;
    public boolean generate_activity;
    public Long group_id;

    public String address;
    public String address_link_name;
    public boolean show_address;
    public String gmap_link;
    public String phone_number;
    public String phone_link_name;
    public boolean show_phone_number;
    public String custom_url;
    public String url_display_name;
    public boolean show_url_link;
    public String operation_hours;
    public String terms_and_condition_link;

    public boolean use_promo_code;
    public String prize_info_title;
    public String prize_info_description;
    public boolean show_prize_info_instructions;
    public String prize_info_instructions;
    public boolean show_prize_info_after_redeem_instructions;
    public String prize_info_after_redeem_instructions;
}
