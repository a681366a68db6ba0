/*
 * A Dagger module that stores the Fragment given to its constructor and declares no bindings.
 */
package com.galtarel.calixtina.di.modules;

import androidx.fragment.app.Fragment;

@dagger.Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

}
