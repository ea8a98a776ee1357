/*
 * Boots the ActiveAndroid ORM when the content provider is created, with every model class
 * registered explicitly in a custom Configuration. onCreate tries to initialize once. If anything
 * is thrown, it looks up the database file name, deletes that file and initializes again against
 * an empty database. getConfiguration supplies the same class list to both attempts, so any model
 * used through ActiveAndroid must be added to that list.
 */
package com.belredex.allysian.data.database;

import android.content.pm.PackageManager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.channel.CAuthors;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.channel.CComment;
import com.belredex.allysian.data.database.channel.CContent;
import com.belredex.allysian.data.database.channel.CPost;
import com.belredex.allysian.data.database.channel.CUser;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.training.TComment;
import com.belredex.allysian.data.database.training.TContent;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.TRating;
import com.belredex.allysian.data.database.training.TUser;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.Notification;
import com.belredex.allysian.data.database.user.UserDBEntity;

public class ActiveAndroidCustomContentProvider extends ContentProvider {


    @Override
    public boolean onCreate() {

        try {
            // Initialization opens or creates the database and builds table info from the
            // configuration. Catching Throwable means Errors raised here also trigger the reset
            // path.
            ActiveAndroid.initialize(getConfiguration());
        } catch (Throwable e) {
            // The stored schema could not be opened: drop the database and start over
            String dbName = "skylab_v8.db";
            // The AA_DB_NAME manifest meta-data entry overrides the hard-coded default. Only a
            // missing package is caught here, and in that case the default name is the one
            // deleted.
            try {
                dbName = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("AA_DB_NAME");
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            // Deleting the file discards every locally stored row in all tables. The second
            // initialize below is not guarded, so a repeated failure propagates out of onCreate.
            getContext().deleteDatabase(dbName);
            ActiveAndroid.initialize(getConfiguration());
        }

        // The superclass setup runs only after one of the two initializations has succeeded.
        return super.onCreate();
    }

    @Override
    protected Configuration getConfiguration() {
        // The builder lists classes explicitly rather than scanning for them. A Model subclass
        // left out of this chain gets no table info.
        Configuration configuration = new Configuration.Builder(getContext())
                .addModelClass(TComment.class)
                .addModelClass(TContent.class)
                .addModelClass(TLevel.class)
                .addModelClass(TPost.class)
                .addModelClass(Tier.class)
                .addModelClass(TUser.class)
                .addModelClass(CChannel.class)
                .addModelClass(CComment.class)
                .addModelClass(CContent.class)
                .addModelClass(CPost.class)
                .addModelClass(CUser.class)
                .addModelClass(TRating.class)
                .addModelClass(UserDBEntity.class)
                .addModelClass(Auth.class)
                .addModelClass(CAuthors.class)
                .addModelClass(Notification.class)
                .addModelClass(PopupSelfie.class)
                .addModelClass(TChatMessageNotSend.class)
                .create();
        return configuration;
    }
}
