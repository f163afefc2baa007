/*
 * Creates each screen's view model over the one Repository passed to the constructor. create tests
 * the requested class against three view model types in turn, builds the first match, and throws
 * IllegalArgumentException for any other class.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen.SplashScreenViewModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SrSearchViewModel;

/**
 * Makes the screens' view models, each over the one Repository of the app component.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private Repository repository;

    public ViewModelFactory(Repository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is LoginViewModel or one of its supertypes. The
        // order of the checks therefore decides which model a broad class gets: asking for
        // ViewModel itself yields a LoginViewModel.
        if (modelClass.isAssignableFrom(LoginViewModel.class))
            return (T) new LoginViewModel(repository);
        if (modelClass.isAssignableFrom(SplashScreenViewModel.class))
            return (T) new SplashScreenViewModel(repository);
        if (modelClass.isAssignableFrom(SrSearchViewModel.class))
            return (T) new SrSearchViewModel(repository);
        throw new IllegalArgumentException("Unknown class name");
    }
}
