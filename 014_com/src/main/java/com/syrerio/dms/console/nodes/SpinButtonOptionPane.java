/*
 * A dialog that asks for one value through a KSpinButton. setup lays out a message label, the spin
 * button and OK/Cancel buttons in one column, then shows the dialog centred over its owner. OK
 * hides the dialog and sets result only when the spin button validates its value, while Cancel
 * hides it and leaves result untouched. The constructor passes true to KDialog, and callers read
 * newValue once the dialog has been hidden.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.widgets.KSpinButton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SpinButtonOptionPane extends KDialog {
    public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    Frame owner = null;

    /**
     * Stays false unless OK is pressed while the spin button's value validates.
     */
    boolean result = false;

    /**
     * Holds this dialog so the anonymous listeners can reach its spin button.
     */
    SpinButtonOptionPane sbop = this;

    KSpinButton sb = null;

    SpinButtonOptionPane(Frame owner, String title) {
        super(owner, title, true);
        this.owner = owner;
    }

    /**
     * Pop up an option pane with a label, the spin button and a set of two
     * buttons
     */
    public void setup(String message, KSpinButton sb) {
        this.sb = sb;
        JPanel buttonPanel = new JPanel();
        JButton bOK = new JButton(ConsoleMessageBundleUtils.getString(
             "okButton", "OK"));
        bOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // When validation fails, the dialog stays open and result keeps its previous
                // value.
                if (sbop.sb.validateValue(true)) {
                    setVisible(false);
                    result = true;
                }
            }
        });

        JButton bCancel = new JButton(ConsoleMessageBundleUtils.getString(
                "cancelButton", "Cancel"));
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                setVisible(false);
            }
        });

        buttonPanel.add(bOK);
        buttonPanel.add(bCancel);

        // Zero rows and one column gives every added component its own row, with 2-pixel gaps.
        getContentPane().setLayout(new GridLayout(0, 1, 2, 2));
        getContentPane().add(new JLabel(message));
        getContentPane().add(sb);
        getContentPane().add(buttonPanel);

        // The dialog is shown only after all components are added, so pack sees the complete
        // layout.
        showMe();

    }

    public boolean newValue() {
        return result;
    }

    public void showMe() {
        pack();
        Dimension d = owner.getSize();
        // This fixed 300 by 150 size replaces the size that pack computed.
        Dimension dPane = new Dimension(300, 150);
        setSize(dPane);
        // For example, an owner at (100, 50) sized 800 by 600 puts the dialog at (100 + 250, 50 +
        // 225) = (350, 275). An owner smaller than 300 by 150 gives negative offsets, placing the
        // dialog above or to the left of the owner's corner.
        Point p = owner.getLocation();
        // center the dialog over its owner
        setLocation(new Point(p.x + (d.width - dPane.width) / 2, p.y
                + (d.height - dPane.height) / 2));

        setVisible(true);

    }

} // SpinButtonOptionPane
