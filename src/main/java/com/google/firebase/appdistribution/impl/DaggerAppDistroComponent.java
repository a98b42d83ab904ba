/*
 * Builds the app distribution object graph from eight inputs supplied at startup: application
 * context, Firebase options, the Firebase app, an installations provider and four executors. A
 * Builder collects the inputs, and build confirms each one was supplied before creating the
 * component implementation. The implementation wraps each input in a Provider and, in initialize,
 * chains factory providers in dependency order. Objects are created only when a provider's get
 * runs. Providers wrapped by DoubleCheck hand out one shared instance per component, while the
 * others build a new object on each get. Callers reach the graph through getAppDistribution,
 * getLifecycleNotifier and the two inject methods for the feedback activities.
 */
package com.google.firebase.appdistribution.impl;

import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.appdistribution.FirebaseAppDistribution;
import com.google.firebase.appdistribution.impl.dagger.internal.DoubleCheck;
import com.google.firebase.appdistribution.impl.dagger.internal.InstanceFactory;
import com.google.firebase.appdistribution.impl.dagger.internal.Preconditions;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

final class DaggerAppDistroComponent {
  private DaggerAppDistroComponent() {}

  public static AppDistroComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter passes its argument through checkNotNull and returns this for chaining. Setters
   * may run in any order or more than once; the last value wins.
   */
  private static final class Builder implements AppDistroComponent.Builder {
    private Context setApplicationContext;

    private FirebaseOptions setOptions;

    private FirebaseApp setApp;

    private com.google.firebase.inject.Provider<FirebaseInstallationsApi> setFis;

    private ScheduledExecutorService setBackgroundExecutor;

    private ScheduledExecutorService setBlockingExecutor;

    private ScheduledExecutorService setLightweightExecutor;

    private Executor setUiThreadExecutor;

