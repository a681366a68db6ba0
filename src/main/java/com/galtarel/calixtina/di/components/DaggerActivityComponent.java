/*
 * Wires the activity component. A Builder collects an AppComponent and an ActivityModule, build
 * checks that both are set, and each inject overload forwards to a private method. That method
 * writes into the activity either a freshly built presenter, through the base activity's presenter
 * field, or the DataManager directly. Every value taken from AppComponent passes through
 * Preconditions.checkNotNull, so a null from a provision method throws NullPointerException with
 * the given message instead of being injected. Nothing is cached: each inject call builds new
 * presenters.
 */
package com.galtarel.calixtina.di.components;

import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.di.modules.ActivityModule_ProvideRxPermissionsFactory;
import com.galtarel.calixtina.ui.auth.AuthActivity;
import com.galtarel.calixtina.ui.auth.AuthPresenter;
import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;
import com.galtarel.calixtina.ui.coupons.single.CouponActivity;
import com.galtarel.calixtina.ui.coupons.single.CouponPresenter;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.events.EventSingleActivity_MembersInjector;
import com.galtarel.calixtina.ui.events.EventsActivity;
import com.galtarel.calixtina.ui.events.EventsPresenter;
import com.galtarel.calixtina.ui.intro_video.IntroVideoActivity;
import com.galtarel.calixtina.ui.intro_video.IntroVideoPresenter;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.main.MainPresenter;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsActivity;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsPresenter;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsActivity;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsPresenter;
import com.galtarel.calixtina.ui.myroutes.MyRoutesActivity;
import com.galtarel.calixtina.ui.myroutes.MyRoutesPresenter;
import com.galtarel.calixtina.ui.news.NewsActivity;
import com.galtarel.calixtina.ui.news.NewsPresenter;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity_MembersInjector;
import com.galtarel.calixtina.ui.notifications.NotificationsActivity;
import com.galtarel.calixtina.ui.notifications.NotificationsActivity_MembersInjector;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.places.single.PlacePresenter;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity_MembersInjector;
import com.galtarel.calixtina.ui.promotions.PromotionsActivity;
import com.galtarel.calixtina.ui.promotions.PromotionsPresenter;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity_MembersInjector;
import com.galtarel.calixtina.ui.qr.QRActivity;
import com.galtarel.calixtina.ui.qr.QRActivity_MembersInjector;
import com.galtarel.calixtina.ui.splash.SplashActivity;
import com.galtarel.calixtina.ui.splash.SplashActivity_MembersInjector;
import com.galtarel.calixtina.ui.user.MyBeaconsActivity;
import com.galtarel.calixtina.ui.user.MyBeaconsPresenter;
import com.galtarel.calixtina.ui.wizard.WizardActivity;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize from the builder. The build checks guarantee this is non-null.
   */
  private ActivityModule activityModule;

  /**
   * Source of the DataManager and RxLocation. It is consulted again on every inject call rather
   * than read once.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way to construct this is Builder.build, which runs after both null
   * checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Usage is builder().appComponent(app).activityModule(module).build(). The two setters may be
   * called in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * MainPresenter takes the app-wide RxLocation from AppComponent and the RxPermissions that
   * ActivityModule provides. The argument order must match the constructor.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxLocation(), "Cannot return null from a non-@Nullable component method"), ActivityModule_ProvideRxPermissionsFactory.proxyProvideRxPermissions(activityModule));
  }

  /**
   * Like every presenter getter here, this builds a new instance on each call, so injecting the
   * same activity twice gives it a different presenter each time.
   */
  private PlacePresenter getPlacePresenter() {
    return new PlacePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponPresenter getCouponPresenter() {
    return new CouponPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private NewsPresenter getNewsPresenter() {
    return new NewsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private EventsPresenter getEventsPresenter() {
    return new EventsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AuthPresenter getAuthPresenter() {
    return new AuthPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyBeaconsPresenter getMyBeaconsPresenter() {
    return new MyBeaconsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyRoutesPresenter getMyRoutesPresenter() {
    return new MyRoutesPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyNotificationsPresenter getMyNotificationsPresenter() {
    return new MyNotificationsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyCouponsPresenter getMyCouponsPresenter() {
    return new MyCouponsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromotionsPresenter getPromotionsPresenter() {
    return new PromotionsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private IntroVideoPresenter getIntroVideoPresenter() {
    return new IntroVideoPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the two references. No providers are prepared, so all object creation happens
   * later inside the inject methods.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    this.activityModule = builder.activityModule;
  }

  @Override
  public void inject(SplashActivity activity) {
    // Each public inject simply delegates, and the instance returned by the private helper is
    // discarded.
    injectSplashActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(PlaceActivity activity) {
    injectPlaceActivity(activity);
  }

  @Override
  public void inject(CouponActivity activity) {
    injectCouponActivity(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }

  @Override
  public void inject(EventsActivity activity) {
    injectEventsActivity(activity);
  }

  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  @Override
  public void inject(MyBeaconsActivity activity) {
    injectMyBeaconsActivity(activity);
  }

  @Override
  public void inject(MyRoutesActivity activity) {
    injectMyRoutesActivity(activity);
  }

  @Override
  public void inject(MyNotificationsActivity activity) {
    injectMyNotificationsActivity(activity);
  }

  @Override
  public void inject(MyCouponsActivity activity) {
    injectMyCouponsActivity(activity);
  }

  @Override
  public void inject(NewSingleActivity activity) {
    injectNewSingleActivity(activity);
  }

  @Override
  public void inject(EventSingleActivity activity) {
    injectEventSingleActivity(activity);
  }

  @Override
  public void inject(PromotionsActivity activity) {
    injectPromotionsActivity(activity);
  }

  @Override
  public void inject(PromotionActivity activity) {
    injectPromotionActivity(activity);
  }

  @Override
  public void inject(QRActivity activity) {
    injectQRActivity(activity);
  }

  @Override
  public void inject(BeaconFromPushActivity activity) {
    injectBeaconFromPushActivity(activity);
  }

  @Override
  public void inject(NotificationsActivity activity) {
    injectNotificationsActivity(activity);
  }

  @Override
  public void inject(IntroVideoActivity activity) {
    injectIntroVideoActivity(activity);
  }

  @Override
  public void inject(WizardActivity activity) {
    
  }

  /**
   * SplashActivity gets no presenter. The DataManager goes straight into its own field through its
   * own members injector.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The presenter is stored through BaseActivity's injector, so the field is declared in the
    // shared base class. The same path serves all twelve presenter-based activities.
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPlacePresenter());
    return instance;
  }

  private CouponActivity injectCouponActivity(CouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCouponPresenter());
    return instance;
  }

  /**
   * Presenters that take only the DataManager differ solely in type, and all of them share one
   * AppComponent-backed DataManager lookup.
   */
  private NewsActivity injectNewsActivity(NewsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  private EventsActivity injectEventsActivity(EventsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEventsPresenter());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAuthPresenter());
    return instance;
  }

  private MyBeaconsActivity injectMyBeaconsActivity(MyBeaconsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyBeaconsPresenter());
    return instance;
  }

  private MyRoutesActivity injectMyRoutesActivity(MyRoutesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyRoutesPresenter());
    return instance;
  }

  private MyNotificationsActivity injectMyNotificationsActivity(MyNotificationsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyNotificationsPresenter());
    return instance;
  }

  private MyCouponsActivity injectMyCouponsActivity(MyCouponsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyCouponsPresenter());
    return instance;
  }

  private NewSingleActivity injectNewSingleActivity(NewSingleActivity instance) {
    // NewSingleActivity, EventSingleActivity, PromotionActivity, QRActivity,
    // BeaconFromPushActivity and NotificationsActivity receive the DataManager through an
    // injectManager method of their own injector instead of through a presenter.
    NewSingleActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EventSingleActivity injectEventSingleActivity(EventSingleActivity instance) {
    EventSingleActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PromotionsActivity injectPromotionsActivity(PromotionsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPromotionsPresenter());
    return instance;
  }

  private PromotionActivity injectPromotionActivity(PromotionActivity instance) {
    PromotionActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private QRActivity injectQRActivity(QRActivity instance) {
    QRActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BeaconFromPushActivity injectBeaconFromPushActivity(BeaconFromPushActivity instance) {
    BeaconFromPushActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    NotificationsActivity_MembersInjector.injectManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * IntroVideoActivity follows the presenter path, even though it is listed after the
   * direct-manager activities.
   */
  private IntroVideoActivity injectIntroVideoActivity(IntroVideoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getIntroVideoPresenter());
    return instance;
  }

  /**
   * A mutable, reusable builder. Calling build twice yields two independent components that share
   * the same module and app component instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so when neither value is set, the error names ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null here throws NullPointerException immediately, so the checks in build catch
      // only a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Later calls overwrite earlier ones, and the last non-null AppComponent given is the one
      // used.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
