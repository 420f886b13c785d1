/*
 * Builds the language picker for the current cast stream from
 * CastSessionMessageReceivedCallbackCustom.streamData. The stream's languages triple supplies
 * active flags by key in first, codes in second for the positive button, and labels in third for
 * the list. The preselected index is the first active key as a number. Item clicks go to
 * IndexClickListener, and the positive button goes to CastLanguageClickListener with the codes and
 * the shared index.
 */
package app.cast

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import app.errors.ErrorReporter
import app.playlist.sync.LanguageViewModel

import cyridor.apps.dataclasses.videobuster.de.CastStreamData
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.listerner.videobuster.de.CastSessionMessageReceivedCallbackCustom
import cyridor.apps.videobuster.de.R

import kotlin.jvm.internal.Ref

class LanguageChooserDialog : DialogFragment() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    /** The view model's lazy holder, which the Java click listeners read; model is its value. */
    @JvmField
    val viewModel: Lazy<LanguageViewModel> = viewModels()
    private val model: LanguageViewModel by viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, R.style.AppThemeDefault_DialogButtonBar)

        val title = layoutInflater.inflate(R.layout.dialog_title, null)
            ?.also {
                it.findViewById<AppCompatTextView>(R.id.dialog_title_name)?.text =
                    getString(R.string.dialog_language_chooser_title)
            }

        // A null inflation falls back to a plain text title.
        title?.let { builder.setCustomTitle(it) } ?: builder.setTitle("Sprachauswahl:")

        val request = CastSessionMessageReceivedCallbackCustom.loginStatus

        val streamData: CastStreamData? = CastSessionMessageReceivedCallbackCustom.streamData.value
        // With no stream data every part is empty, so the list has no items and the preselection
        // below throws and is reported.
        val references = streamData?.languages ?: Triple(emptyMap(), emptyList(), emptyList())

        val langListShorty: List<String> = references.second

        val playingLang = Ref.IntRef()
        try {
            // the first language flagged as active is preselected
            playingLang.element = references.first.filterValues { it }.keys.first().toInt()
        } catch (e: Exception) {
            // On any failure the index keeps its default of 0.
            ErrorReporter.report(UnknownTodoException())
        }

        builder.setSingleChoiceItems(
            references.third.toTypedArray(), playingLang.element, IndexClickListener(this)
        )

        builder.setPositiveButton("Auswählen", CastLanguageClickListener(this, playingLang, langListShorty))

        builder.setNegativeButton("Abbrechen", null)

        return builder.create()
    }

}