    @Override
    public Builder setApplicationContext(Context applicationContext) {
      this.setApplicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder setOptions(FirebaseOptions options) {
      this.setOptions = Preconditions.checkNotNull(options);
      return this;
    }

    @Override
    public Builder setApp(FirebaseApp app) {
      this.setApp = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder setFis(com.google.firebase.inject.Provider<FirebaseInstallationsApi> fis) {
      this.setFis = Preconditions.checkNotNull(fis);
      return this;
    }

    @Override
    public Builder setBackgroundExecutor(ScheduledExecutorService backgroundExecutor) {
      this.setBackgroundExecutor = Preconditions.checkNotNull(backgroundExecutor);
      return this;
    }

    @Override
    public Builder setBlockingExecutor(ScheduledExecutorService blockingExecutor) {
      this.setBlockingExecutor = Preconditions.checkNotNull(blockingExecutor);
      return this;
    }

    @Override
    public Builder setLightweightExecutor(ScheduledExecutorService lightweightExecutor) {
      this.setLightweightExecutor = Preconditions.checkNotNull(lightweightExecutor);
      return this;
    }

    @Override
    public Builder setUiThreadExecutor(Executor uiThreadExecutor) {
      this.setUiThreadExecutor = Preconditions.checkNotNull(uiThreadExecutor);
      return this;
    }

    @Override
    public AppDistroComponent build() {
      // Checks every input before anything is constructed, so a forgotten setter fails here
      // instead of later, when some service is first requested.
      Preconditions.checkBuilderRequirement(setApplicationContext, Context.class);
      Preconditions.checkBuilderRequirement(setOptions, FirebaseOptions.class);
      Preconditions.checkBuilderRequirement(setApp, FirebaseApp.class);
      Preconditions.checkBuilderRequirement(setFis, com.google.firebase.inject.Provider.class);
      Preconditions.checkBuilderRequirement(setBackgroundExecutor, ScheduledExecutorService.class);
      Preconditions.checkBuilderRequirement(setBlockingExecutor, ScheduledExecutorService.class);
      Preconditions.checkBuilderRequirement(setLightweightExecutor, ScheduledExecutorService.class);
      Preconditions.checkBuilderRequirement(setUiThreadExecutor, Executor.class);
      return new AppDistroComponentImpl(setApplicationContext, setOptions, setApp, setFis, setBackgroundExecutor, setBlockingExecutor, setLightweightExecutor, setUiThreadExecutor);
    }
  }

  /**
   * Owns the provider graph for one component. Shared (DoubleCheck) services live as long as this
   * object, so two components built from two builders never share instances.
   */
  private static final class AppDistroComponentImpl implements AppDistroComponent {
    /**
     * Raw inputs are also kept as plain fields because contentResolver, testerApiHttpClient,
     * feedbackSender and the activity injection use the instances directly rather than through
     * providers.
     */
    private final Context setApplicationContext;

    private final FirebaseOptions setOptions;

    private final com.google.firebase.inject.Provider<FirebaseInstallationsApi> setFis;

    private final ScheduledExecutorService setBlockingExecutor;

    private final ScheduledExecutorService setLightweightExecutor;

    private final Executor setUiThreadExecutor;

    /**
     * Self-reference that initialize uses to read provider fields already assigned earlier in the
     * same method.
     */
    private final AppDistroComponentImpl appDistroComponentImpl = this;

    private Provider<Context> setApplicationContextProvider;

    private Provider<FirebaseOptions> setOptionsProvider;

    private Provider<com.google.firebase.inject.Provider<FirebaseInstallationsApi>> setFisProvider;

    private Provider<ScheduledExecutorService> setBackgroundExecutorProvider;

    private Provider<SignInStorage> signInStorageProvider;

    private Provider<ScheduledExecutorService> setLightweightExecutorProvider;

    private Provider<Executor> setUiThreadExecutorProvider;

    private Provider<FirebaseAppDistributionLifecycleNotifier> firebaseAppDistributionLifecycleNotifierProvider;

    private Provider<TesterSignInManager> testerSignInManagerProvider;

    private Provider<TesterApiHttpClient> testerApiHttpClientProvider;

    private Provider<ScheduledExecutorService> setBlockingExecutorProvider;

    private Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider;

    private Provider<ReleaseIdentifier> releaseIdentifierProvider;

    private Provider<NewReleaseFetcher> newReleaseFetcherProvider;

    private Provider<ApkInstaller> apkInstallerProvider;

    private Provider<FirebaseAppDistributionNotificationsManager> firebaseAppDistributionNotificationsManagerProvider;

    private Provider<ApkUpdater> apkUpdaterProvider;

    private Provider<AabUpdater> aabUpdaterProvider;

    private Provider<ScreenshotTaker> screenshotTakerProvider;

    private Provider<FirebaseAppDistributionImpl> firebaseAppDistributionImplProvider;

    private AppDistroComponentImpl(Context setApplicationContextParam,
        FirebaseOptions setOptionsParam, FirebaseApp setAppParam,
        com.google.firebase.inject.Provider<FirebaseInstallationsApi> setFisParam,
        ScheduledExecutorService setBackgroundExecutorParam,
        ScheduledExecutorService setBlockingExecutorParam,
        ScheduledExecutorService setLightweightExecutorParam,
        Executor setUiThreadExecutorParam) {

      this.setApplicationContext = setApplicationContextParam;
      this.setOptions = setOptionsParam;
      this.setFis = setFisParam;
      this.setBlockingExecutor = setBlockingExecutorParam;
      this.setLightweightExecutor = setLightweightExecutorParam;
      this.setUiThreadExecutor = setUiThreadExecutorParam;

      // Runs after the plain fields are set. initialize itself reads only its parameters and the
      // provider fields it has just assigned.
      initialize(setApplicationContextParam, setOptionsParam, setAppParam, setFisParam, setBackgroundExecutorParam, setBlockingExecutorParam, setLightweightExecutorParam, setUiThreadExecutorParam);

    }

    private ContentResolver contentResolver() {
      // Resolved from the stored context on each call; nothing is cached.
      return AppDistroComponent_MainModule_BindContentResolverFactory.bindContentResolver(setApplicationContext);
    }

    private TesterApiHttpClient testerApiHttpClient() {
      // Builds a new HTTP client with its own connection factory on every call.
      return new TesterApiHttpClient(setApplicationContext, setOptions, new HttpsUrlConnectionFactory());
    }

    private FirebaseAppDistributionTesterApiClient firebaseAppDistributionTesterApiClient() {
      // Each call builds a new tester API client on top of a new HTTP client, independent of the
      // providers in initialize.
      return new FirebaseAppDistributionTesterApiClient(setOptions, setFis, testerApiHttpClient(), setBlockingExecutor);
    }

    private FeedbackSender feedbackSender() {
      // Built fresh for each injection, so every FeedbackActivity gets its own sender and its own
      // client chain.
      return new FeedbackSender(contentResolver(), firebaseAppDistributionTesterApiClient(), setLightweightExecutor);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context setApplicationContextParam,
        final FirebaseOptions setOptionsParam, final FirebaseApp setAppParam,
        final com.google.firebase.inject.Provider<FirebaseInstallationsApi> setFisParam,
        final ScheduledExecutorService setBackgroundExecutorParam,
        final ScheduledExecutorService setBlockingExecutorParam,
        final ScheduledExecutorService setLightweightExecutorParam,
        final Executor setUiThreadExecutorParam) {
      // Assignment order in this method follows dependencies: each factory is handed provider
      // fields that must already be assigned. Moving a line above the providers it reads would
      // pass null into that factory. InstanceFactory wraps an input that already exists, and its
      // get returns that same object.
      this.setApplicationContextProvider = InstanceFactory.create(setApplicationContextParam);
      this.setOptionsProvider = InstanceFactory.create(setOptionsParam);
      this.setFisProvider = InstanceFactory.create(setFisParam);
      this.setBackgroundExecutorProvider = InstanceFactory.create(setBackgroundExecutorParam);
      // DoubleCheck makes this one SignInStorage for the component. The tester sign-in manager and
      // FirebaseAppDistributionImpl both receive this same provider, so they share that instance.
      this.signInStorageProvider = DoubleCheck.provider(SignInStorage_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.setBackgroundExecutorProvider));
      this.setLightweightExecutorProvider = InstanceFactory.create(setLightweightExecutorParam);
      this.setUiThreadExecutorProvider = InstanceFactory.create(setUiThreadExecutorParam);
      // One lifecycle notifier per component. The same provider is handed to the sign-in manager,
      // APK installer, notifications manager, both updaters, screenshot taker and
      // FirebaseAppDistributionImpl, and getLifecycleNotifier returns the same object.
      this.firebaseAppDistributionLifecycleNotifierProvider = DoubleCheck.provider(FirebaseAppDistributionLifecycleNotifier_Factory.create(appDistroComponentImpl.setUiThreadExecutorProvider));
      this.testerSignInManagerProvider = DoubleCheck.provider(TesterSignInManager_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.setOptionsProvider, appDistroComponentImpl.setFisProvider, appDistroComponentImpl.signInStorageProvider, appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, appDistroComponentImpl.setLightweightExecutorProvider));
      // Not wrapped in DoubleCheck, so each get creates a new TesterApiHttpClient.
      // HttpsUrlConnectionFactory_Factory.create() supplies the connection factory provider.
      this.testerApiHttpClientProvider = TesterApiHttpClient_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.setOptionsProvider, HttpsUrlConnectionFactory_Factory.create());
      this.setBlockingExecutorProvider = InstanceFactory.create(setBlockingExecutorParam);
      // Also unshared: every get builds a new tester API client, which pulls a new HTTP client
      // from the provider above.
      this.firebaseAppDistributionTesterApiClientProvider = FirebaseAppDistributionTesterApiClient_Factory.create(appDistroComponentImpl.setOptionsProvider, appDistroComponentImpl.setFisProvider, appDistroComponentImpl.testerApiHttpClientProvider, appDistroComponentImpl.setBlockingExecutorProvider);
      // The raw Provider casts pass the executor providers into factory parameters of a different
      // generic type. That unchecked conversion is why initialize carries
      // @SuppressWarnings("unchecked").
      this.releaseIdentifierProvider = ReleaseIdentifier_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.firebaseAppDistributionTesterApiClientProvider, (Provider) appDistroComponentImpl.setBackgroundExecutorProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider);
      // Depends on releaseIdentifierProvider, which is why this line comes after it. Neither
      // provider is shared, so each get of the fetcher creates a new release identifier.
      this.newReleaseFetcherProvider = NewReleaseFetcher_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.firebaseAppDistributionTesterApiClientProvider, appDistroComponentImpl.releaseIdentifierProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider);
      // A single installer per component, created on first get and reused afterward.
      this.apkInstallerProvider = DoubleCheck.provider(ApkInstaller_Factory.create(appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider));
      // AppIconSource_Factory.create() needs no inputs. The notifications manager receives both
      // the lightweight and the UI-thread executor providers.
      this.firebaseAppDistributionNotificationsManagerProvider = DoubleCheck.provider(FirebaseAppDistributionNotificationsManager_Factory.create(appDistroComponentImpl.setApplicationContextProvider, AppIconSource_Factory.create(), appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, appDistroComponentImpl.setLightweightExecutorProvider, appDistroComponentImpl.setUiThreadExecutorProvider));
      // Shared updater. It gets its own connection factory provider, separate from the one used by
      // the tester HTTP client.
      this.apkUpdaterProvider = DoubleCheck.provider(ApkUpdater_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.apkInstallerProvider, appDistroComponentImpl.firebaseAppDistributionNotificationsManagerProvider, HttpsUrlConnectionFactory_Factory.create(), appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, (Provider) appDistroComponentImpl.setBlockingExecutorProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider));
      // Shared like the APK updater. It takes the lifecycle notifier, a connection factory and the
      // blocking and lightweight executors, but not the context.
      this.aabUpdaterProvider = DoubleCheck.provider(AabUpdater_Factory.create(appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, HttpsUrlConnectionFactory_Factory.create(), (Provider) appDistroComponentImpl.setBlockingExecutorProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider));
      // Screenshot taker shared per component and built from the context, lifecycle notifier and
      // background executor.
      this.screenshotTakerProvider = DoubleCheck.provider(ScreenshotTaker_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, (Provider) appDistroComponentImpl.setBackgroundExecutorProvider));
      // The top-level service goes last because it reads nearly every provider assigned above.
      // DoubleCheck keeps it to one instance, so every caller of getAppDistribution gets the same
      // object.
      this.firebaseAppDistributionImplProvider = DoubleCheck.provider(FirebaseAppDistributionImpl_Factory.create(appDistroComponentImpl.setApplicationContextProvider, appDistroComponentImpl.testerSignInManagerProvider, appDistroComponentImpl.newReleaseFetcherProvider, appDistroComponentImpl.apkUpdaterProvider, appDistroComponentImpl.aabUpdaterProvider, appDistroComponentImpl.signInStorageProvider, appDistroComponentImpl.firebaseAppDistributionLifecycleNotifierProvider, appDistroComponentImpl.releaseIdentifierProvider, appDistroComponentImpl.screenshotTakerProvider, appDistroComponentImpl.firebaseAppDistributionNotificationsManagerProvider, (Provider) appDistroComponentImpl.setLightweightExecutorProvider, appDistroComponentImpl.setUiThreadExecutorProvider));
    }

    @Override
    public FirebaseAppDistribution getAppDistribution() {
      // The first call builds the implementation and whatever dependencies it needs. Later calls
      // return the cached instance.
      return firebaseAppDistributionImplProvider.get();
    }

    @Override
    public FirebaseAppDistributionLifecycleNotifier getLifecycleNotifier() {
      // Returns the same shared notifier that the services above were given.
      return firebaseAppDistributionLifecycleNotifierProvider.get();
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      injectFeedbackActivity(feedbackActivity);
    }

    @Override
    public void inject(
        TakeScreenshotAndStartFeedbackActivity takeScreenshotAndStartFeedbackActivity) {
      injectTakeScreenshotAndStartFeedbackActivity(takeScreenshotAndStartFeedbackActivity);
    }

    /**
     * Injects a newly built feedback sender plus the stored blocking and UI-thread executors. The
     * instance is returned only to fit the call chain; inject ignores the return value.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectFeedbackSender(instance, feedbackSender());
      FeedbackActivity_MembersInjector.injectBlockingExecutor(instance, setBlockingExecutor);
      FeedbackActivity_MembersInjector.injectUiThreadExecutor(instance, setUiThreadExecutor);
      return instance;
    }

    private TakeScreenshotAndStartFeedbackActivity injectTakeScreenshotAndStartFeedbackActivity(
        TakeScreenshotAndStartFeedbackActivity instance) {
      // The screenshot activity receives the same shared FirebaseAppDistributionImpl that
      // getAppDistribution returns, creating it if no caller has yet.
      TakeScreenshotAndStartFeedbackActivity_MembersInjector.injectFirebaseAppDistribution(instance, firebaseAppDistributionImplProvider.get());
      return instance;
    }
  }
}
