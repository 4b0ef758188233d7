package com.belneza.tree;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class Bean {
}
