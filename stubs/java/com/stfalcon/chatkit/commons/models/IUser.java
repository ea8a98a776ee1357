// Stands in for ChatKit (com.github.stfalcon:chatkit, not served): the author of a message.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
