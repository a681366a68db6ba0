package com.galtarel.calixtina.util;

import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.subscribers.ResourceSubscriber;

import timber.log.Timber;

/**
 * Base subscriber that maps stream errors onto the view's error state. Subclasses provide onNext.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;

    protected CommonSubscriber(BaseView view) {
        mView = view;
    }

    protected CommonSubscriber() { }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Built without a view, errors are only printed and never reported to the UI.
        if (mView == null) return;
        if (e instanceof CompositeException) {

            final CompositeException ce = (CompositeException) e;
            List<Throwable> throwableList = ce.getExceptions();

            // Causes are matched by the text of toString(), which starts with the class name. A
            // timeout sets the error state once per timeout cause; without a timeout cause the
            // error state is set once after the loop.
            boolean stateErrorSet = false;
            for (Throwable throwable : throwableList) {
                if (throwable.toString().contains("SocketTimeoutException")) {
                    mView.stateError();
                    stateErrorSet = true;
                }
                if (throwable.toString().contains("java.net.")) {
                    Timber.e("no hay internet");
                }
            }
            if (!stateErrorSet) {
                mView.stateError();
            }
        } else {
            mView.stateError();
        }
    }

    /**
     * Completion needs no handling here.
     */
    @Override
    public void onComplete() {

    }

}
