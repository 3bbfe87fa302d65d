/*
 * Exports one device's inventory records to an XML file. getInventory reads the device's name and
 * class, then finds the inventory tables linked to that class that have a DEVICE_ID column. It can
 * narrow these to one requested table before building a DOM tree of DEVICE, TABLE, RECORD and
 * COLUMN elements from the device's rows. The tree is then written with the Xerces serializer to
 * the named file, or to the device name plus .xml. Database reads go through methods called on a
 * temporary instance.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.ras.DMRASConstants;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLUtil extends DM_Object implements Serializable, DMRASConstants, DBConstants
{
	private static final String COPYRIGHT_NOTICE
		= "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	private static final String CLASS_NAME = "com.syrerio.dms.dmapi.XMLUtil";
	
	private static final String WORD_NULL = "NULL";
	
	protected XMLUtil(){}

	static void getInventory(long DEVICEid, String inventoryTableName, String fileName)
		throws DMAPIException
	{
		Long deviceID = new Long(DEVICEid);
		PrintWriter out = null;
		Document xmldoc = null;
		XMLSerializer xs = null;
		XMLUtil X = new XMLUtil();
		
		String deviceName = "null";
		long devClassID = 0;
		HashSet inventoryTables = new HashSet();
		
		// Looks up the device by id in DeviceView. An empty result ends in DeviceDoesNotExist at
		// the bottom of the method.
		ArrayList list = X.readDataBaseEntries("DeviceView", null, "WHERE DEVICE_ID = "+deviceID, null, 1L);
		
		if(list.size() > 0)
		{
			HashMap map = (HashMap)list.get(0);
			
			deviceName = (String)map.get("DEVICE_NAME");
			devClassID = ((Long)map.get("DEVICE_CLASS_ID")).longValue();
			
			if(fileName == null)
				fileName = deviceName+".xml";
			
			//Now get a list of the inventory tables that this device belongs to
			
			String dcwhere = "WHERE DEVICE_CLASS_ID="+devClassID;
			ArrayList selection = new ArrayList();
			// DISTINCT keeps each table name once, even if the class lists it several times.
			selection.add("DISTINCT TABLE_NAME");
			list = X.readDataBaseEntries("DEV_CLASS_INVENTORY", selection, dcwhere, null, -1L);

			String table_name;
			for(int x = 0; x < list.size(); x++)
			{
				HashMap hm = (HashMap)list.get(x);
 	 	 	table_name = (String)hm.get("TABLE_NAME");
 	 	
 	 	 	HashMap hmap = X.getDataTypeMap(table_name);
 	 	 	// Only tables with a DEVICE_ID column can be filtered by device below, so the others
 	 	 	// are dropped.
 	 	 	if(hmap.containsKey("DEVICE_ID"))
	 	 	 	inventoryTables.add(table_name);
 	 	}

			// A requested table must be among those found. It then becomes the only table
			// exported; otherwise InvalidInventoryTable is thrown before any file is opened.
			if (inventoryTableName != null)
			{
				if (inventoryTables.contains(inventoryTableName))
				{
					inventoryTables.clear();
					inventoryTables.add(inventoryTableName);
				}
				else
					throw new DMAPIException("InvalidInventoryTable", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", inventoryTableName, null);
			}

			//The table part below is built once for each inventory table this device is in
			
			xmldoc = new DocumentImpl();
			
			Element element, table_element, record_element, column_element, device_element; 
			
			// The root DEVICE element holds DEVICE_NAME, then one TABLE element per inventory
			// table. Each TABLE holds its name and one RECORD per row.
			device_element = xmldoc.createElement("DEVICE");
			xmldoc.appendChild(device_element);
			element = xmldoc.createElement("DEVICE_NAME");
			element.appendChild(xmldoc.createTextNode(deviceName));
			device_element.appendChild(element);			
			
			
			// Tables come from a HashSet, so the TABLE elements appear in no fixed order.
			Iterator itr = inventoryTables.iterator();
			while(itr.hasNext())
			{
				table_name = (String)itr.next();
				//scan through inventory tables associated with this device
				ArrayList entries = X.readDataBaseEntries(table_name, null, "WHERE DEVICE_ID= "+deviceID, null, -1L);
				// The rows are stored in the device row map under the table name and read straight
				// back into list.
				map.put(table_name, entries);
				// Column metadata is fetched once per table and scanned for each column to add
				// IS_NULLABLE, DATA_TYPE and MAX_SIZE. A column with no matching metadata entry
				// gets only its name and value.
				ArrayList attrs = X.getColumnMetaData(table_name);
				table_element = xmldoc.createElement("TABLE");
				device_element.appendChild(table_element);
				
				element = xmldoc.createElement("TABLE_NAME");
				element.appendChild(xmldoc.createTextNode(table_name));
				table_element.appendChild(element);
				
				HashMap rec;
				list = (ArrayList)map.get(table_name);
				for(int i = 0; i < list.size(); i++)
				{
					//scan through inventory records for THIS device in THIS table
					rec = (HashMap)list.get(i);//The main hashmap for each record
					record_element = xmldoc.createElement("RECORD");
					table_element.appendChild(record_element);
				
					Iterator itr2 = rec.entrySet().iterator();
					while(itr2.hasNext())
					{
						//scan through the columns of THIS record
						column_element = xmldoc.createElement("COLUMN");
						record_element.appendChild(column_element);
						Map.Entry me2 = (Map.Entry)itr2.next();
						String col_name = (String)me2.getKey();
						
						element = xmldoc.createElement("COLUMN_NAME");
						element.appendChild(xmldoc.createTextNode(col_name));
						column_element.appendChild(element);

						element = xmldoc.createElement("COLUMN_VALUE");
						Object obj = me2.getValue();
						// A null column value is written as the text null.
						String value = "null";
						if(obj != null)
							value = obj.toString();
						element.appendChild(xmldoc.createTextNode(value));
						column_element.appendChild(element);
						
						//Get additional column info (datatype, nullable)
						for(int j = 0; j < attrs.size(); j++)
						{
							HashMap h = (HashMap)attrs.get(j);
							if(h.get("COLUMN_NAME").equals(col_name))
							{
								element = xmldoc.createElement("IS_NULLABLE");
								element.appendChild(xmldoc.createTextNode((String)h.get("IS_NULLABLE")));
								column_element.appendChild(element);
								element = xmldoc.createElement("DATA_TYPE");
								element.appendChild(xmldoc.createTextNode((String)h.get("DATA_TYPE_NAME")));
								column_element.appendChild(element);
								element = xmldoc.createElement("MAX_SIZE");
								element.appendChild(xmldoc.createTextNode(h.get("MAX_SIZE").toString()));
								column_element.appendChild(element);
								break;
							}
						}
					}									
				}
			}

			try
			{
				out = new PrintWriter(new FileWriter(fileName));
				// The third OutputFormat argument turns on indented output. The writer is closed
				// in the catch only when serializer setup fails, because otherwise the finally
				// block below closes it.
				xs = new XMLSerializer(out, new OutputFormat(xmldoc, null, true));
				xs.asDOMSerializer();
			}
			catch(Exception e)
			{
				if (out != null)
					out.close();
				throw new DMAPIException("XML_SerializerCreateError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", e);
			}

			try
			{
				// Serializes from the document element, DEVICE. The finally block closes the file
				// whether or not the write succeeded.
				xs.serialize(xmldoc.getDocumentElement());
			}
			catch(IOException ee)
			{
				throw new DMAPIException("XML_SerializationError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", ee);
			}
			finally
			{
				out.close();
			}
			
		}
		else
			throw new DMAPIException("DeviceDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	}
}
