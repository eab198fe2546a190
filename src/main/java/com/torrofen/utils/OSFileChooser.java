/*
 * Builds a save panel from a path combo box, an Up button, a folder list, a name field, a filter
 * combo and Save and Cancel buttons, and wraps it in a new modal JDialog on each showSaveDialog
 * call. All navigation goes through changeDirectory, which reads a folder through the
 * OSFileBrowser, sorts it and updates m_path and m_contents; showContents then refills the list
 * model through the selected filter. Save stores the trimmed name in m_selectedFile and disposes
 * the dialog, and showSaveDialog turns that field into its answer once setVisible returns.
 * getFullPath joins the name to m_path.
 */
package com.torrofen.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A file chooser which reads everything through an OSFileBrowser,
 * so that remote file systems can be browsed the same way as local ones.
 */
public class OSFileChooser extends JPanel {
    /**
     * The answer of a file chooser dialog. The private constructor means ApproveOption and
     * CancelOption are the only instances, so answers are compared with ==.
     */
    public static final class OSFileChooserOption {
        private OSFileChooserOption() {
        }
    }

    public static final OSFileChooserOption ApproveOption = new OSFileChooserOption();
    public static final OSFileChooserOption CancelOption = new OSFileChooserOption();

    private static final String ResourceBundleName  = "com.torrofen.utils.properties.Utils";
    private static final long serialVersionUID = 1L;

    private OSFileBrowser m_browser;
    private ResourceManager m_rm;
    private JComboBox<String> m_pathBox;
    private JComboBox<OSFileFilter> m_filterBox;
    private JTextField m_nameField;
    private DefaultListModel<OSFileList.OSFileListElement> m_listModel;
    /**
     * Starts empty so showContents works before any folder is read, and afterwards holds the last
     * folder that was read successfully, sorted.
     */
    private OSFileList.OSFileListElement[] m_contents = new OSFileList.OSFileListElement[0];
    /**
     * Null until the first successful changeDirectory; Up and childPath read it, so they assume a
     * folder has already been listed.
     */
    private String m_path;
    /**
     * Null means nothing was approved; cleared at the start of each showSaveDialog.
     */
    private String m_selectedFile;
    /**
     * Replaced on each showSaveDialog; the Save and Cancel handlers dispose whichever dialog is
     * current.
     */
    private JDialog m_dialog;

    /**
     * Creates a new instance of OSFileChooser.
     *
     * @param browser the OSFileBrowser through which files are listed.
     */
    public OSFileChooser(OSFileBrowser browser) {
        m_browser = browser;
        m_rm = new ResourceManager(ResourceBundleName);
        // m_browser must be set first, because initComponents asks it for the root drives.
        initComponents();
    }

    /**
     * Adds a filter to the "Files of Type" combo box. The first filter
     * added is selected; with none, every file is listed.
     *
     * @param filter the filter to add.
     */
    public void addFileFilter(OSFileFilter filter) {
        // The combo box model selects the first item added, and showContents reads that selection
        // each time it refills the list.
        m_filterBox.addItem(filter);
    }

    /**
     * Shows a modal save dialog and returns when the user approves or cancels.
     *
     * @param parent the parent component of the dialog; may be null.
     * @param defaultName the file name shown when the dialog opens.
     * @return ApproveOption when a name was approved, CancelOption otherwise.
     */
    public OSFileChooserOption showSaveDialog(Component parent, String defaultName) {
        // Cleared so an approval from an earlier dialog is never returned for one that is
        // cancelled or closed.
        m_selectedFile = null;
        m_nameField.setText(defaultName);
        // With a null parent, getFrameForComponent falls back to JOptionPane's shared root frame;
        // true makes the dialog modal.
        m_dialog = new JDialog(JOptionPane.getFrameForComponent(parent), m_rm.getString("SAVE_DIALOG_TITLE"), true);
        // A component has only one parent, so adding the panel here takes it out of any earlier
        // dialog.
        m_dialog.getContentPane().add(this, "Center");
        // pack runs first so that setLocationRelativeTo centres the dialog using its real size.
        m_dialog.pack();
        m_dialog.setLocationRelativeTo(parent);
        // Every dialog opens at the browser's home path; if that cannot be read, the error is
        // shown and m_path keeps its previous value.
        changeDirectory(m_browser.getHomePath());
        // Blocks until Save, Cancel or closing the window ends the modal dialog.
        m_dialog.setVisible(true);
        return m_selectedFile != null ? ApproveOption : CancelOption;
    }

    /**
     * Returns the name of the approved file.
     *
     * @return the file name, or null when nothing was approved.
     */
    public String getSelectedFile() {
        return m_selectedFile;
    }

