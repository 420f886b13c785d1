/*
 * Logs in with a login key: after a short delay, it posts the key to the connect/login endpoint
 * when online and awaits the response on the IO dispatcher. A deserialized result goes to
 * CastSessionHolder to log in all accounts. An error body is parsed as DataResponeErrorResult, so
 * an unknown login shows the invalid-token message. Being offline or getting an unparsable error
 * body shows the missing-connection message. A missing result and error shows it too, but only
 * when ErrorReporter.report returns null.
 */
package app.fragments

import app.account.sync.AppContext
import app.account.sync.CastSessionHolder
import cyridor.apps.dataclasses.videobuster.de.DataResponeErrorResult
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.MainActivityKT
import cyridor.apps.videobuster.de.R
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.errors.ErrorReporter
import app.parser.ResponseDeserializer
import app.network.FuelState
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult

internal suspend fun tokenLoginCoroutine(token: String, activity: MainActivityKT) {
    delay(150L)
    try {
        val params = listOf(
            Pair("login_key", token),
        )
        // no request is built while offline
        val req = when (FuelState.isOnline()) {
            true -> FuelState.createRequest("api/v1/connect/login", "", params)
            false -> null
        }
        if (req != null) {
            val (m, err) = withContext(Dispatchers.IO) {
                // The Fuel Result taken from the triple is destructured into the value m and the
                // FuelError err.
                requestCoroutine(req, ResponseDeserializer(3))
            }.third
            if (m != null) {
                CastSessionHolder.loginAllAccounts(activity.applicationContext, m as DataLoginResult, false)
            } else {
                if (err == null) {
                    ErrorReporter.report(UnknownTodoException())
                        ?: AppContext.showMessage(R.string.missing_connection)
                    return
                }
                // errorData holds the raw response body bytes, decoded here as UTF-8 text for
                // Moshi.
                val data = err.errorData.toString(Charset.forName("UTF-8"))
                val jobj = FuelState.moshi.adapter(DataResponeErrorResult::class.java).fromJson(
                    data
                )
                if (jobj != null ) {
                    if (jobj.isLoginUnknown()) {
                        AppContext.showMessage(R.string.login_token_invalid)
                    } else {
                        // Other error replies are wrapped and thrown, so the catch below passes
                        // them to ErrorReporter along with any other exception, including a failed
                        // cast.
                        throw Exception(err)
                    }
                } else {
                    AppContext.showMessage(R.string.missing_connection)
                }
            }
        } else {
            AppContext.showMessage(R.string.missing_connection)
        }
    } catch (exception: Exception) {
        ErrorReporter.report(exception)
    }
}
