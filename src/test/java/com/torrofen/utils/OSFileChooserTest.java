/*
 * Drives a real save dialog over a temporary folder with a txt filter. It covers navigating by the
 * path box, a rejected missing path, double-clicking into a subfolder and going Up, then a Save
 * with an empty name that is ignored before a file is picked and approved. showSaveDialog runs
 * through invokeLater because it blocks until the dialog closes, so its answer comes back through
 * an AtomicReference.
 */
package com.torrofen.utils;

import static com.torrofen.utils.GuiDriver.click;
import static com.torrofen.utils.GuiDriver.dialog;
import static com.torrofen.utils.GuiDriver.find;
import static com.torrofen.utils.GuiDriver.onEdt;
import static com.torrofen.utils.GuiDriver.waitShowing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OSFileChooserTest {
    private static List<String> names(JList<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            names.add(((OSFileList.OSFileListElement) list.getModel().getElementAt(i)).name);
        }
        return names;
    }

    @Test
    void browsesFiltersAndApprovesANamedFile(@TempDir File dir) throws Exception {
        new File(dir, "b.txt").createNewFile();
        new File(dir, "a.log").createNewFile();
        new File(dir, "sub").mkdir();
        OSFileChooser fc = new OSFileChooser(new LocalOSFileBrowser());
        fc.addFileFilter(new OSFileFilter("txt", "Text files"));
        AtomicReference<OSFileChooser.OSFileChooserOption> answer = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> answer.set(fc.showSaveDialog(null, "")));
        JDialog d = dialog("Save As");
        JComboBox<?> path = find(d, JComboBox.class, 0);
        JList<?> list = find(d, JList.class, 0);
        JTextField name = find(d, JTextField.class, 1);

        onEdt(() -> path.setSelectedItem(dir.getPath()));
        // a.log is hidden by the txt filter, while the folder sub still passes it.
        assertEquals(Arrays.asList("b.txt", "sub"), names(list));

        String missing = new File(dir, "none").getPath();
        // invokeLater, because the error box that follows is modal.
        SwingUtilities.invokeLater(() -> path.setSelectedItem(missing));
        JDialog error = dialog("Error");
        assertTrue(find(error, JOptionPane.class, 0).getMessage().toString().contains(missing));
        click(error, UIManager.getString("OptionPane.okButtonText"));
        waitShowing(error, false);
        // After the failure the chooser puts the previous path back and keeps the old listing.
        assertEquals(dir.getPath(), path.getSelectedItem());
        assertEquals(Arrays.asList("b.txt", "sub"), names(list));

        onEdt(() -> {
            list.setSelectedIndex(1);
            // A synthetic MOUSE_CLICKED with click count 2 opens the selected item, which is sub
            // at index 1.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        assertEquals(new File(dir, "sub").getPath(), path.getSelectedItem());
        click(d, "Up");
        waitShowing(d, true);
        assertEquals(dir.getPath(), path.getSelectedItem());

        // The name field is still empty from the default "", so Save is ignored and the dialog
        // stays open.
        click(d, "Save");
        waitShowing(d, true);
        assertTrue(d.isShowing());
        onEdt(() -> list.setSelectedIndex(0));
        // Selecting a file copies its name into the name field.
        assertEquals("b.txt", name.getText());
        click(d, "Save");
        waitShowing(d, false);
        assertSame(OSFileChooser.ApproveOption, answer.get());
        // getFullPath joins folder and name with the browser's separator, which matches File's
        // here.
        assertEquals(new File(dir, "b.txt").getPath(), fc.getFullPath());
    }
}
