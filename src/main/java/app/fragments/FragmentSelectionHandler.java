/*
 * Handles clicks in account and title lists as a two-argument Kotlin function. The index picks the
 * screen: 0 for the account screen, 1 for the playlist grid, any other value for the playlist
 * list. Each call gets a click type, whose ordinal picks the action, and the clicked account or
 * title, and always returns Unit. Deleting an account rewrites, through Moshi, the JSON stored in
 * the dataAccountList and dataPlaylist SharedPreferences files. The title branches put the title
 * into the shared view model and post a navigation action for the screens to follow.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.account.sync.AccountIdFilter;
import app.account.sync.AppContext;
import app.storage.AppStorage;
import app.playlist.sync.AccountListLoader;
import app.playlist.sync.AccountViewModel;
import app.playlist.sync.SharedViewModel;
import app.position.sync.NavigationAction;
import app.ui.adapters.AccountClickType;
import app.ui.adapters.TitleClickType;
import app.network.FuelState;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;
import cyridor.apps.dataclasses.videobuster.de.DataAccountList;
import cyridor.apps.dataclasses.videobuster.de.DataPlaylistsAll;
import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.videobuster.de.FragmentAccount;
import cyridor.apps.videobuster.de.FragmentPlaylistGrid;
import cyridor.apps.videobuster.de.FragmentPlaylistList;
import cyridor.apps.videobuster.de.R;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FragmentSelectionHandler extends Lambda implements Function2 {
    public final int index;
    public final Fragment fragment;

    public FragmentSelectionHandler(Fragment fragment, int i) {
        // super(2) sets the Lambda arity to two, matching invoke(obj, obj2).
        super(2);
        this.index = i;
        this.fragment = fragment;
    }

    // Moshi declares IOException; it is passed on unchecked, as the calling Kotlin code does
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable throwable) throws E {
        // The cast is unchecked, so the original IOException leaves unchanged; the throw keyword
        // at the call site only satisfies the compiler.
        throw (E) throwable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Unit defaultState = Unit.INSTANCE;
        Fragment fragment = this.fragment;
        switch (index) {
            case 0: {
                AccountClickType accountClickType = (AccountClickType) obj;
                DataAccount dataAccount = (DataAccount) obj2;
                int ordinal = accountClickType.ordinal();
                // Ordinal 0 selects the account and ordinal 1 deletes it; any other ordinal does
                // nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        FragmentAccount fragmentAccount = (FragmentAccount) fragment;
                        Context context = fragmentAccount.getContext();
                        if (context != null) {
                            AccountViewModel accountViewModel = fragmentAccount.getAccountViewModel();
                            DataAccount currentAccount = AppStorage.getActiveAccount(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("dataAccountList", 0);
                            if (sharedPreferences != null) {
                                Object obj3 = sharedPreferences.getAll().get("dataAccountList");
                                // A missing entry is read as an empty list, so a deletion still
                                // proceeds when nothing has been stored yet.
                                String str = obj3 != null ? (String) obj3 : "{\"list\":[]}";
                                Moshi moshi = FuelState.moshi;
                                DataAccountList dataAccountList;
                                try {
                                    dataAccountList = (DataAccountList) moshi.adapter(DataAccountList.class).fromJson(str);
                                } catch (IOException e) {
                                    // If the stored JSON is malformed, invoke exits here before
                                    // anything is written back and before the reload task starts.
                                    throw FragmentSelectionHandler.<RuntimeException>sneakyThrow(e);
                                }
                                // fromJson returns null for a stored JSON null. In that case
                                // nothing is changed, but the reload task still runs.
                                if (dataAccountList != null) {
                                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("dataPlaylist", 0);
                                    if (sharedPreferences2 != null) {
                                        Map<String, ?> all2 = sharedPreferences2.getAll();
                                        if (all2 != null) {
                                            Object obj4 = all2.get("dataPlaylist");
                                            String str2 = obj4 != null ? (String) obj4 : "{\"map\":{}}";
                                            DataPlaylistsAll dataPlaylistsAll;
                                            try {
                                                dataPlaylistsAll = (DataPlaylistsAll) moshi.adapter(DataPlaylistsAll.class).fromJson(str2);
                                            } catch (IOException e) {
                                                throw FragmentSelectionHandler.<RuntimeException>sneakyThrow(e);
                                            }
                                            if (dataPlaylistsAll != null) {
                                                // Playlists are keyed by the account's idnr, so the
                                                // deleted account's cached playlists are removed
                                                // too; a missing key leaves the map unchanged.
                                                dataPlaylistsAll.getMap().remove(Integer.valueOf(dataAccount.getIdnr()));
                                                String json = moshi.adapter(DataPlaylistsAll.class).toJson(dataPlaylistsAll);
                                                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                                                edit2.putString("dataPlaylist", json);
                                                // apply updates the in-memory preferences at once
                                                // and writes to disk in the background, so later
                                                // reads in this process see the new JSON.
                                                edit2.apply();
                                            }
                                        }
                                    }
                                    // AccountIdFilter, built from the clicked account, decides
                                    // which list entries are removed.
                                    kotlin.collections.CollectionsKt.removeAll(dataAccountList.getList(), new AccountIdFilter(dataAccount, 0));
                                    String json2 = moshi.adapter(DataAccountList.class).toJson(dataAccountList);
                                    SharedPreferences.Editor edit3 = sharedPreferences.edit();
                                    edit3.putString("dataAccountList", json2);
                                    edit3.apply();
                                    // Example: with list A, B, C and B active, deleting B leaves
                                    // A, C and makes A active. Deleting C while A is active
                                    // changes nothing. Deleting the last account sets a new empty
                                    // DataAccount as active.
                                    if (Objects.equals(currentAccount, dataAccount) && dataAccountList.getList().size() > 0) {
                                        AppStorage.setActiveAccount(context, (DataAccount) kotlin.collections.CollectionsKt.first(dataAccountList.getList()));
                                    } else if (dataAccountList.getList().size() == 0) {
                                        AppStorage.setActiveAccount(context, new DataAccount());
                                    }
                                }
                            }
                            // The account list is reloaded into the view model even when a
                            // preferences file was missing or held JSON null, so the screen
                            // refreshes after every delete that has a context.
                            AppContext.launchTask("load accountlist", new AccountListLoader(context, accountViewModel));
                        }
                    }
                } else {
                    FragmentAccount fragmentAccount2 = (FragmentAccount) fragment;
                    Context context2 = fragmentAccount2.getContext();
                    if (context2 != null) {
                        fragmentAccount2.getAccountViewModel();
                        // Selecting an account makes it the active one, asks the shared view model
                        // to move from the account screen to the playlist, and reloads the
                        // playlist.
                        AppStorage.setActiveAccount(context2, dataAccount);
                        ((SharedViewModel) fragmentAccount2.connectViewModelDelegate.getValue()).navigationAction.setValue(NavigationAction.ACCOUNT_TO_PLAYLIST);
                        app.account.sync.CastSessionHolder.reloadPlaylist(context2, false);
                    }
                }
                return defaultState;
            }
            case 1: {
                TitleClickType titleClickType = (TitleClickType) obj;
                DataTitle dataTitle = (DataTitle) obj2;
                int ordinal = titleClickType.ordinal();
                // Ordinal 0 plays the title and needs a connection; ordinal 1 opens its detail
                // page; other ordinals do nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        FragmentPlaylistGrid fragmentPlaylistGrid = (FragmentPlaylistGrid) fragment;
                        // selectedTitle is set before navigationAction, so the screen that reacts
                        // to the action can already read the title.
                        fragmentPlaylistGrid.getSharedViewModel().selectedTitle = dataTitle;
                        fragmentPlaylistGrid.getSharedViewModel().navigationAction.setValue(NavigationAction.PLAYLIST_DETAIL_FROM_GRID);
                    }
                } else if (FuelState.isOnline()) {
                    FragmentPlaylistGrid fragmentPlaylistGrid2 = (FragmentPlaylistGrid) fragment;
                    Context context3 = fragmentPlaylistGrid2.getContext();
                    if (context3 != null) {
                        // The grid reloads the playlist before opening the player. Without a
                        // context the reload is skipped, but navigation still goes ahead.
                        app.account.sync.CastSessionHolder.reloadPlaylist(context3, false);
                    }
                    fragmentPlaylistGrid2.getSharedViewModel().selectedTitle = dataTitle;
                    fragmentPlaylistGrid2.getSharedViewModel().navigationAction.setValue(NavigationAction.PLAYER_FROM_GRID);
                } else {
                    AppContext.showMessage(R.string.missing_connection);
                }
                return defaultState;
            }
            // Same actions as index 1, but for the playlist list with its FROM_LIST navigation
            // actions.
            default: {
                TitleClickType titleClickType2 = (TitleClickType) obj;
                DataTitle dataTitle2 = (DataTitle) obj2;
                int ordinal = titleClickType2.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        FragmentPlaylistList fragmentPlaylistList = (FragmentPlaylistList) fragment;
                        fragmentPlaylistList.getSharedViewModel().selectedTitle = dataTitle2;
                        fragmentPlaylistList.getSharedViewModel().navigationAction.setValue(NavigationAction.PLAYLIST_DETAIL_FROM_LIST);
                    }
                } else if (FuelState.isOnline()) {
                    FragmentPlaylistList fragmentPlaylistList2 = (FragmentPlaylistList) fragment;
                    fragmentPlaylistList2.getSharedViewModel().selectedTitle = dataTitle2;
                    fragmentPlaylistList2.getSharedViewModel().navigationAction.setValue(NavigationAction.PLAYER_FROM_LIST);
                } else {
                    AppContext.showMessage(R.string.missing_connection);
                }
                return defaultState;
            }
        }
    }
}
