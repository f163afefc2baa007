/*
 * Dagger members injector that fills the sharedPrefferenceModel field of a DealerRegistration
 * instance from a provider, through the base-activity injector as well as its own static method.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.DealerRegistration;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealerRegistration_MembersInjector implements MembersInjector<DealerRegistration> {
  private final Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider;

  public DealerRegistration_MembersInjector(
      Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
    this.sharedPrefferenceModelProvider = sharedPrefferenceModelProvider;
  }

  public static MembersInjector<DealerRegistration> create(
      Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
    return new DealerRegistration_MembersInjector(sharedPrefferenceModelProvider);
  }

  @Override
  public void injectMembers(DealerRegistration instance) {
    // Both the base-class injector and this class's own method write a sharedPrefferenceModel.
    // Each line asks the provider separately, so whether both receive the same object depends on
    // how that provider is scoped.
    BaseActivity_MembersInjector.injectSharedPrefferenceModel(instance, sharedPrefferenceModelProvider.get());
    injectSharedPrefferenceModel(instance, sharedPrefferenceModelProvider.get());
  }

  /**
   * Assigns the field directly, so that field must stay non-private and reachable from this
   * package; injectMembers calls it.
   */
  public static void injectSharedPrefferenceModel(DealerRegistration instance,
      SharedPrefferenceModel sharedPrefferenceModel) {
    instance.sharedPrefferenceModel = sharedPrefferenceModel;
  }
}
