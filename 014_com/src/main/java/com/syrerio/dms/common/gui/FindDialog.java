/*
 * A non-modal Find dialog. Its buttons, and Enter through the default button, lead to find(),
 * which passes the text and the Match case and Wrap settings to the FindActionListener and shows a
 * message when that listener reports no match. A DocumentListener on the text field keeps Find
 * Next and Find Previous enabled only while the field holds text. setVisible centers the dialog on
 * its component each time it goes from hidden to shown, and selects the field's text. findNext and
 * findPrevious can also be called while the dialog is hidden; the message box then opens over
 * compToCenter.
 */
package com.syrerio.dms.common.gui;

import com.syrerio.dms.common.LocalizedMessageBundle;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.border.EmptyBorder;

/**
 * A non-modal Find dialog: the user types text, picks Match case and Wrap, and searches forward
 * or backward; the FindActionListener does the search and selects what it finds.
 */
public class FindDialog extends KDialog implements ActionListener, DocumentListener {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * May be null; find then does nothing and returns false.
	 */
	private FindActionListener findListener;
	/**
	 * Used both to place the dialog when it is shown and as the parent of the not-found message
	 * while the dialog is hidden.
	 */
	private Component compToCenter;

	private KTextField textField;
	private JCheckBox matchCaseBox;
	private JCheckBox wrapBox;
	private JButton nextButton;
	private JButton previousButton;
	private JButton closeButton;

	public FindDialog(Frame owner, Component center, FindActionListener listener) {
		super(owner, CommonGuiMessages.getCommonMessageBundle().getString("findTitle", "Find"), false);
		findListener = listener;
		compToCenter = center;
		LocalizedMessageBundle bundle = CommonGuiMessages.getCommonMessageBundle();

		JLabel label = new JLabel(bundle.getString("findWhat", "Find what:"));
		label.setDisplayedMnemonic(bundle.getChar("findWhatMnemonic", "W"));
		textField = new KTextField(25);
		// Ties the label's mnemonic to the field, so that key moves the focus into it.
		label.setLabelFor(textField);
		// Every edit, including setText from code, goes through the DocumentListener methods below
		// to checkEnablement.
		textField.getDocument().addDocumentListener(this);

		matchCaseBox = new JCheckBox(bundle.getString("matchCase", "Match case"));
		matchCaseBox.setMnemonic(bundle.getChar("matchCaseMnemonic", "M"));
		// Wrap around starts selected; Match case starts cleared.
		wrapBox = new JCheckBox(bundle.getString("wrapSearch", "Wrap around"), true);
		wrapBox.setMnemonic(bundle.getChar("wrapSearchMnemonic", "A"));

		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
		fieldPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		// In a vertical BoxLayout, components with different X alignments would be offset from
		// each other; setting 0 on all four lines them up on the left edge.
		label.setAlignmentX(0);
		textField.setAlignmentX(0);
		matchCaseBox.setAlignmentX(0);
		wrapBox.setAlignmentX(0);
		fieldPanel.add(label);
		fieldPanel.add(Box.createVerticalStrut(3));
		fieldPanel.add(textField);
		fieldPanel.add(Box.createVerticalStrut(5));
		fieldPanel.add(matchCaseBox);
		fieldPanel.add(wrapBox);

		nextButton = new JButton(bundle.getString("findNextButton", "Find Next"));
		nextButton.setMnemonic(bundle.getChar("findNextButtonMnemonic", "N"));
		nextButton.addActionListener(this);
		previousButton = new JButton(bundle.getString("findPreviousButton", "Find Previous"));
		previousButton.setMnemonic(bundle.getChar("findPreviousButtonMnemonic", "P"));
		previousButton.addActionListener(this);
		closeButton = new JButton(bundle.getString("closeButton", "Close"));
		closeButton.setMnemonic(bundle.getChar("closeButtonMnemonic", "C"));
		closeButton.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(nextButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(previousButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(closeButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter runs Find Next while that button is enabled.
		getRootPane().setDefaultButton(nextButton);
		// Disables both search buttons at the start, since the field is empty and the listener
		// only reacts to later changes.
		checkEnablement();
		// Sized once here; setVisible does not pack again.
		pack();
	}

	/** The text to search for. */
	public String getText() {
		return textField.getText();
	}

	/** Selects the next row holding the text; tells the user when there is none. */
	public boolean findNext() {
		return find(true);
	}

	/** Selects the previous row holding the text; tells the user when there is none. */
	public boolean findPrevious() {
		return find(false);
	}

	private boolean find(boolean next) {
		String text = getText();
		// Callers that bypass the disabled buttons get false for an empty field, with no message
		// shown.
		if (text == null || text.length() == 0 || findListener == null)
			return false;
		// The listener does both the search and the selection, using the check box states as they
		// are at this moment.
		boolean found = findListener.findAndSelectRowContaining(next, text, matchCaseBox.isSelected(),
				wrapBox.isSelected());
		if (!found) {
			LocalizedMessageBundle bundle = CommonGuiMessages.getCommonMessageBundle();
			// While the dialog is showing, the message opens over it; otherwise it opens over
			// compToCenter.
			JOptionPane.showMessageDialog(isVisible() ? (Component) this : compToCenter,
					bundle.getString("textNotFound", "Cannot find \"{0}\".", text),
					bundle.getString("findTitle", "Find"), JOptionPane.INFORMATION_MESSAGE);
		}
		return found;
	}

	public void setVisible(boolean show) {
		// Only on the change from hidden to shown, so a repeated setVisible(true) does not move a
		// window the user has dragged.
		if (show && !isVisible())
			setLocationRelativeTo(compToCenter);
		super.setVisible(show);
		if (show) {
			// Selecting all makes typing replace the previous search text; this runs on each show,
			// even when the dialog was already visible.
			textField.selectAll();
			textField.requestFocus();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == nextButton)
			findNext();
		else if (e.getSource() == previousButton)
			findPrevious();
		else if (e.getSource() == closeButton)
			setVisible(false);
	}

	/**
	 * Close is never disabled; only the two search buttons follow the field.
	 */
	private void checkEnablement() {
		boolean hasText = textField.getText().length() > 0;
		nextButton.setEnabled(hasText);
		previousButton.setEnabled(hasText);
	}

	public void insertUpdate(DocumentEvent e) {
		checkEnablement();
	}

	public void removeUpdate(DocumentEvent e) {
		checkEnablement();
	}

	/**
	 * Attribute changes leave the text as it is, so this call keeps the buttons as they were.
	 */
	public void changedUpdate(DocumentEvent e) {
		checkEnablement();
	}
}
