package com.belneza.sort_list_view;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class SortModel {
}
