package com.torrofen.utils;

/**
 * An exception raised by OSFileBrowser.readDirectory when the
 * specified directory cannot be opened.
 */

public class DirectoryNotFoundException extends Exception 
{
    /**
     * Fixed so that serialized instances stay compatible while the class's fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of DirectoryNotFoundException.
     */
    public DirectoryNotFoundException(String m) {
        super(m);
    }

    /**
     * Creates a new instance of DirectoryNotFoundException.
     */
    public DirectoryNotFoundException() {
    }

}
