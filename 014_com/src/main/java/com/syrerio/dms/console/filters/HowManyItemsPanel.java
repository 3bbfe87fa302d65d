/*
 * Builds a dialog that reports how many items match the current search. The count text sits above
 * a multi-line explanation inside a scroll pane, with a single Close button below. Both the Close
 * button and the window's close box dispose the dialog. setVisible repacks the dialog, enlarges it
 * to at least 400 by 200 and centers it on the component given to the constructor.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class HowManyItemsPanel extends KDialog {
    public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private JButton closeButton;
    /**
     * With null, the constructor's setLocationRelativeTo centers the dialog on the screen and
     * setVisible skips recentering.
     */
    private Component compToCenter = null;

    public HowManyItemsPanel(Frame frame, Component center, String labelStr, String howManyNum) {
        super(frame, ConsoleMessageBundleUtils.getString("howManyTitle","How Many Items Match the Search Criteria"), true);

        compToCenter = center;

        JLabel howManyLabel = new JLabel(howManyNum);
        closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton","Close"));
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic","C"));
        closeButton.addActionListener(new CloseButtonActionListener());

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);

        // Given the button's font so the explanation matches the dialog's other text instead of
        // the label's own default.
        JMultiLineLabel label = new JMultiLineLabel(labelStr,0,0);
        label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        label.setFont(closeButton.getFont());

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
        labelPanel.setBorder(new EmptyBorder(10, 5, 5, 10));
        labelPanel.add(howManyLabel);
        labelPanel.add(Box.createVerticalStrut(5));
        labelPanel.add(label);
        JScrollPane scrollPane = new JScrollPane(labelPanel);
        // This preferred size feeds what pack() computes for the center area, and setVisible later
        // raises the whole dialog to its minimum.
        scrollPane.setPreferredSize(new Dimension(150,70));
        scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        addWindowListener(new NotebookWindowListener());

        pack();
        setLocationRelativeTo(compToCenter);
    }

  private class CloseButtonActionListener implements ActionListener {
      public CloseButtonActionListener() {}

      public void actionPerformed(ActionEvent e) {
          dispose();
      }
  }

  /**
   * Disposes on windowClosing; the other window events need no handling.
   */
  class NotebookWindowListener implements WindowListener {
      public void windowOpened(WindowEvent e) {}

      public void windowClosing(WindowEvent e) {
          dispose();
      }

      public void windowClosed(WindowEvent e) {}
      public void windowIconified(WindowEvent e) {}
      public void windowDeiconified(WindowEvent e) {}
      public void windowActivated(WindowEvent e) {}
      public void windowDeactivated(WindowEvent e) {}
  }

  /**
   * Packing again before sizing makes the minimums apply to the current content: a packed size of
   * 320 by 150 becomes 400 by 200, while 500 by 150 becomes 500 by 200. Focus is requested on
   * Close after the superclass call, whether showing or hiding.
   */
  public void setVisible(boolean show) {
      int newWidth = 400;
      int newHeight = 200;

      if (show) {
          pack();
          newWidth = Math.max(getSize().width, 400);
          newHeight = Math.max(getSize().height, 200);
          // the setSize changes the size of the dialog on-the-fly
          // which means the setLocationRelativeTo needs to come after
          setSize(newWidth, newHeight);
          if (compToCenter != null)
          	setLocationRelativeTo(compToCenter);
          }

      super.setVisible(show);
      closeButton.requestFocus();
  }
}
