/*
 * Empty model with no fields. The event adapter and the fragment keep lists of it.
 */
package com.belredex.allysian.ui.nearby;

class NearbyEventsAdapterModel {
}
