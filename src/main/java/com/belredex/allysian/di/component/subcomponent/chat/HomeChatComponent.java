/*
 * Dagger subcomponent without modules that injects the main chat and create-chat screens from
 * parent or @Inject-constructor bindings.
 */
package com.belredex.allysian.di.component.subcomponent.chat;

import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;

import dagger.Subcomponent;

@Subcomponent
public interface HomeChatComponent {

    void inject(MainChatActivity activity);

    void inject(CreateChatActivity activity);
}
