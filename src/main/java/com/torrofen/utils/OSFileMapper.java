package com.torrofen.utils;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class to aid an OSFileStream in translating local file names
 * into its own server-based file names.
 */

public class OSFileMapper
{
    static final String Revision = "$Revision: 1.1.2.1 $";

    private ArrayList<StringPair> m_fileNameMappings;

    /**
     * Constructs a new OSFileMapper.
     *
     * @param stringMap the String representing the file name
     * maps of a remote directory, as "!"-separated key/value pairs.
     */
    public OSFileMapper(String stringMap) {
        // A null map leaves the list null, and mapPath then returns every path unchanged.
        if (stringMap != null) {
            m_fileNameMappings = new ArrayList<StringPair>(11);
            // Tokens alternate key, value. Repeated "!" are skipped as one separator. A trailing
            // key without a value is dropped when the second nextToken throws.
            StringTokenizer st = new StringTokenizer(stringMap.trim(), "!");
            try {
                while (true) {
                    StringPair pair = new StringPair();
                    pair.key = st.nextToken();
                    pair.value = st.nextToken();
                    m_fileNameMappings.add(pair);
                }
            } catch (NoSuchElementException e) {
                // Done processing the file map
            }
        }
    }

    /**
     * Maps a local pathname into a remote pathname using the map
     * that was defined in the object's constructor.
     *
     * @param localPath the local pathname.
     * @return the local pathname mapped into a remote pathname.
     */
    public String mapPath(String localPath) {
        // The first key that prefixes the path wins, in map-string order. With
        // "C:\data!/srv/data", "C:\data\a.txt" becomes "/srv/data/a.txt".
        if (m_fileNameMappings != null) {
            for (int i=0; i<m_fileNameMappings.size(); i++) {
                StringPair pair = m_fileNameMappings.get(i);
                if (localPath.startsWith(pair.key)) {
                    // Backslashes become forward slashes only on mapped paths.
                    return (pair.value + localPath.substring(pair.key.length())).replace('\\', '/');
                }
            }
        }
        return localPath;
    }
}
