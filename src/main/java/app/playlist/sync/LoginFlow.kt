package app.playlist.sync

import android.view.View
import app.account.sync.AppContext
import app.account.sync.CastSessionHolder
import app.network.FuelState
import app.model.DataException
import app.parser.ResponseDeserializer
import com.github.kittinunf.fuel.coroutines.awaitResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult
import cyridor.apps.dataclasses.videobuster.de.DataResponeErrorResult
import cyridor.apps.exceptions.videobuster.de.DummyException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loginverfahren: prüft den Benutzernamen und meldet ohne Zwei-Faktor-Prüfung direkt an.
 */
class LoginFlow(
    private val viewModel: LoginViewModel,
    private val view: View
) {
    /**
     * Flow: check the user name, then either switch to the two-factor step or log in directly. Any
     * exception but a cancellation ends in the error display below.
     */
    suspend fun run() {
        try {
            // Schritt 1: Name prüfen und Login-Request erzeugen
            val userCheckRequest = FuelState.userCheckRequest(viewModel.mail.value.toString())
                ?: run {
                    AppContext.showMessage(R.string.missing_connection)
                    // A null request shows the missing-connection event and returns before any
                    // progress state is changed.
                    return
                }

            // Schritt 2: Progress-States setzen
            viewModel.buttonEnabled.value = false
            viewModel.alpha.value = 0.5f
            viewModel.buttonText.value = "Bitte warten ..."

            // Schritt 3: Login-Request ausführen
            val (_, errorResult) = withContext(Dispatchers.IO) {
                userCheckRequest.awaitResult(StringDeserializer(Charsets.UTF_8))
            }

            // Schritt 4: Abbruch bei fehlenden Daten
            val response = errorResult?.response ?: run {
                // The check result is read from the error side of the pair. Without a response
                // there, the flow stops as missing connection.
                AppContext.showMessage(R.string.missing_connection)
                viewModel.buttonEnabled.value = true
                viewModel.alpha.value = 1.0f
                viewModel.buttonText.value = "Anmelden"
                return
            }

            // Schritt 5: Payload String herausziehen
            val payloadString = response.body().asString(response.headers["content-type"].firstOrNull())

            // Schritt 6: Payload parsen
            val dataResponeErrorResult: DataResponeErrorResult =
                FuelState.moshi.adapter(DataResponeErrorResult::class.java)
                    .fromJson(payloadString)
                    ?: run {
                        // An unparsable payload counts as missing connection, not as a login
                        // error.
                        AppContext.showMessage(R.string.missing_connection)
                        viewModel.buttonEnabled.value = true
                        viewModel.alpha.value = 1.0f
                        viewModel.buttonText.value = "Anmelden"
                        return
                    }

            // Schritt 7: Unbekannter Login wird als Fehler behandelt
            if (dataResponeErrorResult.isLoginUnknown()) {
                // Throwing sends an unknown user into the same catch path as a failed login.
                throw DummyException()
            }

            // Schritt 8: 2FA-Flow setzen
            if (dataResponeErrorResult.is2FA() == true) {
                // is2FA is nullable: true hides the form and shows the progress view, false logs
                // in directly, and null does neither.
                viewModel.contentVisibility.value = View.GONE
                viewModel.progressVisibility.value = View.VISIBLE
                return
            }

            // Schritt 9: Ohne 2FA direkt anmelden
            if (dataResponeErrorResult.is2FA() == false) {
                val passwordLoginRequest = FuelState.loginRequest(
                    viewModel.mail.value.toString(),
                    viewModel.password.value.toString()
                ) ?: run {
                    AppContext.showMessage(R.string.missing_connection)
                    viewModel.buttonEnabled.value = true
                    viewModel.alpha.value = 1.0f
                    viewModel.buttonText.value = "Anmelden"
                    return
                }

                val (loginData, error) = withContext(Dispatchers.IO) {
                    // The login request uses the ResponseDeserializer(3) deserializer on the IO dispatcher.
                    passwordLoginRequest.awaitResult(ResponseDeserializer(3))
                }

                if (loginData != null) {
                    val context = view.context.applicationContext
                    // Any non-null loginData registers all accounts with isPlus set to true.
                    CastSessionHolder.loginAllAccounts(context, loginData as DataLoginResult, true)
                } else if (error != null) {
                    // If loginData and error are both null, nothing further happens.
                    throw DummyException()
                }
            }
            // Neither step named: the form is given back.
            if (dataResponeErrorResult.is2FA() == null) {
                viewModel.buttonEnabled.value = true
                viewModel.alpha.value = 1.0f
                viewModel.buttonText.value = "Anmelden"
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Schritt 10: Fehleranzeige
            viewModel.buttonEnabled.value = true
            viewModel.alpha.value = 1.0f
            viewModel.buttonText.value = "Anmelden"
            AppContext.showMessage(R.string.account_login_error)
            // The caught exception is wrapped and handed to loadError after the error event.
            AppContext.loadError.postValue(DataException(e))
        }
    }
}
