// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): a row with a switch at its
// end. Toggling the switch stores the new state and tells the OnCheckedChangeListener; withChecked
// only stores the state (Drawer.updateItem redraws it) and tells no one.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;

public class SwitchDrawerItem extends BaseDrawerItem<SwitchDrawerItem> {

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchDrawerItem withChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    public SwitchDrawerItem withOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
        return this;
    }

    @Override
    protected View generateEndView(Context context) {
        SwitchCompat switchView = new SwitchCompat(context);
        // The state is set before the listener exists, so redrawing never reports a change.
        switchView.setChecked(mChecked);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mChecked = isChecked;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(SwitchDrawerItem.this, buttonView, isChecked);
                }
            }
        });
        return switchView;
    }
}
