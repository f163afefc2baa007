/*
 * Dagger member injector for CustomerGenerateSR: on each injection it takes a
 * SharedPrefferenceModel from its provider and assigns it to the activity's mySharedPreferences
 * field.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerGenerateSR_MembersInjector implements MembersInjector<CustomerGenerateSR> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public CustomerGenerateSR_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<CustomerGenerateSR> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new CustomerGenerateSR_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CustomerGenerateSR instance) {
    // Each injection asks the provider again; the provider's scope decides whether the instance is
    // shared.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(CustomerGenerateSR instance,
      SharedPrefferenceModel mySharedPreferences) {
    // Writes the field directly, so it must stay non-private in this package.
    instance.mySharedPreferences = mySharedPreferences;
  }
}
