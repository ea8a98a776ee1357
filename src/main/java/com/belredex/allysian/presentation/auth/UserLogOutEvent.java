package com.belredex.allysian.presentation.auth;

/**
 * EventBus event asking the main screen to log the user out (MainActivity.logOutUserSubscriber).
 */
public class UserLogOutEvent {

    public UserLogOutEvent() {
    }
}
