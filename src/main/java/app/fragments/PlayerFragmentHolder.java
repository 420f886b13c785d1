/*
 * Keeps a final reference to one FragmentPlayer behind the f0_2 interface, set once in the
 * constructor.
 */
package app.fragments;

import f3.f0_2;

import cyridor.apps.videobuster.de.FragmentPlayer;

public final class PlayerFragmentHolder implements f0_2 {

    public final FragmentPlayer fragmentPlayer;

    public PlayerFragmentHolder(FragmentPlayer fragmentPlayer) {
        this.fragmentPlayer = fragmentPlayer;
    }
}
