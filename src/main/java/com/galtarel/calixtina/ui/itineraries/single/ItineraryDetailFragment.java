/*
 * Detail pane of one itinerary: it shows the image, title, HTML description, an optional
 * call-to-action button and the place count, and offers add or remove from my routes and share
 * actions. State comes in through setters, not arguments. setItinerary must run before the view is
 * built, because initEventAndData reads mItinerary and mPresenter without checks, while
 * setPlacesCount may come before or after. Route membership is read and changed through the shared
 * ItineraryPresenter.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.base.SimpleFragment;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.squareup.picasso.Picasso;

/**
 * The detail half of the itinerary screen. ItineraryTabFragment hands it the loaded itinerary, its
 * presenter and later the number of places; the views are filled whenever both sides are ready.
 */
public class ItineraryDetailFragment extends SimpleFragment {

    /**
     * These views are used without checks from initEventAndData on.
     */
    Toolbar mToolbar;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbar;
    ImageView mImage;
    TextView mTextTitle;
    TextView mTextDescription;
    TextView mTextCount;
    FloatingActionButton mFabAddRoute;
    FloatingActionMenu mFabMenu;
    Button buttonCta;

    private Itinerary mItinerary;
    private ItineraryPresenter mPresenter;
    /**
     * -1 means the count is not known yet; any real count, including 0, is shown.
     */
    private int mPlacesCount = -1;

    void setItinerary(Itinerary itinerary, ItineraryPresenter presenter) {
        mItinerary = itinerary;
        mPresenter = presenter;
    }

    void setPlacesCount(int count) {
        mPlacesCount = count;
        // Before the view exists mTextCount is null, so the count is only stored and
        // initEventAndData shows it later.
        if (mTextCount != null) {
            setTextCount();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_itinerary_detail;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // Back navigation finishes the whole host activity. In the listener below, verticalOffset
        // runs from 0 down to minus the scroll range: with a range of 300, an offset of -300 sums
        // to 0 and the title shows, while -120 gives 180 and a blank title.
        mToolbar.setNavigationOnClickListener(view -> getActivity().finish());
        // The collapsed bar shows the title; expanded, the title is in the text below the image.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                mCollapsingToolbar.setTitle(appBarLayout.getTotalScrollRange() + verticalOffset == 0
                        ? mItinerary.getTitle() : " "));

        // Without a featured image no load starts, and mImage keeps its layout content.
        if (mItinerary.getFeaturedImage() != null) {
            Picasso.with(getContext()).load(mItinerary.getFeaturedImage().getUrlMedium())
                    .placeholder(R.color.primary).into(mImage);
        }
        mTextTitle.setText(mItinerary.getTitle());
        mTextDescription.setText(Html.fromHtml(mItinerary.getContent()));
        setCta();
        setFabAddToMyRoutes();
        // Applies a count that setPlacesCount delivered before the view was ready.
        if (mPlacesCount != -1) {
            setTextCount();
        }
    }

    private void setTextCount() {
        mTextCount.setText(getString(R.string.itinerary_places_count, mPlacesCount));
    }

    private void setCta() {
        // The button is only hidden or filled here; the click reads getUrlCTA again when it fires.
        if (mItinerary.getUrlCTA() == null) {
            buttonCta.setVisibility(View.GONE);
        } else {
            buttonCta.setText(mItinerary.getTextCTA());
            buttonCta.setOnClickListener(view ->
                    startActivity(WebviewActivity.getCallingIntent(getContext(), mItinerary.getUrlCTA())));
        }
    }

    private void setFabAddToMyRoutes() {
        // Reads membership from the data manager each time, so calling it after a change refreshes
        // the label.
        mFabAddRoute.setLabelText(getString(mPresenter.isAddedToMyRoutes(mItinerary.getId())
                ? R.string.remove_from_my_routes : R.string.add_to_my_routes));
    }

    void onClickAddRoute() {
        mFabMenu.close(true);

        // Read once: the dialog's texts and the positive action both follow this value, even if
        // membership changes while the dialog is open.
        final boolean isAdded = mPresenter.isAddedToMyRoutes(mItinerary.getId());
        new MaterialDialog.Builder(getActivity())
                .title(isAdded ? R.string.dialog_title_remove_route : R.string.dialog_title_add_route)
                .content(isAdded ? R.string.dialog_content_remove_route : R.string.dialog_content_add_route)
                .positiveText(isAdded ? R.string.delete : R.string.add)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isAdded) {
                            mPresenter.removeFromMyRoutes(mItinerary.getId());
                        } else {
                            mPresenter.addToMyRoutes(mItinerary.getId());
                        }
                        // Refreshes the label to the state just written.
                        setFabAddToMyRoutes();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    void onClickShare() {
        mFabMenu.close(true);
        // The message is a fixed format string with the itinerary's link filled in, while the
        // chooser title comes from resources.
        String shareBody = String.format("Mira este itinerario: %s", mItinerary.getLink());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
    }
}
