package com.belredex.allysian.domain.repository;

/**
 * Share statistics of the app-sharing (virality) contests.
 */
public interface IViralityStatsRepository {
}
