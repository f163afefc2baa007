/*
 * Dagger member injector for CustomerCallBackActivity: on each injectMembers call it takes a
 * SharedPrefferenceModel from its provider and writes it into the activity's field.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerCallBackActivity_MembersInjector implements MembersInjector<CustomerCallBackActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPrefferenceProvider;

  public CustomerCallBackActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPrefferenceProvider) {
    this.mySharedPrefferenceProvider = mySharedPrefferenceProvider;
  }

  public static MembersInjector<CustomerCallBackActivity> create(
      Provider<SharedPrefferenceModel> mySharedPrefferenceProvider) {
    return new CustomerCallBackActivity_MembersInjector(mySharedPrefferenceProvider);
  }

  @Override
  public void injectMembers(CustomerCallBackActivity instance) {
    // A value is taken from the provider on each injection; whether it is shared depends on the
    // provider's scope.
    injectMySharedPrefference(instance, mySharedPrefferenceProvider.get());
  }

  public static void injectMySharedPrefference(CustomerCallBackActivity instance,
      SharedPrefferenceModel mySharedPrefference) {
    // A direct field write, which needs the activity's field to be non-private and in the same
    // package.
    instance.mySharedPrefference = mySharedPrefference;
  }
}
