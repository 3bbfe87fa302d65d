/*
 * Label that resets its content alignment each time it is resized: centered when the new size is
 * at least the preferred size in both width and height, top-left otherwise. Every constructor
 * turns on component events with enableEvents, so resize events reach processComponentEvent even
 * when no component listener has been added.
 */
package com.syrerio.dms.console;

import java.awt.AWTEvent;
import java.awt.event.ComponentEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JLabelWithResizeListener extends JLabel {
	private final static String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n"; 
	
	public JLabelWithResizeListener() {
		super();
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}
	/**
	 * @param text
	 * @param icon
	 * @param horizontalAlignment
	 */
	public JLabelWithResizeListener(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}
	/**
	 * @param text
	 * @param horizontalAlignment
	 */
	public JLabelWithResizeListener(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}
	/**
	 * @param text
	 */
	public JLabelWithResizeListener(String text) {
		super(text);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}
	/**
	 * @param icon
	 * @param horizontalAlignment
	 */
	public JLabelWithResizeListener(Icon icon, int horizontalAlignment) {
		super(icon, horizontalAlignment);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}

	/**
	 * @param icon
	 */
	public JLabelWithResizeListener(Icon icon) {
		super(icon);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JLabel#processComponentEvent(java.awt.event.ComponentEvent)
	 */
	public void processComponentEvent(ComponentEvent e) {
		// The superclass call comes first so that any added component listeners still get the
		// event; only COMPONENT_RESIZED events change the alignment.
		super.processComponentEvent(e);
		//Center the content when the label fits its new size, otherwise align it top left
		if ((e.getID() == ComponentEvent.COMPONENT_RESIZED)) { 
			// Both dimensions must fit. Example: a label whose preferred size is 120x20, resized
			// to 100x30, fails the width test and goes top-left; resized to 150x30 it is centered.
			if (getSize().width >= getPreferredSize().width &&
				getSize().height >= getPreferredSize().height) {
				setHorizontalAlignment(CENTER);	
				setVerticalAlignment(CENTER);
			} else {
				setHorizontalAlignment(SwingConstants.LEFT);
				setVerticalAlignment(SwingConstants.TOP);
			}
		}
	    			
	}

}
