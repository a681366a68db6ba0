/*
 * Wraps the main activity's toolbar. It installs the toolbar as the support action bar with the
 * built-in title hidden, so a separate TextView shows the title. It also controls an end button,
 * whose icon flips between filter and close, and a container whose background switches between
 * transparent and white.
 */
package com.galtarel.calixtina.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;

public class MainToolbar {

  Toolbar mToolbar;
  TextView mTitle;
  MainActivity mActivity;
  @BindView(R.id.layout_toolbar)
  View mContainer;
  @BindView(R.id.icon_toolbar_end)
  View mButtonEnd;
  @BindView(R.id.image_icon_toolbar_end)
  ImageView mImage;

  MainToolbar(MainActivity activity, Toolbar toolbar, TextView textTitle) {
    // Binding starts from the toolbar's root view, so the three ids are looked up across the whole
    // tree that holds the toolbar. A missing id fails here.
    ButterKnife.bind(this, toolbar.getRootView());
    mActivity = activity;
    mToolbar = toolbar;
    mTitle = textTitle;

    mActivity.setSupportActionBar(mToolbar);
    if (mActivity.getSupportActionBar() != null) {
      mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // The end button starts hidden until a caller shows it.
    showFilterButton(false);
  }

  public void showFilterButton(boolean value) {
    // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
    mButtonEnd.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  public void setFilterButtonClickListener(View.OnClickListener listener) {
    mButtonEnd.setOnClickListener(listener);
  }

  public void setTitle(String title) {
    mTitle.setText(title);
  }

  public View getButtonEnd() {
    return mButtonEnd;
  }

  /**
   * true shows the close icon and false the filter icon; only the image changes, not the click
   * listener.
   */
  public void setFilterButtonIconClose(boolean value) {
    mImage.setImageDrawable(
        ContextCompat.getDrawable(mActivity,
            value ? R.drawable.ic_close : R.drawable.ic_filter));
  }

  public ImageView getImage() {
    return mImage;
  }

  public void setTransparent(boolean transparency) {
    if (transparency) {
      mContainer.setBackgroundColor(ContextCompat.getColor(mContainer.getContext(), R.color.transparent));
    } else {
      mContainer.setBackgroundColor(ContextCompat.getColor(mContainer.getContext(), R.color.white));
    }
  }
}
