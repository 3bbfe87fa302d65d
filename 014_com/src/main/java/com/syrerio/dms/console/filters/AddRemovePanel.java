/*
 * Builds a panel where the user types a string, adds it to a scrolling list with the Add button
 * and drops selected entries with Remove, optionally under a label about the wildcard. Every
 * change replaces the list's model through loadList, which fires a "listModel" property change, so
 * a model kept by saveValues stays as it was until restoreValues puts it back. The selection lives
 * in listSelections: disableList records it and clears what is shown, and enableList puts it back,
 * so setEnabled, saveValues and restoreValues all pass through that pair. Add and Remove do their
 * work later on the event thread through invokeLater.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Used to create a partially reusable component
 * which contains buttons to add and remove elements
 * to a list.  The list is contained in a scroll panel.
 */

public class AddRemovePanel extends JPanel implements ActionListener {

    private static final String copyrightLong="\n\n"
        +"(C) Copyright Example Vendor 2000, 2002\n"
        +"\n";

     private JPanel           listPanel;
     private JScrollPane      listScrollPane;
     protected JList          list;
     private JPanel           buttonPanel;
     protected JButton        removeButton;
     protected JButton        addButton;
     protected KTextField     addField;

     /**
      * Selection indices recorded by disableList and reapplied by enableList and after an add;
      * init's call to saveValues sets them to the empty selection.
      */
     private int[]            listSelections;
     /**
      * Snapshot taken by saveValues and put back by restoreValues; the model is kept by reference,
      * which works because loadList always installs a new model instead of editing the current
      * one.
      */
     private int[]            oldListSelections;
     private ListModel        oldListElements;

     /**
      * Chooses the layout: when true the text field and Add button sit below a hint label; the
      * no-argument constructor leaves it true.
      */
     private boolean wildcardAllowed = true;

     /**
     * Creates an AddRemovePanel which uses the
     * specified text field for entering new Strings
     * for the add to list portion.
     * @param wildcard whether the wildcard hint is shown.
     * @param field the KTextField for adding to the list.
     */
     public AddRemovePanel(boolean wildcard, KTextField field) {
           super();
           wildcardAllowed = wildcard;
           addField = field;
           init();
     }

     public AddRemovePanel(boolean wildcard) {
             super();
             wildcardAllowed = wildcard;
             addField = new KTextFieldLimitSize(25,255L);
		   init();
     }

     public AddRemovePanel() {
         super();
         addField = new KTextFieldLimitSize(25,255L);
         init();
     }

