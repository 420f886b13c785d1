/*
 * Maps the app's data-binding layouts to their generated binding classes. A layout resource id is
 * first turned into a small internal id through a lookup table filled in the static block.
 * getDataBinder then switches on that id, checks the root view's tag and constructs the matching
 * binding. getLayoutId goes the other way, from a root tag to a resource id, by comparing resource
 * entry names. collectDependencies adds the data binding library's base adapters mapper beside
 * this one, and convertBrIdToString finds a field name in BR by reflection.
 */
package cyridor.apps.videobuster.de;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.account.sync.AppContext;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentPlaylistItemListBindingImpl;
import app.binding.ActivityMainBindingImpl;
import app.binding.FragmentPlaylistListBindingImpl;
import app.binding.ActivityMainNavigationHeaderBindingImpl;
import app.binding.FragmentAcceptBindingImpl;
import app.binding.FragmentPrivacyBindingImpl;
import app.binding.FragmentSettingsBindingImpl;
import app.binding.FragmentAccountBindingImpl;
import app.binding.FragmentSpeedtestNewBindingImpl;
import app.binding.FragmentAccountItemBindingImpl;
import app.binding.FragmentSpeedtestResultItemBindingImpl;
import app.binding.FragmentFaqBindingImpl;
import app.binding.FragmentTermsBindingImpl;
import app.binding.FragmentHelpBindingImpl;
import app.binding.FragmentLoginBindingImpl;
import app.binding.GlobalStatesBindingImpl;
import app.binding.FragmentMainBindingImpl;
import app.binding.FragmentPlayerBindingImpl;
import app.binding.FragmentPlaylistDetailBindingImpl;
import app.binding.FragmentPlaylistGridBindingImpl;
import app.binding.FragmentPlaylistItemGridBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so in
     * getDataBinder 0 can mean that the layout is not one of these.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYMAINNAVIGATIONHEADER = 2;
    private static final int LAYOUT_FRAGMENTACCEPT = 3;
    private static final int LAYOUT_FRAGMENTACCOUNT = 4;
    private static final int LAYOUT_FRAGMENTACCOUNTITEM = 5;
    private static final int LAYOUT_FRAGMENTFAQ = 6;
    private static final int LAYOUT_FRAGMENTHELP = 7;
    private static final int LAYOUT_FRAGMENTLOGIN = 8;
    private static final int LAYOUT_FRAGMENTMAIN = 9;
    private static final int LAYOUT_FRAGMENTPLAYER = 10;
    private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 11;
    private static final int LAYOUT_FRAGMENTPLAYLISTGRID = 12;
    private static final int LAYOUT_FRAGMENTPLAYLISTITEMGRID = 13;
    private static final int LAYOUT_FRAGMENTPLAYLISTITEMLIST = 14;
    private static final int LAYOUT_FRAGMENTPLAYLISTLIST = 15;
    private static final int LAYOUT_FRAGMENTPRIVACY = 16;
    private static final int LAYOUT_FRAGMENTSETTINGS = 17;
    private static final int LAYOUT_FRAGMENTSPEEDTESTNEW = 18;
    private static final int LAYOUT_FRAGMENTSPEEDTESTRESULTITEM = 19;
    private static final int LAYOUT_FRAGMENTTERMS = 20;
    private static final int LAYOUT_GLOBALSTATES = 21;
    /**
     * The initial capacity of 21 equals the number of layouts put into the table, so filling it
     * does not need to grow the arrays.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);
    static {
        // Each layout resource maps to exactly one internal id. Keep this table, the constants
        // above and the switch in getDataBinder in step, or a layout falls through to null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_navigation_header, LAYOUT_ACTIVITYMAINNAVIGATIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accept, LAYOUT_FRAGMENTACCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_item, LAYOUT_FRAGMENTACCOUNTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_grid, LAYOUT_FRAGMENTPLAYLISTGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_item_grid, LAYOUT_FRAGMENTPLAYLISTITEMGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_item_list, LAYOUT_FRAGMENTPLAYLISTITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_list, LAYOUT_FRAGMENTPLAYLISTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speedtest_new, LAYOUT_FRAGMENTSPEEDTESTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speedtest_result_item, LAYOUT_FRAGMENTSPEEDTESTRESULTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_states, LAYOUT_GLOBALSTATES);
    }
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for its one entry, the mapper of the data binding library's base adapters, so
        // layouts known to that mapper are looked up as well.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not in the table yields 0 and falls through to the null return,
        // which tells the caller that this mapper has no binding for it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Root views carry a tag naming their layout; a view without a tag cannot be checked
            // and is rejected with a RuntimeException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag "layout/<name>_0" for its own layout and throws
            // IllegalArgumentException otherwise. For example, R.layout.fragment_main maps to 9,
            // and a view tagged "layout/fragment_main_0" gets a new FragmentMainBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // The tag is compared with equals on the literal, so a tag of another type,
                    // such as an Integer, also fails and reaches the throw.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view);
                    }
                    // The message carries the received tag, so a view from another layout shows
                    // its own tag in the exception text.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINNAVIGATIONHEADER: {
                    if("layout/activity_main_navigation_header_0".equals(tag)) {
                        return new ActivityMainNavigationHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_navigation_header is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACCEPT: {
                    if("layout/fragment_accept_0".equals(tag)) {
                        return new FragmentAcceptBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_accept is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACCOUNT: {
                    if("layout/fragment_account_0".equals(tag)) {
                        return new FragmentAccountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACCOUNTITEM: {
                    if("layout/fragment_account_item_0".equals(tag)) {
                        return new FragmentAccountItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAQ: {
                    if("layout/fragment_faq_0".equals(tag)) {
                        return new FragmentFaqBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHELP: {
                    if("layout/fragment_help_0".equals(tag)) {
                        return new FragmentHelpBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGIN: {
                    if("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYER: {
                    if("layout/fragment_player_0".equals(tag)) {
                        return new FragmentPlayerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
                    if("layout/fragment_playlist_detail_0".equals(tag)) {
                        return new FragmentPlaylistDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTGRID: {
                    if("layout/fragment_playlist_grid_0".equals(tag)) {
                        return new FragmentPlaylistGridBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTITEMGRID: {
                    if("layout/fragment_playlist_item_grid_0".equals(tag)) {
                        return new FragmentPlaylistItemGridBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_item_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTITEMLIST: {
                    if("layout/fragment_playlist_item_list_0".equals(tag)) {
                        return new FragmentPlaylistItemListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_item_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTLIST: {
                    if("layout/fragment_playlist_list_0".equals(tag)) {
                        return new FragmentPlaylistListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVACY: {
                    if("layout/fragment_privacy_0".equals(tag)) {
                        return new FragmentPrivacyBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSPEEDTESTNEW: {
                    if("layout/fragment_speedtest_new_0".equals(tag)) {
                        return new FragmentSpeedtestNewBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speedtest_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSPEEDTESTRESULTITEM: {
                    if("layout/fragment_speedtest_result_item_0".equals(tag)) {
                        return new FragmentSpeedtestResultItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speedtest_result_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTERMS: {
                    if("layout/fragment_terms_0".equals(tag)) {
                        return new FragmentTermsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_GLOBALSTATES: {
                    if("layout/global_states_0".equals(tag)) {
                        return new GlobalStatesBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for global_states is invalid. Received: " + tag);
                }
            }
        }
        // Also reached if a table value had no matching case, because the switch has no default.
        return null;
    }
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array is answered with null before any lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. For a known layout a missing tag throws; otherwise
        // the method ends with null, just as it does for unknown layouts.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout id for a root tag such as "layout/fragment_main_0"; 0 for an unknown tag. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one without the "layout/" prefix or the "_0" suffix, is not a root tag of
        // this form, so it maps to 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the seven-character prefix and the two-character suffix, so
        // "layout/fragment_faq_0" becomes "fragment_faq".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // A linear scan over the table that asks the application's Resources for each key's entry
        // name. It needs AppContext.getApplication() to return a live application, and its cost
        // grows with the size of the table.
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            if (AppContext.getApplication().getResources().getResourceEntryName(layoutId).equals(name)) {
                // The result is the layout resource id, which is the table key, not the internal
                // id: "fragment_faq" returns R.layout.fragment_faq rather than 6.
                return layoutId;
            }
        }
        // No entry name matched, so the tag belongs to a layout outside this table.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // getFields returns only public fields, inherited ones included, in no fixed order, so if
        // two fields share a value either name may come back.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            // The try sits inside the loop, so each field read is guarded on its own.
            try {
                // getInt(null) reads a static field without needing an instance.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An IllegalAccessException ends the search at once with null instead of moving on
                // to the next field.
                return null;
            }
        }
        return null;
    }
}
