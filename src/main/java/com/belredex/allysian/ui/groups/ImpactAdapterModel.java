package com.belredex.allysian.ui.groups;

/**
 * One circle of the group impact list.
 */
class ImpactAdapterModel {
}
