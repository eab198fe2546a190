/*
 * Polls the open windows and component trees so that a test can find dialogs and buttons while
 * modal dialogs run on the event thread. Each wait polls up to 100 times at 100 ms. dialog then
 * fails, while waitShowing just returns and leaves the check to the caller.
 */
package com.torrofen.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Drives modal dialogs from a test: finds them among the open windows and presses their buttons on
 * the event thread.
 */
final class GuiDriver {
    private GuiDriver() {
    }

    /** Waits for a showing dialog with the given title. */
    static JDialog dialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // isShowing skips hidden or disposed dialogs that Window.getWindows still returns,
                // so a title used again finds only the open one.
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog titled " + title);
    }

    /** Waits until a window is shown (true) or closed (false), then lets the event thread catch up. */
    static void waitShowing(Window w, boolean showing) throws Exception {
        for (int i = 0; i < 100 && w.isShowing() != showing; i++) {
            Thread.sleep(100);
        }
        // invokeAndWait returns only after the events queued before it have run, such as a queued
        // click.
        onEdt(() -> { });
    }

    /** The n-th component of a type inside a container, in tree order. */
    static <T extends Component> T find(Container c, Class<T> type, int n) {
        // Throws IndexOutOfBoundsException when fewer than n+1 components match.
        return all(c, type, new ArrayList<T>()).get(n);
    }

    /** Presses a button later on the event thread, since it may open a modal dialog. */
    static void click(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class, new ArrayList<AbstractButton>())) {
            // Only the first button in tree order whose text matches exactly is pressed.
            if (text.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void onEdt(Runnable r) throws Exception {
        // Must not be called on the event thread, where invokeAndWait throws an Error.
        SwingUtilities.invokeAndWait(r);
    }

    private static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // A match is also searched, so nested components of the same type are found too, each
            // parent before its children.
            if (child instanceof Container) {
                all((Container) child, type, found);
            }
        }
        return found;
    }
}
