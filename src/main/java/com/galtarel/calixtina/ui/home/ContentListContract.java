/*
 * Declares the two sides of the content list screen. Presenter methods request sliders, place and
 * itinerary categories, featured items, horizontal places and paged place or itinerary lists. View
 * methods receive each loaded list, the no-slider signal, and showContent to leave the loading
 * state. ContentListFragment implements View and calls a ContentPresenter through this contract.
 */
package com.galtarel.calixtina.ui.home;

import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Slider;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public interface ContentListContract {
    interface View extends BaseView {
        void showContent();

        void onSlidersLoaded(List<Slider> sliders);

        void onSliderEmpty();

        void onPlacesCategoriesLoaded(List<Category> categories);

        void onItinerariesCategoriesLoaded(List<Category> categories);

        void onFeaturedContentLoaded(List<Content> content);

        void onFeaturedItinerariesLoaded(List<Content> itineraries);

        void onPlacesFilteredByCategoryLoaded(List<Content> content);

        void onItinerariesLoaded(List<Content> content);

        void onPlacesHorizontalLoaded(List<Content> content);

    }

    interface Presenter extends BasePresenter<ContentListContract.View> {
        void getSliders();

        void getFeaturedContent();

        void getFeaturedItineraries();

        void getPlacesCategories();

        void getItinerariesCategories();

        /**
         * The caller keeps the page count. ContentListFragment sends page 1 first and adds one for
         * each later load.
         */
        void getPlacesFromCategoryId(int categoryId, int page);

        void getItinerariesFromCategoryId(int categoryId, int page);

        void getItineraries(int page);

        void getPlacesHorizontal();
    }
}
