/*
 * newInstance stores the image URL, title and text in the fragment's arguments Bundle.
 * initEventAndData reads them back into the image and the two text views.
 */
package com.galtarel.calixtina.ui.wizard;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.SimpleFragment;
import com.squareup.picasso.Picasso;

/**
 * One wizard page: an image, a title and a text.
 */
public class WizardFragment extends SimpleFragment {

    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_TEXT = "ARG_TEXT";

    ImageView mImageWizard;
    TextView mTextWizardTitle;
    TextView mTextWizardDesc;
    View mLayoutWizard;

    /**
     * The position is the page index in the pager; the page itself does not depend on it.
     */
    public static WizardFragment newInstance(int position, String imageUrl, String title, String text) {
        WizardFragment fragment = new WizardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        // Values go into the arguments rather than into fields, because the framework recreates a
        // fragment through its no-argument constructor and restores only this Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizard;
    }

    @Override
    protected void initEventAndData() {
        String imageUrl = getArguments().getString(ARG_IMAGE_URL);
        // A null or empty URL leaves the image view as the layout defines it, instead of asking
        // Picasso to load nothing.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(getContext()).load(imageUrl).into(mImageWizard);
        }
        mTextWizardTitle.setText(getArguments().getString(ARG_TITLE));
        // The description is parsed as HTML, so its markup renders as styling, while the title is
        // set as plain text.
        mTextWizardDesc.setText(Html.fromHtml(getArguments().getString(ARG_TEXT)));
    }
}
