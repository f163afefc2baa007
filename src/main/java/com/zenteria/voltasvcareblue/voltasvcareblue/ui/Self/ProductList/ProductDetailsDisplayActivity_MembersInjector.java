/*
 * Fills the activity's mySharedPreferences field from a Provider. injectMembers asks the provider
 * for a value on each call and passes it to the static injectMySharedPreferences, which writes the
 * field directly, so that field has to stay non-private and reachable from this package.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsDisplayActivity_MembersInjector
    implements MembersInjector<ProductDetailsDisplayActivity> {
  private final Provider<SharedPrefferenceModel> mySharedPreferencesProvider;

  public ProductDetailsDisplayActivity_MembersInjector(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ProductDetailsDisplayActivity> create(
      Provider<SharedPrefferenceModel> mySharedPreferencesProvider) {
    return new ProductDetailsDisplayActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProductDetailsDisplayActivity instance) {
    // A new get() on each injection, so whether instances are shared depends on how the provider
    // is set up.
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(
      ProductDetailsDisplayActivity instance, SharedPrefferenceModel mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
