/*
 * Builds SharedPrefferenceModel instances for the injector from a SharedPreferences provider. Each
 * get() asks the provider for a store and wraps it in a new model, so whether models share one
 * store depends on that provider. create() is the static entry point that wraps a provider in this
 * factory.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefferenceModel_Factory implements Factory<SharedPrefferenceModel> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public SharedPrefferenceModel_Factory(Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override
  public SharedPrefferenceModel get() {
    return new SharedPrefferenceModel(mSharedPreferencesProvider.get());
  }

  public static Factory<SharedPrefferenceModel> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new SharedPrefferenceModel_Factory(mSharedPreferencesProvider);
  }
}
