package com.belredex.allysian.ui.user.maps;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The influence map filter screen.
 */
interface MapFilterActivityView extends MvpView {
}
