package com.belredex.allysian.ui.eventsnew;

/**
 * View of the service booking tab.
 */
public interface ServicesBookFragmentView {
}
