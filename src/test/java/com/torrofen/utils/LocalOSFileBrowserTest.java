/*
 * Checks LocalOSFileBrowser against a temporary folder. One file and one subfolder come back as
 * exactly two elements with the right types, and reading a missing folder throws
 * DirectoryNotFoundException.
 */
package com.torrofen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalOSFileBrowserTest {
    @Test
    void readsNamesAndTypes(@TempDir File dir) throws Exception {
        new File(dir, "a.txt").createNewFile();
        new File(dir, "sub").mkdir();
        // Keyed by name so that listing order doesn't matter, while the size check shows nothing
        // extra was listed.
        Map<String, OSFileList.OSFileListElementType> types = new TreeMap<>();
        for (OSFileList.OSFileListElement e : new LocalOSFileBrowser().readDirectory(dir.getPath()).contents) {
            types.put(e.name, e.type);
        }
        assertEquals(2, types.size());
        assertEquals(OSFileList.FileType, types.get("a.txt"));
        assertEquals(OSFileList.DirectoryType, types.get("sub"));
    }

    @Test
    void missingFolderThrows(@TempDir File dir) {
        assertThrows(DirectoryNotFoundException.class,
                     () -> new LocalOSFileBrowser().readDirectory(new File(dir, "none").getPath()));
    }
}
