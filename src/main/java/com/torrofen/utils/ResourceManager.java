package com.torrofen.utils;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * ResourceManager encapsulates access to a resource bundle.
 */

public class ResourceManager
{
    private ResourceBundle m_bundle;
  
    /**
     * Creates a new instance of ResourceManager.
     */
    public ResourceManager(String resourceBundleName) {
        // A missing bundle is only reported. m_bundle stays null, and every getter then returns
        // its fallback instead of failing.
        try {
            m_bundle = ResourceBundle.getBundle(resourceBundleName);
        } catch (MissingResourceException e) {
            System.err.println("Cannot open resource bundle " + resourceBundleName);
        }
    }

    /**
     * Gets an icon from the resource bundle.
     *
     * @param key the key of the icon to read.
     * @return the ImageIcon read from the bundle.
     */
    public ImageIcon getIcon(String key) {
        // Returns null when there is no bundle, no such key, or no classpath resource for the
        // named file.
        if (m_bundle == null) {
            return null;
        }
        String imageFile;
        try {
            imageFile = m_bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
        ClassLoader cl = ResourceManager.class.getClassLoader();
        // The bundle value is a resource name resolved through the class loader, not a filesystem
        // path.
        URL url = cl.getResource(imageFile);
        if (url == null) {
            System.err.println("Cannot load " + imageFile);
            return null;
        }
        return new ImageIcon(url);
    }

    /**
     * Gets a string from the resource bundle.
     *
     * @param key the key of the string to read.
     * @return the String read from the bundle.
     */
    public String getString(String key) {
        // Falls back to the key itself, so a missing entry shows its key in the UI rather than
        // failing.
        if (m_bundle == null) {
            return key;
        }
        try {
            return m_bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the first character of the value, so "Save" gives 'S'. Returns '?' for no bundle, a
     * missing key or an empty value.
     */
    public char getChar(String key) {
        if (m_bundle == null) {
            return '?';
        }
        try {
            String s = m_bundle.getString(key);
            if (s == null || s.length() < 1) {
                return '?';
            }
            return s.charAt(0);
        } catch (MissingResourceException e) {
            return '?';
        }
    }


}
