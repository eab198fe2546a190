/*
 * Drives a real ExceptionDialog through GuiDriver. showAnswered opens the prompt for EXCEPTION and
 * presses Yes or No, and the tests then check the trace text, saving through the chooser, and size
 * persistence. show and every button press are queued on the event thread, because the modal
 * dialogs would otherwise block the test thread. The last test deletes and recreates
 * Exception.osoption in the real home directory.
 */
package com.torrofen.utils;

import static com.torrofen.utils.GuiDriver.click;
import static com.torrofen.utils.GuiDriver.dialog;
import static com.torrofen.utils.GuiDriver.find;
import static com.torrofen.utils.GuiDriver.onEdt;
import static com.torrofen.utils.GuiDriver.waitShowing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExceptionDialogTest {
    private static final Exception EXCEPTION = new IllegalStateException("broken");

    /** Shows the dialog for EXCEPTION and answers the prompt with the given button. */
    private static ExceptionDialog showAnswered(String answerKey) throws Exception {
        ExceptionDialog d = new ExceptionDialog(null);
        SwingUtilities.invokeLater(() -> d.show(EXCEPTION));
        // UIManager supplies the look and feel's own button text, so the test works whatever the
        // language.
        click(dialog("Unexpected Exception"), UIManager.getString(answerKey));
        return d;
    }

    /** Opens the chooser from the dialog, moves to a folder and saves under a name. */
    private static JDialog saveAs(ExceptionDialog d, File dir, String name) throws Exception {
        click(d, "Save");
        JDialog fc = dialog("Save As");
        onEdt(() -> {
            // Selecting the path fires the chooser's path listener, which lists dir. Text field 1
            // is the name field, because field 0 is the editor of the editable path box.
            find(fc, JComboBox.class, 0).setSelectedItem(dir.getPath());
            find(fc, JTextField.class, 1).setText(name);
        });
        click(fc, "Save");
        return fc;
    }

    @Test
    void yesShowsTheTraceAndNoShowsNothing() throws Exception {
        ExceptionDialog no = showAnswered("OptionPane.noButtonText");
        waitShowing(no, false);
        assertFalse(no.isShowing());

        ExceptionDialog yes = showAnswered("OptionPane.yesButtonText");
        waitShowing(yes, true);
        StringWriter trace = new StringWriter();
        // The expected text is the standard printStackTrace output of the same exception object.
        EXCEPTION.printStackTrace(new PrintWriter(trace));
        JTextArea text = find(yes, JTextArea.class, 0);
        assertEquals(trace.toString(), text.getText());
        // The caret sits at the start, so the trace is shown from its top.
        assertEquals(0, text.getCaretPosition());
        click(yes, "OK");
        waitShowing(yes, false);
    }

    @Test
    void saveWritesTheTextCancelWritesNothingAndFailuresAreShown(@TempDir File dir) throws Exception {
        ExceptionDialog d = showAnswered("OptionPane.yesButtonText");
        waitShowing(d, true);

        click(d, "Save");
        JDialog fc = dialog("Save As");
        click(fc, "Cancel");
        waitShowing(fc, false);
        // Cancel must write nothing, so the temporary folder is still empty.
        assertEquals(0, dir.list().length);

        waitShowing(saveAs(d, dir, "trace.txt"), false);
        byte[] saved = Files.readAllBytes(new File(dir, "trace.txt").toPath());
        // The comparison assumes the file was written in the platform's default charset.
        assertEquals(find(d, JTextArea.class, 0).getText(), new String(saved, Charset.defaultCharset()));

        // The subfolder does not exist, so the write fails, an Error box reports it, and the trace
        // dialog must stay open.
        saveAs(d, dir, "missing" + File.separator + "trace.txt");
        JDialog error = dialog("Error");
        click(error, UIManager.getString("OptionPane.okButtonText"));
        waitShowing(error, false);
        assertTrue(d.isShowing());
        click(d, "OK");
        waitShowing(d, false);
    }

    @Test
    void okStoresTheSizesForTheNextDialog() throws Exception {
        File prefs = new File(System.getProperty("user.home"), "Exception.osoption");
        // Deleting the file first means that the later isFile check proves OK wrote it.
        prefs.delete();
        ExceptionDialog d = new ExceptionDialog(null);
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        waitShowing(d, true);
        // The window system may still be placing the new window and can undo an early resize.
        for (int i = 0; i < 20 && !new Dimension(700, 500).equals(d.getSize()); i++) {
            onEdt(() -> {
                d.setSize(700, 500);
                d.validate();
            });
            Thread.sleep(200);
        }
        // Read before OK, while the dialog is laid out at 700 by 500.
        Dimension size = find(d, JScrollPane.class, 0).getSize();
        click(d, "OK");
        waitShowing(d, false);

        assertTrue(prefs.isFile());
        // A dialog built afterwards, and never shown, must prefer the scroll pane size that was
        // stored.
        assertEquals(size, find(new ExceptionDialog(null), JScrollPane.class, 0).getPreferredSize());
    }
}
