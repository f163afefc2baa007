/*
 * Dagger component that builds the app's object graph from AppModule, UtilsModule and
 * SharedPreferencesModule and injects it into each screen. Each method takes one activity and
 * fills that activity's @Inject fields from the graph. An activity's injected fields stay unset
 * until its matching method is called on a component instance.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.di.component;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPreferencesModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen.SplashScreen;
import com.zenteria.voltasvcareblue.voltasvcareblue.di.module.AppModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerCallBackActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginWithOtp;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct.RegisterProductActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRListDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, UtilsModule.class, SharedPreferencesModule.class})
@Singleton
public interface AppComponent {

    void doInjection(LoginActivity loginActivity);

    void injectInSplashScreen(SplashScreen splashScreen);

    void injectInSearch(SRSearch_Activity searchActivity);

    void injectInCustomerSelf(CustomerSelfActivity customerSelfActivity);

    void injectLoginWithOtp(LoginWithOtp loginWithOtp);

    void injectGenerateSRScreen(GenerateSRActivity generateSRActivity);

    void injectProductDetailsScreen(ProductDetailsDisplayActivity productDetailsActivity);

    void injectRegisterProductScreen(RegisterProductActivity registerProductActivity);


    void injectSRListDisplay(SRListDisplayActivity activity);

    void injectCustomerSR(CustomerGenerateSR customerGenerateSR);

    void injectCustomerDetail(CustomerCallBackActivity customerCallBackActivity);

    // Dagger injects by the declared parameter type, so passing a subclass here fills only the
    // fields declared in BaseActivity and its superclasses. A screen that needs its own fields
    // injected must use its dedicated method above.
    void inject(BaseActivity baseActivity);
}
