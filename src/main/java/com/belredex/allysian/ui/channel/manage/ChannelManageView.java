package com.belredex.allysian.ui.channel.manage;

/**
 * The manage screen as its presenter drives it.
 */
public interface ChannelManageView {
    void renderBrandingColor(String color);
}
