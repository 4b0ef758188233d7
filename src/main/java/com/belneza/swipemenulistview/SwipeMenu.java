package com.belneza.swipemenulistview;

/**
 * The menu that a SwipeMenuCreator fills for a row. Declares no fields or methods.
 */
public class SwipeMenu {
}
