package com.syrerio.dms.twg.tcmproxy.java.types;

import java.lang.reflect.Array;

public class TwgStringArray extends ITwgSequence {

		/*
		 *   Constant holding the COPYRIGHT notice
		 */

		public static final String COPYRIGHT =
				"\n\n"+
				"Licensed Materials - Property of IBM \n" +
				"<Leonardo program number> \n"+
				"(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n"+
				"\n";


	/**********************************************************************/
	/*                  Constructors Declaration                          */
	/**********************************************************************/


		/** 
 * Public Constructor initializing an empty object of type TwgStringArray.
 */
		public TwgStringArray() {};


		/** 
 * Constructor with arguments of an array of strings
 * @param newArray array of string to initialize this object
 */
		public TwgStringArray(String[] newArray)
		{
			super(Array.getLength(newArray));
			for(int i=0;i< Array.getLength(newArray);i++)
				setAt(new TwgStringBuffer(newArray[i]),i);
		}

	/**********************************************************************/
	/*                         Methods                                    */
	/**********************************************************************/


		/** 
 * Public method that returns a string array
 * @return String array
 */
		public String[] get()
		{
			int size = this.size();
			String[] result=new String[size];
			for (int i = 0; i < size; i++)
				result[i]= ((TwgStringBuffer)getAt(i)).get();
			return result;
		}



		/**
 * Public method to deserialize a string
 *
 * @param array the serialized array to deserialize
 * @throws TwgSerializeException if error deserializing object.
 */
		public void deserialize(String array) throws TwgSerializeException
		{ 

         int i=0;
			int size=0;
			String element = null;
         TwgStringBuffer item = null;
			
         size = ITwgSequence.getSequenceSize(array);
			this.resize(size);
         for (i = 0;i < size; i++)
			{ 
            element = ITwgSequence.getSequenceElementAt(array,i);
            item = new TwgStringBuffer();
            item.deserialize(element);
            this.setAt(item,i); 
			} 
			
		}

}
