/*
 * Fills the spf field of an AttachmentHandleCustomer with a SharedPrefferenceModel taken from a
 * Provider, per Dagger's MembersInjector contract; injectMembers fetches the value and hands it to
 * the static injectSpf, which assigns it.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentHandleCustomer_MembersInjector implements MembersInjector<AttachmentHandleCustomer> {
  private final Provider<SharedPrefferenceModel> spfProvider;

  public AttachmentHandleCustomer_MembersInjector(Provider<SharedPrefferenceModel> spfProvider) {
    this.spfProvider = spfProvider;
  }

  public static MembersInjector<AttachmentHandleCustomer> create(
      Provider<SharedPrefferenceModel> spfProvider) {
    return new AttachmentHandleCustomer_MembersInjector(spfProvider);
  }

  @Override
  public void injectMembers(AttachmentHandleCustomer instance) {
    // The provider is queried on every call, so whether instances share one model depends on its
    // binding scope.
    injectSpf(instance, spfProvider.get());
  }

  public static void injectSpf(AttachmentHandleCustomer instance, SharedPrefferenceModel spf) {
    // Plain assignment, so any value, null included, is stored as given.
    instance.spf = spf;
  }
}
