/*
 * Shows coupons in a vertical RecyclerView and opens the chosen coupon on its own screen.
 * initInject supplies the presenter. initEventAndData then switches the view to loading and asks
 * the presenter for coupons. The presenter calls back showContent, which installs a new
 * CouponAdapter with this fragment as its click listener. A click starts the CouponActivity from
 * the single package, with a shared-element transition on Lollipop and later.
 */
package com.galtarel.calixtina.ui.coupons;

import android.app.ActivityOptions;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.ui.base.BaseFragment;
import com.galtarel.calixtina.ui.coupons.single.CouponActivity;

import java.util.List;

/**
 * A fragment representing a list of coupons.
 */
public class CouponsFragment extends BaseFragment<CouponsPresenter> implements CouponsContract.View, CouponAdapter.OnClickCoupon {

    /**
     * Takes no arguments, so the new fragment needs no Bundle.
     */
    public static CouponsFragment newInstance() {
        return new CouponsFragment();
    }

    @BindView(R.id.recycler_coupons)
    RecyclerView mRecycler;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CouponsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // Binding fills mRecycler from the inflated view. The layout manager is set right after
        // because RecyclerView lays out no rows without one.
        ButterKnife.bind(this, view);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    protected void initEventAndData() {
        // Loading is shown before the request starts; the presenter later moves the screen to
        // main, empty or error.
        stateLoading();
        mPresenter.getCoupons();
    }

    @Override
    public void showContent(List<Coupon> coupons) {
        // Each result builds a new adapter over the given list rather than updating the old one.
        mRecycler.setAdapter(new CouponAdapter(coupons, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which initEventAndData calls.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onClickCoupon(Coupon coupon, View transitionView) {
        // The launched screen must give the same transition name to its matching view for the
        // shared-element animation to connect.
        String transitionName = getString(R.string.transition_coupon);

        // makeSceneTransitionAnimation needs API 21; older devices start the screen without the
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(getActivity(), transitionView, transitionName);
            startActivity(CouponActivity.getCallingIntent(getContext(), coupon), options.toBundle());
        } else {
            startActivity(CouponActivity.getCallingIntent(getContext(), coupon));
        }
    }
}
