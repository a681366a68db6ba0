/*
 * DiffUtil callback comparing an old and a new beacon list with equals for both identity and
 * content, so a beacon counts as changed only by being removed and reinserted, never as updated in
 * place.
 */
package com.galtarel.calixtina.ui.bluewalk;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import java.util.List;

public  class BluewalkAdapterUtil  extends DiffUtil.Callback {
    List<BeaconsDto> oldBeaconsDtos;
    List<BeaconsDto> newBeaconsDtos;

    /**
     * Argument order is new list first, old second; setBeacons passes (beacons, mValues).
     */
    public BluewalkAdapterUtil(List<BeaconsDto> newBeaconsDtos, List<BeaconsDto> oldBeaconsDtos) {
        this.newBeaconsDtos = newBeaconsDtos;
        this.oldBeaconsDtos = oldBeaconsDtos;
    }

    @Override
    public int getOldListSize() {
        return oldBeaconsDtos.size();
    }

    @Override
    public int getNewListSize() {
        return newBeaconsDtos.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        return oldBeaconsDtos.get(oldItemPosition).equals(newBeaconsDtos.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        return oldBeaconsDtos.get(oldItemPosition).equals(newBeaconsDtos.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returns the default null payload; with both checks using equals, items judged the same
        // always have equal contents.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
