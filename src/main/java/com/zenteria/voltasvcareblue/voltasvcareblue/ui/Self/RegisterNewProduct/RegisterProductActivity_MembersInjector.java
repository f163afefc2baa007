/*
 * Dagger members injector for RegisterProductActivity. It keeps a SharedPrefferenceModel provider
 * and, on each injectMembers call, takes one value from it and writes it straight into the
 * activity's field, so that field must stay non-private and in this package.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterProductActivity_MembersInjector
    implements MembersInjector<RegisterProductActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public RegisterProductActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<RegisterProductActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new RegisterProductActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RegisterProductActivity instance) {
    // Provider.get runs on every injection, so each call gets a new or a shared instance, as the
    // provider decides.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(RegisterProductActivity instance,
      SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
