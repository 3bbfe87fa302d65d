-- Inventory table of the OSGi device class (created by osgi-schema.sql): the bundles on each
-- device, which the BundleControl job's inventory list reads. Run once the class is registered
-- (PlugInConfig -register OSGi ...) with:
--   java -cp "$CP" com.syrerio.dms.common.DatabaseSetup osgi-inventory.sql

MERGE INTO DEV_CLASS_INVENTORY (DEVICE_CLASS_ID, TABLE_NAME, TYPE) KEY (DEVICE_CLASS_ID, TABLE_NAME)
    SELECT DEVICE_CLASS_ID, 'OSGI_BUNDLE_ADVANCED', 'BUNDLE' FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'OSGi';

-- Its display view, which the console (View > Inventory) and the APIs show: one row per column.
MERGE INTO DISPLAY_VIEW (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME, COLUMN_LABEL) KEY (DEVICE_CLASS_ID, TABLE_NAME, COLUMN_NAME)
    SELECT c.DEVICE_CLASS_ID, 'OSGI_BUNDLE_ADVANCED', t.NAME, t.LABEL FROM DEVICE_CLASS c,
      (VALUES ('NAME', 'Bundle'), ('VERSION', 'Version')) t (NAME, LABEL) WHERE c.DEVICE_CLASS_NAME = 'OSGi';

-- The view's job type, which the view's Submit Job offers (TAB_LABEL_KEY: the TAB_LABEL_KEY of its parameter file's Tab row).
MERGE INTO DISPLAY_VIEW_JOB_TYPE_ASSOC (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE, TAB_LABEL_KEY) KEY (DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE)
    SELECT DEVICE_CLASS_ID, 'OSGI_BUNDLE_ADVANCED', 'BundleControl', 'Bundle control' FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'OSGi';
