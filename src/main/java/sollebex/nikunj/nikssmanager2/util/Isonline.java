/*
 * Checks in the background whether the device has a connected active network and hands the answer
 * to a callback on the main thread. doInBackground stores the result in a shared field that
 * onPostExecute then passes to the listener. A static method separately probes reachability with a
 * short TCP connect.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class Isonline extends AsyncTask<String, Void, String> {
    Context context;
    boolean networkConnected;

    public Isonline(Context context, NetworkAvailable listener) {
         this.context = context;
        this.listener = listener;

    }

    /**
     * Yields false when there is no active network, it is not connected, or querying throws.
     */
    private boolean isNetworkConnected(Context context) {
        boolean connected = false;

        try {
            final ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final android.net.NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
        }
        return connected;
    }

    public interface NetworkAvailable {
        void isAvailable(boolean isAvailable);
    }
    NetworkAvailable listener;

    // Checks reachability by opening a TCP connection to a public DNS server.
    public static boolean isOnline() {

        try {
            int timeoutMs = 1500;
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);

            try {
                // A timeout after 1500 ms or a refused connection throws IOException, which makes
                // the method return false.
                sock.connect(sockaddr, timeoutMs);
            } finally {
                sock.close();
            }

            return true;
        } catch (IOException e) {
            return false;

        }
    }

    @Override
    protected String doInBackground(String... strings) {
        // Set on the worker thread and read in onPostExecute after the task finishes.
        networkConnected=isNetworkConnected(context);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread and throws if no listener was given.
        listener.isAvailable(networkConnected);
        super.onPostExecute(s);
    }
}
