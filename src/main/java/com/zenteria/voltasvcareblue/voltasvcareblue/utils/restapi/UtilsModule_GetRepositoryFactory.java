/*
 * Dagger factory that supplies a Repository by calling UtilsModule's getRepository method. It
 * keeps providers for the API interface and the shared preference model rather than the objects
 * themselves, so each get call fetches both from their providers at that moment. create builds the
 * factory for the component. proxyGetRepository calls the module method directly, skipping the
 * null check.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetRepositoryFactory implements Factory<Repository> {
  private final UtilsModule module;

  private final Provider<ApiCallInterface> apiCallInterfaceProvider;

  private final Provider<SharedPrefferenceModel> sharedPreferencesProvider;

  public UtilsModule_GetRepositoryFactory(UtilsModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider,
      Provider<SharedPrefferenceModel> sharedPreferencesProvider) {
    this.module = module;
    this.apiCallInterfaceProvider = apiCallInterfaceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Repository get() {
    // Throws a NullPointerException with this message if the module method returns null, because
    // the binding is not marked Nullable.
    return Preconditions.checkNotNull(
        module.getRepository(apiCallInterfaceProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(UtilsModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider,
      Provider<SharedPrefferenceModel> sharedPreferencesProvider) {
    return new UtilsModule_GetRepositoryFactory(module, apiCallInterfaceProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link UtilsModule#getRepository(ApiCallInterface, SharedPrefferenceModel)}. */
  public static Repository proxyGetRepository(UtilsModule instance,
      ApiCallInterface apiCallInterface, SharedPrefferenceModel sharedPrefferenceModel) {
    return instance.getRepository(apiCallInterface, sharedPrefferenceModel);
  }
}
