/*
 * Status container holding one KLabelledComponent and forwarding the label text and the wrapped
 * component to it. setRequired and setError pass only the flag to UilStatusContainer.
 */
package com.syrerio.dms.common.swing;

import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;

public class KStatusLabelledComponent extends UilStatusContainer{

	private static final String copyright =
										"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * Created in a field initializer, so it exists before any constructor body calls setLabelText
	 * or setComponent on it.
	 */
	private KLabelledComponent myComponent = new KLabelledComponent();

	public KStatusLabelledComponent(){
		super();
		setAlignmentX(LEFT_ALIGNMENT);
		setLayout(new BorderLayout());
		// add without a constraint puts the labelled component in the BorderLayout centre, so it
		// fills the space the container gets.
		add(myComponent);
	}
	public KStatusLabelledComponent(String label){
		super();
		setAlignmentX(LEFT_ALIGNMENT);
		setLayout(new BorderLayout());
		myComponent.setLabelText(label);
		add(myComponent);
	}
	public KStatusLabelledComponent(String label, JComponent field){
		super();
		setAlignmentX(LEFT_ALIGNMENT);
		setLayout(new BorderLayout());
		myComponent.setLabelText(label);
		myComponent.setComponent(field);
		add(myComponent);
	}
	public KStatusLabelledComponent(JComponent field){
		super();
		setAlignmentX(LEFT_ALIGNMENT);
		setLayout(new BorderLayout());
		myComponent.setComponent(field);
		add(myComponent);
	}
	public void setComponent(JComponent field){
		myComponent.setComponent(field);
	}
	public JComponent getComponent(){
		return myComponent.getComponent();
	}
	public void setLabelText(String label){
		myComponent.setLabelText(label);
	}
	public String getLabelText(){
		return myComponent.getLabelText();
	}
	public void setRequired(JComponent comp, boolean required){
		super.setRequired(required);
	}
	public void setError(JComponent comp, boolean error)
	{
		super.setError(error);
	}
}
