/*
 * Builds the object graph that gives the app's activities a shared-preferences model and, for some
 * of them, a view-model factory backed by a repository. A Builder collects the two modules, and
 * the constructor runs initialize once to wire the providers. Gson and an OkHttpClient feed
 * Retrofit, Retrofit feeds the API interface, and that interface plus a preferences model feed the
 * repository. Each public method hands an activity to a private helper that sets its fields
 * through the matching members-injector. All but one provider are wrapped in DoubleCheck, so their
 * value is built on first use and then reused for the life of this component.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.di.component;

import android.content.SharedPreferences;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPreferencesModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel_Factory;
import com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen.SplashScreen;
import com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen.SplashScreen_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.di.module.AppModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerCallBackActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerCallBackActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerGenerateSR_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginWithOtp;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginWithOtp_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.Repository;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct.RegisterProductActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct.RegisterProductActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRListDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRListDisplayActivity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity_MembersInjector;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.ApiCallInterface;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule_GetApiCallInterfaceFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule_GetRepositoryFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule_GetRequestHeaderFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule_ProvideGsonFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.UtilsModule_ProvideRetrofitFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Its constructor is private, so an instance can only come from
 * builder().build(), after the builder has checked its modules.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached by DoubleCheck, so every preferences model built by this component wraps the same
   * SharedPreferences object, taken from the SharedPreferencesModule given to the Builder.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The OkHttpClient that the utils module builds for requests; it is read only by the Retrofit
   * provider below.
   */
  private Provider<OkHttpClient> getRequestHeaderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiCallInterface> getApiCallInterfaceProvider;

  /**
   * Not wrapped in DoubleCheck, so no caching is added at this level. It is read only when the
   * cached repository is first built.
   */
  private Provider<SharedPrefferenceModel> sharedPrefferenceModelProvider;

  /**
   * Cached, so every ViewModelFactory this component creates shares one Repository.
   */
  private Provider<Repository> getRepositoryProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new model object on each call, but the preferences it wraps are the cached instance.
   * Two activities injected in turn therefore hold different model objects over the same stored
   * data.
   */
  private SharedPrefferenceModel getSharedPrefferenceModel() {
    return new SharedPrefferenceModel(provideSharedPreferencesProvider.get());
  }

  /**
   * A new factory on each call, but getRepositoryProvider.get() returns the cached repository, so
   * state held in the repository carries across screens.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getRepositoryProvider.get());
  }

  /**
   * The assignments must keep this order: each create call captures the provider fields assigned
   * above it. Moving the Retrofit line above the Gson line, for example, would pass a null Gson
   * provider into the Retrofit factory. DoubleCheck providers are lazy, so no Gson, client or
   * Retrofit object is built here.
   */
  private void initialize(final Builder builder) {
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(builder.sharedPreferencesModule));
    this.provideGsonProvider =
        DoubleCheck.provider(UtilsModule_ProvideGsonFactory.create(builder.utilsModule));
    this.getRequestHeaderProvider =
        DoubleCheck.provider(UtilsModule_GetRequestHeaderFactory.create(builder.utilsModule));
    // Retrofit is built from the cached Gson and OkHttpClient, the first time the API interface is
    // needed.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideRetrofitFactory.create(
                builder.utilsModule, provideGsonProvider, getRequestHeaderProvider));
    // The API interface is created from the single Retrofit instance and cached in turn.
    this.getApiCallInterfaceProvider =
        DoubleCheck.provider(
            UtilsModule_GetApiCallInterfaceFactory.create(
                builder.utilsModule, provideRetrofitProvider));
    this.sharedPrefferenceModelProvider =
        SharedPrefferenceModel_Factory.create(provideSharedPreferencesProvider);
    // Both inputs are providers, so the whole network chain is built only when the first
    // view-model factory asks for the repository.
    this.getRepositoryProvider =
        DoubleCheck.provider(
            UtilsModule_GetRepositoryFactory.create(
                builder.utilsModule,
                getApiCallInterfaceProvider,
                sharedPrefferenceModelProvider));
  }

  /**
   * Each interface method only forwards to a private helper. Helpers that inject both the
   * preferences model and the view-model factory trigger the network chain; helpers that inject
   * only the preferences model do not.
   */
  @Override
  public void doInjection(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void injectInSearch(SRSearch_Activity searchActivity) {
    injectSRSearch_Activity(searchActivity);
  }

  @Override
  public void injectInSplashScreen(SplashScreen splashActivity) {
    injectSplashScreen(splashActivity);
  }

  @Override
  public void injectInCustomerSelf(CustomerSelfActivity customerSelfActivity) {
    injectCustomerSelfActivity(customerSelfActivity);
  }

  @Override
  public void injectProductDetailsScreen(ProductDetailsDisplayActivity productDetailsDisplayActivity) {
    injectProductDetailsDisplayActivity(productDetailsDisplayActivity);
  }

  @Override
  public void injectRegisterProductScreen(RegisterProductActivity registerProductActivity) {
    injectRegisterProductActivity(registerProductActivity);
  }

  @Override
  public void injectGenerateSRScreen(GenerateSRActivity generateSRActivity) {
    injectGenerateSRActivity(generateSRActivity);
  }

  @Override
  public void injectLoginWithOtp(LoginWithOtp loginWithOtp) {
    injectLoginWithOtpFields(loginWithOtp);
  }

  @Override
  public void injectCustomerDetail(CustomerCallBackActivity customerCallBackActivity) {
    injectCustomerCallBackActivity(customerCallBackActivity);
  }

  @Override
  public void injectCustomerSR(CustomerGenerateSR customerGenerateSR) {
    injectCustomerGenerateSR(customerGenerateSR);
  }

  @Override
  public void injectSRListDisplay(SRListDisplayActivity srListDisplayActivity) {
    injectSRListDisplayActivity(srListDisplayActivity);
  }

  /**
   * The preferences model is set first, then the factory. On the first such call in the component,
   * getViewModelFactory builds the Gson, client, Retrofit, API and repository objects.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    LoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * BaseActivity receives only the preferences model, so injecting it never builds any network
   * object.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPrefferenceModel(instance, getSharedPrefferenceModel());
    return instance;
  }

  /**
   * Same two fields as the login screen; the factory shares the repository already cached.
   */
  private SRSearch_Activity injectSRSearch_Activity(SRSearch_Activity instance) {
    SRSearch_Activity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    SRSearch_Activity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The splash screen also gets a view-model factory, so if it is injected first it pays the
   * one-time cost of building the repository chain.
   */
  private SplashScreen injectSplashScreen(SplashScreen instance) {
    SplashScreen_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    SplashScreen_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * This and the following helpers set only a preferences field, each through its own
   * members-injector.
   */
  private CustomerSelfActivity injectCustomerSelfActivity(CustomerSelfActivity instance) {
    CustomerSelfActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  private ProductDetailsDisplayActivity injectProductDetailsDisplayActivity(ProductDetailsDisplayActivity instance) {
    ProductDetailsDisplayActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  private RegisterProductActivity injectRegisterProductActivity(RegisterProductActivity instance) {
    RegisterProductActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  private GenerateSRActivity injectGenerateSRActivity(GenerateSRActivity instance) {
    GenerateSRActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  /**
   * The setter called here is named injectSharedPreferencesModule, yet the value passed is a
   * SharedPrefferenceModel, like the other screens receive.
   */
  private LoginWithOtp injectLoginWithOtpFields(LoginWithOtp instance) {
    LoginWithOtp_MembersInjector.injectSharedPreferencesModule(instance, getSharedPrefferenceModel());
    return instance;
  }

  private CustomerCallBackActivity injectCustomerCallBackActivity(CustomerCallBackActivity instance) {
    // This injector's setter is spelled injectMySharedPrefference, unlike the other screens'
    // setters.
    CustomerCallBackActivity_MembersInjector.injectMySharedPrefference(instance, getSharedPrefferenceModel());
    return instance;
  }

  private CustomerGenerateSR injectCustomerGenerateSR(CustomerGenerateSR instance) {
    CustomerGenerateSR_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  private SRListDisplayActivity injectSRListDisplayActivity(SRListDisplayActivity instance) {
    SRListDisplayActivity_MembersInjector.injectMySharedPreferences(instance, getSharedPrefferenceModel());
    return instance;
  }

  /**
   * Holds the module instances until build() creates the component; its constructor is private, so
   * callers reach it only through DaggerAppComponent.builder().
   */
  public static final class Builder {
    private SharedPreferencesModule sharedPreferencesModule;

    private UtilsModule utilsModule;

    private Builder() {
    }

    /**
     * sharedPreferencesModule has no default and must be set before this call. utilsModule may be
     * left out: if only sharedPreferencesModule(m) was called, build() fills in new UtilsModule()
     * and succeeds, while calling build() with nothing set throws IllegalStateException.
     */
    public AppComponent build() {
      if (sharedPreferencesModule == null) {
        throw new IllegalStateException(SharedPreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
       this.utilsModule = new UtilsModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null argument still throws, even though the module is not kept.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      // Rejects null at once, so build() never replaces a null passed here with a default; a later
      // call replaces an earlier module.
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      // Required before build(); passing null throws here instead of at build time.
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }
  }
}
