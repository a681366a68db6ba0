/*
 * Declares the fragment-scoped component that depends on AppComponent and uses FragmentModule. It
 * has one inject overload for each fragment type that receives a presenter.
 */
package com.galtarel.calixtina.di.components;

import com.galtarel.calixtina.di.modules.FragmentModule;
import com.galtarel.calixtina.di.scope.FragmentScope;
import com.galtarel.calixtina.ui.coupons.CouponsFragment;
import com.galtarel.calixtina.ui.home.ContentListFragment;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryTabFragment;
import com.galtarel.calixtina.ui.map.MapPlacesFragment;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = AppComponent.class,
  modules = FragmentModule.class
)
public interface FragmentComponent {

    /**
     * The overload is picked by the argument's static type, so a fragment must be passed as its
     * declared subclass to be injected.
     */
    void inject(ContentListFragment contentListFragment);

    void inject(MapPlacesFragment mapPlacesFragment);

    void inject(ItineraryTabFragment itineraryTabFragment);

    void inject(CouponsFragment couponsFragment);

}
