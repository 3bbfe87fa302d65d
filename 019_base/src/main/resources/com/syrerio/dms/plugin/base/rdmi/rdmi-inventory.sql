-- Inventory table of the RDMI device class, run once the class is registered (PlugInConfig
-- -register RDMI ...) with: java -cp "$CP" com.syrerio.dms.common.DatabaseSetup rdmi-inventory.sql
-- An INVENTORY job asks the device for the tables registered here (DMS__INV_SCAN_TABLES_PARM;
-- with DMS__INV_SCAN_TYPE_PARM, those of that TYPE); the device answers with inventoryResults
-- <INVENTORY_RESULTS><TABLE NAME="RDMI_INV"><ROW><COLUMN NAME="ITEM"><VALUE>cpu</VALUE></COLUMN>
-- <COLUMN NAME="ITEM_VALUE"><VALUE>arm</VALUE></COLUMN></ROW></TABLE></INVENTORY_RESULTS>, which
-- InventoryXMLHandler turns into rows replacing the device's rows of the table.

CREATE TABLE IF NOT EXISTS RDMI_INV (
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    ITEM                VARCHAR(255) NOT NULL,
    ITEM_VALUE          VARCHAR(4000),
    PRIMARY KEY (DEVICE_ID, ITEM)
);

MERGE INTO DEV_CLASS_INVENTORY (DEVICE_CLASS_ID, TABLE_NAME, TYPE) KEY (DEVICE_CLASS_ID, TABLE_NAME)
    SELECT DEVICE_CLASS_ID, 'RDMI_INV', 'FULL' FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'RDMI';

-- Its display view, which the console (View > Inventory) and the APIs show: one row per column.
MERGE INTO DISPLAY_VIEW (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME, COLUMN_LABEL) KEY (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME)
    SELECT c.DEVICE_CLASS_ID, 'RDMI_INV', t.NAME, t.LABEL FROM DEVICE_CLASS c,
      (VALUES ('ITEM', 'Item'), ('ITEM_VALUE', 'Value')) t (NAME, LABEL) WHERE c.DEVICE_CLASS_NAME = 'RDMI';

-- The view's job type, which the view's Submit Job offers (TAB_LABEL_KEY: the TAB_LABEL_KEY of its parameter file's Tab row).
MERGE INTO DISPLAY_VIEW_JOB_TYPE_ASSOC (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE, TAB_LABEL_KEY) KEY (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE)
    SELECT DEVICE_CLASS_ID, 'RDMI_INV', 'INVENTORY', 'Inventory' FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'RDMI';
