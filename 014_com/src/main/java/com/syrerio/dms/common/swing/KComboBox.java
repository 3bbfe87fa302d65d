/*
 * A JComboBox that ties its Escape key binding to the popup. Before normal key handling, each key
 * event removes the binding while the popup is hidden and restores it while the popup is shown.
 * unregisterEscAction saves the bound action and its condition so that registerEscAction can put
 * them back. escBindingInstalled starts true, so the first call that acts is an unregister.
 */
package com.syrerio.dms.common.swing;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;

public class KComboBox extends JComboBox
{
  private static final String copyright = 
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

  public KComboBox()
  {
    super();
    init();
  }

  public KComboBox(ComboBoxModel aModel)
  {
    super(aModel);
    init();
  }

  public KComboBox(final Object[] items)
  {
    super(items);
    init();
  }

  public KComboBox(Vector items)
  {
    super(items);
    init();
  }

  private void init()
  {
  }

  private boolean escBindingInstalled = true;
  private ActionListener escAction;
  private int escCondition;

  protected void registerEscAction()
  {
    if (escBindingInstalled)
      return;
    if (escAction != null)
      registerKeyboardAction(escAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                             escCondition);
    escBindingInstalled = true;
  }

  protected void unregisterEscAction()
  {
    if (!escBindingInstalled)
      return;
    KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // If no action is bound to Escape, escAction is null, and a later register only resets the
    // flag.
    escAction = getActionForKeyStroke(escKey);
    escCondition = getConditionForKeyStroke(escKey);
    unregisterKeyboardAction(escKey);
    escBindingInstalled = false;
  }

   public void processKeyEvent(KeyEvent e)
  {
    if (this.isPopupVisible())
      registerEscAction();
    else
      unregisterEscAction();
    super.processKeyEvent(e);
  }
}
