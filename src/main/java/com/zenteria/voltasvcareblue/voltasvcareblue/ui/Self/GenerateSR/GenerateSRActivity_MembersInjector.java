/*
 * A Dagger members injector that fills GenerateSRActivity's `mySharedPreferences` field.
 * `injectMembers` takes a value from the provider and hands it to the static
 * `injectMySharedPreferences`, which assigns the field directly. The field therefore must not be
 * private.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenerateSRActivity_MembersInjector implements MembersInjector<GenerateSRActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public GenerateSRActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<GenerateSRActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new GenerateSRActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GenerateSRActivity instance) {
    // Asks the provider on every injection. Whether the same object is returned each time depends
    // on how the binding is scoped.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(GenerateSRActivity instance,
      SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
