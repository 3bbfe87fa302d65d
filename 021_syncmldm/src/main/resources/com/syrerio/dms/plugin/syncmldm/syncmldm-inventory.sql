-- Inventory tables of the SyncML DM device class (created by syncmldm-schema.sql), run once the
-- class is registered (PlugInConfig -register SyncMLDM ...) with:
--   java -cp "$CP" com.syrerio.dms.common.DatabaseSetup syncmldm-inventory.sql
-- DeviceInventory stores the INVENTORY, SYNCMLDM_CMD, SYNCMLDM_WTREE and REGISTRY_RETRIEVAL
-- results only in the tables registered here for the device's class.

MERGE INTO DEV_CLASS_INVENTORY (DEVICE_CLASS_ID, TABLE_NAME, TYPE) KEY (DEVICE_CLASS_ID, TABLE_NAME)
    SELECT c.DEVICE_CLASS_ID, t.NAME, t.KIND FROM DEVICE_CLASS c, (VALUES ('SYNCDM_DEVINFO', 'DEVINFO'),
      ('SYNCDM_DEVDETAIL', 'DEVDETAIL'), ('SYNCDM_TREE', 'TREE'), ('REGISTRY', 'REGISTRY')) t (NAME, KIND)
    WHERE c.DEVICE_CLASS_NAME = 'SyncMLDM';
