// Stand-in for Google Drive's DriveContents: the bytes of a file about to be created, held in
// memory until DriveFolder.createFile writes them to the device-local drive.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class DriveContents {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    DriveContents() {
    }

    public OutputStream getOutputStream() {
        return bytes;
    }

    public void discard(GoogleApiClient client) {
        bytes.reset();
    }

    byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
