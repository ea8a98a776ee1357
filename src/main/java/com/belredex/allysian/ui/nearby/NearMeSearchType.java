/*
 * Lists the five kinds of things a nearby search can look for.
 */
package com.belredex.allysian.ui.nearby;

public enum NearMeSearchType
{
    PEOPLE,
    GROUPS,
    PLACES,
    EVENTS,
    OFFERS
}
