/*
 * Parses JSON into the data classes with a reflection-based Moshi, under Robolectric, and checks
 * the derived properties.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataClassesTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun loginErrorClassTellsPasswordFrom2faFromUnknownUser() {
        // is2FA is three-valued. The password-required class gives false, and a "2fa" message with
        // another class gives true. The unknown-user class gives null, which marks it apart
        // through isLoginUnknown.
        val adapter = moshi.adapter(DataResponeErrorResult::class.java)
        val password = adapter.fromJson("""{"message":"x","class":"api_exception_login_password_required"}""")!!
        assertEquals(false, password.is2FA())
        assertEquals(true, adapter.fromJson("""{"message":"2fa","class":"other"}""")!!.is2FA())
        val unknown = adapter.fromJson("""{"message":"x","class":"api_exception_login_user_unknown"}""")!!
        assertNull(unknown.is2FA())
        assertEquals(true, unknown.isLoginUnknown())
    }

    @Test
    fun accountTakesSnakeCaseKeysAndNamesItsBrand() {
        // The snake_case keys land in camelCase properties: brand_idnr becomes brandIdnr and
        // alk_chromecast becomes castKey. brandName is derived from brand 9.
        val account = moshi.adapter(DataAccount::class.java)
            .fromJson("""{"idnr":7,"status":1,"tenant_idnr":2,"brand_idnr":9,"givenname":"A","surname":"B","alk_chromecast":"k"}""")!!
        assertEquals(9, account.brandIdnr)
        assertEquals("Movieland", account.brandName)
        assertEquals("k", account.castKey)
        // An account with a nonzero idnr is not empty.
        assertEquals(false, account.isEmpty)
    }
}
