package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.common.swing.KTextFieldNoDBCS;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class defines the Device Class property sheet page.
 * Only the enrollment URL and description are editable.
 * 
 */

public class DeviceClassPage extends BeanPropertySheetPage implements DocumentListener 
{
private static final String tivoliCopyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

   // UI Page Fields
  private KTextFieldNoDBCS enrollmentField = null;
  private KTextFieldLimitSize descriptionField         = null;
  private KStatusLabelledComponent descriptionComponent  = null;
  private KStatusLabelledComponent enrollmentComponent = null;

  // Lengths for the JTextFields
  private int enrollmentLength             = DBTableUtil.getMaxLength("DEVICE_CLASS", "ENROLLMENT_URL");
  /**
   * Maximum lengths are looked up per DEVICE_CLASS column and passed to the editable text fields
   * as their size limit.
   */
  private int descriptionLength            = DBTableUtil.getMaxLength("DEVICE_CLASS", "DC_DESCRIPTION");
  
  /**
   * This is the vertical gap in pixels between rows. The last gap uses vstrut - 5.
   */
  private int vstrut = 10;
  //just one number to control all the text fields.
  private int fieldSize = 25;   
  private int fieldMax  = 1000;   
  
  // Indicates if page failed to load; if so, the required fields
  // are treated as not filled.
  private boolean loadFailed = false;
  
  // the data bean with the data
  private DeviceClassDataBean bean;


  /**
   * Create a new panel showing a device class's properties.
   * 
   * @param myDataBean The data bean for the device class
   */
  public DeviceClassPage(DeviceClassDataBean myDataBean) {
    this.bean = myDataBean;
    setBean(bean);

    //name panel
    String nameLabel = ConsoleMessageBundleUtils.getString("deviceClassPSName","Device class name");
    // The name, Java class and version fields are filled once here and are not editable.
    // getPageFromBean() refreshes only the URL and description.
    KTextField nameField = new KTextField(bean.getDeviceClassName());
    KStatusLabelledComponent nameComponent = new KStatusLabelledComponent(nameLabel,nameField);
    nameField.setEditable(false);
    
    //java class panel
    String javaClassLabel = ConsoleMessageBundleUtils.getString("deviceClassPSJavaClass","Java class name");
    KTextField javaClassField = new KTextField(bean.getDeviceClassJavaClass());
    KStatusLabelledComponent javaClassComponent = new KStatusLabelledComponent(javaClassLabel,javaClassField);
    javaClassField.setEditable(false);
    
    // version panel
    String versionLabel = ConsoleMessageBundleUtils.getString("deviceClassPSVersion","Version");
    KTextField versionField = new KTextField(bean.getVersion());
    KStatusLabelledComponent versionComponent = new KStatusLabelledComponent(versionLabel,versionField);
    versionField.setEditable(false);
    
    // descriptionpanel
    String descriptionLabel = ConsoleMessageBundleUtils.getString("deviceClassPSDescription","Description");
  	// The field starts empty. loadPage() below fills it through getPageFromBean().
  	descriptionField = new KTextFieldLimitSize("", fieldSize, descriptionLength);
    // The listener is attached before loadPage(), so loading the text marks the page modified.
    // checkModified() after loading clears that.
    descriptionField.getDocument().addDocumentListener(this);
    descriptionComponent  = new KStatusLabelledComponent(descriptionLabel, descriptionField);

    // enrollment url panel
    String enrollmentLabel = ConsoleMessageBundleUtils.getString("deviceClassPSURL","Enrollment URL");
    enrollmentField = new KTextFieldNoDBCS("", fieldSize, enrollmentLength);  //enrollment URL can't do DBCS
    enrollmentField.getDocument().addDocumentListener(this);
    enrollmentComponent = new KStatusLabelledComponent(enrollmentLabel, enrollmentField);

    JPanel labelsPanel1 = new JPanel();
    labelsPanel1.setAlignmentX(LEFT_ALIGNMENT);
    labelsPanel1.setLayout(new BoxLayout(labelsPanel1, BoxLayout.Y_AXIS));
    //CLASSES in general
    labelsPanel1.add(nameComponent);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(javaClassComponent);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    
    //EDITABLE
    labelsPanel1.add(enrollmentComponent);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(descriptionComponent);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
  
    //CLASS INFO THAT IS UNLIKELY TO EVER CHANGE
    labelsPanel1.add(versionComponent);
    labelsPanel1.add(Box.createVerticalStrut(vstrut - 5)); // for layout
    // push the components to the top
    labelsPanel1.add(Box.createVerticalGlue());

    setLayout(new BorderLayout());
    add(labelsPanel1, BorderLayout.CENTER);
    
    setBorder(new EmptyBorder(10,10,5,10));

    descriptionComponent.setRequired(false);
    enrollmentComponent.setRequired(false);

    // loadPage() must run before checkRequired() and checkModified(), or the modified flag raised
    // by filling the fields would stay set.
    loadPage();

    // Determine if the main panel has all required fields
    checkRequired();
    checkModified();
    
    // set the enrollment URL as the default focus
    setFocusField();
  }


  public void changedUpdate(DocumentEvent e) {
    // any edit marks the page modified
    setPageModified(true);
  }


  public void insertUpdate(DocumentEvent e) {
    // any edit marks the page modified
    setPageModified(true);
  }

  
  public void removeUpdate(DocumentEvent e) {
    // any edit marks the page modified
    setPageModified(true);
  }

  
  public void setFocusField() {
    // set focus on the enrollment URL field
    enrollmentField.requestFocus();
  }

  
  private void checkEnablement() {
  if (loadFailed) {
    setRequiredFieldsFilled(false);
    return;
  }
  // Set a flag if all required fields are filled or not
  boolean requiredDone = true;
  if (enrollmentField.getText().length() <= 0 ) {
    requiredDone = false;
  }
  if (descriptionField.getText().length() <= 0) {
    requiredDone  = false;
  }
  setRequiredFieldsFilled(requiredDone);
}


  private void checkModified() {
    setPageModified(false);
  }


  /**
   * The fields are reported filled whatever they contain, since both editable fields are marked
   * not required above.
   */
  private void checkRequired() {
    setRequiredFieldsFilled(true);
  }


    /**
	 * Marks the fields whose values failed the bean's validation.
	 */
    public void findErrorsInPage() {
        enrollmentComponent.setError(bean.getEnrollmentURLError());
        descriptionComponent.setError(bean.getDescriptionError());
	}



  // Called at load
 /**
  * Use the data retrieved from the backend server, and put it into the page.
  */
  protected void getPageFromBean() {
    // setText() fires document events, so each call marks the page modified.
    enrollmentField.setText(bean.getEnrollmentURL());
    descriptionField.setText(bean.getDescription());
  }


  protected void resetPage() {
    super.resetPage();
  }


  /**
   * Take the data from the page and put it into the bean.
   */
  protected void putPageIntoBean() throws ConsoleException
  {
    // put all the data from controls into the bean
    // bean does not understand the UI widgets.
    bean.setEnrollmentURL(enrollmentField.getText().trim());
    // Values are trimmed before they reach the bean, so surrounding spaces are never saved.
    // Whitespace alone becomes an empty value.
    bean.setDescription(descriptionField.getText().trim());
    
  }      



  /**
   * Returns the page title to use in the property sheet's notebook tab
   * 
   * @return The page title
   */
  public String getPageTitle() {
    return ConsoleMessageBundleUtils.getString("dcTabLabel","Device Class");
  }

}
