/*
 * Two public mutable strings; the empty constructor leaves both null.
 */
package com.torrofen.utils;

/**
 * A key and its value - used by OSFileMapper to hold one
 * file name mapping.
 */

public class StringPair
{
    public String key;
    public String value;

    public StringPair() {
    }

}
