package com.jallaza.football.manager.free;

import java.io.File;

/**
 * A report file to upload: the local file, its MIME type and its name.
 */
public class FileDetail {

	private File file;
	private String type;
	private String name;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
