/*
 * Checks OSFileFilter.accept. A folder passes whatever its name, while a file passes only when its
 * extension matches, compared without case as Report.TXT shows; a file named README with no
 * extension fails.
 */
package com.torrofen.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OSFileFilterTest {
    private static OSFileList.OSFileListElement element(String name, OSFileList.OSFileListElementType type) {
        OSFileList.OSFileListElement e = new OSFileList.OSFileListElement();
        e.name = name;
        e.type = type;
        return e;
    }

    @Test
    void acceptsFoldersAndMatchingExtensionsOnly() {
        OSFileFilter f = new OSFileFilter("txt", "Text");
        assertTrue(f.accept(element("README", OSFileList.DirectoryType)));
        assertTrue(f.accept(element("Report.TXT", OSFileList.FileType)));
        assertFalse(f.accept(element(".profile", OSFileList.FileType)));
        assertFalse(f.accept(element("notes.", OSFileList.FileType)));
        assertFalse(f.accept(element("README", OSFileList.FileType)));
    }
}
