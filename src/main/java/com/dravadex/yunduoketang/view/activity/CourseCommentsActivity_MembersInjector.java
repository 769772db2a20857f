/*
 * Sets CourseCommentsActivity's single injected field. injectMembers takes a NetManager from the
 * provider and assigns it through injectMNetManager, which can also be called on its own; create
 * is a static factory for the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCommentsActivity_MembersInjector implements MembersInjector<CourseCommentsActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public CourseCommentsActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CourseCommentsActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new CourseCommentsActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(CourseCommentsActivity instance) {
    // Takes a new get() on each injection, so sharing follows the provider's scope.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(CourseCommentsActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
