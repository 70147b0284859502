/*
 * Shows a retry screen for an offline device. Pressing retry checks connectivity and, if a network
 * is up, starts SplashScreenActivity. On Android 10 and later the check reads NetworkCapabilities
 * transports, and below that it uses the older NetworkInfo API. While offline a retry does
 * nothing, and this screen is not finished when the splash screen starts.
 */
package qa.wellcare.online;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class NetworkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @OnClick(R.id.retry)
    public void onClick(View view) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean validation = false;
        if (cm != null) {
            // On Q and later an active network with a cellular, Wi-Fi or Ethernet transport counts
            // as online; any other transport leaves validation false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                // With no active network the capabilities are null, and the check stays offline.
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        validation = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        validation = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        validation = true;
                    }
                }

            } else {
                try {
                    // isConnected needs a connection that can carry data, not one still
                    // connecting; any exception is logged and treated as offline.
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    validation = activeNetwork != null && activeNetwork.isConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (validation) {
            startActivity(new Intent(this, SplashScreenActivity.class));
        }
    }
}
