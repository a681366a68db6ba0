/*
 * Decides which coupons the screen shows by combining stored beacon ids with stored coupon awards.
 * With no usable stored ids it answers at once from the awards alone. Otherwise it fetches the
 * beacons off the main thread, keeps those whose custom id matches a stored id, appends the
 * awards, and delivers the result on the main thread.
 */
package com.galtarel.calixtina.ui.mycoupons;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.CouponAward;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MyCouponsPresenter extends RxPresenter<MyCouponsContract.View>
    implements MyCouponsContract.Presenter {
  private DataManager mDataManager;

  @Inject public MyCouponsPresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override public void loadMyCoupons() {

    List<String> couponBeaconsCustomIds = mDataManager.getCoupons();

    // A null or empty id list skips the fetch entirely.
    if (couponBeaconsCustomIds == null || couponBeaconsCustomIds.isEmpty()) {
      if (getCouponsRuleta().isEmpty()) {
        mView.onCouponsEmpty();
      } else {
        mView.onCouponsLoaded(getCouponsRuleta());
      }
    } else {

      // A single empty id means no beacon coupons are stored
      if (couponBeaconsCustomIds.size() == 1 && couponBeaconsCustomIds.get(0).length() < 1) {
        if (getCouponsRuleta().isEmpty()) {
          mView.onCouponsEmpty();
        } else {
          mView.onCouponsLoaded(getCouponsRuleta());
        }
      } else {
        final List<BeaconsDto> beaconsWon = new ArrayList<>();
        // Work subscribes on an io thread and results are observed on the main thread, where the
        // view may be updated.
        mDataManager.fetchBeacons(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<List<BeaconsDto>>() {
              @Override public void accept(List<BeaconsDto> beaconsDtos) throws Exception {
                // Only an empty fetch with no awards gives onCouponsEmpty. Fetched beacons that
                // match no stored id, with no awards, still reach onCouponsLoaded as an empty
                // list.
                if (beaconsDtos.isEmpty() && getCouponsRuleta().isEmpty()) {
                  mView.onCouponsEmpty();
                } else {
                  for (BeaconsDto beaconsDto : beaconsDtos) {
                    // An id stored twice adds its beacon twice. Fetch order is kept and awards
                    // come after, e.g. stored ids a, b over fetched beacons b, c, a give b, a,
                    // then the awards.
                    for (String couponBeaconCustomId : couponBeaconsCustomIds) {
                      if (couponBeaconCustomId.equals(beaconsDto.getCustomId())) {
                        beaconsWon.add(beaconsDto);
                      }
                    }
                  }
                  beaconsWon.addAll(getCouponsRuleta());
                  mView.onCouponsLoaded(beaconsWon);
                }
              }
            }, new Consumer<Throwable>() {
              @Override public void accept(Throwable throwable) throws Exception {
                Timber.e(throwable);
                // A failed fetch shows the empty view even when awards exist.
                mView.onCouponsEmpty();
              }
            });
      }
    }
  }

  private List<BeaconsDto> getCouponsRuleta() {
    List<BeaconsDto> beaconsDtos = new ArrayList<>();
    for (CouponAward couponAward : mDataManager.getCouponsAwarded()) {
      // Awards whose slug has fewer than two characters are skipped.
      if (couponAward.getSlug().length() > 1) {
        BeaconsDto beaconsDto = new BeaconsDto();
        // Each kept award is wrapped in a new BeaconsDto carrying the award and a one-element
        // wpcftipocontenidobeacon list, so it can sit in the same list as fetched beacons.
        List<String> wpcftipocontenidobeacon = new ArrayList<>();
        wpcftipocontenidobeacon.add("8");
        beaconsDto.wpcftipocontenidobeacon = wpcftipocontenidobeacon;
        beaconsDto.setCouponAward(couponAward);
        beaconsDtos.add(beaconsDto);
      }
    }
    return beaconsDtos;
  }
}
