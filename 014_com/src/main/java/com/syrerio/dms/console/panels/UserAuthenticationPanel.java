/*
 * Asks for a user ID and password in a modal dialog and keeps them in two fields for the caller to
 * read once it closes. Showing it packs it and centers it on the owner frame, and the caller reads
 * getUsrId and getUsrPw after the dialog is disposed. OK copies both fields' text and then
 * disposes. Cancel and the window's close box both go through cancel, which sets both values to
 * null before disposing, so null means no credentials were given.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KLabelledComponent;
import com.syrerio.dms.common.swing.KPasswordFieldLimitSize;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog asking for the user ID and password of an FTP or HTTP site. After it closes,
 * getUsrId and getUsrPw give what was entered, or null when the user cancelled.
 */
public class UserAuthenticationPanel extends KDialog implements ActionListener {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private KTextField userField;
	private KPasswordFieldLimitSize passwordField;
	private JButton okButton;
	private JButton cancelButton;
	private Frame parent;

	/**
	 * Both values start null and only the OK branch of actionPerformed sets them, so any other way
	 * of closing leaves the getters returning null.
	 */
	private String usrId = null;
	private String usrPw = null;

	/**
	 * @param owner the frame owning the dialog and centering it
	 * @param isFTP true for an FTP site, false for an HTTP site
	 */
	public UserAuthenticationPanel(Frame owner, boolean isFTP) {
		// The title is picked by isFTP, and the final true is passed as the modal flag, so the
		// owner is blocked while the dialog is up.
		super(owner, isFTP
				? ConsoleMessageBundleUtils.getString("ftpAuthenticationTitle", "FTP Site Authentication")
				: ConsoleMessageBundleUtils.getString("httpAuthenticationTitle", "HTTP Site Authentication"), true);
		parent = owner;

		JMultiLineLabel label = new JMultiLineLabel(ConsoleMessageBundleUtils.getString("authenticationText",
				"Enter the user ID and password for the site of the software URL."), 1, 0);
		label.setAlignmentX(LEFT_ALIGNMENT);

		userField = new KTextField(20);
		passwordField = new KPasswordFieldLimitSize("", 20, 0);
		KLabelledComponent userComp = new KLabelledComponent(
				ConsoleMessageBundleUtils.getString("userIdLabel", "User ID"), userField);
		KLabelledComponent passwordComp = new KLabelledComponent(
				ConsoleMessageBundleUtils.getString("passwordLabel", "Password"), passwordField);

		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
		fieldPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		fieldPanel.add(label);
		fieldPanel.add(Box.createVerticalStrut(10));
		fieldPanel.add(userComp);
		fieldPanel.add(Box.createVerticalStrut(5));
		fieldPanel.add(passwordComp);

		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(this);
		// The label takes the button font so that its text matches the rest of the dialog.
		label.setFont(okButton.getFont());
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
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter presses OK, so typing the password and pressing Enter submits it.
		getRootPane().setDefaultButton(okButton);

		// The dialog's own close handling is turned off so that the close box runs cancel through
		// the listener below, which clears both values the same way the Cancel button does.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
	}

	/** The user ID entered, or null if the dialog was cancelled. */
	public String getUsrId() {
		return usrId;
	}

	/** The password entered, or null if the dialog was cancelled. */
	public String getUsrPw() {
		return usrPw;
	}

	public void setVisible(boolean show) {
		if (show) {
			pack();
			// Centering happens on each show, after pack has set the final size.
			setLocationRelativeTo(parent);
		}
		super.setVisible(show);
	}

	public void actionPerformed(ActionEvent e) {
		// This one listener serves both buttons, so the event source decides between submitting
		// and cancelling.
		if (e.getSource() == okButton) {
			usrId = userField.getText();
			// getPassword gives a char array, which is copied into a String. An empty field gives
			// "" rather than null, so an empty entry stays distinct from a cancel.
			usrPw = new String(passwordField.getPassword());
			dispose();
		} else if (e.getSource() == cancelButton) {
			cancel();
		}
	}

	/**
	 * Clearing before dispose means a second showing that ends in cancel also returns null, even
	 * if an earlier showing ended with OK.
	 */
	private void cancel() {
		usrId = null;
		usrPw = null;
		dispose();
	}
}
