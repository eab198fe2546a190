package com.torrofen.utils;

/**
 * OSFileFilter - a simple class providing a filter for
 * the OSFileChooser GUI.
 */

public class OSFileFilter
{
    private String m_extension;
    private String m_description;

    /**
     * Constructs a new OSFileFilter with the specified extension.
     * The description will be a blank string and thus will be
     * displayed as such in the "Files of Type" combo box.
     *
     * @param extension the extension to filter on.
     */
    public OSFileFilter(String extension) {
        this(extension, "");
    }

    public OSFileFilter(String extension, String description) {
        m_extension = extension;
        m_description = description;
    }

    /**
     * Accepts or rejects a file, based upon the extension
     * this object has been created with.
     *
     * @param file the file to accept or reject
     * @return true if the file's extension matches this filter;
     * false if not.
     */
    public boolean accept(OSFileList.OSFileListElement file) {
        // Directories are always accepted, so the user can still navigate.
        if (file != null) {
            if (file.type == OSFileList.DirectoryType) return true;

            // getExtension lowercases, so m_extension must be lowercase to match anything. A file
            // without an extension gives null and is rejected.
            if (m_extension.equals(getExtension(file))) return true;
        }
        return false;
    }

    /**
     * Returns the extension of this OSFileFilter.
     */
    public String getExtension() {
        return m_extension;
    }

    /**
     * Gets the extension of a file.
     */
    public String getExtension(OSFileList.OSFileListElement f) {
        // Returns the lowercase text after the last dot. "Report.TXT" gives "txt", while
        // ".profile", "notes." and "README" give null.
        if (f != null) {
            String filename = f.name;
            int i = filename.lastIndexOf('.');
    
            if (i>0 && i<filename.length()-1) {
                return filename.substring(i+1).toLowerCase();
            }
        }
    
        return null;
    }

    public void setExtension(String extension) {
        m_extension = extension;
    }

    /**
     * Returns the description of this OSFileFilter.
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Sets the description of this OSFileFilter.
     */
    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * Returns this OSFileFilter's description as a String.
     */
    public String toString() {
        return m_description;
    }

}
