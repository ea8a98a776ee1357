package com.belredex.allysian.ui.user.maps;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The influence map screen (shares, sign-ups and ripple of a user).
 */
interface MyInfluenceMapView extends MvpView {
}
