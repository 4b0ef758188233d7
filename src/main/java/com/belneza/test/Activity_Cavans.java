/*
 * Declares an empty public class with no fields or methods.
 */
package com.belneza.test;

public class Activity_Cavans {
}
