package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.ConfirmDialog;

import java.awt.Component;
import java.awt.Frame;

/**
 * A confirmation dialog for saving changes.
 *
 *
 */
public class SaveConfirmation extends ConfirmDialog {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * The constructor.
   *
   * @param parent The parent Frame of this dialog.
   */
  public SaveConfirmation(Frame parent, Component c) {
    super(parent, c, ConsoleMessageBundleUtils.getString("saveChanges", "Do you want to save or discard your changes?"));
    changeButtons();
  }

  /**
   * Change the button labels to accomodate the save feature
   */
  private void changeButtons() {
    yesButton.setText(ConsoleMessageBundleUtils.getString("saveButton", "Save"));
    noButton.setText(ConsoleMessageBundleUtils.getString("discardButton", "Discard"));
    yesButton.setMnemonic(ConsoleMessageBundleUtils.getChar("saveButtonMnemonic", "S"));
    noButton.setMnemonic(ConsoleMessageBundleUtils.getChar("discardButtonMnemonic", "D"));
  }

}
