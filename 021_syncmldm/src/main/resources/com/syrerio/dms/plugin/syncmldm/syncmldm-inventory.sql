-- Inventory tables of the SyncML DM device class (created by syncmldm-schema.sql), run once the
-- class is registered (PlugInConfig -register SyncMLDM ...) with:
--   java -cp "$CP" com.syrerio.dms.common.DatabaseSetup syncmldm-inventory.sql
-- DeviceInventory stores the INVENTORY, SYNCMLDM_CMD, SYNCMLDM_WTREE and REGISTRY_RETRIEVAL
-- results only in the tables registered here for the device's class.

MERGE INTO DEV_CLASS_INVENTORY (DEVICE_CLASS_ID, TABLE_NAME, TYPE) KEY (DEVICE_CLASS_ID, TABLE_NAME)
    SELECT c.DEVICE_CLASS_ID, t.NAME, t.KIND FROM DEVICE_CLASS c, (VALUES ('SYNCDM_DEVINFO', 'DEVINFO'),
      ('SYNCDM_DEVDETAIL', 'DEVDETAIL'), ('SYNCDM_TREE', 'TREE'), ('REGISTRY', 'REGISTRY')) t (NAME, KIND)
    WHERE c.DEVICE_CLASS_NAME = 'SyncMLDM';

-- Their display view, which the console (View > Inventory) and the APIs show: one row per column.
MERGE INTO DISPLAY_VIEW (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME, COLUMN_LABEL) KEY (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME)
    SELECT c.DEVICE_CLASS_ID, t.TNAME, t.NAME, t.LABEL FROM DEVICE_CLASS c, (VALUES
      ('SYNCDM_DEVINFO', 'MANUFACTURER', 'Manufacturer'), ('SYNCDM_DEVINFO', 'MODEL', 'Model'),
      ('SYNCDM_DEVINFO', 'DEVID', 'Device ID'), ('SYNCDM_DEVINFO', 'LANG', 'Language'),
      ('SYNCDM_DEVINFO', 'DMV', 'DM version'), ('SYNCDM_DEVDETAIL', 'DEVTYP', 'Device type'),
      ('SYNCDM_DEVDETAIL', 'OEM', 'OEM'), ('SYNCDM_DEVDETAIL', 'FWV', 'Firmware version'),
      ('SYNCDM_DEVDETAIL', 'SWV', 'Software version'), ('SYNCDM_DEVDETAIL', 'HWV', 'Hardware version'),
      ('SYNCDM_DEVDETAIL', 'LRGOBJ', 'Large objects'), ('SYNCDM_DEVDETAIL', 'URI_MAXDEPTH', 'Maximum URI depth'),
      ('SYNCDM_DEVDETAIL', 'URI_MAXTOTLEN', 'Maximum URI length'),
      ('SYNCDM_DEVDETAIL', 'URI_MAXSEGLEN', 'Maximum URI segment length'), ('SYNCDM_TREE', 'URI', 'Node'),
      ('SYNCDM_TREE', 'META_FORMAT', 'Format'), ('SYNCDM_TREE', 'META_TYPE', 'Type'), ('SYNCDM_TREE', 'DATA', 'Value'),
      ('REGISTRY', 'PATH', 'Key'), ('REGISTRY', 'TYPE', 'Type'), ('REGISTRY', 'DATA', 'Value')) t (TNAME, NAME, LABEL)
    WHERE c.DEVICE_CLASS_NAME = 'SyncMLDM';

-- Each view's job type, which the view's Submit Job offers (TAB_LABEL_KEY: the TAB_LABEL_KEY of its
-- parameter file's Tab row; INVENTORY has no parameter file).
MERGE INTO DISPLAY_VIEW_JOB_TYPE_ASSOC (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE, TAB_LABEL_KEY) KEY (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE)
    SELECT c.DEVICE_CLASS_ID, t.VNAME, t.JTYPE, t.TAB FROM DEVICE_CLASS c, (VALUES
      ('SYNCDM_DEVINFO', 'INVENTORY', 'Inventory'), ('SYNCDM_DEVDETAIL', 'INVENTORY', 'Inventory'),
      ('SYNCDM_TREE', 'SYNCMLDM_WTREE', 'Tree'), ('REGISTRY', 'REGISTRY_RETRIEVAL', 'Tree')) t (VNAME, JTYPE, TAB)
    WHERE c.DEVICE_CLASS_NAME = 'SyncMLDM';
