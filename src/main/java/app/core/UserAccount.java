/*
 * Holds a user's profile strings parsed from a JSON object, and every field defaults to the empty
 * string. The constructor copies seven string keys in a fixed order and checks the brand id
 * against a fixed id-to-name table. Missing keys and unknown brands are passed to ErrorReporter
 * inside the main block, while the constructor keeps any fields already filled.
 */
package app.core;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;
import java.util.NoSuchElementException;

import app.errors.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAccount {
    public String givenName = "";
    public String surname = "";
    public String email = "";
    public String tenantId = "";
    public String authToken = "";
    public String brandId = "";
    public String userIdnr = "";
    /**
     * Maps brand id strings to display names, and several ids share one name. Only its key set
     * matters to the constructor.
     */
    public final Map brandNames = MapsKt.mapOf(new Pair("1", "FilmShop.example"), new Pair("4", "FilmShop.example"), new Pair("9", "Tango Pictures"), new Pair("10", "FilmShop.example"), new Pair("11", "FilmShop.example"), new Pair("13", "FilmShop.example"), new Pair("14", "FilmShop.example"), new Pair("12", "FilmShop.example"), new Pair("15", "FilmShop.example"), new Pair("16", "ThrillBox.example"), new Pair("17", "StageHero.example"), new Pair("18", "ClipWorld.example"), new Pair("19", "BrandHub.example"), new Pair("20", "Carrier One"), new Pair("21", "North Pictures"), new Pair("22", "IndieLane"), new Pair("23", "Carrier One Cinema"), new Pair("24", "Azure Rentals"), new Pair("27", "Points and Pictures"));

    /**
     * An empty JSON object leaves every field as the empty string.
     */
    public UserAccount(JSONObject object) throws JSONException {
        if (object.length() > 0) {
            if (object.has("username")) {
                object.getString("username");
            }
            // This read sits outside the try below, so an activeState value that cannot be read as
            // a boolean throws JSONException out of the constructor.
            if (object.has("activeState")) {
                object.getBoolean("activeState");
            }
            if (object.has("alkChromecast")) {
                object.getString("alkChromecast");
            }
            // Fields are assigned one at a time, so a missing key stops the sequence partway. For
            // example, if "email" is absent, givenName and surname keep their parsed values while
            // email, authToken, userIdnr, tenantId and brandId stay empty.
            try {
                String givenNameValue = object.getString("givenname");
                this.givenName = givenNameValue;
                String surnameValue = object.getString("surname");
                this.surname = surnameValue;
                String emailValue = object.getString("email");
                this.email = emailValue;
                String authTokenValue = object.getString("authToken");
                this.authToken = authTokenValue;
                String idnrValue = object.getString("idnr");
                this.userIdnr = idnrValue;
                String tenantValue = object.getString("tenantIdnr");
                this.tenantId = tenantValue;
                String brandValue = object.getString("brandIdnr");
                // The lookup only checks that the brand id is known
                try {
                    // MapsKt.getValue throws NoSuchElementException for an unknown key. For
                    // example, brand "25" is reported but is still stored in brandId on the next
                    // line.
                    String brandName = (String) MapsKt.getValue(this.brandNames, brandValue);
                } catch (NoSuchElementException e) {
                    ErrorReporter.report(e);
                }
                this.brandId = brandValue;
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
    }
}
