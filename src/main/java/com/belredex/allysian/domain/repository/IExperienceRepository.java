package com.belredex.allysian.domain.repository;

import com.belredex.allysian.domain.model.Experience;

import java.util.List;

import rx.Observable;

/**
 * The experiences (user environments) of the user and the one chosen now.
 */
public interface IExperienceRepository {

    /**
     * Emits the current experience, or null when none is chosen.
     */
    Observable<Experience> getCurrentUserExperience();

    Observable<List<Experience>> getUserExperiences();
}
