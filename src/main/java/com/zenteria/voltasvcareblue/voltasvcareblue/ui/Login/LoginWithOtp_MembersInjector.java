/*
 * Sets the sharedPreferencesModule field of a given LoginWithOtp to the value its Provider returns
 * on each injectMembers call.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithOtp_MembersInjector implements MembersInjector<LoginWithOtp> {
    private final Provider<SharedPrefferenceModel> sharedPreferencesModuleProvider;

    public LoginWithOtp_MembersInjector(Provider<SharedPrefferenceModel> sharedPreferencesModuleProvider) {
        this.sharedPreferencesModuleProvider = sharedPreferencesModuleProvider;
    }

    /**
     * A static factory that wraps the provider in a new injector, the same as calling the
     * constructor.
     */
    public static MembersInjector<LoginWithOtp> create(Provider<SharedPrefferenceModel> sharedPreferencesModuleProvider) {
        return new LoginWithOtp_MembersInjector(sharedPreferencesModuleProvider);
    }

    @Override
    public void injectMembers(LoginWithOtp instance) {
        // Calls get on the provider at each injection, so whether instances are shared depends on
        // the provider.
        injectSharedPreferencesModule(instance, sharedPreferencesModuleProvider.get());
    }

    /**
     * Writes the package-private field directly, which needs this class to sit in the same package
     * as LoginWithOtp.
     */
    public static void injectSharedPreferencesModule(LoginWithOtp instance, SharedPrefferenceModel sharedPreferencesModule) {
        instance.sharedPreferencesModule = sharedPreferencesModule;
    }
}
