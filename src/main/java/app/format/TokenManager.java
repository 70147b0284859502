/*
 * Stores an authentication token in preferences together with the time it was saved, and treats
 * the token as fresh only for a short period after that. saveToken writes both values and
 * isTokenValid reads them back, so both methods must use the same date pattern. authenticate sends
 * the login request; it does not store anything itself.
 */
package app.format;

import android.content.Context;

import app.callback.CartListener;
import app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class TokenManager {

    public static boolean isTokenValid(Context context) {
        boolean isTokenValid = false;
        try {
            String tokenDate = AppUtils.getPref(context, "tokenDate");
            // The pattern must match the one in saveToken, or parse throws and the method returns
            // false.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm:ss a", Locale.ENGLISH);
            // A stored value of "ND" is treated as no token.
            if (!AppUtils.getPref(context, "wellCareAppToken").equalsIgnoreCase("ND")) {
                if (tokenDate.equalsIgnoreCase("ND")) {
                    return false;
                }
                // For example, a token saved at 10:00:00 AM is valid until just before 10:29:00
                // AM.
                Date d = sdf.parse(tokenDate);
                // A stored token counts as valid for 29 minutes after it was saved
                if ((new Date().getTime() - d.getTime()) < 1740000L) {
                    isTokenValid = true;
                }
                return isTokenValid;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    public static void saveToken(String response, Context context) {
        try {
            // If the response has no "token" key, getString throws and nothing is saved.
            JSONObject main = new JSONObject(response);
            String token = main.getString("token");
            AppUtils.removePref(context, "token");
            AppUtils.savePref(context, "wellCareAppToken", token);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm:ss a", Locale.ENGLISH);
            AppUtils.savePref(context, "tokenDate", sdf.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void authenticate(CartListener cartListener) {
        HashMap<String, String> data = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("username", "YOUR_USERNAME");
        param.put("password", "YOUR_PASSWORD");
        // The credentials go in the param map, and the data map is left empty.
        ApiRequests.sendJsonObjectRequest(cartListener, "https://api.example:8060/api/StoreApp/Authenticate", data, param, "AUTHENTICATE", "POST");
    }

}
