package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Ask for a server name that the user wants to use.
 */

public class ChangeServerNamePanel extends KDialog
{

/**
 * Copyright.
 */
public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * Copyright.
 */
private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * The field where the user can enter the server name.
 */
private KTextField nameField;

/**
 * The OK button so it can be disabled under certain situations.
 */
private JButton okButton;

/**
 * Where the name of the server as given by the user is kept.
 */
private static String serverName = null;

/**
 * Create a panel that asks for the server name.
 * @param center which frame to center this one on, can be null
 */
public ChangeServerNamePanel(Frame center, String oldServerName)
{
	// The dialog is modal, so setVisible in displayPanel blocks until one of the listeners
	// disposes it. displayPanel relies on this to read serverName afterwards.
	super(center, ConsoleMessageBundleUtils.getString("secondGetServerTitle",
														"Change Device Manager Server"), true);
	// Closing the window does not dispose it directly. NotebookWindowListener.windowClosing
	// handles the close, clearing serverName first so a close reads as a cancel.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	String topLabel = ConsoleMessageBundleUtils.getString("secondGetServerLabel",
														  "Change your Device Manager server entry and click OK to connect.");
	final int numLines = 3;
	JPanel dummy = new JPanel();
	dummy.setLayout(new BorderLayout());
	// getTopPanel must run before getButtonPanel, because getButtonPanel reads nameField to set
	// the initial OK state.
	dummy.add(getTopPanel(topLabel, numLines, oldServerName), BorderLayout.CENTER);
	dummy.add(getButtonPanel(), BorderLayout.SOUTH);
	getContentPane().add(dummy);
	addWindowListener(new NotebookWindowListener());
	ActionListener cancelListener = new ExitButtonListener();
	// Escape goes through the same path as Cancel, so it also yields a null result.
	getRootPane().registerKeyboardAction(cancelListener, 
										 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
										 JComponent.WHEN_IN_FOCUSED_WINDOW);
	pack();
	setLocationRelativeTo(center);
}

/**
 * Return the panel that goes at the top.
 * @param labelText the text of the label
 * @param numLines the number of Lines the label must have
 * @param oldServerName will be the default value they see
 * @return the panel
 */
private JPanel getTopPanel(String labelText, int numLines, String oldServerName)
{
	final int verticalStrut = 10;
	final int fieldMax = 1000;
	// The width handed to the label is capped at 20. For example, a 65-character message gives 20,
	// and a 12-character one gives 12.
	int labelWidth = Math.min(labelText.length(), 20);
	JMultiLineLabel label = new JMultiLineLabel(labelText, numLines, labelWidth);
	// The font is taken from a plain JLabel so the multi-line label matches the look of ordinary
	// labels.
	label.setFont(new JLabel("dummy").getFont());
	label.setAlignmentX(Component.LEFT_ALIGNMENT);
	String nameLabel = ConsoleMessageBundleUtils.getString("getServerName",
														   "Device Manager server");
	nameField = new KTextField(oldServerName, 25);
	// The width may grow up to 1000, but the height is pinned to the preferred height so the
	// BoxLayout never stretches the field vertically.
	nameField.setMaximumSize(new Dimension(fieldMax, nameField.getPreferredSize().height));
	KLabelledComponent nameComponent = new KLabelledComponent(nameLabel, nameField);
	nameField.getDocument().addDocumentListener(new MyDocumentListener());
	JPanel labelsPanel = new JPanel();
	labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
	labelsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
	labelsPanel.add(label);
	labelsPanel.add(Box.createVerticalGlue());
	labelsPanel.add(nameComponent);
	labelsPanel.add(Box.createVerticalGlue());
	return labelsPanel;
}

/**
 * Return the button panel at the bottom.
 */
private JPanel getButtonPanel()
{
	okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
	okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
	// The document listener only reacts to later edits, so the initial state must match the
	// prefilled text. An empty or missing old name starts with OK disabled.
	okButton.setEnabled(nameField.getText().length() > 0);
	okButton.addActionListener(new OKButtonActionListener());
	JButton cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton",
																		   "Cancel"));
	cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
	cancelButton.addActionListener(new ExitButtonListener());
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	buttonPanel.setBorder(new EmptyBorder(5, 10, 10, 10));
	buttonPanel.add(Box.createHorizontalGlue());
	buttonPanel.add(okButton);
	buttonPanel.add(Box.createHorizontalStrut(10));
	buttonPanel.add(cancelButton);
	getRootPane().setDefaultButton(okButton);
	return buttonPanel;
}

/**
 * Will be notified when the OK button is pushed.
 */
private class OKButtonActionListener implements ActionListener
{

/**
 * Save the contents of the text field, and dispose the form.
 */
public void actionPerformed(ActionEvent e)
{
	// The text goes into the static field that displayPanel returns once the modal dialog is gone.
	serverName = nameField.getText();
	dispose();
}
}

/**
 * Will be notified when the Cancel button or the Escape key is pushed.
 */
private class ExitButtonListener implements ActionListener
{

public void actionPerformed(ActionEvent e)
{
	// A null value tells displayPanel the user cancelled.
	serverName = null;
	dispose();
}
}

/**
 * Will take any actions that need to be taken on various window events.
 */
private class NotebookWindowListener implements WindowListener
{
public void windowOpened(WindowEvent e)
{
}

public void windowClosing(WindowEvent e)
{
	// A window close counts as a cancel, just like Escape and the Cancel button.
	serverName = null;
	dispose();
}

public void windowClosed(WindowEvent e)
{
}

public void windowIconified(WindowEvent e)
{
}

public void windowDeiconified(WindowEvent e)
{
}

public void windowActivated(WindowEvent e)
{
	// The field gets focus on every activation, so the user can type straight away.
	nameField.requestFocus();
}

public void windowDeactivated(WindowEvent e)
{
}
}

/**
 * Will be notified when any changes are made to the text field.
 */
private class MyDocumentListener implements DocumentListener
{
private void react()
{
	// OK is enabled for any non-empty text. A name made only of spaces still counts as non-empty.
	okButton.setEnabled(nameField.getText().length() > 0);
}

public void changedUpdate(DocumentEvent e)
{
	react();
}

public void insertUpdate(DocumentEvent e)
{
	react();
}

public void removeUpdate(DocumentEvent e)
{
	react();
}
}

/**
 * Display the panel.
 * @param oldServerName will be the default value they see, can be null
 * @param center which frame to center this one on, can be null
 * @return the server name that they want to use, null if they cancelled
 */
public static String displayPanel(String oldServerName, Frame center)
{
	// serverName is static and shared by every instance, so only one of these dialogs should be
	// open at a time.
	ChangeServerNamePanel thisPanel = new ChangeServerNamePanel(center, oldServerName);
	thisPanel.setVisible(true);
	// the OK button sets serverName; cancelling clears it; thus, we can
	// check the value upon exit to see what the user wants
	return serverName;
}
}
