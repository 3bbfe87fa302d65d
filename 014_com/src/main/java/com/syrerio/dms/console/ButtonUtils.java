package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Utility class for making button panels.
 */
public class ButtonUtils {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";


	/**
	 * Horizontal button panel utility function that returns a panel with
	 * buttons packed horizontally and right-aligned with gaps left between the
	 * buttons.
	 * 
	 * @param buttons
	 *            an ArrayList of JButtons
	 * 
	 * @return a button panel containing the provided buttons, or null if the
	 *         list is empty
	 */
	public static JComponent getHorizontalButtonPanel(ArrayList buttons) {

		// put all the candidates into a button panel
		JPanel buttonPanel = new JPanel();
		// buttons must be non-null and hold only JButtons; other elements fail with
		// ClassCastException when packed.
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// check the size
		int size = buttons.size();
		// An empty list returns null, not an empty panel, so callers must handle null before
		// adding the result anywhere.
		if (size < 1) {
			DMRASTraceLogger
					.debug(
							524288L,
							"ButtonUtils",
							"getHorizontalButtonPanel",
							DMRASConstants.COMP_CONSOLE,
							"Trying to make a button panel with no buttons!");
			return null;
		}

		// pack the buttons on the panel
		buttonPanel.add(Box.createHorizontalGlue());

		// The first button is packed quietly
		buttonPanel.add((JButton) buttons.get(0));

		// The following ones are packed with a fixed-sized space between them
		for (int i = 1; i < size; i++) {
			// A 10-pixel strut precedes every button after the first, so n buttons get n - 1 gaps;
			// 3 buttons give 2 gaps, 20 pixels in total. The leading glue absorbs spare width and
			// pushes the group to the right.
			JButton button = (JButton) buttons.get(i);
			buttonPanel.add(Box.createHorizontalStrut(10));
			buttonPanel.add(button);
		}

		return buttonPanel;
	}

	/**
	 * Vertical button panel utility function that returns a panel with buttons
	 * packed vertically with gaps left between the buttons.
	 * 
	 * All buttons will be forced to be the same width, the width of the
	 * largest button. This uses absolute sizes instead of layout hints.
	 * 
	 * @param buttons
	 *            an ArrayList of JButtons
	 * @return a button panel, or null if the list is empty
	 */
	public static JComponent getVerticalButtonPanel(ArrayList buttons) {

		// put all the candidates into a button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		// No left padding here, unlike the horizontal panel's 10 pixels on every side.
		buttonPanel.setBorder(new EmptyBorder(10, 0, 10, 10));

		// check the size
		int size = buttons.size();
		if (size < 1) {
			DMRASTraceLogger
					.debug(
							524288L,
							"ButtonUtils",
							"getHorizontalButtonPanel",
							DMRASConstants.COMP_CONSOLE,
							"Trying to make a button panel with no buttons!");
			return null;
		}

		// pack the buttons on the panel
		// the first button is packed quietly
		buttonPanel.add((JButton) buttons.get(0));

		// The following ones are packed with a fixed-sized space between them
		for (int i = 1; i < size; i++) {
			JButton button = (JButton) buttons.get(i);
			buttonPanel.add(Box.createVerticalStrut(10));
			buttonPanel.add(button);
		}

		// Trailing glue takes any spare height so the buttons stay grouped at the top.
		buttonPanel.add(Box.createVerticalGlue());

		// pad all of the buttons so that they are the same width
		if (size > 1) {
			// The widest preferred width wins: widths 60, 85 and 70 make every button 85 wide.
			// Each button keeps its own heights.
			int maxWidth = 0;

			// figure out which is the largest button
			for (int i = 0; i < size; i++) {
				maxWidth = Math.max(maxWidth, ((JButton) buttons.get(i))
						.getPreferredSize().width);
			}

			// set the size of all of them to the larger one
			for (int i = 0; i < size; i++) {
				JButton button = (JButton) buttons.get(i);
				// Minimum, preferred and maximum are all set because a vertical BoxLayout
				// stretches components up to their maximum width; changing only the preferred size
				// would not keep the widths equal. The sizes stay on the caller's buttons after
				// this call.
				button.setMinimumSize(new Dimension(maxWidth, button
						.getMinimumSize().height));
				button.setPreferredSize(new Dimension(maxWidth, button
						.getPreferredSize().height));
				button.setMaximumSize(new Dimension(maxWidth, button
						.getMaximumSize().height));
			}
			return buttonPanel;
		} else {
			return buttonPanel;
		}
	}
}
