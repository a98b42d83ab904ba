/*
 * Builds FeedbackSender instances from a content resolver, a tester API client and a lightweight
 * executor, each drawn from its own provider. The factory stores the providers once; get resolves
 * all three and hands them to the static newInstance.
 */
package com.google.firebase.appdistribution.impl;

import android.content.ContentResolver;

import com.google.firebase.appdistribution.impl.dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FeedbackSender_Factory implements Factory<FeedbackSender> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public FeedbackSender_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.testerApiClientProvider = testerApiClientProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  /**
   * Nothing is cached here: each call resolves all three providers again and constructs a separate
   * FeedbackSender.
   */
  @Override
  public FeedbackSender get() {
    return newInstance(contentResolverProvider.get(), testerApiClientProvider.get(), lightweightExecutorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers and does not resolve them.
   */
  public static FeedbackSender_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new FeedbackSender_Factory(contentResolverProvider, testerApiClientProvider, lightweightExecutorProvider);
  }

  /**
   * The tester API client arrives typed as Object and is cast, so an argument of any other type
   * throws ClassCastException before the sender is built.
   */
  public static FeedbackSender newInstance(ContentResolver contentResolver,
      Object testerApiClient, Executor lightweightExecutor) {
    return new FeedbackSender(contentResolver, (FirebaseAppDistributionTesterApiClient) testerApiClient, lightweightExecutor);
  }
}
