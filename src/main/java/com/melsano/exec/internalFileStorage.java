/*
 * Reads and writes whole text files in UTF-8 through Context's private file API, and a write
 * replaces the file's previous content.
 */
package com.melsano.exec;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Reads and writes small text files in the app's private files directory.
 */
public class internalFileStorage {

    public boolean fileExistance(String fname, Context context) {
        return context.getFileStreamPath(fname).exists();
    }

    public String readFromFile(String fname, Context context) {
        StringBuilder data = new StringBuilder();
        try (Reader reader = new InputStreamReader(context.openFileInput(fname), "UTF-8")) {
            char[] buffer = new char[1024];
            // Appends only the n chars that each read filled, so a short last chunk adds no stale
            // chars from earlier reads.
            for (int n; (n = reader.read(buffer)) != -1; ) {
                data.append(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing or unreadable file ends up here, and the method returns whatever was read
            // before the error, possibly the empty string.
            e.printStackTrace();
        }
        return data.toString();
    }

    public void writeToFile(String data, String fname, Context context) {
        // MODE_PRIVATE overwrites rather than appends; errors are only printed, so the caller
        // never learns that a write failed.
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(fname, Context.MODE_PRIVATE), "UTF-8")) {
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
