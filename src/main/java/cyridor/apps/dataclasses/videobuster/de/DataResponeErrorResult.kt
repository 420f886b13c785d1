/*
 * Models an API error with a message and a JSON "class" field, and classifies login failures from
 * either field case-insensitively.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json

data class DataResponeErrorResult(
    val message: String,
    @Json(name = "class") val apiClass: String
) {
    fun isLoginUnknown(): Boolean = apiClass.equals("api_exception_login_user_unknown", true) || message.equals("unknown", true)
    /**
     * Returns false when a password is required, true for 2FA and null otherwise; the password
     * test runs first, so matching both yields false.
     */
    fun is2FA(): Boolean? = when {
        apiClass.equals("api_exception_login_password_required", true) || message.equals("password", true) -> false
        apiClass.equals("api_exception_login_2fa_required", true) || message.equals("2fa", true) -> true
        else -> null
    }
}
