// Stand-in for Google Drive's DriveId: names a file or folder of the device-local drive by its
// resource id (see Drive.java).
package com.google.android.gms.drive;

public class DriveId {
    private final String resourceId;

    DriveId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String encodeToString() {
        return "DriveId:" + resourceId;
    }

    public DriveFolder asDriveFolder() {
        return new DriveFolder(this);
    }

    @Override
    public String toString() {
        return encodeToString();
    }
}
