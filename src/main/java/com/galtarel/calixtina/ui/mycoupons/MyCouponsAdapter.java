/*
 * Renders a list of won coupons as clickable rows. Each row's texts, dotted background and button
 * colour depend on the coupon's type. onBindViewHolder stores the item in the holder and calls
 * init, which fills the row and installs a click listener. A click opens CouponActivity with that
 * coupon's title, code, description, expiry and type. RASCA and TREASURE rows read these from the
 * item itself. RULETA rows read them from its attached coupon award.
 */
package com.galtarel.calixtina.ui.mycoupons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.coupon.CouponActivity;

import java.util.List;

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {

  /**
   * Holds the list reference it was given, not a copy, so changes to that list must be followed by
   * the usual RecyclerView notifications.
   */
  private final List<BeaconsDto> mValues;

  public MyCouponsAdapter(List<BeaconsDto> items) {
    mValues = items;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_my_coupon, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(final ViewHolder holder, int position) {
    // mItem must be set before init reads it. The click listener reads mItem only when clicked, so
    // a rebound row opens its newly bound coupon.
    holder.mItem = mValues.get(position);
    holder.init();
  }

  @Override public int getItemCount() {
    return mValues.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_coupon_title) TextView mTextTitle;
    @BindView(R.id.text_coupon_code) TextView mTextCode;
    public final View mView;
    @BindView(R.id.container_my_coupon) View mContainer;
    @BindView(R.id.button_my_coupon) View mContainerButton;
    public BeaconsDto mItem;

    public ViewHolder(View view) {
      super(view);
      // Fills the bound view fields from the row view; init relies on them being set.
      ButterKnife.bind(this, view);
      mView = view;
    }

    /**
     * For these three types every branch sets both texts, the background and the button colour. A
     * recycled row therefore keeps none of the previous coupon's look.
     */
    public void init() {
      if (mItem.getType() == BeaconsDto.TYPE.RASCA) {
        mTextTitle.setText(mItem.getRascaTitle());
        mTextCode.setText(mItem.getRascaCode());
        mContainer.setBackground(
            ContextCompat.getDrawable(mView.getContext(), R.drawable.view_line_dotted_meteor));
        mContainerButton.setBackgroundColor(
            ContextCompat.getColor(mView.getContext(), R.color.meteor));
      }
      if (mItem.getType() == BeaconsDto.TYPE.TREASURE) {
        mTextTitle.setText(mItem.getTitleGift());
        mTextCode.setText(mItem.getCodeGift());
        mContainer.setBackground(
            ContextCompat.getDrawable(mView.getContext(), R.drawable.view_line_dotted));
        mContainerButton.setBackgroundColor(
            ContextCompat.getColor(mView.getContext(), R.color.primary));
      }
      if (mItem.getType() == BeaconsDto.TYPE.RULETA) {
        // RULETA rows depend on getCouponAward returning an award, since both texts and all click
        // data come from it.
        mTextTitle.setText(mItem.getCouponAward().getTitle());
        mTextCode.setText(mItem.getCouponAward().getCode());
        mContainer.setBackground(
            ContextCompat.getDrawable(mView.getContext(), R.drawable.view_line_dotted_ruleta));
        mContainerButton.setBackgroundColor(
            ContextCompat.getColor(mView.getContext(), R.color.md_blue_500));
      }

      // A new listener replaces the old one on every bind, so a row never carries more than one.
      mView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (mItem.getType() == BeaconsDto.TYPE.RASCA) {
            mView.getContext()
                .startActivity(CouponActivity.getCallingIntent(mView.getContext(),
                    mItem.getRascaTitle(), mItem.getRascaCode(), mItem.getRascaDescription(),
                    mItem.getValidUntil(), BeaconsDto.TYPE.RASCA));
          }

          if (mItem.getType() == BeaconsDto.TYPE.TREASURE) {
            mView.getContext()
                .startActivity(CouponActivity.getCallingIntent(mView.getContext(),
                    mItem.getTitleGift(), mItem.getCodeGift(), mItem.getDescriptionGift(),
                    mItem.getValidUntilGift(), BeaconsDto.TYPE.TREASURE));
          }

          if (mItem.getType() == BeaconsDto.TYPE.RULETA) {
            mView.getContext()
                .startActivity(CouponActivity.getCallingIntent(mView.getContext(),
                    mItem.getCouponAward().getTitle(), mItem.getCouponAward().getCode(),
                    mItem.getCouponAward().getDescription(), mItem.getCouponAward().getExpiresAt(),
                    BeaconsDto.TYPE.RULETA));
          }
        }
      });
    }
  }
}
