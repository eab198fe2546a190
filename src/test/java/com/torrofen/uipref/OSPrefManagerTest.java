/*
 * Saves a rectangle to a preference file in a temporary folder, appends malformed lines, then
 * checks that a fresh manager, which reads the folder in its constructor, restores the good entry
 * and skips the bad ones.
 */
package com.torrofen.uipref;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OSPrefManagerTest {
    @Test
    void writtenRectanglesComeBackAndBadLinesAreSkipped(@TempDir File dir) throws Exception {
        OSPrefManager m = new OSPrefManager(dir);
        OSWindowRectangle r = new OSWindowRectangle();
        r.setBounds(new Rectangle(1, 2, 520, 300));
        m.addRectangle("pane", r);
        m.getStream("Test.osoption").writeOptions();
        // true appends, so the bad lines land in the same file after the stored properties.
        FileWriter w = new FileWriter(new File(dir, "Test.osoption"), true);
        // "x" fails parseInt, and "short" has two parts and fails the length check.
        w.write("bad=1,2,x,4\nshort=1,2\n");
        w.close();

        OSPrefManager next = new OSPrefManager(dir);
        assertEquals(new Rectangle(1, 2, 520, 300), next.getRectangle("pane"));
        assertNull(next.getRectangle("bad"));
        assertNull(next.getRectangle("short"));
        assertNull(next.getRectangle("never"));
    }
}
