/*
 * Displays a loaded server's host name and port as one read-only property-sheet page. Both fields
 * are filled straight from the ServerDataBean while the page is built, so getPageFromBean and
 * putPageIntoBean have nothing to do. The constructor marks the required fields as filled and the
 * page as unmodified before it calls loadPage.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ServerPage extends BeanPropertySheetPage
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";

	private ServerDataBean bean;

  public ServerPage(final ServerDataBean myDataBean)
  {
    super();
    bean = myDataBean;

    setBean(myDataBean); //get data

    String nameLabel = ConsoleMessageBundleUtils.getString("serverLabel","Host name");
    KTextField nameField = new KTextField(bean.getServerName());
    nameField.setEditable(false);
    KLabelledComponent nameComponent = new KLabelledComponent(nameLabel, nameField);

    nameField.setEditable(false);

    String portLabel = ConsoleMessageBundleUtils.getString("portLabel","Port number");
    // The port is shown as plain decimal text; for example, port 8080 appears as "8080".
    KTextField portField = new KTextField(String.valueOf(bean.getPort()));

    KLabelledComponent portComponent = new KLabelledComponent(portLabel, portField);
    portField.setEditable(false);


    JPanel labelsPanel1 = new JPanel();
    labelsPanel1.setAlignmentX(Component.LEFT_ALIGNMENT);

    labelsPanel1.setLayout(new BoxLayout(labelsPanel1, BoxLayout.Y_AXIS));
    labelsPanel1.add(nameComponent);
    // There are 15 pixels between host and port and 10 after the port, and the glue then takes up
    // any leftover height.
    labelsPanel1.add(Box.createVerticalStrut(15));
    labelsPanel1.add(portComponent);
    labelsPanel1.add(Box.createVerticalStrut(10));
    labelsPanel1.add(Box.createVerticalGlue());
    /* layout */
    setLayout(new BorderLayout());
    add(labelsPanel1,BorderLayout.CENTER);
    setBorder(new EmptyBorder(10, 10, 5, 10));

    // No field is required, so the page counts as complete from the start.
    checkRequired();
    checkModified();
    loadPage();
  }

  private void checkModified()
    {
	setPageModified(false);
    }

    private void checkRequired()
    {

    //require nothing
    setRequiredFieldsFilled(true);
}

  protected void getPageFromBean()
  {
  }
  /**
   * Only calls the base reset; the field contents stay as they were set from the bean during
   * construction.
   */
  protected void resetPage()
  {
      super.resetPage();
  }
  protected void putPageIntoBean()
  {
      //nothing
  }

  public String getPageTitle()
  {
      return ConsoleMessageBundleUtils.getString("serverTabLabel","Server");
  }


}