    /**
     * Returns the full path of the approved file: the folder shown, the
     * browser's separator char and the file name.
     *
     * @return the full path of the approved file.
     */
    public String getFullPath() {
        return childPath(m_selectedFile);
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        // The root drives fill the drop-down list, and the editable editor also accepts any typed
        // path.
        m_pathBox = new JComboBox<String>(m_browser.getRootDrives());
        m_pathBox.setEditable(true);
        // Fired on Enter in the editor and on choosing a root drive.
        m_pathBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object item = m_pathBox.getSelectedItem();
                // setSelectedItem in changeDirectory fires this listener again, and the equality
                // check stops that call from reading the same folder twice; a null item comes from
                // an empty editor.
                if (item != null && !item.toString().equals(m_path)) {
                    changeDirectory(item.toString());
                }
            }
        });
        JButton upButton = new JButton(m_rm.getString("UP_BUTTON"));
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With '/' as separator, "/home/user" gives i=5 and goes to "/home", and "/home"
                // gives i=0, which Math.max raises to 1, so it goes to "/". A path with no
                // separator gives i=-1 and Up does nothing.
                int i = m_path.lastIndexOf(m_browser.getSeparatorChar());
                if (i >= 0) {
                    // A path cut down to nothing stays at the root separator.
                    changeDirectory(m_path.substring(0, Math.max(i, 1)));
                }
            }
        });
        JPanel top = new JPanel(new BorderLayout(4, 4));
        top.add(new JLabel(m_rm.getString("SAVE_IN_LABEL")), "West");
        top.add(m_pathBox, "Center");
        top.add(upButton, "East");
        add(top, "North");

        m_listModel = new DefaultListModel<OSFileList.OSFileListElement>();
        final JList<OSFileList.OSFileListElement> list = new JList<OSFileList.OSFileListElement>(m_listModel);
        // Folders are shown with a trailing separator char to tell them apart from files.
        list.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                                                          boolean isSelected, boolean hasFocus) {
                OSFileList.OSFileListElement e = (OSFileList.OSFileListElement) value;
                String text = e.type == OSFileList.DirectoryType ? e.name + m_browser.getSeparatorChar() : e.name;
                return super.getListCellRendererComponent(l, text, index, isSelected, hasFocus);
            }
        });
        // Only files copy their name into the name field, so selecting a folder leaves a typed
        // name alone.
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                OSFileList.OSFileListElement element = list.getSelectedValue();
                if (element != null && element.type == OSFileList.FileType) {
                    m_nameField.setText(element.name);
                }
            }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                OSFileList.OSFileListElement element = list.getSelectedValue();
                // Uses the selected value and not the clicked point, so the folder must already be
                // selected, which the first click of the pair does.
                if (e.getClickCount() == 2 && element != null && element.type == OSFileList.DirectoryType) {
                    changeDirectory(childPath(element.name));
                }
            }
        });
        JScrollPane sp = new JScrollPane(list);
        sp.setPreferredSize(new Dimension(400, 240));
        add(sp, "Center");

        // Created after the list listeners that use it; they only run on events that arrive after
        // construction.
        m_nameField = new JTextField();
        m_filterBox = new JComboBox<OSFileFilter>();
        // A new filter refilters the contents already held, without reading the folder again.
        m_filterBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showContents();
            }
        });
        JButton saveButton = new JButton(m_rm.getString("SAVE_BUTTON"));
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty name is not approved and the dialog stays open.
                String name = m_nameField.getText().trim();
                if (name.length() > 0) {
                    // Set before dispose so that showSaveDialog sees it once setVisible returns.
                    m_selectedFile = name;
                    m_dialog.dispose();
                }
            }
        });
        JButton cancelButton = new JButton(m_rm.getString("CANCEL_BUTTON"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Leaves m_selectedFile null, so showSaveDialog answers CancelOption.
                m_dialog.dispose();
            }
        });
        // Two rows of three cells: label, field and button on each.
        JPanel bottom = new JPanel(new GridLayout(2, 3, 4, 4));
        bottom.add(new JLabel(m_rm.getString("FILE_NAME_LABEL")));
        bottom.add(m_nameField);
        bottom.add(saveButton);
        bottom.add(new JLabel(m_rm.getString("FILES_OF_TYPE_LABEL")));
        bottom.add(m_filterBox);
        bottom.add(cancelButton);
        add(bottom, "South");
    }

    /**
     * Lists a folder. A folder that cannot be read is reported and the
     * chooser stays where it was.
     */
    private void changeDirectory(String path) {
        try {
            OSFileList list = m_browser.readDirectory(path);
            // Sorts by the elements' natural ordering, so they must be Comparable or sort throws
            // ClassCastException.
            Arrays.sort(list.contents);
            // m_contents and m_path change only after a successful read and sort, so a failure
            // keeps the old listing and path.
            m_contents = list.contents;
            m_path = path;
            showContents();
        } catch (DirectoryNotFoundException e) {
            // The path fills the placeholder in the bundle's message text.
            String msg = MessageFormat.format(m_rm.getString("DIRECTORY_NOT_FOUND_MSG"), path);
            JOptionPane.showMessageDialog(this, msg, m_rm.getString("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
        }
        // Runs on success and on failure: it shows the new path, or puts the old one back over a
        // rejected typed path, and the listener's equality check stops a second read.
        m_pathBox.setSelectedItem(m_path);
    }

    /**
     * Shows the contents of the current folder that the selected filter accepts.
     */
    private void showContents() {
        // A null selection, when no filter was added, lists everything.
        OSFileFilter filter = (OSFileFilter) m_filterBox.getSelectedItem();
        m_listModel.clear();
        for (int i=0; i<m_contents.length; i++) {
            if (filter == null || filter.accept(m_contents[i])) {
                m_listModel.addElement(m_contents[i]);
            }
        }
    }

    private String childPath(String name) {
        char sep = m_browser.getSeparatorChar();
        // The separator is added only when m_path does not already end with one, so "/" and "a"
        // give "/a" while "/home" and "a" give "/home/a". m_path must be non-empty, or charAt(-1)
        // throws.
        return m_path.charAt(m_path.length() - 1) == sep ? m_path + name : m_path + sep + name;
    }
}
