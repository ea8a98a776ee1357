package com.belredex.allysian.ui.eventsnew;

/**
 * One mission row of the join-mission list.
 */
class JoinMissionAdapterModel {
}
