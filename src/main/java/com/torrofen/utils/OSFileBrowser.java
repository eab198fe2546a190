package com.torrofen.utils;

/**
 * Interface definition for file browsers. By implementing this
 * interface, remote file systems can be hooked up.
 */

public interface OSFileBrowser
{

    /**
     * Returns a list of files and directories for a given directory
     * path.
     *
     * @param dir the directory to obtain list contents of.
     * @return the list contents of the specified directory as an
     * OSFileList.
     */
    public OSFileList readDirectory(String dir) throws DirectoryNotFoundException;

    /**
     * Returns an array of root paths to the user's system.
     *
     * @return an array of root paths.
     */
    public String[] getRootDrives();

    /**
     * Returns the system-appropriate path separator character to be
     * used by the OSFileChooser.
     *
     * @return the system-appropriate path separator character.
     */
    public char getSeparatorChar();

    /**
     * Returns the path to the home directory of the browser's top level
     * directory - in otherwords, where the user's home dir is.
     *
     * @return the path to the home directory.
     */
    public String getHomePath();

}
