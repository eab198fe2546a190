/*
 * Turns the shared rectangle map into java.util.Properties text and back, one key per rectangle.
 * writeOptions rewrites the whole file from the current map, while readOptions, called from the
 * manager's constructor, adds or replaces entries and never removes names that are absent from the
 * file.
 */
package com.torrofen.uipref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * A preference file - writes the rectangles of an OSPrefManager one
 * per line, as name=x,y,width,height, and reads them back.
 */

public class OSPrefStream
{
    private final File m_file;
    private final Map<String, OSWindowRectangle> m_rectangles;

    OSPrefStream(File file, Map<String, OSWindowRectangle> rectangles) {
        m_file = file;
        m_rectangles = rectangles;
    }

    /**
     * Writes all the rectangles of the manager to this stream's file.
     *
     * @throws IOException if the file cannot be written.
     */
    public void writeOptions() throws IOException {
        Properties props = new Properties();
        for (Map.Entry<String, OSWindowRectangle> e : m_rectangles.entrySet()) {
            OSWindowRectangle r = e.getValue();
            props.setProperty(e.getKey(), r.x + "," + r.y + "," + r.width + "," + r.height);
        }
        try (FileOutputStream out = new FileOutputStream(m_file)) {
            // Passing null writes no comment of our own, though store still writes a timestamp
            // line; keys are escaped so load reads them back unchanged.
            props.store(out, null);
        }
    }

    /**
     * Reads the rectangles in this stream's file into the manager. An
     * unreadable file or a line that does not parse is skipped.
     */
    void readOptions() {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(m_file)) {
            props.load(in);
        } catch (IOException e) {
            // A missing or unreadable file leaves the map as it was.
            return;
        }
        for (String name : props.stringPropertyNames()) {
            // split drops trailing empty strings, so "1,2,3," gives three parts and "1,2" gives
            // two, and the length check skips both.
            String[] v = props.getProperty(name).split(",");
            try {
                if (v.length == 4) {
                    OSWindowRectangle r = new OSWindowRectangle();
                    // trim lets spaces around numbers pass, so "1, 2, 520, 300" parses.
                    r.setBounds(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
                                Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()));
                    // Replaces any rectangle already stored under this name, including one read
                    // from an earlier file.
                    m_rectangles.put(name, r);
                }
            } catch (NumberFormatException e) {
                // Not a rectangle; skipped
            }
        }
    }

}
