/*
 * Shows a modal Yes/No question and reports the answer both as the return value of showDialog and
 * through ActionListeners. showDialog waits inside setVisible(true); the Yes button, the No button
 * and the window's close box all end in answer(). answer stores the value, hides the window, tells
 * every listener with the command "yes", "no" or "closed", and disposes the window. value is the
 * only state shared between the waiting showDialog call and answer.
 */
package com.syrerio.dms.common.gui;

import com.syrerio.dms.common.LocalizedMessageBundle;
import com.syrerio.dms.common.swing.KDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * A modal question with Yes and No buttons. After the user answers or closes the window, every
 * registered ActionListener is called, still before showDialog returns; getValue then gives
 * JOptionPane.YES_OPTION, NO_OPTION or CLOSED_OPTION.
 */
public class ConfirmDialog extends KDialog implements ActionListener {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	protected JButton yesButton;
	protected JButton noButton;

	/**
	 * Starts as CLOSED_OPTION, the result when no button was pressed.
	 */
	private int value = JOptionPane.CLOSED_OPTION;
	private Component compToCenter;
	/**
	 * answer walks a clone of this Vector, so a listener that adds or removes listeners during its
	 * call does not disturb the loop.
	 */
	private Vector listeners = new Vector();

	public ConfirmDialog(Frame parent, Component center, String message) {
		super(parent, CommonGuiMessages.getCommonMessageBundle().getString("confirmTitle", "Confirm"), true);
		compToCenter = center;
		LocalizedMessageBundle bundle = CommonGuiMessages.getCommonMessageBundle();

		yesButton = new JButton(bundle.getString("yesButton", "Yes"));
		yesButton.setMnemonic(bundle.getChar("yesButtonMnemonic", "Y"));
		yesButton.addActionListener(this);
		noButton = new JButton(bundle.getString("noButton", "No"));
		noButton.setMnemonic(bundle.getChar("noButtonMnemonic", "N"));
		noButton.addActionListener(this);

		JMultiLineLabel text = new JMultiLineLabel(message);
		// The message takes the Yes button's font, so the message and the button text share one
		// look.
		text.setFont(yesButton.getFont());
		JLabel icon = new JLabel(UIManager.getIcon("OptionPane.questionIcon"));
		icon.setAlignmentY(0);

		JPanel messagePanel = new JPanel(new BorderLayout(10, 0));
		messagePanel.setBorder(new EmptyBorder(15, 15, 10, 15));
		messagePanel.add(icon, BorderLayout.WEST);
		messagePanel.add(text, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(yesButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(noButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(messagePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter presses Yes, as the root pane's default button.
		getRootPane().setDefaultButton(yesButton);

		// With DO_NOTHING_ON_CLOSE the close box does not hide the window by itself. windowClosing
		// sends it through answer, so listeners hear "closed" and the window is disposed the same
		// way as after a button press.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				answer(JOptionPane.CLOSED_OPTION, "closed");
			}
		});
	}

	public void addActionListener(ActionListener l) {
		listeners.addElement(l);
	}

	public void removeActionListener(ActionListener l) {
		listeners.removeElement(l);
	}

	/**
	 * The answer: JOptionPane.YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1).
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Shows the dialog over the component to center on and waits for the answer.
	 */
	public int showDialog() {
		// Reset on each show, so a dialog hidden by any path other than answer reports
		// CLOSED_OPTION rather than an earlier answer.
		value = JOptionPane.CLOSED_OPTION;
		pack();
		// A null compToCenter centers the dialog on the screen.
		setLocationRelativeTo(compToCenter);
		yesButton.requestFocus();
		// Waits here until answer hides the modal dialog.
		setVisible(true);
		return value;
	}

	public void actionPerformed(ActionEvent e) {
		// Only the two buttons registered this dialog as their listener; any other source is
		// ignored.
		if (e.getSource() == yesButton)
			answer(JOptionPane.YES_OPTION, "yes");
		else if (e.getSource() == noButton)
			answer(JOptionPane.NO_OPTION, "no");
	}

	private void answer(int newValue, String command) {
		value = newValue;
		setVisible(false);
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((ActionListener) copy.elementAt(i)).actionPerformed(event);
		// dispose frees the window's native resources; a later showDialog packs and shows it
		// again.
		dispose();
	}
}
