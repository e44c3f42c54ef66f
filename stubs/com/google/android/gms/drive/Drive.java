// Stand-in for Google Drive (Google Play services' Drive Android API). There is no Drive here:
// the stand-in keeps the "drive" on this device, in <files dir>/drive. Every file or folder is an
// entry named by its resource id: "<id>" holds a file's bytes, "<id>.properties" its metadata
// (title, mimeType, parent, modified, trashed). The root folder's id is "root".
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public final class Drive {
    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final DriveApi DriveApi = new DriveApi();

    static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private Drive() {
    }

    static File store(GoogleApiClient client) {
        File dir = new File(client.getContext().getFilesDir(), "drive");
        dir.mkdirs();
        return dir;
    }

    static Metadata read(GoogleApiClient client, String id) throws IOException {
        Properties props = new Properties();
        InputStream in = new FileInputStream(new File(store(client), id + ".properties"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return new Metadata(id, props);
    }

    static List<Metadata> items(GoogleApiClient client) throws IOException {
        List<Metadata> items = new ArrayList<Metadata>();
        String[] names = store(client).list();
        for (String name : names) {
            if (name.endsWith(".properties")) {
                items.add(read(client, name.substring(0, name.length() - ".properties".length())));
            }
        }
        return items;
    }

    // Writes a new entry in the parent folder; bytes is null for a folder.
    static Metadata create(GoogleApiClient client, DriveId parent, MetadataChangeSet changes, byte[] bytes)
            throws IOException {
        String id = UUID.randomUUID().toString();
        Properties props = new Properties();
        props.setProperty("title", changes.getTitle() == null ? "" : changes.getTitle());
        props.setProperty("mimeType", bytes == null ? FOLDER_MIME_TYPE
                : changes.getMimeType() == null ? "application/octet-stream" : changes.getMimeType());
        props.setProperty("parent", parent.getResourceId());
        props.setProperty("modified", String.valueOf(System.currentTimeMillis()));
        props.setProperty("trashed", "false");
        if (bytes != null) {
            OutputStream out = new FileOutputStream(new File(store(client), id));
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
        OutputStream out = new FileOutputStream(new File(store(client), id + ".properties"));
        try {
            props.store(out, null);
        } finally {
            out.close();
        }
        return new Metadata(id, props);
    }
}
