// Stand-in for Google Drive's DriveApi: new file contents, queries and the root folder, worked on
// the device-local drive described in Drive.java.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DriveApi {

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents contents;

        DriveContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }

    public static class MetadataBufferResult implements Result {
        private final Status status;
        private final MetadataBuffer buffer;

        MetadataBufferResult(Status status, MetadataBuffer buffer) {
            this.status = status;
            this.buffer = buffer;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }
    }

    DriveApi() {
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        if (!client.isConnected()) {
            return new PendingResult<DriveContentsResult>(new DriveContentsResult(Status.FAILURE, null));
        }
        return new PendingResult<DriveContentsResult>(new DriveContentsResult(Status.SUCCESS, new DriveContents()));
    }

    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        List<Metadata> found = new ArrayList<Metadata>();
        try {
            if (client.isConnected()) {
                for (Metadata m : Drive.items(client)) {
                    if (query.matches(m)) {
                        found.add(m);
                    }
                }
                return new PendingResult<MetadataBufferResult>(
                        new MetadataBufferResult(Status.SUCCESS, new MetadataBuffer(found)));
            }
        } catch (IOException e) {
            // reported as a failed result below
        }
        return new PendingResult<MetadataBufferResult>(new MetadataBufferResult(Status.FAILURE, null));
    }

    /**
     * The client is only passed along, never checked, so a client that is not connected still gets
     * a root folder here, while Play services throws an IllegalStateException when the client is
     * not connected.
     */
    public DriveFolder getRootFolder(GoogleApiClient client) {
        return new DriveFolder(new DriveId("root"));
    }
}
