/*
 * Callbacks for the group menu dialog choices; none takes arguments or returns a value.
 */
package com.belredex.allysian.utils.listener;

/**
 * Choices of the group menu dialog.
 */
public interface GroupMenuListener {

    void editGroup();

    void leaveGroup();

    void shareGroup();

    void flagGroup();

    void reportGroup();

    void onClickEvents();

    void broadcastMessage();

    void broadcastMedia();
}
