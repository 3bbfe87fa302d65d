package com.syrerio.dms.console.widgets;

import com.syrerio.dms.common.gui.MessageDialog;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.MemoryImageSource;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * SpinButton is a GUI componemt for spinning entry of integer values.
 * For instance, it allows the user to select month between 1 and 12.
 * Usually, it is composed from two parts:
 *
 * <ul>
 * <li>JTextField where number is entered
 * <li>extra part composed of two buttons with '^' and 'v' inscripted on it
 * </ul>
 *
 * Functionality of the JSpinButton is quite simple: typing into  text field;
 * clicking on the up button increments value in the field, 
 * clicking on the down button decrements value in the field.
 * Fast incrementing or decrementing can be achieved by using 
 * arrows up and down in the field or by pressing the button
 * for a while.
 * 
 */
public class KSpinButton extends JPanel implements ActionListener, MouseListener, FocusListener {
    
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	private static final int BUTTON_WIDTH = 9;
	private static final int BUTTON_HEIGHT = 4;

	private static final int MIN_VALUE = Integer.MIN_VALUE;
	private static final int MAX_VALUE = Integer.MAX_VALUE;

	private static final int UP = 0;
	private static final int DOWN = 1;

	// current value of the value
	private int value = 0;
	// min value (lower limit)
	private int min_value = MIN_VALUE;
	// max value (upper limit)
	private int max_value = MAX_VALUE;
	
	// text area where value is entered
	private KTextField edit_area; 
	// panel with buttons for increment and decrement
	JPanel spinPanel; 
	// button for value increment
	private JButton upButton; 
	// button for value decrement
	private JButton downButton; 
	// holds the number of positions shown
	private int numPositionsShown;
	// holds the setting to show leading zeros
	private boolean prependZeros;
	
	// keeps actual direction during pressing button
	private int direction = UP;
	// support for fast incrementing or decrementing
	private fastscroll scroll = null;
	// incrementing event listeners
	private Vector listeners = null;

    /**
	 * Thread class responsible for fast increment or decrement of spinner
	 */
	public static class fastscroll extends Thread {
		/**
		 * Set by the event thread and polled by run(); the loop ends at the next check after
		 * stopScrolling.
		 */
		private boolean isStopping;
		private final KSpinButton spinButton;
		
		public fastscroll(KSpinButton spinButton) {
			this.spinButton = spinButton;
			isStopping = false;
		}
	
		public void stopScrolling() {
			isStopping = true;
		}

		/**
		 * Waits 500 ms, then steps once per pause. The pause starts at 100 ms and drops by 3 while
		 * above 5, going 100, 97, ..., 7, 4, and then stays at 4.
		 */
		public void run() {
			// calculate initial period
			int pause = 100;
			// suspend thread for 500 miliseconds
			tryToSleep(500);

			while (isStopping == false) {
				// Steps run on this thread, not the event thread, so listeners may be called from
				// here.
				if (spinButton.direction == UP)
					spinButton.handleIncrement(1);
				else
					spinButton.handleDecrement(1);
				
			  	tryToSleep(pause);				  	
			  	if (pause > 5)
			  		pause -= 3;
			}

		}
		
		private void tryToSleep(int milliseconds) {
			try {
				// An interrupt only cuts the pause short; it does not end the loop.
				Thread.sleep(milliseconds);
			}
			catch (java.lang.InterruptedException ex) {}		
		}
	}

	/**
	 * Constructs SpinButton limited to the given range
	 */    
	public KSpinButton(int numPositions, int minValue, int maxValue) {
		// Order matters: setupSpinButton sets a default range from numPositions, so setRange must
		// come after it or the given limits are overwritten.
		setupSpinButton(numPositions, false);
		setRange(minValue, maxValue);
	}
	
	/**
	 * Constructs SpinButton with zeros to fill the positions.
	 * For example if the numpositions is 4 and value is 2 you would get 0002
	 * depeniding upon the setting
	 */
	public KSpinButton(int numPositions, boolean zeros) {
		// The range stays the default set by setupSpinButton.
		setupSpinButton(numPositions, zeros);
	}
	
