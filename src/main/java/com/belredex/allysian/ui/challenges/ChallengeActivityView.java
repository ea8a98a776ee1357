/*
 * Screen callbacks for applying a branding colour and showing won badges.
 */
package com.belredex.allysian.ui.challenges;

import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

interface ChallengeActivityView{
    void renderBrandingColor(String s);
    void renderWinBadge(List<WinBadge> winBadges);
}
