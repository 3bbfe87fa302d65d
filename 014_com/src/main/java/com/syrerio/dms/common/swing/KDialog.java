/*
 * JDialog whose root pane is a DefaultButtonRootPane with the Escape key bound to closing the
 * dialog.
 */
package com.syrerio.dms.common.swing;

import com.syrerio.dms.common.gui.DefaultButtonRootPane;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A subclass of JDialog that closes on escape.
 */
public class KDialog extends JDialog {

	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KDialog()
  	{
  	  super();
  	}

  	public KDialog(Frame owner)
  	{
  	  	super(owner);
  	}

  	public KDialog(Frame owner, boolean modal)
  	{
  	  	super(owner, modal);
  	}

  	public KDialog(Frame owner, String title)
  	{
  	  	super(owner, title);
  	}

  	public KDialog(Frame owner, String title, boolean modal)
  	{
  	  	super(owner, title, modal);
  	}

	protected JRootPane createRootPane()
  	{
    		// The key is registered with WHEN_IN_FOCUSED_WINDOW, so Escape works whichever
    		// component in the dialog has focus.
    		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
    		DefaultButtonRootPane rootPane = new DefaultButtonRootPane();
   		
    		rootPane.registerKeyboardAction(new ActionListener()
    		{
				public void actionPerformed(ActionEvent actionEvent)
				{
					// Dispatching WINDOW_CLOSING sends Escape through the dialog's default close
					// operation and its window listeners, just as the title-bar close button does.
					WindowEvent e = new WindowEvent(KDialog.this, WindowEvent.WINDOW_CLOSING);
					KDialog.this.dispatchEvent(e);
				}
    		}, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    	return rootPane;
    }
}
