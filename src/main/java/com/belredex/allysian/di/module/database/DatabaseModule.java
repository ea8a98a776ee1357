/*
 * Provides one Room database for the chat cache per component, built on the application context.
 */
package com.belredex.allysian.di.module.database;

import android.content.Context;

import androidx.room.Room;

import com.belredex.allysian.data.db.SkylabDatabase;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Room database of the chat cache.
 */
@Module
public class DatabaseModule {

    private static final String DATABASE_NAME = "skylab_database";

    @Provides
    @Singleton
    public SkylabDatabase provideSkylabDatabase(Context context) {
        // The application context keeps the singleton from holding an activity.
        // fallbackToDestructiveMigration drops and recreates the tables when no migration matches
        // a schema change, so the cache is lost.
        return Room.databaseBuilder(context.getApplicationContext(), SkylabDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
