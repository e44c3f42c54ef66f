// Stand-in for Google Drive's DriveResource: a file or folder of the device-local drive, known by
// its DriveId, whose metadata can be fetched.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public class DriveResource {

    public static class MetadataResult implements Result {
        private final Status status;
        private final Metadata metadata;

        MetadataResult(Status status, Metadata metadata) {
            this.status = status;
            this.metadata = metadata;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Metadata getMetadata() {
            return metadata;
        }
    }

    private final DriveId driveId;

    DriveResource(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
        try {
            if (client.isConnected()) {
                return new PendingResult<MetadataResult>(
                        new MetadataResult(Status.SUCCESS, Drive.read(client, driveId.getResourceId())));
            }
        } catch (IOException e) {
            // no such entry: reported as a failed result below
        }
        return new PendingResult<MetadataResult>(new MetadataResult(Status.FAILURE, null));
    }
}
