/*
 * Dagger members injector for LoginActivity. injectMembers takes one SharedPrefferenceModel and
 * one ViewModelFactory from their providers and writes them into the activity's fields. The static
 * inject methods assign those fields directly, so the fields must stay non-private and reachable
 * from this package.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(mySharedPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Runs the two injections in order, preferences first and then the view-model factory. Both
    // fields are null until this runs, so any code in the activity that uses them depends on
    // injection having happened first.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMySharedPreferences(LoginActivity instance,
      SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }

  public static void injectViewModelFactory(LoginActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
