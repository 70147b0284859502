/*
 * Two static helpers with no state: a connectivity check and a short toast of the unable_connect
 * string.
 */
package app.format;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import qa.wellcare.online.R;

/**
 * Network check and the "no connection" message the screens show before calling the backend.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline. A network that
        // exists but isn't connected also returns false.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.unable_connect), Toast.LENGTH_SHORT).show();
    }
}
