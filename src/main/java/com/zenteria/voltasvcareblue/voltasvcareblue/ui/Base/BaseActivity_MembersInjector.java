/*
 * Fills BaseActivity's injected field. injectMembers takes one SharedPrefferenceModel from the
 * provider and assigns it through the static injectSharedPrefferenceModel, which can also be
 * called directly when an instance is already at hand.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
    this.sharedPrefferenceModelProvider = sharedPrefferenceModelProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
    return new BaseActivity_MembersInjector(sharedPrefferenceModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls get() on every injection, so whether activities share one model depends on the
    // provider's scope, not on this class.
    injectSharedPrefferenceModel(instance, sharedPrefferenceModelProvider.get());
  }

  public static void injectSharedPrefferenceModel(
      BaseActivity instance, SharedPrefferenceModel sharedPrefferenceModel) {
    instance.sharedPrefferenceModel = sharedPrefferenceModel;
  }
}
