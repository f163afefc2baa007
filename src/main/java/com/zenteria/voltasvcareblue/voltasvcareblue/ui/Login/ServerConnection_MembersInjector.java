/*
 * Sets the sharedPrefferenceModel field of a given ServerConnection, fetching the value with get
 * from its Provider on each injectMembers call.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerConnection_MembersInjector implements MembersInjector<ServerConnection> {
    private final Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider;

    public ServerConnection_MembersInjector(Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
        this.sharedPrefferenceModelProvider = sharedPrefferenceModelProvider;
    }

    /**
     * A static factory that wraps the provider in a new injector, the same as calling the
     * constructor.
     */
    public static MembersInjector<ServerConnection> create(Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider) {
        return new ServerConnection_MembersInjector(sharedPrefferenceModelProvider);
    }

    @Override
    public void injectMembers(ServerConnection instance) {
        // A new get call happens at each injection, so whether instances are shared depends on the
        // provider.
        injectSharedPrefferenceModel(instance, sharedPrefferenceModelProvider.get());
    }

    /**
     * Writes the package-private field directly, which needs this class to sit in the same package
     * as ServerConnection.
     */
    public static void injectSharedPrefferenceModel(ServerConnection instance, SharedPrefferenceModel sharedPrefferenceModel) {
        instance.sharedPrefferenceModel = sharedPrefferenceModel;
    }
}
