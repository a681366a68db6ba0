/*
 * Pairs the login screen's callbacks with the presenter's login call; a successful login hands the
 * session token to the view.
 */
package com.galtarel.calixtina.ui.auth;

import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

public class AuthContract {

    public interface View extends BaseView {

        void onLoginSuccess(String token);
        void onLoginError();

    }

    public interface Presenter extends BasePresenter<View> {

        void logIn(String userName, String password);

    }

}
