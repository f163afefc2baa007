package com.zenteria.voltasvcareblue.voltasvcareblue;

import androidx.lifecycle.ViewModel;

import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;

/**
 * View model of the login screen, over the app's Repository.
 */
public class LoginViewModel extends ViewModel {

    private Repository repository;

    public LoginViewModel(Repository repository) {
        this.repository = repository;
    }
}
