/*
 * Hosts the map screen: a full-screen activity that puts a MapPlacesFragment into its container
 * and owns the toolbar filter image, whose icon, visibility and click listener the fragment drives
 * through the public setters. The back image triggers the normal back behaviour. Views are bound
 * after the layout is set, so the setters rely on onCreate having run.
 */
package com.galtarel.calixtina.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;

import me.yokeyword.fragmentation.SupportActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MapActivity extends SupportActivity {
    @BindView(R.id.image_filter_map)
    ImageView mImage;

    /**
     * Callers start the screen with this explicit intent, which carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MapActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding must follow setContentView, because the lookups search the inflated layout for
        // image_filter_map and image_back.
        ButterKnife.bind(this);
        // Replace leaves only the new places fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment_map, MapPlacesFragment.newInstance()).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    public void setFilterButtonIconClose(boolean close) {
        // Passing true shows the close icon while the filter menu is open, and false restores the
        // filter icon.
        mImage.setImageDrawable(ContextCompat.getDrawable(this, (close ? R.drawable.ic_close : R.drawable.ic_filter)));
    }

    public void showFilterButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the toolbar layout.
        mImage.setVisibility((show ? View.VISIBLE : View.GONE));
    }

    public void setFilterButtonClickListener(View.OnClickListener listener) {
        mImage.setOnClickListener(listener);
    }

    /**
     * The fragment uses this view to animate the button and to anchor its filter drop-down.
     */
    public ImageView getImage() {
        return mImage;
    }
}
