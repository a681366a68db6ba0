/*
 * Feeds a list of Coupon objects to a RecyclerView, one item_coupon row per coupon.
 * onCreateViewHolder inflates a row and the ViewHolder binds its views. onBindViewHolder stores
 * the coupon in the holder and fills in the image, texts, prices and dates. A later click on that
 * row therefore sends the same coupon and its container view to the OnClickCoupon listener given
 * to the constructor. The list is held as passed, so its size and contents at bind time decide
 * what is shown.
 */
package com.galtarel.calixtina.ui.coupons;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Coupon;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private final List<Coupon> mValues;
    private OnClickCoupon mListener;

    interface OnClickCoupon {
        void onClickCoupon(Coupon coupon, View view);
    }

    public CouponAdapter(List<Coupon> items, OnClickCoupon listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent is used only for layout parameters;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is replaced on every bind, so a recycled holder reports the coupon now shown, not
        // the one it showed before.
        holder.mItem = mValues.get(position);
        // setType resets visibility in both directions, so a row recycled from a GIFT coupon shows
        // its prices again.
        holder.setType(holder.mItem.type);
        // Picasso loads the thumbnail asynchronously into the image view.
        Picasso.with(holder.mView.getContext()).load(holder.mItem.thumbnailUrl).into(holder.mImage);
        // Html.fromHtml decodes markup and entities, and toString drops the styling spans, so the
        // title appears as plain text.
        holder.mTextTitle.setText(Html.fromHtml(holder.mItem.title).toString());
        // Appending an empty string turns the value into text. A bare int passed to setText would
        // be read as a string resource id.
        holder.mTextNumber.setText(holder.mItem.percent + "");
        holder.mTextCompany.setText(Html.fromHtml(holder.mItem.excerpt).toString());
        holder.mTextPrizeWithOutDiscount.setText(holder.mItem.basePrize + "");
        holder.mTextPrizeWithDiscount.setText(holder.mItem.getPrizeWithDiscount() + "");
        // Both dates are formatted for the device's default locale at bind time.
        holder.mTextStartDate.setText(holder.mItem.getValidFromFormated(Locale.getDefault()));
        holder.mTextEndDate.setText(holder.mItem.getValidToFormated(Locale.getDefault()));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.image_coupon)
        ImageView mImage;
        @BindView(R.id.text_coupon_number)
        TextView mTextNumber;
        @BindView(R.id.text_coupon_symbol)
        TextView mTextSymbol;
        @BindView(R.id.text_coupon_title)
        TextView mTextTitle;
        @BindView(R.id.text_coupon_company)
        TextView mTextCompany;
        @BindView(R.id.text_prize_with_discount)
        TextView mTextPrizeWithDiscount;
        @BindView(R.id.text_prize_without_discount)
        TextView mTextPrizeWithOutDiscount;
        @BindView(R.id.text_coupon_start_date)
        TextView mTextStartDate;
        @BindView(R.id.text_coupon_ends_date)
        TextView mTextEndDate;
        @BindView(R.id.layout_coupon)
        View mContainer;
        public Coupon mItem;

        /**
         * Sends the holder's current coupon and its container; the fragment uses that container as
         * the shared transition view.
         */
        @OnClick(R.id.layout_coupon)
        void onClickCoupon() {
            mListener.onClickCoupon(mItem, mContainer);
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

        public void setType(Coupon.CouponType type) {
            // GIFT coupons show no prices, no percentage number and no symbol; every other coupon
            // shows them again, as a recycled holder may have hidden them for a gift.
            int visibility = type == Coupon.CouponType.GIFT ? View.GONE : View.VISIBLE;
            mTextPrizeWithDiscount.setVisibility(visibility);
            mTextPrizeWithOutDiscount.setVisibility(visibility);
            mTextNumber.setVisibility(visibility);
            mTextSymbol.setVisibility(visibility);
        }
    }
}
