/*
 * Callbacks for drawer sub-item taps, each passing an int id.
 */
package com.galtarel.calixtina.ui.main;

public interface OnDrawerSubItemClickListener {

  void onClickPlaceWithId(int id);

  void onClickItineraryWithId(int id);

  void onClickPlaceWithCategory(int id);

}
