/*
 * Holds one shared DirectionsCompanion, built from 0 and 0, that the grid menu reads.
 */
package app.fragments;

import app.navigation.DirectionsCompanion;

public abstract class GridMenuConstants {
    public static final DirectionsCompanion padding = new DirectionsCompanion(0, 0);
}
