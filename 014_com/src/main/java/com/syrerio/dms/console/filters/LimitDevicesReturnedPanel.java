/*
 * Builds a dialog with a prompt, a required numeric field, a How Many... button and OK/Cancel
 * buttons, and records which button closed it in buttonSelected. The caller shows it with
 * setVisible(true), then reads getValue and, after OK, getMaxItems. OK closes the dialog only for
 * a number of at least 1, and both Cancel and the window's close box record CANCEL_OPTION. How
 * Many... calls the overridable getCount and shows the result in a second dialog, so a subclass
 * changes only how devices are counted.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KNumericIntegerField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog asking how many devices a device list may show before it is read. How Many...
 * shows how many devices there are. getValue gives 0 for OK, 2 for Cancel or a closed window,
 * and -1 before either.
 */
public class LimitDevicesReturnedPanel extends KDialog implements ActionListener {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private DeviceCriteria deviceCriteria;
    private Frame parent;
    private Component compToCenter;
    /**
     * -1 means no button was chosen yet; setVisible resets it on every show, so a reused dialog
     * never reports an earlier answer.
     */
    private int buttonSelected = -1;

    private KNumericIntegerField numberField;
    private JButton howManyButton;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * @param owner the frame owning the dialog
     * @param criteria the search the devices will be read with
     * @param center the component the dialog is centered on
     */
    public LimitDevicesReturnedPanel(Frame owner, DeviceCriteria criteria, Component center) {
        this(owner, center, ConsoleMessageBundleUtils.getString("limitDevicesText",
                "Enter the maximum number of devices to return for this search."));
        // Assigned after the delegating constructor, so the protected constructor path leaves it
        // null; only getCount reads it.
        deviceCriteria = criteria;
    }

    /**
     * For subclasses counting devices another way.
     */
    protected LimitDevicesReturnedPanel(Frame owner, Component center, String text) {
        super(owner, ConsoleMessageBundleUtils.getString("limitDevicesTitle", "Maximum Devices Returned"), true);
        parent = owner;
        compToCenter = center;

        JMultiLineLabel label = new JMultiLineLabel(text, 1, 0);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        label.setBorder(new EmptyBorder(10, 10, 5, 10));

        numberField = new KNumericIntegerField(500, 25);
        // The width is capped at 25 pixels, and the height at the preferred height, so the
        // horizontal BoxLayout doesn't stretch the field across the dialog row.
        numberField.setMaximumSize(new Dimension(25, numberField.getPreferredSize().height));
        howManyButton = new JButton(ConsoleMessageBundleUtils.getString("howMany", "How Many..."));
        howManyButton.setMnemonic(ConsoleMessageBundleUtils.getChar("howManyMnemonic", "M"));
        howManyButton.addActionListener(this);
        label.setFont(howManyButton.getFont());

        JPanel numberPanel = new JPanel();
        numberPanel.setLayout(new BoxLayout(numberPanel, BoxLayout.X_AXIS));
        numberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        numberPanel.add(numberField);
        numberPanel.add(Box.createHorizontalStrut(5));
        numberPanel.add(howManyButton);
        // The trailing glue takes the spare width and keeps the field and button packed at the
        // left.
        numberPanel.add(Box.createHorizontalGlue());

        KStatusLabelledComponent numberComp = new KStatusLabelledComponent(
                ConsoleMessageBundleUtils.getString("maxItems", "Maximum items returned"), numberPanel);
        // The height is capped at the preferred height, so the vertical BoxLayout gives extra
        // space to the glue below instead of stretching the labelled row.
        numberComp.setMaximumSize(new Dimension(numberComp.getMaximumSize().width, numberComp.getPreferredSize().height));
        numberComp.setRequired(true);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setBorder(new EmptyBorder(5, 10, 10, 10));
        centerPanel.add(numberComp);
        centerPanel.add(Box.createVerticalGlue());

        okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
        okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
        okButton.addActionListener(this);
        cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
        cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
        cancelButton.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Pressing Enter triggers OK, which goes through the same range check as a click.
        getRootPane().setDefaultButton(okButton);

        // The close box is handled by the listener below instead of the default hide, so that
        // closing records CANCEL_OPTION (2) just as Cancel does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                buttonSelected = JOptionPane.CANCEL_OPTION;
                setVisible(false);
            }
        });
    }

    /**
     * The button that closed the dialog: 0 for OK, 2 for Cancel or closing the window, -1 while
     * it is open.
     */
    public int getValue() {
        // 0 and 2 are JOptionPane.OK_OPTION and CANCEL_OPTION.
        return buttonSelected;
    }

    /**
     * The maximum number of devices entered.
     */
    public int getMaxItems() {
        // Meant to be read after OK, when okButtonClicked has checked the value; okButtonClicked
        // treats a NumberFormatException from this call as 0.
        return numberField.getTextAsInt();
    }

    /**
     * Counts the devices the list would hold without a limit.
     */
    protected long getCount() throws ConsoleException {
        return DMConnection.getDeviceCount(deviceCriteria);
    }

    public void setVisible(boolean show) {
        if (show) {
            buttonSelected = -1;
            pack();
            // The width is at least 400 pixels after pack: a packed width of 320 becomes 400,
            // while 450 stays 450.
            setSize(Math.max(getSize().width, 400), getSize().height);
            // With no component to center on, the dialog's location is left as it is.
            if (compToCenter != null)
                setLocationRelativeTo(compToCenter);
        }
        super.setVisible(show);
    }

    public void actionPerformed(ActionEvent e) {
        // One listener serves all three buttons, so the source decides the action.
        if (e.getSource() == okButton) {
            okButtonClicked();
        } else if (e.getSource() == cancelButton) {
            buttonSelected = JOptionPane.CANCEL_OPTION;
            setVisible(false);
        } else if (e.getSource() == howManyButton) {
            howManyButtonClicked();
        }
    }

    /**
     * Closes with OK only for a number from 1 up; otherwise tells the user and stays open.
     */
    private void okButtonClicked() {
        int max;
        try {
            max = getMaxItems();
        } catch (NumberFormatException nfe) {
            max = 0;
        }
        // Unparseable text counts as 0, so empty or non-numeric input gets the same message as 0
        // or a negative number, naming the range 1 to Integer.MAX_VALUE.
        if (max <= 0) {
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("notInRange",
                    "DYM0094E The value for Maximum items returned must be a number between {0} and {1}.",
                    new Long(1), new Long(Integer.MAX_VALUE)), this);
            return;
        }
        buttonSelected = JOptionPane.OK_OPTION;
        setVisible(false);
    }

    private void howManyButtonClicked() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            // actionPerformed runs on the Swing event thread, so the wait cursor set above shows
            // while this count blocks the dialog.
            String count = Long.toString(getCount());
            String label = ConsoleMessageBundleUtils.getString("howManyDevices",
                    "This is the number of devices that would be returned without a limit.");
            KDialog dialog = new HowManyItemsPanel(parent, this, label, count);
            dialog.pack();
            dialog.setVisible(true);
        } catch (ConsoleException ce) {
            // A failed count shows the localized error and leaves the limit dialog open, with its
            // field unchanged.
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ce), ce, this);
        }
        // Restored on both the success path and the ConsoleException path.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
