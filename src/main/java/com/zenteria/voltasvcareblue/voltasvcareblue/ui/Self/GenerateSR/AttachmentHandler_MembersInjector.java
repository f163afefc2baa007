/*
 * Dagger members injector that sets an AttachmentHandler's spf field from a SharedPrefferenceModel
 * provider, either through injectMembers or directly through the static injectSpf.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentHandler_MembersInjector implements MembersInjector<AttachmentHandler> {
  private final Provider<SharedPrefferenceModel> spfProvider;

  public AttachmentHandler_MembersInjector(Provider<SharedPrefferenceModel> spfProvider) {
    this.spfProvider = spfProvider;
  }

  public static MembersInjector<AttachmentHandler> create(
      Provider<SharedPrefferenceModel> spfProvider) {
    return new AttachmentHandler_MembersInjector(spfProvider);
  }

  @Override
  public void injectMembers(AttachmentHandler instance) {
    // get() is called on every injection, so the provider's scoping decides whether handlers share
    // one model.
    injectSpf(instance, spfProvider.get());
  }

  public static void injectSpf(AttachmentHandler instance, SharedPrefferenceModel spf) {
    // The field is assigned directly, so spf must stay non-private for this class to reach it.
    instance.spf = spf;
  }
}
