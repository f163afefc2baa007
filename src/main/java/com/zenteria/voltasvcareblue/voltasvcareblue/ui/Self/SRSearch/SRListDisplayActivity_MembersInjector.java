/*
 * Dagger members injector for SRListDisplayActivity. It writes one SharedPrefferenceModel, taken
 * from its provider on each injectMembers call, straight into the activity's mySharedPreferences
 * field. Because the write is direct, that field must stay non-private and in this package, and
 * the activity reads it only after the injection call in onCreate.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SRListDisplayActivity_MembersInjector
    implements MembersInjector<SRListDisplayActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public SRListDisplayActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<SRListDisplayActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new SRListDisplayActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SRListDisplayActivity instance) {
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(SRListDisplayActivity instance,
      SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
