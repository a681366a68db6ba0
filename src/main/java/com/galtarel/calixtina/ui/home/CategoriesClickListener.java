/*
 * Callbacks for when a user taps a place category or an itinerary category.
 */
package com.galtarel.calixtina.ui.home;

public interface CategoriesClickListener {
    void onClickCategoryPlace(int categoryId);

    void onClickCategoryItinerary(int categoryId);
}
