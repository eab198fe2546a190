/*
 * Keeps one map of named window rectangles per manager and one preference stream per file name in
 * a folder. Every stream gets the same map by reference, so writing any stream saves all
 * rectangles, and reading a file merges its entries into the map. The constructor loads every
 * .osoption file in the folder at once, and getDefault builds a single manager over the home
 * directory the first time it is asked.
 */
package com.torrofen.uipref;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps the user interface preferences - window rectangles stored by
 * name - and the preference streams that write them to files.
 */

public class OSPrefManager
{
    private static final String PREF_EXTENSION = ".osoption";

    private static OSPrefManager m_default;

    private final File m_folder;
    /**
     * Shared with every stream this manager creates, so changes made here are what writeOptions
     * saves.
     */
    private final HashMap<String, OSWindowRectangle> m_rectangles = new HashMap<String, OSWindowRectangle>();
    private final HashMap<String, OSPrefStream> m_streams = new HashMap<String, OSPrefStream>();

    /**
     * Creates a manager over the given folder and reads back every
     * preference file in it.
     */
    OSPrefManager(File folder) {
        m_folder = folder;
        // listFiles returns null for a missing or unreadable folder, which leaves the manager
        // empty instead of failing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (int i=0; i<files.length; i++) {
                // Files are read in whatever order listFiles gives, so a name stored in two files
                // keeps the value from the one read last.
                if (files[i].getName().endsWith(PREF_EXTENSION)) {
                    getStream(files[i].getName()).readOptions();
                }
            }
        }
    }

    /**
     * Returns the shared manager, whose files are in the user's home directory.
     *
     * @return the default OSPrefManager.
     */
    public static synchronized OSPrefManager getDefault() {
        // synchronized means that when several threads call this first, only one manager is
        // created.
        if (m_default == null) {
            m_default = new OSPrefManager(new File(System.getProperty("user.home")));
        }
        return m_default;
    }

    /**
     * Returns the rectangle stored under a name.
     *
     * @param name the name of the rectangle.
     * @return the rectangle, or null when none is stored under that name.
     */
    public OSWindowRectangle getRectangle(String name) {
        return m_rectangles.get(name);
    }

    /**
     * Stores a rectangle under a name, replacing an older one.
     *
     * @param name the name of the rectangle.
     * @param rect the rectangle to store.
     */
    public void addRectangle(String name, OSWindowRectangle rect) {
        // rect should be non-null, since writeOptions reads its fields.
        m_rectangles.put(name, rect);
    }

    /**
     * Returns the preference stream for a file in this manager's folder.
     *
     * @param fileName the name of the preference file.
     * @return the same OSPrefStream each time for the same name.
     */
    public OSPrefStream getStream(String fileName) {
        OSPrefStream stream = m_streams.get(fileName);
        if (stream == null) {
            // The file is resolved inside the manager's folder, so fileName is a bare name and not
            // a path.
            stream = new OSPrefStream(new File(m_folder, fileName), m_rectangles);
            m_streams.put(fileName, stream);
        }
        return stream;
    }

}
