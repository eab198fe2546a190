package com.torrofen.uipref;

import java.awt.Rectangle;

/**
 * The bounds of a window or one of its parts, as stored by the
 * OSPrefManager.
 */

public class OSWindowRectangle extends Rectangle
{
    /**
     * Fixed so that serialized instances stay compatible while the class's fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new, empty OSWindowRectangle.
     */
    public OSWindowRectangle() {
    }

}
