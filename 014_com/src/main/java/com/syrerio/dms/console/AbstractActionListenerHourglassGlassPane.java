package com.syrerio.dms.console;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * A ActionListener that shows an hourglass while performing its action. This is
 * useful when performing actions that may take an extended amount of time (e.g.
 * a network call). An hourglass is displayed on the
 * component while the action is being performed. Upon completion, the cursor
 * reverts back to normal.
 */
public abstract class AbstractActionListenerHourglassGlassPane implements
		ActionListener {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private JDialog comp;

	/**
	 * Creates an HourglassActionListener that changes the cursor of the
	 * specified component.
	 */
	public AbstractActionListenerHourglassGlassPane(JDialog theComp) {
		// comp must be non-null; actionPerformed uses it without a check.
		comp = theComp;
	}

	/**
	 * Called automatically when the button is pressed.
	 */
	public void actionPerformed(ActionEvent e) {
		// The wait cursor is set on the whole dialog before any work starts.
		comp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		final MouseListener blocker = new CBListener();
		try {
			// A visible glass pane only stops mouse events from reaching the components below
			// while it has a mouse listener; keyboard input is not blocked by it.
			comp.getGlassPane().addMouseListener(blocker);
			comp.getGlassPane().setVisible(true);
			// The subclass work runs synchronously on the thread that delivered the event.
			doActionPerformed(e);
		} finally {
			// Being in finally, the restore is scheduled even when doActionPerformed throws.
			Runnable r = new Runnable() {
				public void run() {
					comp.getGlassPane().setVisible(false);
					comp.getGlassPane().removeMouseListener(blocker);
					comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			};

			// Restore the cursor and user input after pending events are
			// processed
			SwingUtilities.invokeLater(r);
		}
	}

	/**
	 * Implmentation to be performed when action is invoked.
	 * 
	 * @param event
	 *            event object
	 */
	protected abstract void doActionPerformed(ActionEvent event);

	/**
	 * The methods do nothing; registering the listener is what makes the glass pane swallow mouse
	 * events.
	 */
	private class CBListener implements MouseListener {

		/**
		 * Constructor
		 */
		public CBListener() {

		}

		/**
		 * Ignore mouse events
		 * 
		 * @param e
		 *            mouse event
		 */
		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * Ignore mouse events
		 * 
		 * @param e
		 *            mouse event
		 */
		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * Ignore mouse events
		 * 
		 * @param e
		 *            mouse event
		 */
		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Ignore mouse events
		 * 
		 * @param e
		 *            mouse event
		 */
		public void mousePressed(MouseEvent e) {
		}

		/**
		 * Ignore mouse events
		 * 
		 * @param e
		 *            mouse event
		 */
		public void mouseReleased(MouseEvent e) {
		}
	}
}
