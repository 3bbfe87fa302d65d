-- SyncML DM device plug-in inventory tables, for H2 in Oracle mode; run after
-- com/syrerio/dms/common/schema.sql. Columns as DeviceInfoTable, DeviceDetailTable, TreeTable and
-- RegistryTable name them; UriTableMap.properties maps the DevInfo and DevDetail nodes to them.
-- DeviceInventory writes the rows (DEVICE_ID first) for a device class whose DEV_CLASS_INVENTORY
-- rows name these tables (syncmldm-inventory.sql registers them for SyncMLDM).
-- Every statement ends with ';' at the end of a line, as in schema.sql.

-- ./DevInfo: one row per device (inventory job).
CREATE TABLE SYNCDM_DEVINFO (
    DEVICE_ID           BIGINT NOT NULL,
    COMPUTER_SYS_ID     BIGINT,
    MANUFACTURER        VARCHAR(255),
    MODEL               VARCHAR(255),
    DEVID               VARCHAR(255),
    LANG                VARCHAR(64),
    DMV                 VARCHAR(64)
);
CREATE INDEX SYNCDM_DEVINFO_DEVICE ON SYNCDM_DEVINFO(DEVICE_ID);

-- ./DevDetail: one row per device (inventory job).
CREATE TABLE SYNCDM_DEVDETAIL (
    DEVICE_ID           BIGINT NOT NULL,
    COMPUTER_SYS_ID     BIGINT,
    DEVTYP              VARCHAR(255),
    OEM                 VARCHAR(255),
    FWV                 VARCHAR(255),
    SWV                 VARCHAR(255),
    HWV                 VARCHAR(255),
    LRGOBJ              VARCHAR(16),
    URI_MAXDEPTH        VARCHAR(16),
    URI_MAXTOTLEN       VARCHAR(16),
    URI_MAXSEGLEN       VARCHAR(16)
);
CREATE INDEX SYNCDM_DEVDETAIL_DEVICE ON SYNCDM_DEVDETAIL(DEVICE_ID);

-- Management tree nodes the tree walker and command jobs read: one row per node. A command job's
-- results replace their rows by this key (DeviceInventory builds the WHERE from the key columns).
CREATE TABLE SYNCDM_TREE (
    DEVICE_ID           BIGINT NOT NULL,
    COMPUTER_SYS_ID     BIGINT,
    URI                 VARCHAR(1024) NOT NULL,
    META_FORMAT         VARCHAR(32),
    META_TYPE           VARCHAR(255),
    DATA                VARCHAR(4000),
    PRIMARY KEY (DEVICE_ID, URI)
);
CREATE INDEX SYNCDM_TREE_DEVICE ON SYNCDM_TREE(DEVICE_ID);

-- Registry keys below ./Registry the registry retrieval job reads: one row per key, path with backslashes.
CREATE TABLE REGISTRY (
    DEVICE_ID           BIGINT NOT NULL,
    COMPUTER_SYS_ID     BIGINT,
    PATH                VARCHAR(1024) NOT NULL,
    TYPE                VARCHAR(255),
    DATA                VARCHAR(4000),
    PRIMARY KEY (DEVICE_ID, PATH)
);
CREATE INDEX REGISTRY_DEVICE ON REGISTRY(DEVICE_ID);
