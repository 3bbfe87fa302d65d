package com.syrerio.dms.console;

import com.syrerio.dms.common.swing.KDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

/**
 * An "about" dialog box.
 * 
 */
public class AboutDialog extends KDialog {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private JButton closeButton = null;

	/**
	 * Make an AboutDialog object and add the UI components.
	 */
	public AboutDialog(Frame parent) {
		super(parent, ConsoleMessageBundleUtils.getString("aboutMenuTitle",
				"About {0}", ConsoleUtils.getProductFullName()), false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);

		// The button panel must be built first: getTextPanel copies closeButton's font and would
		// fail with a NullPointerException while closeButton is still null.
		JComponent buttonPanel = getButtonPanel();
		JComponent imagePanel = getImagePanel();
		JComponent textPanel = getTextPanel();

		// getImagePanel returns null when the icon cannot be loaded; the NORTH region is then left
		// empty and the dialog is simply shorter.
		if (imagePanel != null) {
			getContentPane().add(imagePanel, BorderLayout.NORTH);
		}
		getContentPane().add(textPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Closing from the title bar disposes the dialog just like the Close button does, so both
		// paths end the same way.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				AboutDialog.this.dispose();
			}
		});

		/**
		 * Adjust the size of the dialog since the init code may have changed
		 * the size of the content.
		 */
		pack();

		// Positioned after pack so that centering uses the final size.
		setLocationRelativeTo(parent);
	}

	/**
	 * Get the button panel.
	 */
	private JComponent getButtonPanel() {
		/**
		 * Create the Close button.
		 */
		closeButton = new JButton(ConsoleMessageBundleUtils.getString(
				"closeButton", "Close"));
		// The mnemonic comes from the bundle, with "S" as the fallback.
		closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar(
				"closeButtonMnemonic", "S"));

		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AboutDialog.this.dispose();
			}
		});

		/**
		 * Pack the Close button on the panel.
		 */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(closeButton);

		return buttonPanel;
	}

	/**
	 * Get the image panel.
	 * 
	 * @return JComponent
	 */
	private JComponent getImagePanel() {
		/**
		 * Create the image label
		 */
		ImageIcon backgroundImage = ConsoleUtils.getIcon(ConsoleUtils
				.getAboutGifName());
		if (backgroundImage != null) {
			return new JLabel(backgroundImage);
		} else {
			return null;
		}
	}

	/**
	 * Get the text panel.
	 * 
	 * @return JComponent
	 */
	private JComponent getTextPanel() {
		int copyrightLines = ConsoleUtils.getAboutCopyrightNumLines();

		/**
		 * Create the panel to add labels to.
		 */
		JPanel textPanel = new JPanel();
		textPanel.setOpaque(false);
		textPanel.setLayout(new GridLayout(copyrightLines + 2, 1));
		textPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

		/**
		 * Create the version label.
		 */
		JLabel tempLabel = new JLabel(ConsoleUtils.getAboutVersionText(),
				JLabel.RIGHT);
		// Each label gets a new Font with the Close button's name, style and size, so all text
		// matches the button.
		tempLabel.setFont(new Font(closeButton.getFont().getName(), closeButton
				.getFont().getStyle(), closeButton.getFont().getSize()));
		textPanel.add(tempLabel);

		/**
		 * Add a blank label.
		 */
		tempLabel = new JLabel("", JLabel.LEFT);
		tempLabel.setFont(new Font(closeButton.getFont().getName(), closeButton
				.getFont().getStyle(), closeButton.getFont().getSize()));
		textPanel.add(tempLabel);

		/**
		 * Create the text labels.
		 */
		Enumeration<?> e = ConsoleUtils.getAboutCopyrightText();
		while (e.hasMoreElements()) {
			String c = (String) e.nextElement();
			tempLabel = new JLabel(c, JLabel.LEFT);
			tempLabel.setFont(new Font(closeButton.getFont().getName(),
					closeButton.getFont().getStyle(), closeButton.getFont()
							.getSize()));
			textPanel.add(tempLabel);
		}

		/**
		 * Scroll bar for the label panel.
		 */
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setOpaque(false);
		// The vertical bar is always shown, even when all lines fit.
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setViewportView(textPanel);

		/**
		 * Create the other panel to hold the scroll pane.
		 */
		JPanel outerPanel = new JPanel();
		outerPanel.setOpaque(false);
		outerPanel.setLayout(new BorderLayout());
		outerPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
		outerPanel.add(scrollPane);

		return outerPanel;
	}

	/**
	 * Show the about box.
	 * 
	 * @param vis
	 *            boolean visible flag
	 */
	public void setVisible(boolean vis) {
		super.setVisible(vis);
		if (vis) {
			// Focus is requested only after the dialog is shown, since a hidden component cannot
			// take focus.
			closeButton.requestFocus();
		}
	}
}
