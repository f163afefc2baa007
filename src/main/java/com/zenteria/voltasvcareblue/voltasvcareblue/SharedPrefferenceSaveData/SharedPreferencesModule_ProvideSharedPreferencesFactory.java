/*
 * Wraps SharedPreferencesModule.provideSharedPreferences in a Factory so the component can obtain
 * the preferences through get(). It also offers a static path that calls a given module instance
 * directly.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Fails with a NullPointerException carrying this message if the module returns null, since
    // the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedPreferencesModule module) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences(SharedPreferencesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
