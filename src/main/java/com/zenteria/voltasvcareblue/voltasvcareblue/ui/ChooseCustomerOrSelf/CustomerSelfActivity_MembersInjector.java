/*
 * Fills CustomerSelfActivity's mySharedPreferences field. injectMembers pulls one
 * SharedPrefferenceModel from the provider and hands it to the static setter. That setter writes
 * the field directly from this class, so the field must stay non-private.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerSelfActivity_MembersInjector
    implements MembersInjector<CustomerSelfActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public CustomerSelfActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<CustomerSelfActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new CustomerSelfActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CustomerSelfActivity instance) {
    // Until this runs on an activity, that activity's mySharedPreferences field is null.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(
      CustomerSelfActivity instance, SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
