/*
 * Keeps the main activity in a final field so it can be passed around as an ActivityCallback.
 */
package app.fragments;

import cyridor.apps.videobuster.de.MainActivityKT;

import app.callbacks.ActivityCallback;

public final class MainActivityHolder implements ActivityCallback {
    public final MainActivityKT activity;

    public MainActivityHolder(MainActivityKT mainActivity) {
        this.activity = mainActivity;
    }
}
