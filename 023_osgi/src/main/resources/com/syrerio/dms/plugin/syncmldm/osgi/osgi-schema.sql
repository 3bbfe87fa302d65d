-- OSGi device plug-in tables, for H2 in Oracle mode; run after com/syrerio/dms/common/schema.sql,
-- which already holds SOFTWARE, SW_AVAILABILITY, JOB_CLASS, DEVICE_CLASS, OSGI_RESOURCE_PREREQ and
-- the sequences BUNDLE_ID_SEQ and EDGELET_APPLICATION_ID_SEQ.
--
-- Readers and writers: OsgiDatabaseAPI (bundle registration, the bundle cache load, edgelets),
-- ChooseSoftwareToLoadJob and BundleControl_RepositoryJobParm (BundleSoftwareView),
-- BundleControl_InventoryJobParm (OSGI_BUNDLE_ADVANCED).
--
-- Every statement ends with ';' at the end of a line, as in schema.sql. In Oracle mode H2 stores
-- '' as NULL, so the optional values (versions, the second part of a long attribute) may be NULL.

-- Bundles -----------------------------------------------------------------------------------------

-- One row per registered bundle, tied to the SOFTWARE row registered with it.
CREATE TABLE BUNDLE (
    BUNDLE_ID           BIGINT NOT NULL PRIMARY KEY,
    BUNDLE_NAME         VARCHAR(512) NOT NULL,
    BUNDLE_VERSION      VARCHAR(64),
    BUNDLE_DESCRIPTION  VARCHAR(1024),
    SW_ID               BIGINT NOT NULL REFERENCES SOFTWARE(SW_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_NAME_VERSION ON BUNDLE(BUNDLE_NAME, BUNDLE_VERSION);

-- Resources the bundle needs on the device (its META-INF/IVERES.XML), e.g. LocalStorageInBytes.
CREATE TABLE BUNDLE_RESOURCE_REQ (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    RESOURCE_NAME       VARCHAR(255) NOT NULL,
    RESOURCE_VALUE      BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_RESOURCE_REQ_BUNDLE ON BUNDLE_RESOURCE_REQ(BUNDLE_ID);

-- The manifest headers; a value longer than 4000 characters goes on in ATTRIBUTE_VALUE2.
CREATE TABLE BUNDLE_GENERAL_ATTRI (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    ATTRIBUTE_NAME      VARCHAR(255) NOT NULL,
    ATTRIBUTE_VALUE1    VARCHAR(4000),
    ATTRIBUTE_VALUE2    VARCHAR(1000000),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_GENERAL_ATTRI_BUNDLE ON BUNDLE_GENERAL_ATTRI(BUNDLE_ID);

CREATE TABLE BUNDLE_IMPORT_PACKAGES (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    IMPORT_PACKAGE_NAME VARCHAR(255) NOT NULL,
    IMPORT_PACKAGE_VERSION VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_IMPORT_PACKAGES_BUNDLE ON BUNDLE_IMPORT_PACKAGES(BUNDLE_ID);

CREATE TABLE BUNDLE_EXPORT_PACKAGES (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    EXPORT_PACKAGE_NAME VARCHAR(255) NOT NULL,
    EXPORT_PACKAGE_VERSION VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_EXPORT_PACKAGES_BUNDLE ON BUNDLE_EXPORT_PACKAGES(BUNDLE_ID);

CREATE TABLE BUNDLE_IMPORT_SERVICES (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    IMPORT_SERVICE_NAME VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_IMPORT_SERVICES_BUNDLE ON BUNDLE_IMPORT_SERVICES(BUNDLE_ID);

CREATE TABLE BUNDLE_EXPORT_SERVICES (
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    EXPORT_SERVICE_NAME VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX BUNDLE_EXPORT_SERVICES_BUNDLE ON BUNDLE_EXPORT_SERVICES(BUNDLE_ID);

-- One row; moved on by every change that alters what the servers' bundle caches hold
-- (OsgiDatabaseAPI.getCurrentChangeFlag, DMSDBOSGiBundleCache).
CREATE TABLE BUNDLE_CHANGE_FLAG (
    CHANGE_FLAG         BIGINT DEFAULT 0,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Bundles installed on a device, as its inventory reports them (BundleControl_InventoryJobParm).
CREATE TABLE OSGI_BUNDLE_ADVANCED (
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    NAME                VARCHAR(512) NOT NULL,
    VERSION             VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);
CREATE INDEX OSGI_BUNDLE_ADVANCED_DEVICE ON OSGI_BUNDLE_ADVANCED(DEVICE_ID);

-- Edgelet applications ----------------------------------------------------------------------------

CREATE TABLE EDGELET_APPLICATION (
    EDGELET_ID          BIGINT NOT NULL PRIMARY KEY,
    EDGELET_NAME        VARCHAR(255) NOT NULL,
    EDGELET_VERSION_MAJOR VARCHAR(32),
    EDGELET_VERSION_MINOR VARCHAR(32),
    EDGELET_VERSION_SERVICELEVEL VARCHAR(32),
    EDGELET_DESCRIPTION VARCHAR(1024),
    SW_ID               BIGINT NOT NULL REFERENCES SOFTWARE(SW_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- The bundles of each combination (numbered from 1) that makes up an edgelet.
CREATE TABLE EDGELET_BUNDLE_COMBINATIONS (
    EDGELET_ID          BIGINT NOT NULL REFERENCES EDGELET_APPLICATION(EDGELET_ID) ON DELETE CASCADE,
    COMBINATION_NUMBER  BIGINT NOT NULL,
    BUNDLE_ID           BIGINT NOT NULL REFERENCES BUNDLE(BUNDLE_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (EDGELET_ID, COMBINATION_NUMBER, BUNDLE_ID)
);

-- Triggers ---------------------------------------------------------------------------------------

-- A change to the bundles, or to the software and its availability that BundleSoftwareView joins,
-- moves BUNDLE_CHANGE_FLAG on, which tells the bundle caches to reload.
CREATE TRIGGER BUNDLE_CHANGED AFTER INSERT, UPDATE, DELETE ON BUNDLE FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE PUBLIC.BUNDLE_CHANGE_FLAG SET CHANGE_FLAG = CHANGE_FLAG + 1")) {
                ps.executeUpdate(); } }
    }
    ; }
$$;

CREATE TRIGGER BUNDLE_SOFTWARE_CHANGED AFTER UPDATE, DELETE ON SOFTWARE FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE PUBLIC.BUNDLE_CHANGE_FLAG SET CHANGE_FLAG = CHANGE_FLAG + 1")) {
                ps.executeUpdate(); } }
    }
    ; }
$$;

CREATE TRIGGER BUNDLE_SW_AVAILABILITY_CHANGED AFTER INSERT, UPDATE, DELETE ON SW_AVAILABILITY FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE PUBLIC.BUNDLE_CHANGE_FLAG SET CHANGE_FLAG = CHANGE_FLAG + 1")) {
                ps.executeUpdate(); } }
    }
    ; }
