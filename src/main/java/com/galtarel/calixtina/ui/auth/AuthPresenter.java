/*
 * Runs a login through DataManager and reports the result to the attached view. On start, a stored
 * token lets the view skip the form. The login subscription is registered through RxPresenter's
 * addSubscribe.
 */
package com.galtarel.calixtina.ui.auth;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.WpUserDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import javax.inject.Inject;

public class AuthPresenter extends RxPresenter<AuthContract.View> implements AuthContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AuthPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void logIn(String userName, String password) {
        addSubscribe(mDataManager.logIn(userName, password)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<WpUserDto>() {
                    @Override
                    public void onNext(WpUserDto wpUserDto) {
                        // A null result reaches neither onLoginSuccess nor onLoginError.
                        if (wpUserDto != null) {
                            // The token is stored before the view is told, so checkCurrentToken
                            // finds it the next time the login screen opens.
                            mDataManager.setToken(wpUserDto.getToken());
                            mView.onLoginSuccess(wpUserDto.getToken());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // CommonSubscriber's own error handling runs before the view is told.
                        super.onError(e);
                        mView.onLoginError();
                    }
                }));
    }

    public void checkCurrentToken() {
        // Both null and an empty string count as no session.
        if (mDataManager.getToken() != null && !mDataManager.getToken().isEmpty()) {
            mView.onLoginSuccess(mDataManager.getToken());
        }
    }
}
