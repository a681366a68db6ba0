/*
 * Declares the per-activity Dagger component, which depends on the app-wide component and on
 * ActivityModule. Each inject overload lets a caller fill the injected fields of one activity
 * type. An activity type must be listed here before inject can be called with it. Everything this
 * component supplies comes either from ActivityModule or from the provision methods AppComponent
 * exposes.
 */
package com.galtarel.calixtina.di.components;

import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.di.scope.ActivityScope;
import com.galtarel.calixtina.ui.auth.AuthActivity;
import com.galtarel.calixtina.ui.coupons.single.CouponActivity;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.events.EventsActivity;
import com.galtarel.calixtina.ui.intro_video.IntroVideoActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsActivity;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsActivity;
import com.galtarel.calixtina.ui.myroutes.MyRoutesActivity;
import com.galtarel.calixtina.ui.news.NewsActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.notifications.NotificationsActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.promotions.PromotionsActivity;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity;
import com.galtarel.calixtina.ui.qr.QRActivity;
import com.galtarel.calixtina.ui.splash.SplashActivity;
import com.galtarel.calixtina.ui.user.MyBeaconsActivity;
import com.galtarel.calixtina.ui.wizard.WizardActivity;

import dagger.Component;

/**
 * Because AppComponent is a dependency rather than a parent, only objects AppComponent returns
 * through its own methods can be used here. A binding in AppModule or HttpModule that AppComponent
 * does not expose cannot be injected into these activities.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    //для того,чтобы Dagger сгенерировал,что нужно
    void inject(SplashActivity activity);

    /**
     * The overload is chosen by the static type of the argument. An activity passed as a supertype
     * gets only the fields of that supertype's overload, or the call fails to compile.
     */
    void inject(MainActivity activity);

    void inject(PlaceActivity activity);

    void inject(CouponActivity activity);

    void inject(NewsActivity activity);

    void inject(EventsActivity activity);

    void inject(AuthActivity activity);

    void inject(MyBeaconsActivity activity);

    void inject(MyRoutesActivity activity);

    void inject(MyNotificationsActivity activity);

    void inject(MyCouponsActivity activity);

    void inject(NewSingleActivity activity);

    void inject(EventSingleActivity activity);


    void inject(PromotionsActivity activity);

    void inject(PromotionActivity activity);

    void inject(QRActivity activity);

    void inject(BeaconFromPushActivity activity);

    void inject(NotificationsActivity activity);

    void inject(IntroVideoActivity activity);

    void inject(WizardActivity activity);

}
