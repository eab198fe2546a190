package com.torrofen.utils;

/**
 * A list of file names and directories - returned by the
 * OSFileBrowser.readDirectory(String) method.
 */

public class OSFileList
{
    /**
     * name must be non-null for compareTo. Ordering is case-sensitive, so "Zeta" sorts before
     * "alpha".
     */
    public static final class OSFileListElement implements Comparable<OSFileListElement> {
        public String name;
        public OSFileListElementType type;

        public OSFileListElement() {
        }

        /**
         * This compares two files' names to determine which one
         * precedes the other alphabetically.
         *
         * @return 0 if the files are equivelent, < 0 if this file
         * starts with a letter before the specified file, > 0 
         * otherwise.
         */
        public int compareTo(OSFileListElement other) {
            return name.compareTo(other.name);
        }
    }

    /**
     * The private constructor means FileType and DirectoryType are the only instances, so types
     * are compared with ==.
     */
    public static final class OSFileListElementType {
        private OSFileListElementType() {
        }
    }

    public static final OSFileListElementType FileType = new OSFileListElementType();
    public static final OSFileListElementType DirectoryType = new OSFileListElementType();

    public String path;
    public OSFileListElement[] contents;

    /**
     * Defaults to the current directory. contents stays null until a browser fills it.
     */
    public OSFileList() {
        this(".");
    }

    public OSFileList(String path) {
        this(path, null);
    }

    public OSFileList(String path, OSFileListElement[] contents) {
        this.path = path;
        this.contents = contents;
    }

}
