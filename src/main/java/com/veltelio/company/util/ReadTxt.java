/*
 * Reads a raw resource as UTF-8 text and returns it as one string, with every line followed by a
 * newline.
 */
package com.veltelio.company.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadTxt {

    public String getJsonFromRaw(Context context, int rawId) throws IOException {
        InputStreamReader inputReader = null;
        String Result = null;

        try {
            try {
                inputReader = new InputStreamReader(context.getResources().openRawResource(rawId), "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuffer buffer = new StringBuffer();
                while ((line = bufReader.readLine()) != null) {
                    // readLine strips line endings and one is appended after each line, so a
                    // resource holding "a\nb" comes back as "a\nb\n".
                    buffer.append(line + "\n");
                }
                Result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Result = "";
            }
        } finally {
            if (inputReader != null) {
                inputReader.close();
            }
        }

        return Result;
    }
}
