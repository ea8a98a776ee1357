package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;

/**
 * Socket events of an opened post: comments edited or deleted, a user's content hidden.
 */
public interface PostDetailListener {

    void onEditCommentEvent(EditCommentEvent event);

    void onDeleteCommentEvent(DeleteCommentEvent event);

    void onHideUserContent(String userId);
}
