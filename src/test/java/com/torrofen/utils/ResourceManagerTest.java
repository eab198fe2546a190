/*
 * Checks ResourceManager lookups. The Utils bundle gives the text for a key and 'S' from getChar
 * for SAVE_BUTTON, while an unknown key or a missing bundle gives back the key itself, '?' and a
 * null icon.
 */
package com.torrofen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ResourceManagerTest {
    @Test
    void readsTheUtilsBundleAndFallsBackToTheKey() {
        ResourceManager rm = new ResourceManager("com.torrofen.utils.properties.Utils");
        assertEquals("OK", rm.getString("OK_BUTTON"));
        assertEquals("NO_SUCH_KEY", rm.getString("NO_SUCH_KEY"));
        assertEquals('S', rm.getChar("SAVE_BUTTON"));
        assertEquals('?', rm.getChar("NO_SUCH_KEY"));
    }

    @Test
    void missingBundleGivesFallbacks() {
        ResourceManager rm = new ResourceManager("com.torrofen.utils.properties.None");
        assertEquals("OK_BUTTON", rm.getString("OK_BUTTON"));
        assertEquals('?', rm.getChar("OK_BUTTON"));
        assertNull(rm.getIcon("OK_BUTTON"));
    }
}