     private void init() {

        JPanel wildAddPanel = new JPanel();
        addButton = new JButton();
        addButton.setMnemonic(ConsoleMessageBundleUtils.getChar("addButtonMnemonic","A"));
        addButton.setText(ConsoleMessageBundleUtils.getString("addAddRemoveButton", "Add..."));
        addButton.setActionCommand("Add...");
        addButton.setAlignmentX(CENTER_ALIGNMENT);
        addButton.addActionListener(this);
        // Caps the field's height at the button's preferred height so the horizontal BoxLayout
        // does not stretch it, while keeping the field's own maximum width.
        addField.setMaximumSize(new Dimension( addField.getMaximumSize().width,addButton.getPreferredSize().height));

        JPanel addPanel = new JPanel();
        addPanel.setAlignmentX(LEFT_ALIGNMENT);
        addPanel.setLayout(new BoxLayout(addPanel, BoxLayout.X_AXIS));
        addPanel.setBorder(new EmptyBorder(0,0,5,0));
        addPanel.add(addField);
        addPanel.add(Box.createHorizontalStrut(5));
        addPanel.add(addButton);

        if (wildcardAllowed) {
            wildAddPanel.setAlignmentX(LEFT_ALIGNMENT);
            wildAddPanel.setLayout(new BoxLayout(wildAddPanel, BoxLayout.Y_AXIS));
            wildAddPanel.setBorder(new EmptyBorder(0,0,5,0));
	        JLabel wildLabel = new JLabel(ConsoleMessageBundleUtils.getString("wildcardMarker",
                                          "The wildcard (*) can be used here."));


            wildAddPanel.add(wildLabel);
            wildAddPanel.add(Box.createVerticalStrut(5));
            wildAddPanel.add(addPanel);
        }


        list = new JList();
        list.setVisibleRowCount(5);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        KeyListener arrowKeyListener = new KeyListener() {
            public void keyTyped(KeyEvent e) {

            }

            // With nothing selected and exactly one entry, Up or Down selects that entry; with
            // more entries the list's own key handling is left alone.
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyCode() ==  KeyEvent.VK_DOWN || e.getKeyCode() ==  KeyEvent.VK_UP) &&
                    list.isSelectionEmpty() && getListData().size() == 1) {
                    list.setSelectedIndex(0);
                 }
            }

            public void keyReleased(KeyEvent e) {

            }
        };

        list.addKeyListener(arrowKeyListener);

        listScrollPane = new JScrollPane();
        listScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        listScrollPane.setOpaque(true);

        listScrollPane.getViewport().add(list);

        listPanel = new JPanel();
        listPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
        listPanel.setAlignmentX(LEFT_ALIGNMENT);
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.X_AXIS));
        listPanel.add(listScrollPane);

        removeButton = new JButton();
        removeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("removeButtonMnemonic","R"));
        removeButton.setText(ConsoleMessageBundleUtils.getString("removeAddRemoveButton", "Remove"));
        removeButton.setActionCommand("Remove");
        removeButton.setAlignmentX(CENTER_ALIGNMENT);
        removeButton.addActionListener(this);

        buttonPanel = new JPanel();
        buttonPanel.setAlignmentX(LEFT_ALIGNMENT);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(5,0,0,0));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(removeButton);


        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(5,20,5,20));

        // addPanel goes here directly only when no hint is shown; otherwise it is already inside
        // wildAddPanel, and a component can have only one parent.
        if(wildcardAllowed) {
            add(wildAddPanel, BorderLayout.NORTH);
        } else {
            add(addPanel, BorderLayout.NORTH);
        }

        add(listPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        // Snapshots the initial empty model and empty selection, so restoreValues before any other
        // saveValues call empties the list again.
        saveValues();
     }

    public void saveValues() {
     addField.setText("");
         // Disabling first makes disableList copy the live selection into listSelections before it
         // is kept; enableList then shows it again. If the list is already disabled,
         // listSelections still holds the selection recorded when it was disabled.
         boolean wasEnabled = list.isEnabled();
     if(wasEnabled){
         disableList();
     }
        oldListSelections = listSelections;
        oldListElements = list.getModel();
     if (wasEnabled) {
      enableList();
     }
    }

    public void restoreValues() {
        addField.setText("");
        // The current indices and model are kept only as old values for the property-change events
        // fired at the end.
        int[] temp = list.getSelectedIndices();
        ListModel tModel = list.getModel();
        boolean wasEnabled = list.isEnabled();
        if (wasEnabled) {
            disableList();
        }
        list.setModel(oldListElements);
        listSelections = oldListSelections;

        // enableList applies the restored indices to the restored model; a list that was disabled
        // is then disabled again, which records those same indices in listSelections once more.
        enableList();
        if(!wasEnabled) {
            disableList();
        }

        firePropertyChange("listSelections", temp, listSelections);
        firePropertyChange("listModel", tModel, oldListElements);
    }

     public ListModel getListModel() {
        return list.getModel();
     }


     /**
      * Sending the list through enableList and disableList, not list.setEnabled alone, hides its
      * selection while disabled and brings it back afterwards.
      */
     public void setEnabled(boolean enabled) {
     super.setEnabled(enabled);
     listScrollPane.setEnabled(enabled);

         if(enabled) {
             enableList();
         } else  {
             disableList();
         }

         removeButton.setEnabled(enabled);
         addButton.setEnabled(enabled);
         addField.setEnabled(enabled);
     }


     public void actionPerformed( ActionEvent event) {
        if (event.getSource() == addButton) {
            final String newData = addField.getText();
            // Empty text is ignored; duplicates are not checked, so the same string can be added
            // more than once.
            if (newData != null && newData.length() > 0){
                Runnable r = new Runnable() {
                    public void run() {
                        Vector listData = getListData();
                        listData.addElement(newData);
                        // Installing a new model clears the JList selection, hence the reselection
                        // below: a lone first entry becomes selected, otherwise listSelections is
                        // reapplied. The new entry goes at the end, so stored indices such as
                        // {0,2} still mark the first and third entries.
                        loadList(listData);
                        addField.setText("");
                        if (list.isSelectionEmpty() && getListData().size() == 1) {
                            list.setSelectedIndex(0);
                        } else {
                            list.setSelectedIndices(listSelections);
                        }
                    }
                };
                SwingUtilities.invokeLater(r);
            }

        } else if (event.getSource() == removeButton) {
            Runnable r = new Runnable() {
                public void run() {
                        Object[] selections = list.getSelectedValues();
                        Vector listData = getListData();
                        Vector newListData = new Vector();

                        Enumeration enumeration = listData.elements();
                        while (enumeration.hasMoreElements()) {
                            Object elt = (enumeration.nextElement());
                            //check if this item was selected
                            boolean selected = false;
                            for(int i = 0; i < selections.length; i++) {
                                // Entries are matched to the selection by reference, so an equal
                                // entry that was not itself selected stays; the remaining entries
                                // keep their order and the new model starts with nothing selected.
                                if (selections[i] == elt) {
                                    selected = true;
                                    break;
                                }
                            }
                            //if it wasn't selected, add it to the the accumulator
                            if (!selected)
                                newListData.addElement(elt);
                            //otherwise, it won't be readded to the list
                        }
                        loadList(newListData);
                }
            };
            SwingUtilities.invokeLater(r);
        }
     }

     /**
      * Copies the elements into a fresh DefaultListModel instead of editing the current one, then
      * fires "listModel" with the replaced model as the old value.
      */
     protected void loadList( Vector elements) {
            ListModel tModel = list.getModel();
            DefaultListModel model = new DefaultListModel();
            Enumeration enumeration = elements.elements();
            while (enumeration.hasMoreElements()) {
                model.addElement(enumeration.nextElement());
            }
            list.setModel(model);
            firePropertyChange("listModel", tModel, model);
     }

    /**
     * Returns a copy; changing the Vector leaves the list as it is until the Vector is passed to
     * loadList.
     */
    public Vector getListData() {
        Vector listData = new Vector();
        int size = list.getModel().getSize();
        for(int i = 0; i < size; i++) {
            listData.addElement(list.getModel().getElementAt(i));
        }
        return listData;
    }

    protected void disableList() {
        // Recording only while the list is still enabled keeps a second disable from overwriting
        // the saved indices with the already cleared selection.
        if (list.isEnabled()) {
            listSelections = list.getSelectedIndices();
        }
        list.clearSelection();
        list.setEnabled(false);
    }

    protected void enableList( ) {
        list.setEnabled(true);
        list.clearSelection();
        list.setSelectedIndices(listSelections);
    }

 }
