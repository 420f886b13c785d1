/*
 * Holds one shared DirectionsCompanion, built from 2 and 0, that the list menu reads.
 */
package app.fragments;

import app.navigation.DirectionsCompanion;

public abstract class ListMenuConstants {
    public static final DirectionsCompanion padding = new DirectionsCompanion(2, 0);
}
