/*
 * Dagger members injector for SRSearch_Activity that fills two fields: the shared preferences
 * model and the ViewModelFactory. Each injectMembers call takes one value from each provider and
 * writes it straight into the activity, so both fields must stay non-private and in this package.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SRSearch_Activity_MembersInjector
    implements MembersInjector<SRSearch_Activity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SRSearch_Activity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SRSearch_Activity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SRSearch_Activity_MembersInjector(mySharedPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SRSearch_Activity instance) {
    // Preferences are set before the factory. Neither setter reads the other field, so the order
    // has no effect on the values written.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMySharedPreferences(SRSearch_Activity instance,
      SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }

  /**
   * Either static setter can be called alone to set one field from a value already in hand,
   * without going through a provider.
   */
  public static void injectViewModelFactory(SRSearch_Activity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
