/*
 * Fills SplashScreen's injected fields from two providers. injectMembers takes one object from
 * each provider and assigns the shared-preference model first, then the view model factory. The
 * static inject methods each set a single field and can be called on their own. The fields are
 * package-private in SplashScreen, which lets this class in the same package assign them directly;
 * SplashScreen needs both fields set before it builds its view model in onCreate.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SplashScreen_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that pairs the two providers with a new injector; the constructor only
   * stores them and does not call them.
   */
  public static MembersInjector<SplashScreen> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SplashScreen_MembersInjector(mySharedPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    // Each call asks the provider again, so whether the instance is shared depends on the
    // provider.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMySharedPreferences(
      SplashScreen instance, SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }

  public static void injectViewModelFactory(
      SplashScreen instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
