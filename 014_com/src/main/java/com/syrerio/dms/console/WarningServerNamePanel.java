/*
 * Builds a modal dialog with a multi-line message above a right-aligned row of three buttons. Each
 * button records the user's choice in the static buttonPushed field before disposing the dialog.
 * Ignore and Escape record IGNORE, and Retry records RETRY. Change Server opens
 * ChangeServerNamePanel; a non-null result is saved through ConsolePrefsIO and recorded as RETRY.
 * The message and the first button label come from abstract methods called during construction.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.menus.ConsoleMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

// Modal dialog shown when the server cannot be reached; the user can ignore,
// retry or change the server name. Subclasses supply the texts.
public abstract class WarningServerNamePanel extends KDialog
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private final static String copyrightLong  = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * Static, so one value is shared by all instances and subclasses and carries over from one
     * dialog to the next. Closing the window through its close control leaves it unchanged.
     */
    protected static int buttonPushed;
	/**
	 * Codes that callers compare buttonPushed against; Change Server also ends as RETRY.
	 */
	public static final int IGNORE = 654;
	public static final int RETRY = 655;

    /**
     * pack runs after all content is added so the size fits it, and centring on the frame happens
     * after pack so the final size is used.
     */
    public WarningServerNamePanel(Frame centered)
    {
        super(centered, ConsoleMessageBundleUtils.getString("warningServerNameTitle", "Device Manager Server Unavailable"), true);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JPanel labelPanel = getLabelPanel();
        panel.add(labelPanel, BorderLayout.NORTH);
        panel.add(getButtonPanel(), BorderLayout.SOUTH);
        
        getContentPane().add(panel);

        addWindowListener(new NotebookWindowListener());
        ExitButtonListener exitListener = new ExitButtonListener();
        // Escape works anywhere in the focused dialog and counts as IGNORE.
        getRootPane().registerKeyboardAction(exitListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		pack();
        setLocationRelativeTo(centered);
    }

    /**
     * Called from the constructor, so implementations run before the subclass's field
     * initializers. The result must not be null, since its length is read.
     */
    abstract protected String getTopLabel();

    private JPanel getLabelPanel()
    {
        EmptyBorder spaceBorder = new EmptyBorder(10, 10, 10, 10);
        
        String topLabel = getTopLabel();
        // The third JMultiLineLabel argument is the text length capped at 20: a 45-character
        // message passes 20, and an 11-character one passes 11.
        int topLabelLength = 20;
        if (topLabel.length() < topLabelLength)
        	topLabelLength = topLabel.length();

        JMultiLineLabel topLabel1 = new JMultiLineLabel(topLabel, 3, topLabelLength);
        topLabel1.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        int topVerticalStrut = 10;
        int crHorizontalPanelHeight = 1000;
        
		JPanel crHorizontalPanel = new JPanel();
		crHorizontalPanel.setLayout(new BorderLayout());
		crHorizontalPanel.setBorder(spaceBorder);
        
        crHorizontalPanel.add(topLabel1, BorderLayout.CENTER);

        
        return crHorizontalPanel;
    }

    /**
     * Also called during construction, so the same limits as getTopLabel apply.
     */
    abstract protected String getFirstButtonLabel();
    
    private JPanel getButtonPanel()
    {
        EmptyBorder spaceBorder = new EmptyBorder(5, 10, 10, 10);

        JLabel label = new JLabel("dummy");
        Font buttonFont = label.getFont();

        String ignoreString = this.getFirstButtonLabel();
        // The same string supplies both the button text and its mnemonic via ConsoleMenu.
        JButton ignoreButton = new JButton(ConsoleMenu.getMenuLabel(ignoreString));
        ignoreButton.setMnemonic(ConsoleMenu.getMnemonicValue(ignoreString));
        ignoreButton.addActionListener( new IgnoreButtonActionListener() );

        String retryString = ConsoleMessageBundleUtils.getString("retryButton", "~Retry");
        JButton retryButton = new JButton(ConsoleMenu.getMenuLabel(retryString));
        retryButton.setMnemonic(ConsoleMenu.getMnemonicValue(retryString));
        retryButton.addActionListener( new RetryButtonActionListener() );

        String changeString = ConsoleMessageBundleUtils.getString("changeButton", "C~hange Server");
        JButton changeButton = new JButton(ConsoleMenu.getMenuLabel(changeString));
        changeButton.setMnemonic(ConsoleMenu.getMnemonicValue(changeString));
        changeButton.addActionListener( new ChangeButtonActionListener() );

        JPanel buttonHolder = new JPanel();
        buttonHolder.setLayout( new BoxLayout(buttonHolder, BoxLayout.X_AXIS) );
        buttonHolder.setBorder(spaceBorder);
        // The leading glue pushes the three buttons to the right edge.
        buttonHolder.add(Box.createHorizontalGlue());
        buttonHolder.add( ignoreButton );
        buttonHolder.add( Box.createHorizontalStrut(10) );
        buttonHolder.add( retryButton );
        buttonHolder.add( Box.createHorizontalStrut(10) );
        buttonHolder.add( changeButton );
        
        // Enter activates the ignore button.
        getRootPane().setDefaultButton(ignoreButton);
        
        return buttonHolder;
    }

    
    /**
     * Called only when Change Server is clicked, to supply the current name to the name entry
     * dialog.
     */
    abstract protected String getCurrentServerName();

    private class IgnoreButtonActionListener implements ActionListener
    {
        public IgnoreButtonActionListener() {}

        public void actionPerformed(ActionEvent ev)
        {
			buttonPushed = IGNORE;
            WarningServerNamePanel.this.dispose();
        }
    }

    private class RetryButtonActionListener implements ActionListener
    {
        public RetryButtonActionListener() {}

        public void actionPerformed(ActionEvent ev)
        {
			buttonPushed = RETRY;
            WarningServerNamePanel.this.dispose();
        }
    }

    private class ChangeButtonActionListener implements ActionListener
    {
        public ChangeButtonActionListener() {}

        public void actionPerformed(ActionEvent ev2)
        {
			String newServerName = ChangeServerNamePanel.displayPanel(WarningServerNamePanel.this.getCurrentServerName(), JOptionPane.getFrameForComponent(WarningServerNamePanel.this));
			// A null result leaves the dialog open and buttonPushed unchanged. Otherwise the new
			// name is saved before the dialog reports RETRY.
			if (newServerName != null)
			{
				ConsolePrefsIO.setServerName(newServerName);
				
				buttonPushed = RETRY;
				WarningServerNamePanel.this.dispose();
			}
        }
    }

    private class ExitButtonListener implements ActionListener
    {
        public ExitButtonListener() {}

        public void actionPerformed(ActionEvent ev2)
        {
			buttonPushed = IGNORE;
            WarningServerNamePanel.this.dispose();
        }
    }

    private class NotebookWindowListener implements WindowListener
    {
        public void windowOpened(WindowEvent state) {}
        /**
         * Disposes without setting buttonPushed.
         */
        public void windowClosing(WindowEvent state)
        {
            WarningServerNamePanel.this.dispose();
        }
        public void windowClosed(WindowEvent state) {}
        public void windowIconified(WindowEvent state) {}
        public void windowDeiconified(WindowEvent state) {}
        public void windowActivated(WindowEvent state) {}
        public void windowDeactivated(WindowEvent state) {}
    }
}
