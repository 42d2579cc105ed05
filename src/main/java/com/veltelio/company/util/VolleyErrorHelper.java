/*
 * Turns a network error object into a user-facing message taken from string resources. getMessage
 * tests the error's type in a fixed order: timeout, then server or auth failure, then network or
 * no-connection. Anything else gets the generic message, including null and objects that are not
 * Volley errors.
 */
package com.veltelio.company.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.veltelio.company.R;

/**
 * Volley error helper
 */
public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {

        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return  context.getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Object err, Context context) {
        // The cast cannot fail here, because this method is only reached after isServerProblem
        // matched a Volley error subtype.
        VolleyError error = (VolleyError) err;

        // networkResponse is null when no HTTP response arrived, which selects the generic message
        // below.
        NetworkResponse response = error.networkResponse;

        if (response != null) {
            // The switch has only a default branch, so every status code gives the server-down
            // message.
            switch (response.statusCode) {
                default:
                    return context.getResources().getString(R.string.generic_server_down);
            }
        }
        return context.getResources().getString(R.string.generic_error);
    }
}
