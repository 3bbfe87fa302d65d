/*
 * Runs the Device Manager console as a standalone desktop program. main styles a shared frame,
 * adds an optional masthead row, creates the single StandaloneConsole kept in mainPanel and calls
 * init on it. It then queues work on the Swing event thread that shows the frame, opens the login
 * dialog and starts the console. init adds an Exit item later on the event thread and reads
 * mainPanel, which main assigns before calling init. Closing the window goes through
 * cleanupAndExit.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.console.menus.ConsoleMenu;
import com.syrerio.dms.console.menus.ExitAction;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The StandaloneConsole has a main and can launch the Console.
 *
 */
public class StandaloneConsole extends Console {

  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * One frame per process, shared by main, the close listener and the queued runnable.
   */
  private static final JFrame frame = new JFrame();
  /**
   * Assigned in main before init is called, because the runnables and cleanupAndExit all read it.
   */
  private static StandaloneConsole mainPanel = null;

  /**
   * Override to add a File->Exit dropdown.
   */
  public void init() {
    super.init();

    // Queued so the menu change runs on the event thread after super.init returns; it inserts a
    // separator at position 7 of the first menu, then appends Exit.
    Runnable initter = new Runnable() {
      public void run() {
        ConsoleMenu fileMenu = (ConsoleMenu) mainPanel.getMenuBar().getMenu(0);
        fileMenu.insertSeparator(7);
        fileMenu.addItemToMenu(new ExitAction(new MenuBarActionContext()));
      }
    };
    SwingUtilities.invokeLater(initter);
  }

  /**
   * Cleanup the threads and shuts down the Console standalone session.
   */
  public static void cleanupAndExit() {
    // The console is stopped, then destroyed, before System.exit ends the process.
    mainPanel.stop();
    mainPanel.destroy();
    DMRASTraceLogger.debug(StandaloneConsole.class.getName(), "cleanupAndExit",
      DMRASConstants.COMP_CONSOLE, "The DM Console has been closed.");
    System.exit(0);
  }

  /**
   * Launch the Console as a standalone program that displays a login panel.
   *
   * @param args Command line arguments are ignored.
   */
  public static void main(String[] args) {

    try {
      // If the look and feel cannot be set, the exception is swallowed and the default look stays.
      UIManager.setLookAndFeel(new UilTivoliLookAndFeel());
      SwingUtilities.updateComponentTreeUI(frame);
    } catch (Exception e) {
      // ignore me			
    }

    String name = ConsolePrefsIO.getFontName();
    // A null name means no saved font preference, so the default font is kept.
    if (name != null) {
      ConsoleUtils.setConsoleFont(name);
      SwingUtilities.updateComponentTreeUI(frame);
    }

    frame.setTitle(ConsoleMessageBundleUtils.getString("title", "Device Manager"));   
    frame.setIconImage((ConsoleUtils.getIcon(ConsoleUtils.APP_ICON)).getImage());

    // Add the masthead at the top
    Container top = frame.getContentPane();
    top.setLayout(new BorderLayout());
    Enumeration mastheadGifNames = ConsoleUtils.getMastheadGifNames();
    if (mastheadGifNames.hasMoreElements()) {
      JPanel mastheadPanel = new JPanel();
      mastheadPanel.setLayout(new BoxLayout(mastheadPanel, BoxLayout.X_AXIS));
      mastheadPanel.setBackground(ConsoleUtils.getMastheadBackgroundColor());
      // Glue goes between images but not after the last one, so three names give label, glue,
      // label, glue, label. The loop starts only after hasMoreElements returned true, so the first
      // nextElement has an element.
      for(;;) {
        String g = (String)mastheadGifNames.nextElement();
        mastheadPanel.add(new JLabel(ConsoleUtils.getIcon(g)));
        if (mastheadGifNames.hasMoreElements()) {
          mastheadPanel.add(Box.createHorizontalGlue());
        } else {
          break;
        }
      }

      top.add(mastheadPanel, BorderLayout.NORTH);
    }

    mainPanel = new StandaloneConsole();
    String hostname = "localhost";
    if (args.length > 0) {
      hostname = args[0];
    }

    WindowAdapter close = new WindowAdapter() {
      public void windowClosing (WindowEvent e) {
        cleanupAndExit();
      }
    };
    frame.addWindowListener(close);
    mainPanel.init();

    Runnable r = new Runnable() {
      public void run() {
        frame.getContentPane().add(mainPanel,BorderLayout.CENTER);
        mainPanel.setVisible(true);
        frame.pack();
        frame.setLocation(new Point(10, 10));
        // This fixed 725 by 477 size replaces the size pack chose.
        frame.setSize(725, 477);
        frame.show();
        frame.toFront();
        DMRASTraceLogger.debug(StandaloneConsole.class.getName(), "run",
          DMRASConstants.COMP_CONSOLE, "The main DM Console frame is up.");


        // The wait cursor stays up while the login dialog is shown; the cursor reset, the login
        // log entry and start run only after setVisible returns.
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        LoginPanel p = new LoginPanel(frame);
        p.pack();
        p.setVisible(true);

        mainPanel.requestFocus();
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        DMRASTraceLogger.debug(StandaloneConsole.class.getName(), "run",
          DMRASConstants.COMP_CONSOLE, "Successful login into the DM Console has occurred.");

        mainPanel.start();
      }
    };
    SwingUtilities.invokeLater(r);
  }
}
