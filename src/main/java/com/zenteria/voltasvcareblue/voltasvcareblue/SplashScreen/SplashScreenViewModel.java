package com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen;

import androidx.lifecycle.ViewModel;

import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;

/**
 * View model of the splash screen, over the app's Repository.
 */
public class SplashScreenViewModel extends ViewModel {

    private Repository repository;

    public SplashScreenViewModel(Repository repository) {
        this.repository = repository;
    }
}
