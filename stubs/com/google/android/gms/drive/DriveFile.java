// Stand-in for Google Drive's DriveFile: a file of the device-local drive (see Drive.java).
package com.google.android.gms.drive;

public class DriveFile extends DriveResource {
    DriveFile(DriveId driveId) {
        super(driveId);
    }
}
