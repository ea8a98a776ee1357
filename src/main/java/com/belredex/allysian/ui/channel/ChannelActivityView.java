package com.belredex.allysian.ui.channel;

import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

/**
 * Callbacks the presenter uses to push the branding color and won badges into the channel screen.
 */
interface ChannelActivityView {
    void renderBrandingColor(String color);
    void renderWinBadge(List<WinBadge> winBadges);
}
