// Stand-in for Google Drive's Metadata: title, MIME type, id and dates of an entry of the
// device-local drive, read from its sidecar properties file (see Drive.java).
package com.google.android.gms.drive;

import java.util.Date;
import java.util.Properties;

public class Metadata {
    private final String id;
    private final Properties props;

    Metadata(String id, Properties props) {
        this.id = id;
        this.props = props;
    }

    public DriveId getDriveId() {
        return new DriveId(id);
    }

    public String getTitle() {
        return props.getProperty("title");
    }

    public Date getModifiedDate() {
        return new Date(Long.parseLong(props.getProperty("modified")));
    }

    public boolean isTrashed() {
        return Boolean.parseBoolean(props.getProperty("trashed"));
    }

    String getParentId() {
        return props.getProperty("parent");
    }
}
