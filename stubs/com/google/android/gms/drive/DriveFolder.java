// Stand-in for Google Drive's DriveFolder: a folder of the device-local drive (see Drive.java) in
// which files and folders are created and whose children are listed.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates files and folders and lists children on the device-local drive, doing all the file work
 * inside the call, so the PendingResult is already complete when it is returned, whereas Google
 * Drive's DriveFolder hands each request to the Drive service and completes its PendingResult
 * later.
 */
public class DriveFolder extends DriveResource {

    public static class DriveFileResult implements Result {
        private final Status status;
        private final DriveFile file;

        DriveFileResult(Status status, DriveFile file) {
            this.status = status;
            this.file = file;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveFile getDriveFile() {
            return file;
        }
    }

    public static class DriveFolderResult implements Result {
        private final Status status;
        private final DriveFolder folder;

        DriveFolderResult(Status status, DriveFolder folder) {
            this.status = status;
            this.folder = folder;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveFolder getDriveFolder() {
            return folder;
        }
    }

    DriveFolder(DriveId driveId) {
        super(driveId);
    }

    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changes,
            DriveContents contents) {
        try {
            if (client.isConnected() && contents != null) {
                Metadata m = Drive.create(client, getDriveId(), changes, contents.toByteArray());
                return new PendingResult<DriveFileResult>(
                        new DriveFileResult(Status.SUCCESS, new DriveFile(m.getDriveId())));
            }
        } catch (IOException e) {
            // reported as a failed result below
        }
        return new PendingResult<DriveFileResult>(new DriveFileResult(Status.FAILURE, null));
    }

    public PendingResult<DriveFolderResult> createFolder(GoogleApiClient client, MetadataChangeSet changes) {
        try {
            if (client.isConnected()) {
                Metadata m = Drive.create(client, getDriveId(), changes, null);
                return new PendingResult<DriveFolderResult>(
                        new DriveFolderResult(Status.SUCCESS, new DriveFolder(m.getDriveId())));
            }
        } catch (IOException e) {
            // reported as a failed result below
        }
        return new PendingResult<DriveFolderResult>(new DriveFolderResult(Status.FAILURE, null));
    }

    public PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient client) {
        List<Metadata> children = new ArrayList<Metadata>();
        try {
            if (client.isConnected()) {
                for (Metadata m : Drive.items(client)) {
                    if (m.getParentId().equals(getDriveId().getResourceId())) {
                        children.add(m);
                    }
                }
                return new PendingResult<DriveApi.MetadataBufferResult>(
                        new DriveApi.MetadataBufferResult(Status.SUCCESS, new MetadataBuffer(children)));
            }
        } catch (IOException e) {
            // reported as a failed result below
        }
        return new PendingResult<DriveApi.MetadataBufferResult>(new DriveApi.MetadataBufferResult(Status.FAILURE, null));
    }
}
