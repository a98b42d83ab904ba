/*
 * Fills the three injectable fields of a FeedbackActivity from providers held since construction.
 * A caller builds the injector once, through the constructor or create, then calls injectMembers
 * per activity; the static inject methods each set one field and can be called directly.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.impl.dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackSender> feedbackSenderProvider;

  private final Provider<Executor> blockingExecutorProvider;

  private final Provider<Executor> uiThreadExecutorProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackSender> feedbackSenderProvider,
      Provider<Executor> blockingExecutorProvider, Provider<Executor> uiThreadExecutorProvider) {
    this.feedbackSenderProvider = feedbackSenderProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackSender> feedbackSenderProvider,
      Provider<Executor> blockingExecutorProvider, Provider<Executor> uiThreadExecutorProvider) {
    return new FeedbackActivity_MembersInjector(feedbackSenderProvider,
        blockingExecutorProvider, uiThreadExecutorProvider);
  }

  /**
   * Each call asks every provider for a value once, in the order sender, blocking executor, UI
   * executor, and assigns whatever each returns at that moment.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectFeedbackSender(instance, feedbackSenderProvider.get());
    injectBlockingExecutor(instance, blockingExecutorProvider.get());
    injectUiThreadExecutor(instance, uiThreadExecutorProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment, so passing anything that is not a
   * FeedbackSender throws ClassCastException.
   */
  public static void injectFeedbackSender(FeedbackActivity instance,
      Object feedbackSender) {
    instance.feedbackSender = (FeedbackSender) feedbackSender;
  }

  public static void injectBlockingExecutor(FeedbackActivity instance,
      Executor blockingExecutor) {
    instance.blockingExecutor = blockingExecutor;
  }

  public static void injectUiThreadExecutor(FeedbackActivity instance,
      Executor uiThreadExecutor) {
    instance.uiThreadExecutor = uiThreadExecutor;
  }
}
