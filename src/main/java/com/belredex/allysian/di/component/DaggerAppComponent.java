/*
 * Builds and holds the application's object graph and fills activity fields with the presenters
 * they need. A Builder collects four modules. The constructor keeps the app and repository modules
 * and wires cached providers for the context, database, chat repository and chat interactor. Each
 * get...Component method returns a fresh inner component whose inject methods assemble presenters
 * from those cached providers and from module calls made at the moment of injection. Callers must
 * go through builder(), set at least appModule, and call build() before asking for any
 * subcomponent.
 */
package com.belredex.allysian.di.component;

import android.content.Context;

import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.db.SkylabDatabase;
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
import com.belredex.allysian.di.module.app.AppModule_ProvideContextFactory;
import com.belredex.allysian.di.module.app.AppModule_ProvideServerApiFactory;
import com.belredex.allysian.di.module.app.AppModule_ProvideUserLogoutFactory;
import com.belredex.allysian.di.module.contacts.AllContactsModule;
import com.belredex.allysian.di.module.contacts.AllContactsModule_ProvideAllContactsPresenterFactory;
import com.belredex.allysian.di.module.database.DatabaseModule;
import com.belredex.allysian.di.module.database.DatabaseModule_ProvideSkylabDatabaseFactory;
import com.belredex.allysian.di.module.groups.GroupMembersModule;
import com.belredex.allysian.di.module.groups.GroupMembersModule_ProvideGroupMembersPresenterFactory;
import com.belredex.allysian.di.module.groups.ProfileGroupsModule;
import com.belredex.allysian.di.module.groups.ProfileGroupsModule_ProvideProfileGroupsPresenterFactory;
import com.belredex.allysian.di.module.interactor.InteractorModule;
import com.belredex.allysian.di.module.interactor.InteractorModule_ProvideChatInteractorFactory;
import com.belredex.allysian.di.module.liker.LikerModule;
import com.belredex.allysian.di.module.liker.LikerModule_ProvideLikerPresenterFactory;
import com.belredex.allysian.di.module.login.LoginModule;
import com.belredex.allysian.di.module.login.LoginModule_ProvideLoginPresenterFactory;
import com.belredex.allysian.di.module.main.MainModule;
import com.belredex.allysian.di.module.main.MainModule_ProvideMainLiveStreamPresenterFactory;
import com.belredex.allysian.di.module.main.MainModule_ProvideMainPresenterFactory;
import com.belredex.allysian.di.module.main.MainModule_ProvideSyncAddressPresenterFactory;
import com.belredex.allysian.di.module.participant.EditParticipantsModule;
import com.belredex.allysian.di.module.participant.EditParticipantsModule_ProvideParticipantListPresenterFactory;
import com.belredex.allysian.di.module.participant.ParticipantListModule;
import com.belredex.allysian.di.module.participant.ParticipantListModule_ProvideParticipantListPresenterFactory;
import com.belredex.allysian.di.module.profile.ProfileModule;
import com.belredex.allysian.di.module.profile.ProfileModule_ProvideProfilePresenterFactory;
import com.belredex.allysian.di.module.repository.RepositoryModule;
import com.belredex.allysian.di.module.repository.RepositoryModule_BadgesRepositoryFactory;
import com.belredex.allysian.di.module.repository.RepositoryModule_ContactsRepositoryFactory;
import com.belredex.allysian.di.module.repository.RepositoryModule_ProvideChatRepositoryFactory;
import com.belredex.allysian.di.module.repository.RepositoryModule_ProvideChatRoomsRepositoryFactory;
import com.belredex.allysian.di.module.repository.RepositoryModule_ProvideWhiteLabelRepositoryFactory;
import com.belredex.allysian.di.module.tags.ParticipantTagModule;
import com.belredex.allysian.di.module.tags.ParticipantTagModule_ProvideParticipantOfTagPresenterFactory;
import com.belredex.allysian.di.module.tags.TagDetailsModule;
import com.belredex.allysian.di.module.tags.TagDetailsModule_ProvideTagDetailsPresenterFactory;
import com.belredex.allysian.di.module.tags.TagMenuModule;
import com.belredex.allysian.di.module.tags.TagMenuModule_ProvideTagPresenterFactory;
import com.belredex.allysian.di.module.verification_email.VerificationEmailModule;
import com.belredex.allysian.di.module.verification_email.VerificationEmailModule_ProvideMainPresenterFactory;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.login.LoginActivity_MembersInjector;
import com.belredex.allysian.presentation.auth.login.LoginPresenter;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.ReferredActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity_MembersInjector;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity_MembersInjector;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity_MembersInjector;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.CreateChatPresenter;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.MainChatPresenter;
import com.belredex.allysian.ui.chat_v2.group_info.ISingleChatInforPresenter;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoPresenter_Factory;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity_MembersInjector;
import com.belredex.allysian.ui.contacts.AllContactsPresenter;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity_MembersInjector;
import com.belredex.allysian.ui.groups.GroupMembersActivity;
import com.belredex.allysian.ui.groups.GroupMembersActivity_MembersInjector;
import com.belredex.allysian.ui.groups.GroupMembersPresenter;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity_MembersInjector;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.main.MainActivity_MembersInjector;
import com.belredex.allysian.ui.main.MainPresenter;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity_MembersInjector;
import com.belredex.allysian.ui.tags.TagsPresenter;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity_MembersInjector;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity_MembersInjector;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity_MembersInjector;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.welcome.SplashActivity_MembersInjector;
import com.belredex.allysian.ui.welcome.SplashPresenter;
import com.belredex.allysian.ui.welcome.TermsOfServiceGDPRActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity_MembersInjector;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the Context to the database factory and to every helper below that takes one. It is
   * assigned inside initialize(), which the constructor runs, so it is set before any subcomponent
   * can read it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached chat interactor. The first get() builds it and every later get() returns that same
   * object. MainChatPresenter and TagsPresenter therefore share one interactor per graph.
   */
  private Provider<ChatInteractor> provideChatInteractorProvider;

  /**
   * Cached chat repository built from the database provider. It backs the interactor and is also
   * handed directly to MainPresenter, so both see the same repository object.
   */
  private Provider<IChatRepository> provideChatRepositoryProvider;

  /**
   * Cached database handle. In this class it is read only by the chat repository factory during
   * wiring.
   */
  private Provider<SkylabDatabase> provideSkylabDatabaseProvider;

  /**
   * Kept because the private getters call AppModule methods on every request, for example the
   * server API and the logout helper.
   */
  private final AppModule appModule;

  /**
   * Kept for the same reason as appModule. The interactor and database modules are not stored
   * because they are only used while initialize() runs.
   */
  private final RepositoryModule repositoryModule;

  /**
   * Private, so Builder.build() is the only way in. build() has already replaced absent optional
   * modules with defaults, so none of these parameters is null here.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      RepositoryModule repositoryModuleParam,
      InteractorModule interactorModuleParam,
      DatabaseModule databaseModuleParam) {
    // Fields are set before initialize() so that getters reading appModule or repositoryModule are
    // never reached with them unset.
    this.appModule = appModuleParam;
    this.repositoryModule = repositoryModuleParam;
    initialize(appModuleParam, repositoryModuleParam, interactorModuleParam, databaseModuleParam);
  }

  /**
   * Starts an empty builder; nothing is validated until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No caching here: each call asks the repository module again, passing a server API obtained
   * from appModule for that call. CreateChatPresenter, SyncAddressBookPresenter,
   * AllContactsPresenter and GroupMembersPresenter each trigger their own call, so whether they
   * share one repository depends on RepositoryModule.
   */
  private ContactsRepository getContactsRepository() {
    return RepositoryModule_ContactsRepositoryFactory.contactsRepository(repositoryModule, AppModule_ProvideServerApiFactory.provideServerApi(appModule));
  }

  /**
   * Asks AppModule for the logout helper using the cached Context. It is called once per injection
   * that needs it, and twice for the verification email screen.
   */
  private UserLogOut getUserLogOut() {
    return AppModule_ProvideUserLogoutFactory.provideUserLogout(appModule, provideContextProvider.get());
  }

  /**
   * Built per call from the repository module with the cached Context; only MainPresenter uses it.
   */
  private BadgesRepository getBadgesRepository() {
    return RepositoryModule_BadgesRepositoryFactory.badgesRepository(repositoryModule, provideContextProvider.get());
  }

  /**
   * Same pattern as getContactsRepository: a new module call with a freshly requested server API,
   * used only for MainPresenter.
   */
  private ChatRoomsRepository getChatRoomsRepository() {
    return RepositoryModule_ProvideChatRoomsRepositoryFactory.provideChatRoomsRepository(repositoryModule, AppModule_ProvideServerApiFactory.provideServerApi(appModule));
  }

  /**
   * Per-call module request with the cached Context. Consumers are the contacts, group members and
   * tag menu presenters.
   */
  private WhiteLabelRepository getWhiteLabelRepository() {
    return RepositoryModule_ProvideWhiteLabelRepositoryFactory.provideWhiteLabelRepository(repositoryModule, provideContextProvider.get());
  }

  /**
   * The nested assignments build the chain from the inside out: context provider first, then the
   * database provider fed by it, then the chat repository provider fed by the database provider,
   * and last the interactor provider. Java evaluates arguments left to right. The trailing
   * provideContextProvider argument is read after the first argument has already assigned it, so
   * the interactor factory receives a non-null context provider. Each link is wrapped in
   * DoubleCheck.provider, which caches the first result under a lock.
   */
  private void initialize(final AppModule appModuleParam, final RepositoryModule repositoryModuleParam, final InteractorModule interactorModuleParam, final DatabaseModule databaseModuleParam) {
    this.provideChatInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideChatInteractorFactory.create(interactorModuleParam, provideChatRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideChatRepositoryFactory.create(repositoryModuleParam, provideSkylabDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideSkylabDatabaseFactory.create(databaseModuleParam, provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam)))))), provideContextProvider));
  }

  /**
   * The application has no fields filled by this graph, so calling this does nothing.
   */
  @Override
  public void inject(SkylabApplication application) {
  }

  /**
   * Each call returns a new subcomponent. Inner classes reach the parent's providers and modules
   * through the enclosing instance, so every subcomponent shares the same cached interactor,
   * repository, database and context.
   */
  @Override
  public HomeChatComponent getHomeChatComponent() {
    return new HomeChatComponentImpl();
  }

  @Override
  public SplashComponent getSplashComponent() {
    // Holds no state of its own, so repeated calls are interchangeable.
    return new SplashComponentImpl();
  }

  @Override
  public LoginComponent getLoginComponent() {
    // A new LoginModule comes with each returned component.
    return new LoginComponentImpl();
  }

  @Override
  public MainSubComponent getMainSubComponent() {
    // A new MainModule is created per returned component.
    return new MainSubComponentImpl();
  }

  @Override
  public WelcomeSubcomponent getWelcomeSubcomponent() {
    return new WelcomeSubcomponentImpl();
  }

  @Override
  public ReferredToMeComponent getReferredToMeSubcomponent() {
    // The returned component's inject methods set nothing.
    return new ReferredToMeComponentImpl();
  }

  @Override
  public AllContactsComponent getAllContactsComponent() {
    return new AllContactsComponentImpl();
  }

  @Override
  public GroupMembersComponent getGroupMembersComponent() {
    return new GroupMembersComponentImpl();
  }

  @Override
  public ProfileComponent getProfileComponent() {
    return new ProfileComponentImpl();
  }

  @Override
  public ProfileGroupsComponent getProfileGroupsComponent() {
    return new ProfileGroupsComponentImpl();
  }

  @Override
  public ParticipantTagComponent getParticipantTagComponent() {
    return new ParticipantTagComponentImpl();
  }

  @Override
  public ParticipantListComponent getParticipantListComponent() {
    return new ParticipantListComponentImpl();
  }

  @Override
  public TagDetailsComponent getTagDetailsComponent() {
    return new TagDetailsComponentImpl();
  }

  @Override
  public TagMenuComponent getTagMenuComponent() {
    return new TagMenuComponentImpl();
  }

  @Override
  public EditParticipantsComponent getEditParticipantsComponent() {
    return new EditParticipantsComponentImpl();
  }

  @Override
  public SingleChatInfoComponent getSingleChatInfoComponent() {
    // The presenter cache lives inside the returned component, so each call here yields a
    // component with its own presenter rather than an app-wide one.
    return new SingleChatInfoComponentImpl();
  }

  @Override
  public LikerComponent getLikerComponent() {
    return new LikerComponentImpl();
  }

  @Override
  public WLComponent getWlComponent() {
    // The returned component's only inject method sets nothing.
    return new WLComponentImpl();
  }

  @Override
  public VerificationEmailSubComponent getVerificationEmailComponent() {
    // Each result carries its own VerificationEmailModule.
    return new VerificationEmailSubComponentImpl();
  }

  /**
   * Mutable collector of modules. Setters may be called in any order and repeated, with the last
   * value winning.
   */
  public static final class Builder {
    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private InteractorModule interactorModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * The only module build() insists on, because it supplies the context and server API that the
     * graph cannot create.
     */
    public Builder appModule(AppModule appModuleParam) {
      // checkNotNull throws NullPointerException for a null module, so null cannot be used to
      // clear a value already set.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Optional; build() substitutes a no-argument RepositoryModule when this is never called.
     */
    public Builder repositoryModule(RepositoryModule repositoryModuleParam) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModuleParam);
      return this;
    }

    /**
     * Optional; defaults in build() like the repository module.
     */
    public Builder interactorModule(InteractorModule interactorModuleParam) {
      this.interactorModule = Preconditions.checkNotNull(interactorModuleParam);
      return this;
    }

    /**
     * Optional; defaults in build() like the other optional modules.
     */
    public Builder databaseModule(DatabaseModule databaseModuleParam) {
      this.databaseModule = Preconditions.checkNotNull(databaseModuleParam);
      return this;
    }

    /**
     * Fails with an IllegalStateException if appModule was never set, then fills in defaults.
     * Calling build() twice gives two independent graphs with separate caches that share whatever
     * module objects were passed in.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (repositoryModule == null) {
         this.repositoryModule = new RepositoryModule();
      }
      if (interactorModule == null) {
         this.interactorModule = new InteractorModule();
      }
      if (databaseModule == null) {
         this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponent(appModule, repositoryModule, interactorModule, databaseModule);
    }
  }

  /**
   * Serves two chat screens. Each inject call builds a new presenter, but the interactor inside is
   * the graph-wide cached one.
   */
  private final class HomeChatComponentImpl implements HomeChatComponent {
    private HomeChatComponentImpl() {
    }

    @Override
    public void inject(MainChatActivity activity) {
      injectMainChatActivity(activity);
    }

    @Override
    public void inject(CreateChatActivity activity) {
      injectCreateChatActivity(activity);
    }

    /**
     * A new presenter per injection, wrapping the shared cached interactor.
     */
    private MainChatPresenter getMainChatPresenter() {
      return new MainChatPresenter(provideChatInteractorProvider.get());
    }

    private MainChatActivity injectMainChatActivity(MainChatActivity instance) {
      MainChatActivity_MembersInjector.injectPresenter(instance, getMainChatPresenter());
      return instance;
    }

    /**
     * Gets a contacts repository through a fresh module request on each injection.
     */
    private CreateChatPresenter getCreateChatPresenter() {
      return new CreateChatPresenter(getContactsRepository());
    }

    /**
     * Sets the field through the activity's members injector. The same instance is returned,
     * though the public inject ignores it.
     */
    private CreateChatActivity injectCreateChatActivity(CreateChatActivity instance) {
      CreateChatActivity_MembersInjector.injectComposeChatPresenter(instance, getCreateChatPresenter());
      return instance;
    }
  }

  /**
   * Stateless apart from the outer graph; the presenter is built per injection from the cached
   * Context.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private SplashComponentImpl() {
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Constructed directly rather than through a module, with only the Context as input.
     */
    private SplashPresenter getSplashPresenter() {
      return new SplashPresenter(provideContextProvider.get());
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSplashPresenter(instance, getSplashPresenter());
      return instance;
    }
  }

  /**
   * Owns one LoginModule for its lifetime, used for every LoginActivity it injects.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final LoginModule loginModule;

    private LoginComponentImpl() {
      this.loginModule = new LoginModule();
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(LocationActivity activity) {
      injectLocationActivity(activity);
    }

    /**
     * Each call asks the module for a new presenter, given the cached Context.
     */
    private LoginPresenter getLoginPresenter() {
      return LoginModule_ProvideLoginPresenterFactory.provideLoginPresenter(loginModule, provideContextProvider.get());
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
      return instance;
    }

    /**
     * LocationActivity receives only the logout helper; no presenter is set.
     */
    private LocationActivity injectLocationActivity(LocationActivity instance) {
      LocationActivity_MembersInjector.injectUserLogOut(instance, getUserLogOut());
      return instance;
    }
  }

  /**
   * Owns its MainModule. The main screen needs three presenters, each built per injection.
   */
  private final class MainSubComponentImpl implements MainSubComponent {
    private final MainModule mainModule;

    private MainSubComponentImpl() {
      this.mainModule = new MainModule();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainPresenter getMainPresenter() {
      // Combines five inputs: a server API requested now, badges, logout and chat rooms helpers
      // from per-call module requests, and the cached chat repository. That repository is the same
      // object that backs the shared interactor.
      return MainModule_ProvideMainPresenterFactory.provideMainPresenter(mainModule, AppModule_ProvideServerApiFactory.provideServerApi(appModule), getBadgesRepository(), getUserLogOut(), getChatRoomsRepository(), provideChatRepositoryProvider.get());
    }

    private SyncAddressBookPresenter getSyncAddressBookPresenter() {
      return MainModule_ProvideSyncAddressPresenterFactory.provideSyncAddressPresenter(mainModule, getContactsRepository());
    }

    /**
     * Sets the three fields in the order main, live stream, sync address book. The live stream
     * presenter comes straight from the module with no inputs.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMainPresenter(instance, getMainPresenter());
      MainActivity_MembersInjector.injectMainLiveStreamPresenter(instance, MainModule_ProvideMainLiveStreamPresenterFactory.provideMainLiveStreamPresenter(mainModule));
      MainActivity_MembersInjector.injectSyncAddressBookPresenter(instance, getSyncAddressBookPresenter());
      return instance;
    }
  }

  /**
   * Has no module and no explicit constructor; it only forwards to the outer logout getter.
   */
  private final class WelcomeSubcomponentImpl implements WelcomeSubcomponent {
    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * The terms screen has nothing filled in; the call has no effect.
     */
    @Override
    public void inject(TermsOfServiceGDPRActivity activity) {
    }

    /**
     * Gives WelcomeActivity a logout helper from a fresh AppModule request.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectUserLogOut(instance, getUserLogOut());
      return instance;
    }
  }

  /**
   * Both screens are accepted, but no field of either is set.
   */
  private final class ReferredToMeComponentImpl implements ReferredToMeComponent {
    @Override
    public void inject(ReferredActivity activity) {
    }

    @Override
    public void inject(FindReferActivity activity) {
    }
  }

  /**
   * Owns an AllContactsModule created when the component is made.
   */
  private final class AllContactsComponentImpl implements AllContactsComponent {
    private final AllContactsModule allContactsModule;

    private AllContactsComponentImpl() {
      this.allContactsModule = new AllContactsModule();
    }

    @Override
    public void inject(ContactsActivity activity) {
      injectContactsActivity(activity);
    }

    /**
     * Needs both the white-label and contacts repositories, each obtained anew for this presenter.
     */
    private AllContactsPresenter getAllContactsPresenter() {
      return AllContactsModule_ProvideAllContactsPresenterFactory.provideAllContactsPresenter(allContactsModule, getWhiteLabelRepository(), getContactsRepository());
    }

    private ContactsActivity injectContactsActivity(ContactsActivity instance) {
      ContactsActivity_MembersInjector.injectAllContactsPresenter(instance, getAllContactsPresenter());
      return instance;
    }
  }

  /**
   * Same shape as the contacts component: its own module plus per-call repository requests.
   */
  private final class GroupMembersComponentImpl implements GroupMembersComponent {
    private final GroupMembersModule groupMembersModule;

    private GroupMembersComponentImpl() {
      this.groupMembersModule = new GroupMembersModule();
    }

    @Override
    public void inject(GroupMembersActivity activity) {
      injectGroupMembersActivity(activity);
    }

    /**
     * The presenter inputs match the contacts presenter: white-label and contacts repositories
     * requested for this call.
     */
    private GroupMembersPresenter getGroupMembersPresenter() {
      return GroupMembersModule_ProvideGroupMembersPresenterFactory.provideGroupMembersPresenter(groupMembersModule, getWhiteLabelRepository(), getContactsRepository());
    }

    private GroupMembersActivity injectGroupMembersActivity(GroupMembersActivity instance) {
      GroupMembersActivity_MembersInjector.injectGroupMembersPresenter(instance, getGroupMembersPresenter());
      return instance;
    }
  }

  /**
   * The profile presenter takes no graph inputs; the module builds it alone.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private final ProfileModule profileModule;

    private ProfileComponentImpl() {
      this.profileModule = new ProfileModule();
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * A new module request per injection, so repeated injections do not share a presenter through
     * this class.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectProfilePresenter(instance, ProfileModule_ProvideProfilePresenterFactory.provideProfilePresenter(profileModule));
      return instance;
    }
  }

  /**
   * Like the profile component, the presenter has no dependencies from the graph.
   */
  private final class ProfileGroupsComponentImpl implements ProfileGroupsComponent {
    private final ProfileGroupsModule profileGroupsModule;

    private ProfileGroupsComponentImpl() {
      this.profileGroupsModule = new ProfileGroupsModule();
    }

    @Override
    public void inject(ProfileGroupsActivity activity) {
      injectProfileGroupsActivity(activity);
    }

    private ProfileGroupsActivity injectProfileGroupsActivity(ProfileGroupsActivity instance) {
      ProfileGroupsActivity_MembersInjector.injectProfileGroupsPresenter(instance, ProfileGroupsModule_ProvideProfileGroupsPresenterFactory.provideProfileGroupsPresenter(profileGroupsModule));
      return instance;
    }
  }

  /**
   * Fills ListParticipantOfTagActivity from its own module, with no graph inputs.
   */
  private final class ParticipantTagComponentImpl implements ParticipantTagComponent {
    private final ParticipantTagModule participantTagModule;

    private ParticipantTagComponentImpl() {
      this.participantTagModule = new ParticipantTagModule();
    }

    @Override
    public void inject(ListParticipantOfTagActivity activity) {
      injectListParticipantOfTagActivity(activity);
    }

    private ListParticipantOfTagActivity injectListParticipantOfTagActivity(ListParticipantOfTagActivity instance) {
      ListParticipantOfTagActivity_MembersInjector.injectPresenter(instance, ParticipantTagModule_ProvideParticipantOfTagPresenterFactory.provideParticipantOfTagPresenter(participantTagModule));
      return instance;
    }
  }

  /**
   * Injects ParticipantListAvtivity; the presenter comes from the module with no inputs.
   */
  private final class ParticipantListComponentImpl implements ParticipantListComponent {
    private final ParticipantListModule participantListModule;

    private ParticipantListComponentImpl() {
      this.participantListModule = new ParticipantListModule();
    }

    @Override
    public void inject(ParticipantListAvtivity avtivity) {
      injectParticipantListAvtivity(avtivity);
    }

    private ParticipantListAvtivity injectParticipantListAvtivity(ParticipantListAvtivity instance) {
      ParticipantListAvtivity_MembersInjector.injectParticipantListPresenter(instance, ParticipantListModule_ProvideParticipantListPresenterFactory.provideParticipantListPresenter(participantListModule));
      return instance;
    }
  }

  /**
   * Tag details presenter built by its module alone, per injection.
   */
  private final class TagDetailsComponentImpl implements TagDetailsComponent {
    private final TagDetailsModule tagDetailsModule;

    private TagDetailsComponentImpl() {
      this.tagDetailsModule = new TagDetailsModule();
    }

    @Override
    public void inject(TagDetailsActivity activity) {
      injectTagDetailsActivity(activity);
    }

    private TagDetailsActivity injectTagDetailsActivity(TagDetailsActivity instance) {
      TagDetailsActivity_MembersInjector.injectTagDetailsPresenter(instance, TagDetailsModule_ProvideTagDetailsPresenterFactory.provideTagDetailsPresenter(tagDetailsModule));
      return instance;
    }
  }

  /**
   * Tag menu presenter mixing a per-call white-label repository with the graph-wide cached
   * interactor.
   */
  private final class TagMenuComponentImpl implements TagMenuComponent {
    private final TagMenuModule tagMenuModule;

    private TagMenuComponentImpl() {
      this.tagMenuModule = new TagMenuModule();
    }

    @Override
    public void inject(TagMenuActivity activity) {
      injectTagMenuActivity(activity);
    }

    private TagsPresenter getTagsPresenter() {
      // The interactor here is the same instance used by MainChatPresenter in the same graph.
      return TagMenuModule_ProvideTagPresenterFactory.provideTagPresenter(tagMenuModule, getWhiteLabelRepository(), provideChatInteractorProvider.get());
    }

    private TagMenuActivity injectTagMenuActivity(TagMenuActivity instance) {
      TagMenuActivity_MembersInjector.injectTagsPresenter(instance, getTagsPresenter());
      return instance;
    }
  }

  /**
   * Owns an EditParticipantsModule. Its participant-list method supplies the edit screen's
   * presenter.
   */
  private final class EditParticipantsComponentImpl implements EditParticipantsComponent {
    private final EditParticipantsModule editParticipantsModule;

    private EditParticipantsComponentImpl() {
      this.editParticipantsModule = new EditParticipantsModule();
    }

    @Override
    public void inject(EditParticipantActivity activity) {
      injectEditParticipantActivity(activity);
    }

    private EditParticipantActivity injectEditParticipantActivity(EditParticipantActivity instance) {
      EditParticipantActivity_MembersInjector.injectEditParticipantPresenter(instance, EditParticipantsModule_ProvideParticipantListPresenterFactory.provideParticipantListPresenter(editParticipantsModule));
      return instance;
    }
  }

  /**
   * The only subcomponent with a cache of its own: one presenter per component instance, built by
   * the presenter's own factory without a module.
   */
  private final class SingleChatInfoComponentImpl implements SingleChatInfoComponent {
    private Provider<ISingleChatInforPresenter> provideSingleChatInforPresenterProvider;

    private SingleChatInfoComponentImpl() {

      // The provider must exist before inject() runs; setting it here guarantees that.
      initialize();
    }

    private void initialize() {
      // DoubleCheck makes every get() on this component return the first presenter built.
      this.provideSingleChatInforPresenterProvider = DoubleCheck.provider(SingleChatInfoPresenter_Factory.create());
    }

    @Override
    public void inject(SingleChatInfoActivity activity) {
      injectSingleChatInfoActivity(activity);
    }

    private SingleChatInfoActivity injectSingleChatInfoActivity(SingleChatInfoActivity instance) {
      // Two activities injected through the same component instance therefore receive the same
      // presenter object.
      SingleChatInfoActivity_MembersInjector.injectPresenter(instance, provideSingleChatInforPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Liker presenter built by its module with no graph inputs.
   */
  private final class LikerComponentImpl implements LikerComponent {
    private final LikerModule likerModule;

    private LikerComponentImpl() {
      this.likerModule = new LikerModule();
    }

    @Override
    public void inject(LikerActivity activity) {
      injectLikerActivity(activity);
    }

    private LikerActivity injectLikerActivity(LikerActivity instance) {
      LikerActivity_MembersInjector.injectLikerPresenter(instance, LikerModule_ProvideLikerPresenterFactory.provideLikerPresenter(likerModule));
      return instance;
    }
  }

  /**
   * The presenter is accepted but nothing is set on it.
   */
  private final class WLComponentImpl implements WLComponent {
    @Override
    public void inject(WhiteLabelSettingPresenter presenter) {
    }
  }

  /**
   * Owns its module. The verification email screen gets both a presenter and a logout helper.
   */
  private final class VerificationEmailSubComponentImpl implements VerificationEmailSubComponent {
    private final VerificationEmailModule verificationEmailModule;

    private VerificationEmailSubComponentImpl() {
      this.verificationEmailModule = new VerificationEmailModule();
    }

    @Override
    public void inject(VerificationEmailActivity activity) {
      injectVerificationEmailActivity(activity);
    }

    private IVerificationEmailPresenter getIVerificationEmailPresenter() {
      // The presenter takes a server API and a logout helper, each requested from AppModule for
      // this call.
      return VerificationEmailModule_ProvideMainPresenterFactory.provideMainPresenter(verificationEmailModule, AppModule_ProvideServerApiFactory.provideServerApi(appModule), getUserLogOut());
    }

    private VerificationEmailActivity injectVerificationEmailActivity(VerificationEmailActivity instance) {
      VerificationEmailActivity_MembersInjector.injectPresenter(instance, getIVerificationEmailPresenter());
      // This is a second logout request, separate from the one passed to the presenter. Whether
      // the activity and presenter hold the same helper depends on AppModule.
      VerificationEmailActivity_MembersInjector.injectUserLogOut(instance, getUserLogOut());
      return instance;
    }
  }
}
