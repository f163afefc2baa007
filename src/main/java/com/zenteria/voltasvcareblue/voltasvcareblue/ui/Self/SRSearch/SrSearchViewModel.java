package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import androidx.lifecycle.ViewModel;

import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;

/**
 * View model of the SR search screen, over the app's Repository.
 */
public class SrSearchViewModel extends ViewModel {

    private Repository repository;

    public SrSearchViewModel(Repository repository) {
        this.repository = repository;
    }
}
