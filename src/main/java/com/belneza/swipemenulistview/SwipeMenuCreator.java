package com.belneza.swipemenulistview;

/**
 * Implement it in order to fill a SwipeMenu. Call SwipeMenu.addMenuItem
 * in your implementation of the create method to add the menu items.
 */
public interface SwipeMenuCreator {

    /**
     * Returns nothing, so items added to the given menu are the only result.
     */
    void create(SwipeMenu menu);

}
