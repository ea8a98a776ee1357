/*
 * Converts API and database models into in-memory UserEntity objects and syncs downloaded channel,
 * training-level, tier and post lists into ActiveAndroid tables. The user mappers copy fields one
 * by one into a new object. The sync methods look up each incoming item by id or hashkey, update
 * it or create it, and record the seen keys in a map. They then delete local rows whose key was
 * not seen, and each sync runs inside one ActiveAndroid transaction. Smaller helpers adjust a
 * stored like count, keep selfie-contest popup flags, and keep one unsent chat message per room.
 * The only shared state is the database, including the single stored user row read through
 * UserDBEntity.get().
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.google.gson.Gson;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.User;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.channel.CUser;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessageNotSend;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.altazo.sdk.helpers.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holder of static mapping and sync methods; it declares no fields, so all state it touches lives
 * in the ActiveAndroid tables it reads and writes.
 */
public final class DataMapper {
    /**
     * Returns user_id of every member whose isBlocked flag is false, in list order, duplicates
     * kept; an empty list gives an empty result and a null list throws. getUserId below walks the
     * list the same way but tests is_blocked, so the two can return different lists for the same
     * members.
     */
    public static List<String> getUserIds(List<UserEntity> members) {
        List<String> idMembers = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (!members.get(i).isBlocked) {
                String id = members.get(i).user_id;
                idMembers.add(id);
            }
        }
        return idMembers;
    }

    /**
     * Same walk as getUserIds, but filters on the is_blocked field instead of isBlocked.
     */
    public static List<String> getUserId(List<UserEntity> members) {
        List<String> idMembers = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (!members.get(i).is_blocked) {
                String id = members.get(i).user_id;
                idMembers.add(id);
            }
        }
        return idMembers;
    }

    /**
     * Reads the stored user row. When there is none it still returns a new UserEntity with every
     * field at its default rather than null, so callers must check user_id. Unlike
     * getUser(UserDBEntity), location is not copied.
     */
    public static UserEntity getUser() {
        UserDBEntity user = UserDBEntity.get();
        UserEntity userEntity = new UserEntity();
        if (user != null) {
            userEntity.user_id = user.user_id;
            userEntity.first_name = user.first_name;
            userEntity.last_name = user.last_name;
            userEntity.image_name = user.image_name;
            userEntity.image_path = user.image_path;
            userEntity.image_name_large = user.image_name_large;
            userEntity.image_name_small = user.image_name_small;
            userEntity.image_name_med = user.image_name_med;
            userEntity.bio = user.bio;
        }
        return userEntity;
    }

    /**
     * Copies id, names, image path, the base image name and its large, medium and small variants,
     * and bio. A null user throws NullPointerException.
     */
    public static UserEntity getUserDb(TComment.User user) {
        UserEntity userDB = new UserEntity();
        userDB.user_id = user.user_id;
        userDB.first_name = user.first_name;
        userDB.last_name = user.last_name;
        userDB.image_name = user.image_name;
        userDB.image_name_large = user.image_name_large;
        userDB.image_name_med = user.image_name_med;
        userDB.image_name_small = user.image_name_small;
        userDB.image_path = user.image_path;
        userDB.bio = user.bio;
        return userDB;
    }

    /**
     * Same field set as the TComment.User overload, read from a post-detail user.
     */
    public static UserEntity getUserDb(PostDetail.User user) {
        UserEntity userDB = new UserEntity();
        userDB.user_id = user.user_id;
        userDB.first_name = user.first_name;
        userDB.last_name = user.last_name;
        userDB.image_name = user.image_name;
        userDB.image_name_large = user.image_name_large;
        userDB.image_name_med = user.image_name_med;
        userDB.image_name_small = user.image_name_small;
        userDB.image_path = user.image_path;
        userDB.bio = user.bio;
        return userDB;
    }

    /**
     * Copies only image_name and image_path of the image fields; the large, medium and small names
     * stay at their defaults on the result.
     */
    public static UserEntity getUserDb(TraningPostDetail.User user) {
        UserEntity userDB = new UserEntity();
        userDB.user_id = user.user_id;
        userDB.first_name = user.first_name;
        userDB.last_name = user.last_name;
        userDB.image_name = user.image_name;
        userDB.image_path = user.image_path;
        userDB.bio = user.bio;
        return userDB;
    }

    /**
     * Copies identity, image fields and bio from a post-detail author; location is not copied.
     */
    public static UserEntity getAuthor(PostDetail.Author author) {
        UserEntity user = new UserEntity();
        user.user_id = author.user_id;
        user.first_name = author.first_name;
        user.last_name = author.last_name;
        user.image_name = author.image_name;
        user.image_path = author.image_path;
        user.image_name_large = author.image_name_large;
        user.image_name_med = author.image_name_med;
        user.image_name_small = author.image_name_small;
        user.bio = author.bio;
        return user;
    }

    /**
     * Same as the PostDetail.Author overload, but also copies location.
     */
    public static UserEntity getAuthor(Post2.User author) {
        UserEntity user = new UserEntity();
        user.user_id = author.user_id;
        user.first_name = author.first_name;
        user.last_name = author.last_name;
        user.image_name = author.image_name;
        user.image_path = author.image_path;
        user.location = author.location;
        user.image_name_large = author.image_name_large;
        user.image_name_med = author.image_name_med;
        user.image_name_small = author.image_name_small;
        user.bio = author.bio;
        return user;
    }

    /**
     * Maps a stored training Author row. The id comes through getUserId() and the names come from
     * the camel-case firstName and lastName fields.
     */
    public static UserEntity getAuthor(Author author) {
        UserEntity user = new UserEntity();
        user.user_id = author.getUserId();
        user.first_name = author.firstName;
        user.last_name = author.lastName;
        user.image_name = author.image_name;
        user.image_path = author.image_path;
        user.location = author.location;
        user.image_name_large = author.image_name_large;
        user.image_name_med = author.image_name_med;
        user.image_name_small = author.image_name_small;
        user.bio = author.bio;
        return user;
    }

    /**
     * Copies identity, all four image names, path and bio from a training-post author, without
     * location.
     */
    public static UserEntity getAuthor(TraningPostDetail.Author author) {
        UserEntity user = new UserEntity();
        user.user_id = author.user_id;
        user.first_name = author.first_name;
        user.last_name = author.last_name;
        user.image_name = author.image_name;
        user.image_path = author.image_path;
        user.image_name_large = author.image_name_large;
        user.image_name_med = author.image_name_med;
        user.image_name_small = author.image_name_small;
        user.bio = author.bio;
        return user;
    }

    /**
     * Like getUser(), but takes the row as an argument, also copies location, and throws on a null
     * argument instead of returning an empty entity.
     */
    public static UserEntity getUser(UserDBEntity user) {
        UserEntity userEntity = new UserEntity();
        userEntity.user_id = user.user_id;
        userEntity.first_name = user.first_name;
        userEntity.last_name = user.last_name;
        userEntity.image_name = user.image_name;
        userEntity.image_path = user.image_path;
        userEntity.location = user.location;
        userEntity.image_name_large = user.image_name_large;
        userEntity.image_name_med = user.image_name_med;
        userEntity.image_name_small = user.image_name_small;
        userEntity.bio = user.bio;
        return userEntity;
    }

    /**
     * Maps a stored channel user; bio is not copied, so it stays at its default on the result.
     */
    public static UserEntity getUser(CUser user) {
        UserEntity userEntity = new UserEntity();
        userEntity.user_id = user.user_id;
        userEntity.first_name = user.first_name;
        userEntity.last_name = user.last_name;
        userEntity.image_name = user.image_name;
        userEntity.image_path = user.image_path;
        userEntity.location = user.location;
        userEntity.image_name_large = user.image_name_large;
        userEntity.image_name_med = user.image_name_med;
        userEntity.image_name_small = user.image_name_small;
        return userEntity;
    }

    /**
     * Syncs the server channel list into CChannel rows. Each channel is found by id and updated,
     * or created when absent. Then every row in updatedChannels whose id was not in the server
     * list is deleted. Only rows passed in updatedChannels can be removed. Example: server [a, b]
     * with updatedChannels [a, c] updates a, inserts b and deletes c.
     */
    public static void parseChannels(List<Channel> channels, List<CChannel> updatedChannels) {
        // All saves and deletes below are committed together by setTransactionSuccessful and
        // endTransaction at the end of the method.
        ActiveAndroid.beginTransaction();
        // Used only as a set of the ids seen in the server list; each value equals its key.
        Map<String, String> mapIdCChannel = new HashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            String id = channel.id;
            CChannel cChannel = CChannel.getByChannelId(id);
            if (cChannel == null) {
                cChannel = new CChannel();
            }
            // Authors, categories, permissions and posts are stored as JSON strings produced by
            // this Gson instance.
            Gson gson = new Gson();
            mapIdCChannel.put(id, id);
            cChannel.access_filter_operator = channel.access_filter_operator;
            cChannel.access_locked = channel.access_locked;
            cChannel.content_locked = channel.content_locked;
            // Tag id lists are flattened to comma-separated text before storing.
            cChannel.access_tag_ids = StringHelper.commaSeparateLongs(channel.access_tag_ids);
            cChannel.active = channel.active;
            cChannel.authors = gson.toJson(channel.authors);
            cChannel.categories = gson.toJson(channel.categories);
            cChannel.comment_count = channel.comment_count;
            cChannel.experience = channel.experience;
            cChannel.featured = channel.featured;
            cChannel.followed = channel.followed;
            cChannel.follower_count = channel.follower_count;
            // Sets the id on new rows too, so later getByChannelId lookups find them.
            cChannel.id = channel.id;
            cChannel.image_name = channel.image_name;
            cChannel.image_name_large = channel.image_name_large;
            cChannel.image_name_med = channel.image_name_med;
            cChannel.image_name_small = channel.image_name_small;
            cChannel.image_offset = channel.image_offset;
            cChannel.image_vrad = channel.image_vrad;
            cChannel.image_path = channel.image_path;
            cChannel.is_dark = channel.is_dark;
            cChannel.is_published = channel.is_published;
            cChannel.like_count = channel.like_count;
            cChannel.locked = channel.locked;
            cChannel.opened = channel.opened;
            cChannel.permissions = gson.toJson(channel.permissions);
            cChannel.posts = gson.toJson(channel.posts);
            cChannel.price = channel.price;
            cChannel.rank = channel.rank;
            cChannel.rating = channel.rating;
            cChannel.recently_added = channel.recently_added;
            cChannel.summary = channel.summary;
            cChannel.title = channel.title;
            cChannel.user = channel.user;
            cChannel.visibility_filter_operator = channel.visibility_filter_operator;
            cChannel.visibility_show = channel.visibility_show;
            cChannel.visibility_tag_ids = StringHelper.commaSeparateLongs(channel.visibility_tag_ids);
            // Inserts a new row or updates the row found by id.
            cChannel.save();
        }

        for (CChannel cChannel : updatedChannels) {
            // Each delete failure is caught and printed, so one bad row does not stop the
            // remaining deletions or the commit.
            if (!mapIdCChannel.containsKey(cChannel.id)) {
                try {
                    cChannel.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Overwrites the single local user row with a login or sign-up response, creating the row
     * through createNewUser when none exists. Which fields change is decided by copyValues.
     */
    public static void parseLoginAndSignUp(UserDBEntity loginSignUpResponse) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            userDBEntity = UserDBEntity.createNewUser();
        }

        userDBEntity.copyValues(loginSignUpResponse);
        userDBEntity.save();
    }


    /**
     * Full sync: calls the two-argument form with deletion of unseen tiers and levels turned on.
     */
    public static void parseTrainingLevel(List<TrainingResponse.Level> levelsResponses) {
        parseTrainingLevel(levelsResponses, true);
    }

    /**
     * Syncs levels and their nested tiers by hashkey. Unpublished or hidden items are skipped, and
     * because their keys never enter the maps, a full sync deletes their stored rows. Example:
     * level L1 with tier T1 visible and T2 not visible saves L1 and T1 and removes a stored T2.
     */
    public static void parseTrainingLevel(List<TrainingResponse.Level> levelsResponses, boolean bDeleteAll) {
        ActiveAndroid.beginTransaction();
        // The finally ensures endTransaction runs. If an exception escapes before
        // setTransactionSuccessful, nothing written in this call is committed.
        try {
        Map<String, String> mapIdTLevel = new HashMap<>();
        Map<String, String> mapIdTier = new HashMap<>();
        Gson gson = new Gson();

        for (TrainingResponse.Level level : levelsResponses) {
            // Skipping a level also skips all of its tiers, since the loop continues before the
            // tier loop.
            if (!level.is_published || !level.visibility_show)
                continue;
            TLevel tLevel = TLevel.getByHashKey(level.hashkey);
            // The key is recorded before the null check, so both new and existing levels are
            // protected from deletion.
            mapIdTLevel.put(level.hashkey, level.hashkey);
            if (tLevel == null) {
                tLevel = new TLevel();
            }
            tLevel.title = level.title;
            tLevel.order = level.order;
            tLevel.hashkey = level.hashkey;
            tLevel.image_name = level.image_name;
            tLevel.image_path = level.image_path;
            tLevel.image_vrad = level.image_vrad;
            tLevel.image_name_small = level.image_name_small;
            tLevel.image_name_med = level.image_name_med;
            tLevel.image_name_large = level.image_name_large;
            // Appends a trailing slash unless the path is null, empty or already ends with one.
            // For example "cdn/levels" becomes "cdn/levels/", while "cdn/levels/" is left as it
            // is.
            if (tLevel.image_path != null && !tLevel.image_path.isEmpty() && !tLevel.image_path.matches(".*[/]$")) {
                tLevel.image_path += "/";
            }
            tLevel.level_id = level.id;
            tLevel.rating = level.rating;

            tLevel.hide_header = level.hide_header;
            tLevel.hide_title = level.hide_title;
            tLevel.hide_follows = level.hide_follows;
            tLevel.content_locked = level.content_locked;
            tLevel.access_locked = level.access_locked;
            tLevel.access_tag_ids = StringHelper.commaSeparateLongs(level.access_tag_ids);
            tLevel.access_filter_operator = level.access_filter_operator;
            tLevel.visibility_show = level.visibility_show;
            tLevel.visibility_tag_ids = StringHelper.commaSeparateLongs(level.visibility_tag_ids);
            tLevel.visibility_filter_operator = level.visibility_filter_operator;

            // The level is saved before its tiers so that each tier's TLevel reference points at a
            // stored row.
            tLevel.save();
            // A null tiers list throws here, and the finally then ends the transaction without
            // success, so the whole sync is discarded.
            for (TrainingResponse.Tier tier : level.tiers) {
                if (!tier.is_published || !tier.visibility_show)
                    continue;
                Tier tierdb = Tier.getByHashKey(tier.hashkey);
                mapIdTier.put(tier.hashkey, tier.hashkey);
                if (tierdb == null) {
                    tierdb = new Tier();
                }
                tierdb.TLevel = tLevel;
                tierdb.hashkey = tier.hashkey;
                tierdb.order = tier.order;
                tierdb.summary = tier.summary;
                tierdb.tier_id = tier.id;
                tierdb.title = tier.title;
                tierdb.image_name_small = tier.image_name_small;
                tierdb.image_name_med = tier.image_name_med;
                tierdb.image_name_large = tier.image_name_large;
                tierdb.image_name = tier.image_name;
                tierdb.image_vrad = tier.image_vrad;
                tierdb.image_path = tier.image_path;
                // Authors go in as JSON. Comment and like counts are converted to strings with
                // String.valueOf, so 12 is stored as "12".
                tierdb.authors = gson.toJson(tier.authors);
                tierdb.completedPostsCount = tier.completed_posts_count;
                tierdb.totalComments = String.valueOf(tier.comment_count);
                tierdb.totalLikes = String.valueOf(tier.like_count);
                tierdb.totalPostsCount = tier.total_posts_count;
                tierdb.isPublished = tier.is_published;
                tierdb.purchased = tier.purchased;
                tierdb.price = tier.price;
                tierdb.hide_header = tier.hide_header;
                tierdb.hide_title = tier.hide_title;
                tierdb.hide_follows = tier.hide_follows;
                tierdb.content_locked = tier.content_locked;
                tierdb.access_filter_operator = tier.access_filter_operator;
                tierdb.access_locked = tier.access_locked;
                tierdb.access_tag_ids = StringHelper.commaSeparateLongs(tier.access_tag_ids);
                tierdb.visibility_filter_operator = tier.visibility_filter_operator;
                tierdb.visibility_show = tier.visibility_show;
                tierdb.visibility_tag_ids = StringHelper.commaSeparateLongs(tier.visibility_tag_ids);
                // Same trailing-slash rule as for levels, here using TextUtils.isEmpty for the
                // null and empty checks.
                if (!TextUtils.isEmpty(tierdb.image_path) && !tierdb.image_path.matches(".*[/]$")) {
                    tierdb.image_path += "/";
                }
                // moduleSize is the tier's post count. If posts is null, the exception is printed
                // and moduleSize keeps its stored value, or the default for a new tier.
                try {
                    tierdb.moduleSize = tier.posts.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tierdb.save();

            }
        }
        // When bDeleteAll is true, every Tier row and then every TLevel row whose hashkey was not
        // seen in this response is deleted. When it is false, stale rows are kept.
        if (bDeleteAll) {
            try {
                List<Tier> tiers = Tier.all();
                for (int i = 0; i < tiers.size(); i++) {
                    Tier tier = tiers.get(i);
                    if (!mapIdTier.containsKey(tier.hashkey)) {
                        tiers.get(i).delete();
                    }
                }

                List<TLevel> tLevels = TLevel.all();
                for (int i = 0; i < tLevels.size(); i++) {
                    TLevel tLevel = tLevels.get(i);
                    if (!mapIdTLevel.containsKey(tLevel.hashkey)) {
                        tLevels.get(i).delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActiveAndroid.setTransactionSuccessful();
        } finally {
        ActiveAndroid.endTransaction();
        }
    }

    /**
     * Adds or subtracts one like on the stored post and sets isLiked. For example, noOfLike 5 with
     * liked true becomes 6. Nothing checks the previous isLiked, so two calls with true add 2. If
     * no post has that id, the method does nothing.
     */
    public static void saveLikeTrainingPosts(String postId, boolean liked) {
        TPost tPost = TPost.getByPostId(postId);
        if (tPost == null)
            return;

        if (liked) {
            tPost.noOfLike += 1;
        } else {
            tPost.noOfLike -= 1;
        }
        tPost.isLiked = liked;
        tPost.save();
    }

    /**
     * Copies id, names, location, image_name and image_path only; sized image names and bio stay
     * at their defaults.
     */
    public static UserEntity mapperUserAppSharing(LeaderBoardUser.User user) {
        UserEntity userEntity = new UserEntity();
        userEntity.user_id = user.user_id;
        userEntity.first_name = user.first_name;
        userEntity.last_name = user.last_name;
        userEntity.location = user.location;
        userEntity.image_name = user.image_name;
        userEntity.image_path = user.image_path;
        return userEntity;
    }

    /**
     * Same as mapperUserAppSharing, but without location.
     */
    public static UserEntity mapperUserVoting(User user) {
        UserEntity userEntity = new UserEntity();
        userEntity.user_id = user.user_id;
        userEntity.first_name = user.first_name;
        userEntity.last_name = user.last_name;
        userEntity.image_name = user.image_name;
        userEntity.image_path = user.image_path;
        return userEntity;
    }

    /**
     * Syncs the posts of one tier by hashkey. Each post is updated or created and linked to tier.
     * Then stored posts of that tier whose hashkey is absent from listPost are deleted. An empty
     * list therefore removes all of that tier's posts.
     */
    public static void parseTrainingPosts(List<TierPost.Post> listPost, Tier tier) {
        ActiveAndroid.beginTransaction();
        Map<String, String> mapIdTPost = new HashMap<>();
        Gson gson = new Gson();

        for (TierPost.Post post : listPost) {
            TPost tPost = TPost.getByHashKey(post.hashkey);
            if (tPost == null) {
                tPost = new TPost();
            }

            mapIdTPost.put(post.hashkey, post.hashkey);

            // Comment and content counts are stored as strings, for example 3 becomes "3".
            tPost.noofcomment = String.valueOf(post.total_comments);
            tPost.noofcontent = String.valueOf(post.contents);
            tPost.image_name = post.image_name;
            tPost.image_name_small = post.image_name_small;
            tPost.image_name_med = post.image_name_med;
            tPost.image_name_large = post.image_name_large;
            tPost.summary = post.summary;
            tPost.post_id = post.id;
            tPost.price = post.price;
            tPost.order = post.order;
            tPost.rating = post.rating;
            tPost.hashkey = post.hashkey;
            tPost.title = post.title;
            tPost.image_path = post.image_path;
            tPost.image_vrad = post.image_vrad;
            tPost.noOfLike = post.like_count;
            tPost.isLiked = post.liked;
            // In this overload authors are stored as the JSON of the whole list.
            tPost.authors = gson.toJson(post.authors);
            tPost.isLocked = post.locked;
            tPost.content_locked = post.content_locked;
            tPost.isOpened = post.opened;
            tPost.isCompleted = post.completed;
            tPost.isPublished = post.is_published;
            tPost.visibility_filter_operator = post.visibility_filter_operator;
            tPost.visibility_show = post.visibility_show;
            tPost.visibility_tag_ids = StringHelper.commaSeparateLongs(post.visibility_tag_ids);
            tPost.access_filter_operator = post.access_filter_operator;
            tPost.access_locked = post.access_locked;
            tPost.access_tag_ids = StringHelper.commaSeparateLongs(post.access_tag_ids);


            // Appends "/" unless the path is empty, null or already ends with a slash.
            if (!TextUtils.isEmpty(tPost.image_path) && !tPost.image_path.matches(".*[/]$")) {
                tPost.image_path += "/";
            }

            tPost.tier = tier;

            tPost.save();
        }

        List<TPost> mPostList = TPost.all();
        for (TPost curPost : mPostList) {
            // Tiers are compared with ==, so a stored post is considered only when its loaded tier
            // is the very same object as the tier argument.
            if (curPost.tier == tier) {
                if (!mapIdTPost.containsKey(curPost.hashkey)) {
                    curPost.delete();
                }
            }
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Same upsert and delete flow as the list overload, but it also copies purchased. It stores
     * authors as the first author's display name instead of JSON, and it does not copy image_vrad
     * or the visibility and access fields.
     */
    public static void parseTrainingPosts(TierPost modules, Tier tier, Context context) throws JSONException {
        ActiveAndroid.beginTransaction();
        Map<String, String> mapIdTPost = new HashMap<>();
        // A null posts list throws, and the transaction is left open without being marked
        // successful.
        for (int i = 0; i < modules.posts.size(); i++) {
            TierPost.Post post = modules.posts.get(i);
            TPost tPost = TPost.getByHashKey(post.hashkey);
            if (tPost == null) {
                tPost = new TPost();
            }

            mapIdTPost.put(post.hashkey, post.hashkey);

            tPost.noofcomment = String.valueOf(post.total_comments);
            tPost.noofcontent = String.valueOf(post.contents);
            tPost.image_name = post.image_name;
            tPost.image_name_small = post.image_name_small;
            tPost.image_name_med = post.image_name_med;
            tPost.image_name_large = post.image_name_large;
            tPost.summary = post.summary;
            tPost.post_id = post.id;
            tPost.price = post.price;
            tPost.purchased = post.purchased;
            tPost.order = post.order;
            tPost.rating = post.rating;
            tPost.hashkey = post.hashkey;
            tPost.title = post.title;
            tPost.image_path = post.image_path;
            tPost.noOfLike = post.like_count;
            // With a first author whose first_name is "A" and last_name is "B", this stores "A B".
            // A missing author list or an empty one stores "". A null first name is formatted as
            // the text "null".
            tPost.authors = post.authors != null && post.authors.size() > 0 ? String.format("%s %s", post.authors.get(0).first_name, post.authors.get(0).last_name) : "";
            tPost.isLocked = post.locked;
            tPost.isOpened = post.opened;
            tPost.isCompleted = post.completed;
            tPost.isPublished = post.is_published;
            tPost.isLiked = post.liked;
            if (!TextUtils.isEmpty(tPost.image_path) && !tPost.image_path.matches(".*[/]$")) {
                tPost.image_path += "/";
            }
            tPost.tier = tier;
            tPost.save();
        }
        List<TPost> mPostList = TPost.all();
        for (TPost curPost : mPostList) {
            if (curPost.tier == tier) {
                if (!mapIdTPost.containsKey(curPost.hashkey)) {
                    curPost.delete();
                }
            }
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Inserts a popup flag only when no row exists for this contest and user pair. An existing row
     * is left unchanged, so isShow is ignored for it; editPopupSelfie saves changes to a row.
     */
    public static void savePopupSelfie(String id_contest, boolean isShow, String idUser) {
        ActiveAndroid.beginTransaction();

        PopupSelfie popupSelfie = PopupSelfie.getRow(id_contest, idUser);
        if (popupSelfie == null) {
            popupSelfie = new PopupSelfie();
            popupSelfie.id_contest = id_contest;
            popupSelfie.isShow = isShow;
            popupSelfie.idUser = idUser;
            popupSelfie.save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Saves a popup row the caller has already modified, inside its own transaction.
     */
    public static void editPopupSelfie(PopupSelfie popupSelfie) {
        ActiveAndroid.beginTransaction();
        popupSelfie.save();
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Builds a local photo entry for the current user, with id "-1" and image_path set to link.
     * The user's identity and image fields come from the stored user row, and the method throws if
     * that row is absent.
     */
    public static SelfieContestPhoto mapperSelfieContest(String link) {
        UserDBEntity userDBEntity = UserDBEntity.get();

        SelfieContestPhoto photo = new SelfieContestPhoto();
        photo.id = "-1";
        photo.image_path = link;

        User user = new User();
        user.user_id = userDBEntity.user_id;
        user.first_name = userDBEntity.first_name;
        user.last_name = userDBEntity.last_name;
        user.image_path = userDBEntity.image_path;
        user.image_name = userDBEntity.image_name;
        user.image_name_small = userDBEntity.image_name_small;
        user.image_name_med = userDBEntity.image_name_med;
        user.image_name_large = userDBEntity.image_name_large;
        user.bio = userDBEntity.bio;

        photo.user = user;
        return photo;
    }

    /**
     * Keeps at most one unsent message per room found by room_id, replacing its text on each call.
     * A null room id or null message returns without writing. The row is found by the room_id
     * argument, but its room_id is written from the message object, so the stored key follows the
     * message's room id.
     */
    public static void saveChatMessageNotSendLocal(String room_id, ChatMessageNotSend chatMessageNotSend) {
        if (room_id == null || chatMessageNotSend == null)
            return;
        ActiveAndroid.beginTransaction();

        TChatMessageNotSend tChatMessageNotSend = TChatMessageNotSend.getMessageByRoomId(room_id);
        if (tChatMessageNotSend == null) {
            tChatMessageNotSend = new TChatMessageNotSend();
        }
        tChatMessageNotSend.room_id = chatMessageNotSend.room_id;
        tChatMessageNotSend.message = chatMessageNotSend.message;
        tChatMessageNotSend.save();

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Returns the stored unsent message for the room id, as found by getMessageByRoomId.
     */
    public static TChatMessageNotSend getChatMessageNotSendLocal(String id) {
        return TChatMessageNotSend.getMessageByRoomId(id);
    }
}
