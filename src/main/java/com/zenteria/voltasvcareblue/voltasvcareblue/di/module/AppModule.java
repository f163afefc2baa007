package com.zenteria.voltasvcareblue.voltasvcareblue.di.module;

import dagger.Module;

/**
 * Listed in AppComponent's modules; it provides nothing, so the component never uses an instance.
 */
@Module
public class AppModule {
}
