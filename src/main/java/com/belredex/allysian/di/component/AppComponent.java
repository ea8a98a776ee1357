/*
 * Declares the application-wide singleton dependency graph built from the app, repository,
 * interactor and database modules. Each accessor hands out a subcomponent for one screen or
 * feature, so that subcomponent can draw on the bindings these four modules provide, and inject
 * fills the injectable members of the application object. Bindings scoped with @Singleton in these
 * modules are shared by every subcomponent obtained from the same component instance.
 */
package com.belredex.allysian.di.component;

import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.di.component.subcomponent.chat.HomeChatComponent;
import com.belredex.allysian.di.component.subcomponent.chat.SingleChatInfoComponent;
import com.belredex.allysian.di.component.subcomponent.contacts.AllContactsComponent;
import com.belredex.allysian.di.component.subcomponent.groups.GroupMembersComponent;
import com.belredex.allysian.di.component.subcomponent.groups.ProfileGroupsComponent;
import com.belredex.allysian.di.component.subcomponent.liker.LikerComponent;
import com.belredex.allysian.di.component.subcomponent.login.LoginComponent;
import com.belredex.allysian.di.component.subcomponent.main.MainSubComponent;
import com.belredex.allysian.di.component.subcomponent.participant.EditParticipantsComponent;
import com.belredex.allysian.di.component.subcomponent.participant.ParticipantListComponent;
import com.belredex.allysian.di.component.subcomponent.profile.ProfileComponent;
import com.belredex.allysian.di.component.subcomponent.sign_up.ReferredToMeComponent;
import com.belredex.allysian.di.component.subcomponent.splash.SplashComponent;
import com.belredex.allysian.di.component.subcomponent.splash.WelcomeSubcomponent;
import com.belredex.allysian.di.component.subcomponent.tags.ParticipantTagComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagDetailsComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagMenuComponent;
import com.belredex.allysian.di.component.subcomponent.verification_email.VerificationEmailSubComponent;
import com.belredex.allysian.di.component.subcomponent.wl.WLComponent;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.database.DatabaseModule;
import com.belredex.allysian.di.module.interactor.InteractorModule;
import com.belredex.allysian.di.module.repository.RepositoryModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        RepositoryModule.class,
        InteractorModule.class,
        DatabaseModule.class
})
public interface AppComponent {

    // sub-components
    SplashComponent getSplashComponent();
    // Each parameterless accessor returns a new subcomponent instance on every call; the
    // subcomponent's modules must therefore be ones the graph can create on its own.
    LoginComponent getLoginComponent();
    WelcomeSubcomponent getWelcomeSubcomponent();
    ReferredToMeComponent getReferredToMeSubcomponent();
    VerificationEmailSubComponent getVerificationEmailComponent();
    MainSubComponent getMainSubComponent();
    WLComponent getWlComponent();
    LikerComponent getLikerComponent();
    AllContactsComponent getAllContactsComponent();
    ProfileGroupsComponent getProfileGroupsComponent();
    ProfileComponent getProfileComponent();
    GroupMembersComponent getGroupMembersComponent();
    TagMenuComponent getTagMenuComponent();
    ParticipantTagComponent getParticipantTagComponent();
    ParticipantListComponent getParticipantListComponent();
    TagDetailsComponent getTagDetailsComponent();
    EditParticipantsComponent getEditParticipantsComponent();
    HomeChatComponent getHomeChatComponent();
    SingleChatInfoComponent getSingleChatInfoComponent();

    // Fills the @Inject fields and methods of the application object from this graph, so it must
    // run before those members are read.
    void inject(SkylabApplication application);

}