$$;

-- Views ------------------------------------------------------------------------------------------

-- Each bundle with its software, once per job class (and so device class) it is available to.
CREATE VIEW BundleSoftwareView AS
    SELECT b.BUNDLE_ID, b.BUNDLE_NAME, b.BUNDLE_VERSION, b.BUNDLE_DESCRIPTION,
           s.SW_ID, s.SW_NAME, s.SW_VERSION, s.SW_URL, s.SW_DESCRIPTION, s.SW_TYPE,
           j.JOB_CLASS_ID, j.JOB_TYPE, c.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME, c.DEVICE_JAVA_CLASS,
           b.LAST_MODIFIED
    FROM BUNDLE b, SOFTWARE s, SW_AVAILABILITY a, JOB_CLASS j, DEVICE_CLASS c
    WHERE b.SW_ID = s.SW_ID AND s.SW_ID = a.SW_ID AND a.JOB_CLASS_ID = j.JOB_CLASS_ID
      AND j.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

-- Each edgelet with its software, once per job class (and so device class) it is available to.
CREATE VIEW EdgeletSoftwareView AS
    SELECT e.EDGELET_ID, e.EDGELET_NAME, e.EDGELET_VERSION_MAJOR, e.EDGELET_VERSION_MINOR,
           e.EDGELET_VERSION_SERVICELEVEL, e.EDGELET_DESCRIPTION,
           s.SW_ID, s.SW_NAME, s.SW_VERSION, s.SW_URL, s.SW_DESCRIPTION, s.SW_TYPE,
           j.JOB_CLASS_ID, j.JOB_TYPE, c.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME, c.DEVICE_JAVA_CLASS,
           e.LAST_MODIFIED
    FROM EDGELET_APPLICATION e, SOFTWARE s, SW_AVAILABILITY a, JOB_CLASS j, DEVICE_CLASS c
    WHERE e.SW_ID = s.SW_ID AND s.SW_ID = a.SW_ID AND a.JOB_CLASS_ID = j.JOB_CLASS_ID
      AND j.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

-- Rows -------------------------------------------------------------------------------------------

INSERT INTO BUNDLE_CHANGE_FLAG (CHANGE_FLAG) VALUES (0);
