/*
 * Keeps one UserEnv as JSON in private preferences and turns it, or each UserEnv fetched from
 * ServerAPI, into an Experience with the same id, title, tag id and default flag.
 * saveCurrentUserExperience writes the stored value, getCurrentUserExperience reads it back on
 * subscription, and getUserExperiences maps the server's list.
 */
package com.belredex.allysian.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.repository.IExperienceRepository;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user's experiences (planets). The current one is saved when the white-label settings of the
 * user's experience load; the list comes from ServerAPI.
 */
public class ExperiencesRepository implements IExperienceRepository {

    private static final String PREFERENCES = "EXPERIENCES";
    private static final String KEY_CURRENT = "current_user_experience";

    private final ServerAPI serverAPI;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ExperiencesRepository(ServerAPI serverAPI, Context context) {
        this.serverAPI = serverAPI;
        // MODE_PRIVATE limits the file to this app; every instance opens the same named file and
        // so shares one stored value.
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Saves the user's current experience; null forgets it. */
    public void saveCurrentUserExperience(UserEnv userEnv) {
        if (userEnv == null) {
            // apply() updates memory at once and writes to disk later, so a read right after
            // already sees the change.
            preferences.edit().remove(KEY_CURRENT).apply();
        } else {
            preferences.edit().putString(KEY_CURRENT, gson.toJson(userEnv)).apply();
        }
    }

    /** Emits the saved current experience, or null when none is saved. */
    @Override
    public Observable<Experience> getCurrentUserExperience() {
        // fromCallable defers the read until subscription, so a save made after this call but
        // before subscribing is picked up.
        return Observable.fromCallable(() -> {
            String json = preferences.getString(KEY_CURRENT, null);
            UserEnv userEnv = json == null ? null : gson.fromJson(json, UserEnv.class);
            return userEnv == null ? null : toExperience(userEnv);
        });
    }

    @Override
    public Observable<List<Experience>> getUserExperiences() {
        return serverAPI.getUserExperiences().map(userEnvs -> {
            List<Experience> experiences = new ArrayList<>();
            // A null list or null entries from the server are skipped, so the result is empty
            // rather than failing.
            if (userEnvs != null) {
                for (UserEnv userEnv : userEnvs) {
                    if (userEnv != null) experiences.add(toExperience(userEnv));
                }
            }
            return experiences;
        });
    }

    private static Experience toExperience(UserEnv userEnv) {
        return new Experience(userEnv.user_env_id, userEnv.title, userEnv.tag_id, userEnv.is_default);
    }
}
