package com.belredex.allysian.ui.groups;

/**
 * One recent milestone row (profile and group impact lists).
 */
public class RecentMilestonesAdapterModel {
}
