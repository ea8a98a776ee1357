package com.belredex.allysian.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belredex.allysian.data.database.auth.Auth;

/**
 * Periodic work (scheduled by SkylabApplication a little before the token expires) that refreshes
 * the legacy API token; retried later when the server could not be reached.
 */
public class TokenRefreshWorkManager extends Worker {

    public TokenRefreshWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (Auth.get() == null) {
            // signed out: nothing to refresh
            return Result.success();
        }
        return TokenRefreshManager.getInstance(getApplicationContext()).refreshToken()
                ? Result.success() : Result.retry();
    }
}
