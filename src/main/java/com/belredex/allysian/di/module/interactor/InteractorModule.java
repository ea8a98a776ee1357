/*
 * Dagger module binding ChatInteractor, built from the graph's IChatRepository and Context.
 */
package com.belredex.allysian.di.module.interactor;

import android.content.Context;

import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.repository.IChatRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class InteractorModule {

    @Singleton
    @Provides
    public ChatInteractor provideChatInteractor(IChatRepository chatRepository, Context context) {
        return new ChatInteractor(chatRepository, context);
    }
}
