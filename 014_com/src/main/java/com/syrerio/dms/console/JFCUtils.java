package com.syrerio.dms.console;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * This class is used to have some common JFC utilities available.
 */

public class JFCUtils {
    private static final String copyright= "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    /**
     * Used to display the JPopupMenu at the given point of the component, moved
     * so that it does not go past the right or bottom edge of the screen.
     * The component must not be null.
     */
    public static void showJPopupMenuOnScreen(JPopupMenu popup, Point point, Component component) {
        // origPoint is the caller's Point, not a copy. convertPointToScreen changes it in place,
        // so the caller's point ends up in screen coordinates.
        Point origPoint = point;
        Dimension screenD = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension popupD = popup.getPreferredSize();

        SwingUtilities.convertPointToScreen(origPoint, component);
        int x = origPoint.x;
        int y = origPoint.y;

        // Only the right and bottom edges are clamped. For example, with a screen 1024 wide and a
        // popup 200 wide, x 900 becomes 824. A popup wider than the screen gets a negative x.
        if (x > screenD.width - popupD.width) {
            x = screenD.width - popupD.width;
        }

        if (y > screenD.height - popupD.height) {
            y = screenD.height - popupD.height;
        }

        Point newPoint = new Point(x,y);

        // popup.show takes coordinates relative to the component, so the clamped screen point is
        // converted back.
        SwingUtilities.convertPointFromScreen(newPoint, component);
        popup.show(component, newPoint.x, newPoint.y);
    }

    /* ------------------------------------------------------------------------------
	 * This copies a string to the system clipboard.
	 * -----------------------------------------------------------------------------*/
	public static void copyToSystemClipboard(String text) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection ss = new StringSelection(text);
		clipboard.setContents(ss, null);
	}
	
	/* ------------------------------------------------------------------------------
	 * This copies an array of strings to the system clipboard.
	 * -----------------------------------------------------------------------------*/
	public static void copyToSystemClipboard(String[] text) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		String concatenatedText = "";
		// Every element, including the last, is followed by "\n". An empty array copies "", and a
		// null element copies "null".
		for (int i=0; i<text.length; i++)
			concatenatedText = concatenatedText.concat(text[i] + "\n");
		
		StringSelection ss = new StringSelection(concatenatedText);
		clipboard.setContents(ss, null);
	}	
}
