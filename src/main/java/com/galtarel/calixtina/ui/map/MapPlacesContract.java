/*
 * Defines the two sides of the map screen: the presenter loads categories and places and filters
 * places by category id, and it reports back through the three view callbacks.
 */
package com.galtarel.calixtina.ui.map;

import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public interface MapPlacesContract {

    interface View extends BaseView {
        void onCategoriesLoaded(List<Category> categoryList);

        void onPlacesLoaded(List<Place> placeList);

        /**
         * Receives the places that match the chosen category; the fragment also handles an empty
         * list.
         */
        void onCategoriesFiltered(List<Place> filteredPlaceList);
    }

    interface Presenter extends BasePresenter<View> {
        void filterByCategory(int categoryId);

        void getData();
    }
}
