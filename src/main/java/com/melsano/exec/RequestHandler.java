package com.melsano.exec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends GET requests to the shop server's scripts and returns the response body. Each value is
 * URL-encoded and appended to the given URL, which ends in the first parameter's "name=".
 */
public class RequestHandler {

    public String sendGetRequestParam(String requestURL, String shopname) {
        return sendGetRequest(requestURL + encode(shopname));
    }

    public String sendGetRequestWithTwoParam(String requestURL, String country, String type) {
        return sendGetRequest(requestURL + encode(country) + "&type=" + encode(type));
    }

    public String sendGetRequestWithThreeParam(String requestURL, String country, String city, String type) {
        return sendGetRequest(requestURL + encode(country) + "&city=" + encode(city) + "&type=" + encode(type));
    }

    public String sendGetShopItems(String requestURL, String shopname, String subtype) {
        return sendGetRequest(requestURL + encode(shopname) + "&subtype=" + encode(subtype));
    }

    /**
     * On an I/O error the stack trace is printed and what was read so far is returned.
     */
    private String sendGetRequest(String requestURL) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(requestURL).openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
