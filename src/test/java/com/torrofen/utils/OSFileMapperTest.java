/*
 * The map string alternates keys and values separated by '!'. The first listed key that starts the
 * path is replaced and the separators change, while a null map, or a key with no value after it,
 * leaves paths unchanged.
 */
package com.torrofen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OSFileMapperTest {
    @Test
    void firstMatchingKeyWinsAndOnlyMappedPathsChange() {
        OSFileMapper m = new OSFileMapper("C:\\data!/srv/data!C:\\!/root");
        assertEquals("/srv/data/logs/a.txt", m.mapPath("C:\\data\\logs\\a.txt"));
        assertEquals("D:\\other\\c.txt", m.mapPath("D:\\other\\c.txt"));
    }

    @Test
    void nullMapAndTrailingKeyChangeNothing() {
        assertEquals("C:\\data\\a.txt", new OSFileMapper(null).mapPath("C:\\data\\a.txt"));
        OSFileMapper m = new OSFileMapper("C:\\data!/srv/data!D:\\");
        assertEquals("D:\\x.txt", m.mapPath("D:\\x.txt"));
    }
}
