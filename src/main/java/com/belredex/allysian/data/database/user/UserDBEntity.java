/*
 * Stores the app's local user profile as rows of the User table through ActiveAndroid and answers
 * questions about the signed-in user. get() reads the first row and derives the transient
 * userInfoStatus from its id, names and image. Every static loggedIn helper calls get(), so each
 * call is a fresh database read. The factory methods build unsaved users with a status and an
 * install timestamp, and copyValues() moves profile data onto an entity that keeps its own row
 * identity. Tags are held as one comma-separated string and turned into ids by getTagsAsLongs().
 */
package com.belredex.allysian.data.database.user;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.altazo.common.help.TextHelp;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import ul.helpers.Validations;

@Table(name = "User")
public class UserDBEntity extends Model {
    @Column(name = "user_id")
    public String user_id;
    @Column(name = "email")
    public String email;
    @Column(name = "allysian_dist_id")
    public String allysian_dist_id;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "first_name")
    public String first_name;
    @Column(name = "last_name")
    public String last_name;
    @Column(name = "hashkey")
    public String hashKey;
    @Column(name = "allysian_user_type")
    public String allysian_user_type;
    @Column(name = "image_name_small")
    public String image_name_small;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_name_large")
    public String image_name_large;
    @Column(name = "location")
    public String location;
    @Column(name = "bio")
    public String bio;
    @Column(name = "phone")
    public String phone;
    @Column(name = "country")
    public String country;
    @Column(name = "state")
    public String state;
    @Column(name = "city")
    public String city;
    @Column(name = "gender")
    public Integer gender;
    @Column(name = "blocked")
    public Integer blocked;
    @Column(name = "blocked_me")
    public Integer blocked_me;
    @Column(name = "show_location")
    public Integer show_location;
    @Column(name = "public_profile")
    public Integer public_profile;
    @Column(name = "show_for_friends")
    public Integer show_for_friends;
    @Column(name = "show_for_followers")
    public Integer show_for_followers;
    @Column(name = "show_for_following")
    public Integer show_for_following;
    @Column(name = "show_for_group")
    public Integer show_for_group;
    @Column(name = "generation")
    public String generation;
    @Column(name = "shares")
    public String shares;
    @Column(name = "sign_ups")
    public String sign_ups;
    @Column(name = "ripples")
    public String ripples;
    @Column(name = "referId")
    public String referId;
    @Column(name = "refer_first_name")
    public String refer_first_name;
    @Column(name = "refer_image_name")
    public String refer_image_name;
    @Column(name = "refer_last_name")
    public String refer_last_name;
    @Column(name = "refer_image_path")
    public String refer_image_path;
    @Column(name = "traning_level_id")
    public String traning_level_id;
    @Column(name = "traning_tier_id")
    public String traning_tier_id;
    @Column(name = "traning_tier_title")
    public String traning_tier_title;
    @Column(name = "traning_post_id")
    public String traning_post_id;
    @Column(name = "chanel_channel_id")
    public String chanel_channel_id;
    @Column(name = "chanel_post_id")
    public String chanel_post_id;
    @Column(name = "chanel_post_title")
    public String chanel_post_title;
    @Column(name = "language")
    public String language;
    @Column(name = "country_code")
    public String country_code;
    @Column(name = "phone_number")
    public String phone_number;
    @Column(name = "required_fill_tag")
    public Boolean required_fill_tag;
    @Column(name="is_ca")
    public Boolean is_ca ;
    @Column(name="isBEadmin")
    public Boolean isBEadmin ;
    @Column(name="is_sa")
    public Boolean is_sa ;
    @Column(name="admin_world")
    public Boolean admin_world ;
    @Column(name="admin_planet")
    public Boolean admin_planet ;
    /**
     * Install time in milliseconds since the epoch, stored as a decimal string; it is set only by
     * the factory methods and copyValues().
     */
    @Column(name="installtm")
    private String installTimeStamp;
    @Column(name="third_party_url")
    public String third_party_url;
    @Column(name="third_party_token")
    public String third_party_token;
    @Column(name="tags")
    public String tags;
    @Column(name="can_view_all_content")
    public Boolean canViewAllContent;
    @Column(name="is_flagged")
    public Boolean isFlagged;

    /**
     * No Db reference
     */
    public UserInfoStatus userInfoStatus;

    @Nullable
    public static UserDBEntity get() {
        // With no where clause, executeSingle returns the first row of the table, or null when the
        // table is empty.
        UserDBEntity userDBEntity = new Select().from(UserDBEntity.class).executeSingle();
        // Status rules: an empty user_id gives NULL; missing both image_path and image_name, or an
        // empty first or last name, gives NOTFILLED; otherwise FILLED. For example, user_id "42"
        // with image_name set, first_name set and last_name empty gives NOTFILLED.
        if (userDBEntity != null) {
            if (Validations.isEmpty(userDBEntity.user_id)) {
                userDBEntity.userInfoStatus = UserInfoStatus.NULL;
            } else if ((Validations.isEmpty(userDBEntity.image_path) && Validations.isEmpty(userDBEntity.image_name)) ||
                    Validations.isEmpty(userDBEntity.first_name) ||
                    Validations.isEmpty(userDBEntity.last_name)) {
                userDBEntity.userInfoStatus = UserInfoStatus.NOTFILLED;
            } else {
                userDBEntity.userInfoStatus = UserInfoStatus.FILLED;
            }
        }
        return userDBEntity;

    }

    /**
     * Checks if logged user can view all content
     * @return true if user can view all content otherwise false
     */
    public static boolean loggedInCanViewAllContent(){
        UserDBEntity user= UserDBEntity.get();
        // A null flag counts as false; checking for null first avoids unboxing a null Boolean.
        if(user != null && user.canViewAllContent !=null && user.canViewAllContent){
            return true;
        }
        return false;
    }
    /**
     * Checks if logged user is flagged
     * @return true if user is flagged otherwise false
     */
    public static boolean loggedInIsFlagged() {
        UserDBEntity user= UserDBEntity.get();
        // As above, a null isFlagged counts as not flagged.
        if(user != null && user.isFlagged !=null && user.isFlagged){
          return true;

        }
        return false;
    }

    /** Returns true if user with given tag id is logged in*/
    public static boolean loggedInHasTag(Long id) {

        UserDBEntity user = get();

        // A missing stored user and missing tags (a null or empty tags string) both mean the tag
        // is absent.
        if (user == null){
            return false;
        }

        List<Long> userTags = user.getTagsAsLongs();

        if (userTags == null){
            return false;
        }


        // Linear scan using Long.equals, so a null id never matches.
        for (Long tagID : userTags){
            if (tagID.equals(id)){
                return true;
            }
        }

        return false;
    }

    public static String loggedInIdString() {
        UserDBEntity user = get();
        if (user != null) {
            // This can be null or empty even though a row exists, because get() returns rows
            // regardless of user_id.
            return user.user_id;
        } else {
            return null;
        }
    }

    public static boolean loggedIn() {
        // True whenever any row exists, including one whose user_id is empty (status NULL).
        return get() != null;
    }

    public static Long loggedInId() {
        UserDBEntity user = get();
        if (user != null) {
            try {
                // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id
                // such as "abc".
                return Long.parseLong(user.user_id);
            } catch (NumberFormatException ex) {
                // On that failure the stored row is deleted, so later loggedIn() calls see no user
                // unless another row remains.
                user.delete();
                return null;
            }
        } else {
            return null;
        }
    }

    public static boolean loggedInAdmin() {
        UserDBEntity user = get();

        if(user != null) {
            // Any one of admin_planet, admin_world, is_sa or isBEadmin set to true makes the user
            // an admin; null flags count as false, and is_ca is not consulted.
            boolean isAdmin = false;
            if(user.admin_planet != null && user.admin_planet){

                isAdmin = true;

            }if(user.admin_world != null && user.admin_world){

                isAdmin = true;

            }if(user.is_sa != null && user.is_sa){

                isAdmin = true;

            }if(user.isBEadmin != null && user.isBEadmin){

                isAdmin = true;

            }
            return isAdmin;
        }

        return false;
    }

    public boolean isAdmin() {
        boolean isAdmin = false;
        // Checks only admin_planet, admin_world and is_sa; unlike loggedInAdmin(), isBEadmin is
        // not consulted here. It works on this instance without reading the database.
        if(admin_planet != null && admin_planet) isAdmin = true;
        if(admin_world != null && admin_world) isAdmin = true;
        if(is_sa != null && is_sa) isAdmin = true;
        return isAdmin;
    }

    public static void clear() {
        // Deletes every User row, after which get() returns null and loggedIn() returns false.
        new Delete().from(UserDBEntity.class).execute();
    }

    public boolean requiresOnboarding() {
        // True if the status is NOTFILLED, both names are empty, or image_name is empty, so a user
        // with both names set but no image_name still needs onboarding. A status of null or NULL
        // does not by itself trigger it.
        return userInfoStatus == UserInfoStatus.NOTFILLED || (TextUtils.isEmpty(first_name) && TextUtils.isEmpty(last_name)) || TextUtils.isEmpty(image_name);
    }

    public static UserDBEntity createNewUser() {
        // The new entity is not saved, and the caller must call save() to store it. Its status
        // starts as NOTFILLED.
        UserDBEntity user = new UserDBEntity();
        user.userInfoStatus  = UserInfoStatus.NOTFILLED;
        // Current time in milliseconds, converted to its decimal string form.
        user.installTimeStamp = new Date().getTime() + "";
        return user;
    }

    public static UserDBEntity createNewReferredUser() {
        UserDBEntity user = new UserDBEntity();
        // Same as createNewUser() except that the status starts as NULL, the value get() assigns
        // when user_id is empty.
        user.userInfoStatus  = UserInfoStatus.NULL;
        user.installTimeStamp = new Date().getTime() + "";
        return user;
    }

    public void copyValues(UserDBEntity from) {
        // Copies every declared column plus the transient userInfoStatus. The inherited row id is
        // untouched, so saving afterwards updates this entity's row, not the row of from.
        this.email = from.email;
        this.allysian_dist_id = from.allysian_dist_id;
        this.image_path = from.image_path;
        this.last_name = from.last_name;
        this.image_name = from.image_name;
        this.first_name = from.first_name;
        this.user_id = from.user_id;
        this.location = from.location;
        this.bio = from.bio;
        this.image_name_small = from.image_name_small;
        this.image_name_med = from.image_name_med;
        this.image_name_large = from.image_name_large;
        this.allysian_user_type = from.allysian_user_type;
        this.hashKey = from.hashKey;
        this.phone = from.phone;
        this.generation = from.generation;
        this.gender = from.gender;
        this.country = from.country;
        this.state = from.state;
        this.city = from.city;
        this.shares = from.shares;
        this.sign_ups = from.sign_ups;
        this.ripples = from.ripples;
        this.referId = from.referId;
        this.refer_image_path = from.refer_image_path;
        this.refer_last_name = from.refer_last_name;
        this.refer_image_name = from.refer_image_name;
        this.refer_first_name = from.refer_first_name;
        this.traning_level_id = from.traning_level_id;
        this.traning_tier_id = from.traning_tier_id;
        this.traning_tier_title = from.traning_tier_title;
        this.traning_post_id = from.traning_post_id;
        this.chanel_channel_id = from.chanel_channel_id;
        this.chanel_post_id = from.chanel_post_id;
        this.chanel_post_title = from.chanel_post_title;
        this.language = from.language;
        this.country_code = from.country_code;
        this.phone_number = from.phone_number;
        this.required_fill_tag = from.required_fill_tag;
        this.is_ca = from.is_ca;
        this.isBEadmin = from.isBEadmin;
        this.is_sa = from.is_sa;
        this.admin_world = from.admin_world;
        this.admin_planet = from.admin_planet;
        this.userInfoStatus = from.userInfoStatus;
        this.blocked = from.blocked;
        this.blocked_me = from.blocked_me;
        this.show_location = from.show_location;
        this.public_profile = from.public_profile;
        this.show_for_friends = from.show_for_friends;
        this.show_for_followers = from.show_for_followers;
        this.show_for_following = from.show_for_following;
        this.show_for_group = from.show_for_group;
        this.installTimeStamp = from.installTimeStamp;
        this.third_party_url = from.third_party_url;
        this.third_party_token = from.third_party_token;
        this.tags = from.tags;
        this.canViewAllContent = from.canViewAllContent;
        this.isFlagged = from.isFlagged;
    }

    /** Returns list of longs from comma separated string */
    @Nullable
    public List<Long> getTagsAsLongs() {
        // Null or empty tags give null rather than an empty list, so callers must check for null
        // as loggedInHasTag() does. Otherwise parsing is delegated to
        // TextHelp.extractCommaSeparatedLongs.
        if (!TextUtils.isEmpty(this.tags)) {
            return TextHelp.extractCommaSeparatedLongs(this.tags);
        }
        return null;
    }
}
