package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;

public class TwgStringBuffer  implements ITwgType	
{

	/**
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
	/*                         Private Methodes                           */
	/**********************************************************************/
	/** private method to check whether a string is Serialized String
	 * param aSString String to be checked
	 * @return boolean true if String is serialized, false otherwise
	 **/   

    	private boolean isSerializedString(String aSString)
		{
		boolean result=false;
		if (aSString!=null)
			{
     	   if (aSString.length()>0)
     	      if (aSString.charAt(0) == TwgDefines.STRING_BUFFER_START_CHAR)  
			  	result=true;
			  else
			  	result=false;
			}
		return result;
		}

	/** private method to return a Serialized String 
	 * @param aUSString String to be serialized
	 * @return String Serialized string
	 **/

	    private String getSerializedString(String aUSString)
		{
		StringBuffer result=new StringBuffer();
		result.append(TwgDefines.STRING_BUFFER_START_CHAR);
		if (aUSString!=null)			
    		result.append(aUSString);	
		return result.toString();
		}

	/** Private method to return a String without the Serialization sign  
	 * @param aSString String to be un-serialized
	 * @return String - a String without the Serialization sign  
	 **/
		private String getUnserializedString(String aSString)
		{
		return aSString.substring(1);
		}

	/** 
	 * Default Constructor initializing an intance of type TwgStringBuffer.
	 */
		public TwgStringBuffer()
		{
			super();
			this._value=this.getSerializedString("");
		}
	

	/** public constructor created with a String argument representing the actual object value,
	 * @param aUSString Un-serialized String
	 */
		public TwgStringBuffer(String aUSString)
		{
			super();
			this._value=this.getSerializedString(aUSString);
		}
	
	/** 
	 * Public method to return the un-serialized String value of this object
	 */
		public String get()
		{
			return this.getUnserializedString(this._value);
		}
	

	/** 
	 * Public method for serialization. Fuction within T.W.G
	 * @return Serialized String
	 * @throws TwgSerializeException if error serializing this object.
	 */
		public String serialize() throws TwgSerializeException
		{
		return this._value;
		} 
	

	/** 
	 * Public method for deserialization. Fuction within T.W.G
	 * @param aSString Serialized String
	 * @throws TwgSerializeException if the given String is not serialized.
	 */
		public void deserialize(String aSString) throws TwgSerializeException
		{
		if (this.isSerializedString(aSString))
			this._value=aSString;
			else
				throw new TwgSerializeException(aSString);
		}
   
		/**
		 * Contains the actual Serialized String representing the value of the T.W.G Object Wrapper 
		 */
		private String _value;

}