	/**
	 * Constructs SpinButton with specified number of position shown.
	 * This determines how many zeros to fill in the area if making width
	 * of source field
	 * 
	 * @param numPositions number of position shown
	 */
	public void setupSpinButton(int numPositions, boolean zeros) {
		setLayout(new BorderLayout(0,0));
		
		numPositionsShown = numPositions;
		prependZeros = zeros;

		edit_area = new SpinTextField(this);
		
		int x = -1;
		FontMetrics f = getFontMetrics(edit_area.getFont());
		// being safe in case font cannot be obtained
		x = (f.charWidth('0') * (numPositions+2));
		// Width fits numPositions digits plus two characters, e.g. 4 positions at 7 px per digit
		// give 42 px. If not positive, the field is replaced by a plain KTextField sized by
		// columns, without SpinTextField.
		if (x > 0) {
			Dimension newSize = new Dimension(x, edit_area.getPreferredSize().height);
			edit_area.setMinimumSize(newSize);
			edit_area.setPreferredSize(newSize);
		} else {
			edit_area = new KTextField(numPositions);
		}
		
		// Listeners are added after the possible replacement, so they attach to the field that is
		// shown.
		edit_area.addActionListener(this);
		edit_area.addFocusListener(this);

		add(edit_area, BorderLayout.CENTER);

		// panel for buttons
		spinPanel = new JPanel();
		spinPanel.setLayout(new GridLayout(2,1,0,0));
		
		upButton = new JButton(new ImageIcon(createUpImage())) {
			// The buttons never take focus, so focus stays in the text field and the arrow-key
			// bindings keep working.
			public boolean isFocusTraversable() {
				return false;
			}			
		};
		upButton.setPreferredSize(new Dimension(15,10));
		upButton.addMouseListener(this);
		upButton.setFocusPainted(false);
		upButton.setDefaultCapable(false);
		
		downButton = new JButton(new ImageIcon(createDownImage())) {
			public boolean isFocusTraversable() {
				return false;
			}			
		};
		downButton.setPreferredSize(new Dimension(15,10));
		downButton.addMouseListener(this);
		downButton.setFocusPainted(false);
		downButton.setDefaultCapable(false);

		spinPanel.add(upButton);
		spinPanel.add(downButton);

		add(spinPanel, BorderLayout.EAST);

		setPreferredSize(new Dimension(edit_area.getPreferredSize().width + upButton.getPreferredSize().width, edit_area.getPreferredSize().height));
		
		// default range: as many digits as positions shown
		min_value = -((int) Math.pow(10, numPositions) - 1);
		// With the line above, 2 positions give -99 to 99. From 10 positions on, Math.pow exceeds
		// int, the cast saturates, and the range becomes plus or minus Integer.MAX_VALUE - 1.
		max_value = (int) Math.pow(10, numPositions) - 1;
		
		AbstractAction incrementAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				handleIncrement(1);
			}
		};
		AbstractAction decrementAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				handleDecrement(1);
			}
		};
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Up and Down work while focus is inside this
		// panel.
		registerKeyboardAction(incrementAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(decrementAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		showValue();

		setVisible(true);
		setEnabled(true);
	}
	/**
	 * Creates up part of SpinButton
	 * @return Image returnImage
	 */
	private Image createUpImage() {
		int width = BUTTON_WIDTH;
		int height = BUTTON_HEIGHT;
		// One entry per pixel, row by row, BUTTON_WIDTH per row. 0 becomes fully transparent
		// (alpha 0), anything else opaque black.
		int[] picData = new int[] {
			 0,0,0,0,1,0,0,0,0,
			 0,0,0,1,1,1,0,0,0,
			 0,0,1,1,1,1,1,0,0,
			 0,1,1,1,1,1,1,1,0
			};
		int[] pixels = new int[width*height];
	   	int index = 0;
	   	for (int j = 0; j < height; j++) {
	   		for (int i = 0; i < width; i++) {
	   			if (picData[width*j+i] == 0) {
	   				pixels[index++] = 0x00ffffff;
	   			} else {
	   				pixels[index++] = 0xff000000;
	   			}
	   		}
	   	}  
	   	  	
	   	Image returnImage = getToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));
	   	return returnImage;
	}

	/**
	 * Creates down part of SpinButton
	 * @return Image returnImage
	 */
	private Image createDownImage() {
		int width = BUTTON_WIDTH;
		int height = BUTTON_HEIGHT;
		int[] picData = new int[] {
			 0,1,1,1,1,1,1,1,0,
			 0,0,1,1,1,1,1,0,0,
			 0,0,0,1,1,1,0,0,0,
			 0,0,0,0,1,0,0,0,0
			};
		int[] pixels = new int[width*height];
	   	int index = 0;
	   	for (int j = 0; j < height; j++) {
	   		for (int i = 0; i < width; i++) {
	   			if (picData[width*j+i] == 0) {
	   				pixels[index++] = 0x00ffffff;
	   			} else {
	   				pixels[index++] = 0xff000000;
	   			}
	   		}
	   	}  
	   	
	   	Image returnImage = getToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));
	   	return returnImage;
	}
    /** 
	 * Set the bounds for the legal values in the SpinButton.  If
	 * adjustment's value is outside the bounds specified by a call to this method,
	 * it will be changed to fit within the bounds.
	 * @param lower the lower bound
	 * @param upper the upper bound
	 */
	public void setRange(int lower, int upper) {
		// The limits are not checked against each other. The current value is clamped only if it
		// lies outside them, and no listener event is fired.
		min_value = lower;
		max_value = upper;
		if (value > max_value) {
			setValue(max_value);
		}
		else if (value < min_value) {
			setValue(min_value);
		}
	}
    /** 
	 * @return the value of the lower bound
	 * @see #setRange
	 */
	public int getLower() {
		return min_value;
	}
    /** 
	 * @return the value of the upper bound
	 * @see #setRange
	 */
	public int getUpper() {
		return max_value;
	}

	/**
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize() {
		// Width is the field plus one button, since the buttons are stacked. Height covers both
		// buttons, e.g. 10 + 10 = 20 at the sizes set here.
		return new Dimension(edit_area.getMinimumSize().width+upButton.getPreferredSize().width, Math.max(edit_area.getMinimumSize().height, upButton.getPreferredSize().height+downButton.getPreferredSize().height));
	}

	/**
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		Dimension d = new Dimension(edit_area.getPreferredSize().width+upButton.getPreferredSize().width, Math.max(edit_area.getPreferredSize().height,upButton.getPreferredSize().height+downButton.getPreferredSize().height));
		return(d);
	}

	/**
	 * Sets value in edit field
	 * @param new_value new value given for text field
	 */
	public void setValue(int new_value) {
		// No range check and no listener event; the value is shown as given.
		value = new_value;
		showValue();
	}
	/**
	 * Sets value in edit field
	 * @param new_value new value given for text field
	 */
	public void setValue(long new_value) {
		// Long.intValue keeps only the low 32 bits, so values outside int range wrap.
		setValue((new Long(new_value)).intValue());
	}
	/**
	 * @return current value as int 
	 */
	public int intValue() {
		return value;
	}
	/**
	 * @return current value as long 
	 */
	public long longValue() {
		return (new Long(value));
	}
	
	/**
	 * Sets manual edit possibility of SpinButton
	 * @param edit if true, manual edit is possible
	 */
	public void setManualEntry(boolean edit) {
		edit_area.setEditable(edit);
	}

    /**
     * @see java.awt.Component#setEnabled(boolean)
     */
	public void setEnabled(boolean enable) {
		// Also sets editable, so setEnabled(true) undoes an earlier setManualEntry(false).
		edit_area.setEditable(enable);
		edit_area.setEnabled(enable);
		edit_area.setOpaque(enable);
		upButton.setEnabled(enable);
		downButton.setEnabled(enable);
		super.setEnabled(enable);
	}

	/**
	 * Sets value to edit field, with leading zeros if requested.
	 */
	private void showValue() {
		int numSpaces = 0;
		
		// Zeros are added only when prependZeros is set, e.g. 3 positions and value 7 give "007".
		// A value already that wide is shown as is.
		numSpaces = numPositionsShown - String.valueOf(value).length();
		String fill = null;
		if ((numSpaces > 0) && (prependZeros)) {
			for (int i = 0; i < numSpaces; i++) {
				if (fill == null) {
					fill = new String("0");
				} else {
					fill = new String(fill + "0");
				}
			}
			edit_area.setText(value < 0 ? "-" + fill + String.valueOf(value).substring(1) : fill+ String.valueOf(value));
		} else {
			edit_area.setText(String.valueOf(value));			
		}
	}
	
	/**
	 * Increments value with step given as parameter
	 * @param incrementValue value of increment step
	 */
	final void handleIncrement(int incrementValue) {
		// Silent validation first, so a number typed into the field becomes the starting value.
		validateValue(false);
		int calcValue = Math.abs(value);
		// For non-negative values this rounds up to the next multiple of the step, e.g. 7 with
		// step 5 gives 10, and 10 gives 15. With step 1 it always adds 1.
		value += (incrementValue - (calcValue - ((calcValue/incrementValue)*incrementValue)));
		// Passing the upper limit wraps to the lower limit.
		if (value > max_value) {
			value = min_value;
		}
		showValue();
		edit_area.selectAll();
		fireSpinButtonEvent();
	}

	/**
	 * Decrements value with step given as parameter
	 * @param decrementValue value of decrement step
	 */
	final void handleDecrement(int decrementValue) {
		validateValue(false);
		int calcValue = Math.abs(value);
		// This is the remainder by the step. At a multiple the full step is taken, e.g. with step
		// 5 both 7 and 10 go to 5.
		int step = (calcValue - ((calcValue/decrementValue)*decrementValue));
		if (step == 0) {
			value -= decrementValue;
		} else {
			value -= step;
		}
		// Going below the lower limit wraps to the upper limit.
		if (value < min_value) {
			value = max_value;
		}
		showValue();
		edit_area.selectAll();
		fireSpinButtonEvent();
	}

    /**
     * Simulates click on one of the part of SpinButton
     * according to internal state.
     */
	public void handleMouseClicked() {
		if (direction == UP) {
			handleIncrement(1);
		} else {
			handleDecrement(1);
		}
	}
		
    /**
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
	public void mouseClicked(MouseEvent e) {
	}
    /**
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
	public void mouseEntered(MouseEvent e) {
	}
	
    /**
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
	public void mouseExited(MouseEvent e) {
	}
	
    /**
     * Performs one increment or decrement and starts fast scrolling
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
	public void mousePressed(MouseEvent e) {
		// do nothing if disabled
		if (edit_area.isEnabled() == false) {
			return;
		}
		
		// before doing anything stop the increment or decrement thread
		if (scroll != null) {
			// Stopping first ensures a new press never leaves an older scroll thread running.
			scroll.stopScrolling();
			scroll = null;
		}
		
		// do not proceed if value not validated correctly
		if (validateValue() == false) {
			// An invalid entry shows the error, and no step or scrolling starts.
			return;
		}
		
		// Only the two buttons register this listener; any source other than upButton counts as
		// down.
		Object source = e.getSource();
		// calculate direction of manual change
		if ((JButton) source == upButton) {
			direction = UP;
		} else {
			direction = DOWN;
		}
		// simulate one click of button
		handleMouseClicked();
		// after increment wait for pressing button, if user wants to
		// later start fast increment or decrement
		scroll = new fastscroll(this);
		// The thread waits 500 ms before repeating, so a short click gives a single step.
		scroll.start();

	}

    /**
     * Stops current increment or decrement
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
	public void mouseReleased(MouseEvent e) {
		// before doing anything stop the increment or decrement thread
		if (scroll != null) {
			scroll.stopScrolling();
			scroll = null;
		}
	}

    /**
     * Validates the manually entered value when an action is fired by the text field.
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
	public void actionPerformed(ActionEvent e) {
		// do nothing if disabled
		if (edit_area.isEnabled() == false) {
			return;
		}
		Object source = e.getSource();
		// The field fires this on Enter; bad input here gets an error dialog.
		if (source instanceof KTextField) {
			validateValue();
		}
	}
    /**
     * Selects content of text field (number)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
	public void focusGained(FocusEvent e) {
		edit_area.selectAll();
	}

    /**
     * Validates manually entered number
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
	public void focusLost(FocusEvent e) {
		// No dialog on focus loss; invalid text is replaced by the current value.
		if (validateValue(false) == false) {
			showValue();
		}
	}

    /**
     * Validates manually entered number.
     * If not ok, then error message is invoked.
     * @see #validateValue(boolean)
     */
	public boolean validateValue() {
		return validateValue(true);
	}
		    
    /**
     * Validates manually entered number.
     * If not ok, then error message is invoked (depending on input parameter).
     * @param showErrorMessage true if we want wrong value error messages
     * @see #validateValue
     * @return true if value is ok
     */
	public boolean validateValue(boolean showErrorMessage) {
		StringBuffer valueStringBuffer = new StringBuffer(edit_area.getText().trim());
		
		int index = 0;
		int length = valueStringBuffer.length();

		//flag the user and jump out if there is a problem with the string
		if (length > 0) {
			for ( ; index < length; index++) {
	    		// Only digits and '-' pass here. A misplaced '-' such as "5-" passes and is then
	    		// rejected by parseInt.
	    		if (!(((valueStringBuffer.charAt(index) >= '0') && 
					(valueStringBuffer.charAt(index) <= '9')) || (valueStringBuffer.charAt(index) == '-'))) {
	    			break;
	    		}
			}
			if (index < length) {
				if (showErrorMessage) {
					popupError();
					showValue();
				}
	    		return false;
			}
		}
		else {
			// a blank value is not accepted
			if (showErrorMessage) {
				popupError();
				showValue();
			}
			return false;
		}

		int newValue = -9999;
		try {
			// parseInt also rejects numbers beyond int range. In that case the typed text is left
			// as it is.
			newValue = Integer.parseInt(edit_area.getText().trim());
		}
		catch (NumberFormatException x) {
			if (showErrorMessage) {
				popupError();
			}
			return false;
		}
		
	    //now check for range errors
	    if ((newValue > max_value) || (newValue < min_value)) {
			if (showErrorMessage) {
				popupError();
				showValue();
			}
			return false;
		}
	    value = newValue;
		return true;
	}

	/**
	 * False leaves Tab and Shift-Tab as ordinary focus keys for this panel.
	 */
	public boolean isManagingFocus() {
		return false;
	}
		
	private void popupError() {
		// Message arguments {0}, {1} and {2} are the raw text, the lower limit and the upper
		// limit.
		MessageDialog msg = new MessageDialog(ConsoleMessageBundleUtils.getString("Click_OK", "Click OK"), 
											  ConsoleMessageBundleUtils.getString("spinBadValue", "Bad value {0}. Must have integer between {1} and {2}", edit_area.getText(), (new Integer(min_value)), (new Integer(max_value))), 
											  0, JOptionPane.getFrameForComponent(KSpinButton.this));
		msg.setVisible(true);
	}

	public void addSpinButtonListener(SpinButtonListener listener) {
		// The list is created on the first add, and removal before that does nothing.
		if (listeners == null) {
			listeners = new Vector(1);
		}
		listeners.addElement(listener);
	}

	public void removeSpinButtonListener(SpinButtonListener listener) {
		if (listeners != null) {
			listeners.removeElement(listener);
		}
	}

	protected void fireSpinButtonEvent() {
		if (listeners != null) {
			SpinButtonListener listener = null;
			for (int i = 0; i < listeners.size(); i++) {
				listener = (SpinButtonListener) listeners.elementAt(i);
				listener.buttonValueModified();
			}
		}
	}

	/**
	 * Used when font metrics give a positive width; it reaches the buttons through spinButton.
	 */
	static class SpinTextField extends KTextField {
		private final KSpinButton spinButton;
		
		SpinTextField(KSpinButton spinButton) {
			this.spinButton = spinButton;
		}
		
		public boolean isFocusTraversable() {
			return true;
		}
		public void keyTyped(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				spinButton.upButton.doClick();
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				spinButton.downButton.doClick();
			}
		}
	}
}
