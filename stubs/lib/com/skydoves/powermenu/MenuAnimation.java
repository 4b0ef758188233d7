/*
 * Stand-in replacement of PowerMenu (com.skydoves.powermenu; the served 2.x builds need androidx):
 * how a PowerMenu grows when it shows: from its top left or its top right corner.
 */
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_LEFT, SHOWUP_TOP_RIGHT
}
