/*
 * Builds the options menu for thirteen screens through one MenuProvider class, with an index fixed
 * at construction choosing the screen. onCreateMenu inflates that screen's menu resource into the
 * given menu and connects the Cast media-route button to media_route_menu_item. The player screen
 * is the exception: it fills its own toolbar menu, and only once. onMenuItemSelected acts only for
 * the playlist grid and playlist list. There it either reloads the playlist through the fragment's
 * view model or switches between the grid and list views with the navigation controller, passing
 * the first visible position in a Bundle.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentPlayerBinding;
import app.navigation.DirectionsCompanion;

import cyridor.apps.videobuster.de.FragmentAccept;
import cyridor.apps.videobuster.de.FragmentAccount;
import cyridor.apps.videobuster.de.FragmentFaq;
import cyridor.apps.videobuster.de.FragmentHelp;
import cyridor.apps.videobuster.de.FragmentMain;
import cyridor.apps.videobuster.de.FragmentPlayer;
import cyridor.apps.videobuster.de.FragmentPlaylistDetail;
import cyridor.apps.videobuster.de.FragmentPlaylistGrid;
import cyridor.apps.videobuster.de.FragmentPlaylistList;
import cyridor.apps.videobuster.de.FragmentPrivacy;
import cyridor.apps.videobuster.de.FragmentSettings;
import cyridor.apps.videobuster.de.FragmentSpeedtest;
import cyridor.apps.videobuster.de.FragmentTerms;
import cyridor.apps.videobuster.de.R;

import com.google.android.gms.cast.framework.CastButtonFactory;

public final class FragmentMenuProvider implements MenuProvider {
    /**
     * Index to fragment: 0 accept, 1 account, 2 faq, 3 help, 4 main, 5 player, 6 playlist detail,
     * 7 playlist grid, 8 playlist list, 9 privacy, 10 settings, 11 speedtest, any other value
     * terms. The fragment must be of the class that matches its index, because both callbacks cast
     * it without a check and a mismatch throws ClassCastException.
     */
    public final int index;
    public final Fragment fragment;

    public FragmentMenuProvider(Fragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // androidx.core.view.MenuProvider
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        int i = this.index;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                // setUpMediaRouteButton looks up media_route_menu_item by id in the menu, so the
                // menu must be inflated first; every case keeps that order.
                CastButtonFactory.setUpMediaRouteButton(((FragmentAccept) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 1:
                menuInflater.inflate(R.menu.menu_account, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentAccount) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 2:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentFaq) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 3:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentHelp) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 4:
                menuInflater.inflate(R.menu.menu_main, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentMain) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 5:
                // The player ignores the menu argument and inflates into its own binding toolbar
                // instead.
                FragmentPlayer fragmentPlayer = (FragmentPlayer) fragment;
                FragmentPlayerBinding playerLayoutBinding = fragmentPlayer.binding;
                Menu menu2 = playerLayoutBinding.toolbar.getMenu();
                // A null or empty toolbar menu counts as size 0, so items are inflated only on the
                // first call. On later calls the toolbar already holds items and nothing is added,
                // so the items are not duplicated.
                if ((menu2 != null ? menu2.size() : 0) <= 0) {
                    FragmentPlayerBinding playerLayoutBinding2 = fragmentPlayer.binding;
                    menuInflater.inflate(R.menu.menu_player, playerLayoutBinding2.toolbar.getMenu());
                    Context requireContext = fragmentPlayer.requireContext();
                    FragmentPlayerBinding playerLayoutBinding3 = fragmentPlayer.binding;
                    CastButtonFactory.setUpMediaRouteButton(requireContext, playerLayoutBinding3.toolbar.getMenu(), R.id.media_route_menu_item);
                    return;
                }
                return;
            case 6:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentPlaylistDetail) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 7:
                menuInflater.inflate(R.menu.menu_playlist_grid, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentPlaylistGrid) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 8:
                menuInflater.inflate(R.menu.menu_playlist_list, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentPlaylistList) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 9:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentPrivacy) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 10:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentSettings) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            case 11:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentSpeedtest) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
            default:
                menuInflater.inflate(R.menu.menu_cast_only, menu);
                CastButtonFactory.setUpMediaRouteButton(((FragmentTerms) fragment).requireContext(), menu, R.id.media_route_menu_item);
                return;
        }
    }

    @Override // androidx.core.view.MenuProvider
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int i = this.index;
        Fragment fragment = this.fragment;
        // z stays true for the two recognized ids and is set to false for any other id.
        boolean z = true;
        switch (i) {
            case 7: {
                int itemId = menuItem.getItemId();
                if (itemId != R.id.action_grid_to_list) {
                    if (itemId != R.id.action_refresh_playlist) {
                        z = false;
                    } else {
                        FragmentPlaylistGrid fragmentPlaylistGrid = (FragmentPlaylistGrid) fragment;
                        Context context = fragmentPlaylistGrid.getContext();
                        // Without a context the reload is skipped, but z is still true, so the
                        // click counts as handled. With a context, isLoaded is cleared first and
                        // then load is started.
                        if (context != null) {
                            fragmentPlaylistGrid.getPlaylistViewModel().isLoaded = false;
                            fragmentPlaylistGrid.getPlaylistViewModel().load(context);
                        }
                    }
                } else {
                    FragmentPlaylistGrid fragmentPlaylistGrid = (FragmentPlaylistGrid) fragment;
                    // When the RecyclerView has at least one child on screen, that child's
                    // position is passed on; when it is empty, position 0 is sent.
                    if (fragmentPlaylistGrid.binding.recyclerView.getChildCount() > 0) {
                        NavController navController = NavHostFragment.findNavController(fragmentPlaylistGrid);
                        // touches the directions companion before navigating
                        DirectionsCompanion companion = GridMenuConstants.padding;
                        RecyclerView recyclerView = fragmentPlaylistGrid.binding.recyclerView;
                        View view = recyclerView.getChildAt(0);
                        // getChildAdapterPosition maps the first attached child back to its
                        // adapter index. For example, if scrolling leaves the item at index 12 as
                        // the first child, the list opens at 12. It returns
                        // RecyclerView.NO_POSITION (-1) when that position is not known.
                        int position = recyclerView.getChildAdapterPosition(view);
                        Bundle bundle = new Bundle();
                        bundle.putInt("adapterPosition", position);
                        // One id serves as both the menu item and the navigation action. Null
                        // NavOptions leaves the action's own options in effect.
                        navController.navigate(R.id.action_grid_to_list, bundle, null);
                    } else {
                        NavController navController = NavHostFragment.findNavController(fragmentPlaylistGrid);
                        DirectionsCompanion companion = GridMenuConstants.padding;
                        Bundle bundle = new Bundle();
                        bundle.putInt("adapterPosition", 0);
                        navController.navigate(R.id.action_grid_to_list, bundle, null);
                    }
                }
                return z;
            }
            case 8: {
                int itemId = menuItem.getItemId();
                // Mirrors the grid branch: action_list_to_grid navigates, action_refresh_playlist
                // reloads, and any other id is left unhandled.
                if (itemId != R.id.action_list_to_grid) {
                    if (itemId != R.id.action_refresh_playlist) {
                        z = false;
                    } else {
                        FragmentPlaylistList fragmentPlaylistList = (FragmentPlaylistList) fragment;
                        Context context = fragmentPlaylistList.getContext();
                        if (context != null) {
                            fragmentPlaylistList.getPlaylistViewModel().isLoaded = false;
                            fragmentPlaylistList.getPlaylistViewModel().load(context);
                        }
                    }
                } else {
                    FragmentPlaylistList fragmentPlaylistList = (FragmentPlaylistList) fragment;
                    if (fragmentPlaylistList.binding.recyclerView.getChildCount() > 0) {
                        NavController navController = NavHostFragment.findNavController(fragmentPlaylistList);
                        // touches the directions companion before navigating
                        DirectionsCompanion companion = ListMenuConstants.padding;
                        RecyclerView recyclerView = fragmentPlaylistList.binding.recyclerView;
                        View view = recyclerView.getChildAt(0);
                        int position = recyclerView.getChildAdapterPosition(view);
                        Bundle bundle = new Bundle();
                        // The position is stored under the key dapterPosition with calledFromMain
                        // set to false. These match the two fields of PlaylistGridArgs, so the
                        // grid learns it was not opened from the main screen.
                        bundle.putInt("dapterPosition", position);
                        bundle.putBoolean("calledFromMain", false);
                        navController.navigate(R.id.action_list_to_grid, bundle, null);
                    } else {
                        NavController navController = NavHostFragment.findNavController(fragmentPlaylistList);
                        DirectionsCompanion companion = ListMenuConstants.padding;
                        Bundle bundle = new Bundle();
                        bundle.putInt("dapterPosition", 0);
                        bundle.putBoolean("calledFromMain", false);
                        navController.navigate(R.id.action_list_to_grid, bundle, null);
                    }
                }
                return z;
            }
            // Only the grid and list screens handle items here.
            default:
                return false;
        }
    }
}
