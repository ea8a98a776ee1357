package com.belredex.allysian.ui.eventsnew;

/**
 * One participant row of the participants list.
 */
class ParticipantsMiscAdapterModel {
}
