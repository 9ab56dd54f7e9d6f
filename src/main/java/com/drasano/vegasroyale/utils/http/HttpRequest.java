/*
 * Sends HTTP GET requests off the main thread, one per URL string, ignoring responses and only
 * logging failures; buildQuery builds the URL-encoded query strings for such URLs.
 */
package com.drasano.vegasroyale.utils.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest extends AsyncTask<String, Integer, Void> {

    @Override
    protected Void doInBackground(String... strings) {

        int count = strings.length;
        for (int i = 0; i < count; i++) {

            // Create http client
            HttpClient client = new DefaultHttpClient();

            // Execute the request
            try {

                client.execute(new HttpGet(strings[i]));
            } catch (Exception ex) {

                Log.w("HttpRequest", String.valueOf(ex.getLocalizedMessage()));
            }
            // Runs whether execute succeeded or threw, so each URL's client releases its
            // connections before the next one is created.
            client.getConnectionManager().shutdown();
        }

        return null;
    }

    public static String buildQuery(HashMap<String, String> info) {

        // Stays null only when info is null; an empty map yields "".
        String query = null;

        if (info != null) {

            try {

                query = "";

                for (int i = 0; i < info.keySet().size(); i++) {

                    String key = (String)info.keySet().toArray()[i];
                    // Null-valued entries are skipped, so {a=1, b=null} yields "a=1"; keys are not
                    // encoded and order follows the HashMap.
                    if (info.get(key) != null) {
                        if (!query.isEmpty())
                            query += "&";

                        query += key + "=" + URLEncoder.encode(info.get(key), "UTF-8");
                    }
                }
            } catch (UnsupportedEncodingException ex) {

                // The partially built query is still returned.
                Log.v("SWaves API", "failed to build query");
            }
        }

        return query;
    }
}
