/*
 * Stores the clicked dialog row in the dialog's LanguageViewModel as selectedLangIndex; it only
 * records the choice, and CastLanguageClickListener later reads that index to decide whether to
 * send a language switch.
 */
package app.cast;

import android.content.DialogInterface;

import app.playlist.sync.LanguageViewModel;

public final class IndexClickListener implements DialogInterface.OnClickListener {
    public final LanguageChooserDialog host;

    public IndexClickListener(LanguageChooserDialog host) {
        this.host = host;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultArg = LanguageChooserDialog.DEFAULT_ARG;
        LanguageChooserDialog dialog = host;
        l5.e_2.o(dialog, "this$0");
        // Remember the picked list position as the selected language index
        ((LanguageViewModel) dialog.viewModel.getValue()).selectedLangIndex.h(which);
    }
}
