/*
 * Holds one user's profile, role flags and image names as public fields, and defines identity by
 * user_id alone. equals and hashCode both use it, so sets and maps treat two objects with the same
 * user_id as one user. compareTo orders users by first name without regard to case, and mapper
 * fills a subset of fields from a UserDBEntity. The class is Serializable and carries Parceler's
 * annotation, and the Parceler wrapper writes all of these fields.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.common.help.TextHelp;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

import org.parceler.Parcel;

@Parcel
public class UserEntity implements Comparable<UserEntity>, Serializable {
    public boolean isHolderUser;
    public boolean isSelected = false;
    public boolean isHide = false;
    public boolean isBlocked = false;
    public boolean equalsFirstName = false;
    public long id;
    public int blocked_me;
    public int blocked;
    public String user_id;
    public String email;
    public String first_name;
    public String last_name;
    public String phone;
    public String phone_number;
    public String location;
    public String country;
    public String country_code;
    public String world_id;
    public String planet_id;
    public boolean canViewAllContent;
    public String bio;
    public String city;
    public String state;
    public Integer gender;
    public Long connection_id;
    public String timezone;
    public int leaderboard_rank;
    public String leaderboard_points;
    public String image_name;
    public String image_path;
    public String image_name_large;
    public String image_name_small;
    public String userEnvId;
    public String tags;
    public String hashkey;
    public boolean isBEadmin;
    public boolean admin_planet;
    public boolean admin_world;
    public boolean is_permission_admin;
    public boolean is_permission_pending;
    public boolean is_album_owner;
    public boolean is_ca;
    public boolean is_blocked;
    public boolean is_sa;
    public boolean is_friend;
    public boolean isFriend = false;
    /**
     * True only when blocked_me is exactly 1; any other value, such as 0 or 2, reads as not
     * blocked.
     */
    public boolean getBlocked_me() {
        return blocked_me == 1;
    }
    public String generation;
    public String image_name_med;
    public String shares;
    public String ripples;
    public String sign_ups;
    public void setBlocked_me(int blocked_me) {
        this.blocked_me = blocked_me;
    }
    /**
     * Same rule as getBlocked_me: only 1 counts as blocked.
     */
    public boolean getBlocked() {
        return blocked == 1;
    }
    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }
    public UserEntity(){}

    /**
     * Every other field keeps its default of false, 0 or null.
     */
    public UserEntity(boolean isHolderUser) {
        this.isHolderUser = isHolderUser;
    }
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;

        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        UserEntity userEntity = (UserEntity)obj;

        // A null user_id is never equal to another object, even one whose user_id is also null;
        // only the same instance, caught above, matches then.
        return user_id != null && user_id.equals(userEntity.user_id);
    }

    @Override
    public int hashCode() {
        // A null user_id hashes to 0, which stays consistent with equals.
        return user_id == null ? 0 : user_id.hashCode();
    }
    @Override
    public int compareTo(UserEntity o) {
        // If either first name is null the result is 0, so such a user compares as equal to anyone
        // and keeps its relative position in a stable sort.
        if (first_name != null && o.first_name != null) {
            return first_name.toUpperCase().compareTo(o.first_name.toUpperCase());//alphabetical order
        }
        return 0;
    }


    /**
     * Copies only these nine fields from the database row and returns this for chaining; every
     * other field keeps its current value.
     */
    public UserEntity mapper(UserDBEntity userDBEntity){
        this.user_id = userDBEntity.user_id;
        this.first_name = userDBEntity.first_name;
        this.last_name = userDBEntity.last_name;
        this.location = userDBEntity.location;
        this.image_name = userDBEntity.image_name;
        this.image_path = userDBEntity.image_path;
        this.blocked = userDBEntity.blocked;
        this.blocked_me = userDBEntity.blocked_me;
        this.tags = userDBEntity.tags;
        return this;
    }

    public String completeName(){
        // A null part is joined as the text null. For example, first name Ann with no last name
        // gives "Ann null".
        return this.first_name + " " + this.last_name;
    }
    @Nullable
    public List<Long> getTagsAsLongs(){
        // Returns null, not an empty list, when tags is null or empty; otherwise TextHelp does the
        // parsing.
        if (!TextUtils.isEmpty(this.tags)){
            return TextHelp.extractCommaSeparatedLongs(tags);
        }
        return null;

    }
}
