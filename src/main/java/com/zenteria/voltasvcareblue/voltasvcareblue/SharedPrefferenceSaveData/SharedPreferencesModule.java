/*
 * Supplies the app-wide SharedPreferences to Dagger. The constructor keeps the Context passed to
 * it, and the provider uses that Context to open the private file named by KEYS.SHARED_PREFERENCE.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenteria.voltasvcareblue.voltasvcareblue.modules.utils.KEYS;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the app's private preferences file (KEYS.SHARED_PREFERENCE, the file SessionConfig uses too).
 */
@Module
public class SharedPreferencesModule {

    private Context context;

    public SharedPreferencesModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return context.getSharedPreferences(KEYS.SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }
}
