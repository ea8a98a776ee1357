package com.belredex.allysian.data.repository.datastorage;

import android.content.Context;

import com.belredex.allysian.Dependencies;

/**
 * Makes the badge data stores: the cloud one on the current ServerAPI, the disk one on the
 * application's preferences.
 */
public class BadgeDataStoreFactory {

    private final Context context;

    public BadgeDataStoreFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public BadgeDataStore createCloudDataStore() {
        return new CloudBadgeDataStore(Dependencies.getServerAPI());
    }

    public BadgeDataStore createDiskDataStore() {
        return new DiskBadgeDataStore(context);
    }
}
