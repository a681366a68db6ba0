package com.galtarel.calixtina.ui.places.single;

import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PlaceContract {

    /**
     * Callbacks the presenter drives. onErrorLoadingPlace is called when a link lookup finds no
     * place, or when a lookup or its mapping fails.
     */
    interface View extends BaseView {
        void onRelatedPlacesLoaded(List<Content> content);
        void onErrorLoadingPlace();
        void showContent(Place place);
    }

    /**
     * getData is overloaded: the String form takes a link that is reduced to a slug, and the int
     * form takes a numeric id.
     */
    interface Presenter extends BasePresenter<View> {
        void getData(String link);
        void getData(int id);
        void getRelatedPlaces(List<Integer> ids);
    }
}
