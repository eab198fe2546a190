/*
 * Shows details of an unrecoverable exception. show(Exception) first asks a yes/no question naming
 * the exception's class, and only on yes prints the stack trace into the text area and opens this
 * dialog. The constructor restores the scroll pane and button panel sizes from OSPrefManager.
 * savePreferences stores the current sizes and writes the preference file whenever the dialog is
 * closed by the window or by OK. The Save button writes the text area contents to a file picked
 * with an OSFileChooser, and the dialog stays open.
 */
package com.torrofen.utils;

import com.torrofen.uipref.OSPrefManager;
import com.torrofen.uipref.OSWindowRectangle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A dialog which will be popped up in the event
 * of an unrecoverable exception.
 */
public class ExceptionDialog extends JDialog {
    /**
     * Preference keys for the two saved rectangles; the constructor and savePreferences must use
     * the same names or saved sizes are never found again.
     */
    private static final String SCROLLPANE_NAME = "expScrollPane";
    private static final String PANEL_NAME = "expPanel";

    private static final String GTitle              = "Exception";
    private static final String ResourceBundleName  = "com.torrofen.utils.properties.Utils";
    /**
     * Name of the preference stream that savePreferences writes out.
     */
    private static final String PREF_FILENAME = "Exception.osoption";
    private static final long serialVersionUID = 1L;
  
    private JTextArea m_textArea;
    private ResourceManager m_rm;
    private JScrollPane m_sp;
    private JPanel m_panel;
    /**
     * Kept so the confirmation question in show(Exception) gets the same owner frame as this
     * dialog.
     */
    private Component m_parent;
    
    /**
     * Creates a new instance of ExceptionDialog.
     *
     * @param parent the parent component of this ExceptionDialog.
     */
    public ExceptionDialog(Component parent) {
        // Defaults to a modal dialog with the fixed title.
        this(JOptionPane.getFrameForComponent(parent), true, GTitle);
    }

    /**
     * Creates a new instance of ExceptionDialog.
     *
     * @param parent the parent component of this ExceptionDialog.
     * @param modal a flag determining whether this dialog is modal.
     */
    public ExceptionDialog(Component parent, boolean modal) {
        this(JOptionPane.getFrameForComponent(parent), modal, GTitle);
    }

    /**
     * Creates a new instance of ExceptionDialog.
     *
     * @param parent the parent component of this ExceptionDialog.
     * @param modal a flag determining whether this dialog is modal.
     * @param title the title of this ExceptionDialog.
     */
    public ExceptionDialog(Component parent, boolean modal, String title) {
        super(JOptionPane.getFrameForComponent(parent), modal);
        m_parent = parent;
        m_rm = new ResourceManager(ResourceBundleName);
        setTitle(title);
        m_sp = new JScrollPane();
        m_panel = new JPanel();

        OSPrefManager prefMan = OSPrefManager.getDefault();
        // Only the size of a stored rectangle is used; its position is ignored. Without a stored
        // value the 400x260 default applies.
        OSWindowRectangle rect = prefMan.getRectangle(SCROLLPANE_NAME);
        Dimension d;
        if (rect == null) {
            d = new Dimension(400, 260);
        } else {
            d = rect.getSize();
        }
        m_sp.setPreferredSize(d);

        rect = prefMan.getRectangle(PANEL_NAME);
        if (rect == null) {
            d = new Dimension(400, 40);
        } else {
            d = rect.getSize();
        }
        m_panel.setPreferredSize(d);

        // Must come after m_sp and m_panel exist, since it adds them to the content pane; pack
        // then sizes the dialog from the preferred sizes set above.
        initComponents();
        pack();
    }

    /**
     * Sets the text which will be diplayed on this ExceptionDialog.
     *
     * @param s the text to be displayed.
     */
    public void setText(String s) {
        m_textArea.setText(s);
        // Moves the caret to the start so the view opens at the top of the trace rather than its
        // end.
        m_textArea.setCaretPosition(0);
    }
    
    /**
     * Shows this ExceptionDialog.
     *
     * @param e the Exception to show a dialog for.
     */
    public void show(Exception e) {
        // Formats the bundle message with the exception's fully qualified class name as its first
        // argument.
        String msg = MessageFormat.format(m_rm.getString("EXCEPTION_CONFIRM_MSG"), e.getClass().getName());
        int ans = JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(m_parent),
                                                msg,
                                                m_rm.getString("EXCEPTION_TITLE"),
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.ERROR_MESSAGE);
        // Answering No or closing the question shows nothing.
        if (ans == JOptionPane.YES_OPTION) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            // Closing flushes the printed trace into the StringWriter before its text is read.
            pw.close();
            setText(sw.toString());
            // For a modal dialog this call returns only once the dialog is hidden again.
            show();
        }
    }

    private void initComponents() {
        m_textArea = new JTextArea();
        JButton okButton = new JButton();
        JButton saveButton = new JButton();

        // Closing the window and pressing OK run the same steps: remember the sizes, hide, then
        // dispose.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                savePreferences();
                setVisible(false);
                dispose();
            }
        });

        m_sp.setViewportView(m_textArea);
        // Content-pane layout names: the trace fills the centre and the buttons sit below it.
        getContentPane().add(m_sp, "Center");

        okButton.setText(m_rm.getString("OK_BUTTON"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                savePreferences();
                setVisible(false);
                dispose();
            }
        });
        m_panel.add(okButton);
      
        saveButton.setText(m_rm.getString("SAVE_BUTTON"));
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveException(e);
            }
        });
        m_panel.add(saveButton);

        getContentPane().add(m_panel, "South");
    }

    private void saveException(ActionEvent e) {
        OSFileChooser fc = new OSFileChooser(new LocalOSFileBrowser());
        String defaultName = "exception_" + getTimeStamp() + ".txt";
        OSFileChooser.OSFileChooserOption ans = fc.showSaveDialog(null, defaultName);
        // Writes only when a file was chosen and the dialog was approved; cancelling does nothing.
        if (fc.getSelectedFile() != null && ans == OSFileChooser.ApproveOption) {
            try (FileWriter stream = new FileWriter(fc.getFullPath())) {
                stream.write(m_textArea.getText());
                stream.flush();
            } catch (IOException e2) {
                // Write failures are reported to the user and not rethrown, so the dialog stays
                // usable.
                JOptionPane.showMessageDialog(null, e2.getLocalizedMessage(), m_rm.getString("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private String getTimeStamp() {
        Calendar now = Calendar.getInstance();
        // Fourteen digits from year down to second, so default names sort by time and differ for
        // saves made in different seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        return df.format(now.getTime());
    }

    private void savePreferences() {
        OSPrefManager prefMan = OSPrefManager.getDefault();
        OSWindowRectangle rect = new OSWindowRectangle();
        // Bounds are taken at close time, so a resize by the user is remembered for the next
        // dialog.
        rect.setBounds(m_sp.getBounds());
        prefMan.addRectangle(SCROLLPANE_NAME, rect);
        rect = new OSWindowRectangle();
        rect.setBounds(m_panel.getBounds());
        prefMan.addRectangle(PANEL_NAME, rect);

        try {
            prefMan.getStream(PREF_FILENAME).writeOptions();
        } catch (IOException e) {
            System.out.println(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
