package com.galtarel.calixtina.util;

/**
 * An adapter whose rows can be dragged to a new position or swiped away.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
