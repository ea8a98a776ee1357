package com.belredex.allysian.ui.channel.manage;

/**
 * What ChannelManageActivity asks of its presenter: bind the screen, then load the branding color.
 */
public interface IChannelManagePresenter {
    void bindView(ChannelManageView view);

    void initialize();
}
