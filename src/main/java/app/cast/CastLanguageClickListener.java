/*
 * Sends a language-switch request to the cast receiver when the language dialog is confirmed. The
 * handler reads the row index that IndexClickListener stored in the dialog's LanguageViewModel and
 * does nothing when it equals the playing index k. Otherwise it maps the index to a short code
 * from langShorties and looks that code up in the stream data shared through
 * CastSessionMessageReceivedCallbackCustom.streamData. The resulting k and l strings are sent as
 * JSON over the current cast session on the namespace from R.string.player_cast_namespace.
 */
package app.cast;

import android.content.Context;
import android.content.DialogInterface;

import b9.w_2;

import cyridor.apps.dataclasses.videobuster.de.CastStreamData;
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException;
import cyridor.apps.listerner.videobuster.de.CastSessionMessageReceivedCallbackCustom;
import cyridor.apps.videobuster.de.R;

import java.util.List;

import l9.u_2;

import org.json.JSONObject;

import app.account.sync.CastSessionHolder;
import app.account.sync.AppContext;
import app.playlist.sync.LanguageViewModel;

public final class CastLanguageClickListener implements DialogInterface.OnClickListener {
    public final LanguageChooserDialog host;
    public final u_2 playingLangIndex;
    /**
     * Short language codes in dialog row order, so a selected row index doubles as a position in
     * this list.
     */
    public final List langShorties;

    public CastLanguageClickListener(LanguageChooserDialog languageChooserDialog, u_2 playingLangIndex, List list) {
        this.host = languageChooserDialog;
        this.playingLangIndex = playingLangIndex;
        this.langShorties = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CastStreamData castStreamData;
        int defaultArg = LanguageChooserDialog.DEFAULT_ARG;
        LanguageChooserDialog dialog = host;
        l5.e_2.o(dialog, "this$0");
        u_2 playingLangIndex = this.playingLangIndex;
        l5.e_2.o(playingLangIndex, "$playingLangIndex");
        List langShorties = this.langShorties;
        l5.e_2.o(langShorties, "$langShorties");
        // A null value means no row has been picked, and then nothing is sent.
        Integer num = (Integer) ((LanguageViewModel) dialog.viewModel.getValue()).selectedLangIndex.d();
        if (num != null) {
            int intValue = num.intValue();
            // Only ask the receiver to switch when another language than the playing one was picked
            if (playingLangIndex.k != intValue) {
                a9.g_2 streamAvl = null;
                castStreamData = (CastStreamData) CastSessionMessageReceivedCallbackCustom.streamData.d();
                if (castStreamData != null) {
                    // This lookup sits outside the try block, so the selected index must lie
                    // inside langShorties; when streamData holds null, streamAvl stays null and
                    // the click does nothing.
                    streamAvl = castStreamData.getLangToChange((String) langShorties.get(intValue));
                }
                if (streamAvl != null) {
                    boolean castFlag = CastSessionHolder.flag;
                    Object str = streamAvl.k;
                    // Both strings must be non-empty: a language "x" with empty channels "" gives
                    // false, valueOf becomes null and no message goes out.
                    boolean hasLangAndChannels = ((CharSequence) str).length() > 0 && ((CharSequence) streamAvl.l).length() > 0;
                    Boolean valueOf = Boolean.valueOf(hasLangAndChannels);
                    if (!hasLangAndChannels) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        valueOf.booleanValue();
                        try {
                            Context applicationContext = AppContext.getContext();
                            // The message text has "target" fixed to "lang", "value" set to k and
                            // "channels" set to l.
                            JSONObject message = new JSONObject(w_2.D0(new a9.g_2("target", "lang"), new a9.g_2("value", str), new a9.g_2("channels", streamAvl.l)));
                            t5.d_2 session = CastSessionHolder.currentSession();
                            // Without a current session the message is dropped without any report.
                            if (session != null) {
                                session.e(applicationContext.getString(R.string.player_cast_namespace), message.toString());
                            }
                        } catch (Exception e) {
                            // Any exception while building or sending is caught here and a new
                            // UnknownTodoException is passed to l9.j_2.A, so failures inside this
                            // block do not escape the click.
                            l9.j_2.A(new UnknownTodoException());
                        }
                    }
                }
            }
        }
    }
}
