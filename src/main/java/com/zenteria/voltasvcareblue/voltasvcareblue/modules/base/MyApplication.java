package com.zenteria.voltasvcareblue.voltasvcareblue.modules.base;

import android.app.Application;

import androidx.work.Configuration;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPreferencesModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.di.component.AppComponent;
import com.zenteria.voltasvcareblue.voltasvcareblue.di.component.DaggerAppComponent;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule;

/**
 * The app's Application: builds the one Dagger component the screens inject from, and keeps the
 * SingleInstance of shared helpers. getInstance() is set in onCreate, before any screen or worker
 * exists. WorkManager initialises on demand from getWorkManagerConfiguration().
 */
public class MyApplication extends Application implements Configuration.Provider {

    private static MyApplication instance;
    private AppComponent appComponent;
    private SingleInstance singleInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .sharedPreferencesModule(new SharedPreferencesModule(this))
                .utilsModule(new UtilsModule())
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public SingleInstance getSingleInstance() {
        if (singleInstance == null)
            singleInstance = new SingleInstance(this);
        return singleInstance;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
