/*
 * Reads the local filesystem through java.io.File for the file chooser. readDirectory wraps each
 * entry name of a directory in an OSFileListElement marked as a file or a directory. Root paths
 * come from File.listRoots, and the home path is read once at construction.
 */
package com.torrofen.utils;

import java.io.File;

/**
 * The local file browser - allows OSFileBrowsers to work
 * with local filesystems.
 */

public class LocalOSFileBrowser implements OSFileBrowser
{
    private final String m_homePath;
    private final File m_homeDir;

    public LocalOSFileBrowser() {
        // Read once here, so later changes to the user.home property are not seen.
        m_homePath = System.getProperty("user.home");
        m_homeDir = new File(m_homePath);
    }

    public OSFileList readDirectory(String path) throws DirectoryNotFoundException {
        File file = new File(path);
        // Returns null when the path is not a readable directory; the later files.length access
        // then fails and is turned into DirectoryNotFoundException.
        String[] files = file.list();
        OSFileList r = new OSFileList(path);
        OSFileList.OSFileListElement[] elements;

        try {
            elements = new OSFileList.OSFileListElement[files.length];
            for (int i=0; i<files.length; i++) {
                // Resolves the entry against the listed directory so isDirectory tests that entry
                // and not a path under the working directory.
                File f = new File(file, files[i]);
                OSFileList.OSFileListElement e = new OSFileList.OSFileListElement();
                if (f.isDirectory()) {
                    e.type = OSFileList.DirectoryType;
                } else {
                    e.type = OSFileList.FileType;
                }
                e.name = files[i];
                elements[i] = e;
            }
        } catch (NullPointerException e) {
            throw new DirectoryNotFoundException();
        }

        // Entries keep the order given by File.list and are not sorted; an empty directory gives a
        // zero-length array, not null.
        r.contents = elements;
        return r;
    }

    public String[] getRootDrives() {
        File[] f = File.listRoots();
        String[] s = new String[f.length];
        for (int i=0; i<f.length; i++) {
            // Root paths in platform form, for example "/" on Unix-like systems.
            s[i] = f[i].getPath();
        }
        return s;
    }

    public char getSeparatorChar() {
        return File.separatorChar;
    }

    public String getHomePath() {
        return m_homePath;
    }

}
