/*
 * Holds one intro fragment for each IntroDto shown in the wizard pager, and keeps the index of the
 * last page. loadFragments replaces the whole list and notifies the pager. mLastPosition stays 0
 * until loadFragments runs, and becomes -1 for an empty list.
 */
package com.galtarel.calixtina.ui.wizard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galtarel.calixtina.data.model.dtos.IntroDto;

import java.util.ArrayList;
import java.util.List;

class WizardAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private int mLastPosition = 0;

    WizardAdapter(FragmentManager fm) {
        super(fm);
    }

    void loadFragments(List<IntroDto> introDtoList) {
        // Creo mis fragmentos
        mFragments = new ArrayList<>();

        mLastPosition = introDtoList.size() - 1;

        int i = 0;
        // Each dto needs at least one image and one text entry, otherwise get(0) throws.
        for(IntroDto dto : introDtoList) {
            // Only the first element of each image and text list is used, and the loop index is
            // the page position.
            mFragments.add(WizardFragment.newInstance(i, dto.getWpcfimagenwizard().get(0),
                    dto.getTitleString(), dto.getWpcftextointro().get(0)));
            i++;
        }

        // This tells a pager that is already attached to re-read the page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public int getLastPosition() {
        return mLastPosition;
    }
}
