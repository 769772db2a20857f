/*
 * Dagger factory for the database session binding. create() stores the module and the context
 * provider, and get() resolves the context and hands it to the static provideSession. That method
 * calls the module and turns a null session into a NullPointerException.
 */
package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the database session through the module on every get(); the component's DoubleCheck keeps
 * the first one.
 */
public final class AppModule_ProvideSessionFactory implements Factory<DaoSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoSession get() {
    // The module's provideSession builds a new open helper and asks it for a writable database. A
    // direct call here, outside the scope wrapper, therefore yields a separate session.
    return provideSession(module, contextProvider.get());
  }

  public static AppModule_ProvideSessionFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionFactory(module, contextProvider);
  }

  public static DaoSession provideSession(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
