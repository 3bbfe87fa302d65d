-- Gateway (TWG) tables and views (TWGDBConstants), for H2 in Oracle mode.
--
-- Runs after the server schema (com/syrerio/dms/common/schema.sql), on the same database: the
-- views join the server's DEVICE, DEVICE_CLASS and ACTIVE_JOB tables, and the package and result
-- ids come from its PACKAGE_ID_SEQ and RESULT_ID_SEQ sequences. Same conventions as that file:
-- ids BIGINT (read as Long), serialized data BLOB (read as a stream), flags CHAR(1).
-- Every statement ends with ';' at the end of a line; no line inside a statement ends with ';'.

-- Packages ---------------------------------------------------------------------------------------

-- A published package file: its URL below the web server document root and its profile name.
-- Deleting the row removes its user, device and distribution entries.
CREATE TABLE PACKAGE (
    PACKAGE_ID               BIGINT NOT NULL PRIMARY KEY,
    PACKAGE_URL              VARCHAR(1024),
    PACKAGE_TME_PROFILE_NAME VARCHAR(255),
    SOFTWARE_ID              BIGINT,
    SOFTWARE_DEVICE_TYPE     VARCHAR(255),
    LAST_MODIFIED            TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- A package published for users (DepotForUsers): its application (region), name, version, the
-- serialized properties, the ";"-joined user names and the link speed.
CREATE TABLE PACKAGE_INFO (
    PACKAGE_ID          BIGINT NOT NULL PRIMARY KEY REFERENCES PACKAGE(PACKAGE_ID) ON DELETE CASCADE,
    APPLICATION_NAME    VARCHAR(255) NOT NULL,
    PACKAGE_NAME        VARCHAR(255) NOT NULL,
    PACKAGE_VERSION     VARCHAR(64) NOT NULL,
    PACKAGE_PROPS       BLOB,
    INTERPS             VARCHAR(2048),
    CONN_SPEED          BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- The users a package is assigned to (ALL_PD_USERS: every user).
CREATE TABLE PACKAGE_USER_ASSC (
    PACKAGE_ID          BIGINT NOT NULL REFERENCES PACKAGE(PACKAGE_ID) ON DELETE CASCADE,
    PD_USER_NAME        VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (PACKAGE_ID, PD_USER_NAME)
);

-- Distributions ----------------------------------------------------------------------------------

-- The device packages of a distribution.
CREATE TABLE PACKAGE_DIST_ASSC (
    PACKAGE_ID          BIGINT NOT NULL REFERENCES PACKAGE(PACKAGE_ID) ON DELETE CASCADE,
    DIST_ID             VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX PACKAGE_DIST_ASSC_DIST ON PACKAGE_DIST_ASSC(DIST_ID);

-- The server jobs of a distribution and the application that asked for it.
CREATE TABLE JOB_DIST_ASSC (
    JOB_ID              BIGINT NOT NULL,
    DIST_ID             VARCHAR(255) NOT NULL,
    APPLICATION_ID      VARCHAR(255),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX JOB_DIST_ASSC_JOB ON JOB_DIST_ASSC(JOB_ID);
CREATE INDEX JOB_DIST_ASSC_DIST ON JOB_DIST_ASSC(DIST_ID);

-- The devices a gateway job was sent to.
CREATE TABLE TWG_TARGETED_DEVICE (
    JOB_ID              BIGINT NOT NULL,
    DEVICE_ID           BIGINT NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX TWG_TARGETED_DEVICE_JOB ON TWG_TARGETED_DEVICE(JOB_ID);

-- Device and job parameters (TWGDeviceManager, TWGJobManager) ----------------------------------

CREATE TABLE TWG_DEVICE_PARAMETERS (
    DEVICE_ID             BIGINT NOT NULL,
    TWG_DEVICE_PARM_KEY   VARCHAR(255) NOT NULL,
    TWG_DEVICE_PARM_VALUE VARCHAR(2048),
    LAST_MODIFIED         TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (DEVICE_ID, TWG_DEVICE_PARM_KEY)
);

CREATE TABLE TWG_DEVICE_RESOURCES (
    DEVICE_ID                 BIGINT NOT NULL,
    TWG_DEVICE_RESOURCE_KEY   VARCHAR(255) NOT NULL,
    TWG_DEVICE_RESOURCE_VALUE VARCHAR(2048),
    LAST_MODIFIED             TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (DEVICE_ID, TWG_DEVICE_RESOURCE_KEY)
);

CREATE TABLE TWG_JOB_PARAMETERS (
    JOB_ID              BIGINT NOT NULL,
    TWG_JOB_PARM_KEY    VARCHAR(255) NOT NULL,
    TWG_JOB_PARM_VALUE  VARCHAR(2048),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (JOB_ID, TWG_JOB_PARM_KEY)
);

-- Results collector ------------------------------------------------------------------------------

-- A result posted by a device or a user; RESULT_STATE I pending, P in progress, S sent (ResultI).
CREATE TABLE JOB_RESULT (
    RESULT_ID           BIGINT NOT NULL PRIMARY KEY,
    JOB_ID              BIGINT,
    DEVICE_ID           BIGINT,
    DEVICE_NAME         VARCHAR(255),
    DEVICE_CLASS_NAME   VARCHAR(255),
    APPLICATION_NAME    VARCHAR(255),
    RESULT_CLASS        VARCHAR(255) NOT NULL,
    RESULT_DATA         BLOB,
    RESULT_STATE        CHAR(1) DEFAULT 'I',
    RESULT_FILE_NAME    VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX JOB_RESULT_JOB ON JOB_RESULT(JOB_ID);

-- The results collector's settings (defaults from the resultsCollectorDefaults bundle).
CREATE TABLE RESULTS_COLLECTOR_CONFIG (
    RC_PARM_KEY         VARCHAR(255) NOT NULL PRIMARY KEY,
    RC_PARM_VALUE       VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- The applications registered for results, per region (provider).
CREATE TABLE REGISTERED_APPLICATIONS (
    APPLICATION_NAME          VARCHAR(255) NOT NULL,
    REGION_ID                 VARCHAR(255) NOT NULL,
    RESULT_CONVERTER_CLS_NAME VARCHAR(255),
    RESULT_CONVERTER_OBJ      BLOB,
    REC_OID                   VARCHAR(255),
    REC_METHOD                VARCHAR(255),
    SOURCE_LABEL              VARCHAR(255),
    SOURCE_OID                VARCHAR(255),
    LAST_MODIFIED             TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (APPLICATION_NAME, REGION_ID)
);

-- Views ------------------------------------------------------------------------------------------

-- User packages with their URL and profile name.
CREATE VIEW PackageInfoPlusURL AS
    SELECT i.PACKAGE_ID, i.APPLICATION_NAME, i.PACKAGE_NAME, i.PACKAGE_VERSION, i.PACKAGE_PROPS,
           i.INTERPS, i.CONN_SPEED, p.PACKAGE_URL, p.PACKAGE_TME_PROFILE_NAME, i.LAST_MODIFIED
    FROM PACKAGE_INFO i JOIN PACKAGE p ON i.PACKAGE_ID = p.PACKAGE_ID;

-- User packages with one row per assigned user.
CREATE VIEW PackageInfoPlusUsers AS
    SELECT i.PACKAGE_ID, i.APPLICATION_NAME, i.PACKAGE_NAME, i.PACKAGE_VERSION, i.INTERPS,
           i.CONN_SPEED, u.PD_USER_NAME, i.LAST_MODIFIED
    FROM PACKAGE_INFO i JOIN PACKAGE_USER_ASSC u ON i.PACKAGE_ID = u.PACKAGE_ID;

-- Device packages with the distribution they belong to.
CREATE VIEW DistributedPackages AS
    SELECT d.DIST_ID, p.PACKAGE_ID, p.SOFTWARE_ID, p.SOFTWARE_DEVICE_TYPE, p.PACKAGE_URL,
           p.PACKAGE_TME_PROFILE_NAME, p.LAST_MODIFIED
    FROM PACKAGE_DIST_ASSC d JOIN PACKAGE p ON d.PACKAGE_ID = p.PACKAGE_ID;

-- The devices of a distribution whose job is still assigned to them on the server.
CREATE VIEW DeviceJobDataView AS
    SELECT j.DIST_ID, j.APPLICATION_ID AS APP_ID, j.JOB_ID, a.DEVICE_ID, d.DEVICE_NAME,
           c.DEVICE_CLASS_NAME
    FROM JOB_DIST_ASSC j
         JOIN ACTIVE_JOB a ON j.JOB_ID = a.JOB_ID
         JOIN DEVICE d ON a.DEVICE_ID = d.DEVICE_ID
         JOIN DEVICE_CLASS c ON d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

-- The distributions with devices still outstanding.
CREATE VIEW OutstandingDistView AS
    SELECT DISTINCT DIST_ID, APP_ID FROM DeviceJobDataView;

-- Results with the distribution of their job (DIST_ID null when the job is in none).
CREATE VIEW JobResultView AS
    SELECT r.RESULT_ID, r.JOB_ID, r.DEVICE_ID, r.DEVICE_NAME, r.DEVICE_CLASS_NAME,
           r.APPLICATION_NAME, r.RESULT_CLASS, r.RESULT_DATA, r.RESULT_STATE, r.RESULT_FILE_NAME,
           j.DIST_ID, j.APPLICATION_ID, r.LAST_MODIFIED
    FROM JOB_RESULT r LEFT OUTER JOIN JOB_DIST_ASSC j ON r.JOB_ID = j.JOB_ID;

-- Results with the registered applications (regions) they are delivered to.
CREATE VIEW PendingResultsDestinationView AS
    SELECT v.RESULT_ID, v.JOB_ID, v.DEVICE_ID, v.APPLICATION_NAME, v.RESULT_STATE, v.DIST_ID,
           a.REGION_ID, a.RESULT_CONVERTER_CLS_NAME, a.REC_OID, a.REC_METHOD, a.SOURCE_LABEL,
           a.SOURCE_OID
    FROM JobResultView v JOIN REGISTERED_APPLICATIONS a ON v.APPLICATION_NAME = a.APPLICATION_NAME;

-- The devices that posted results for a distribution.
CREATE VIEW ConsumedDeviceResources AS
    SELECT DISTINCT DIST_ID, DEVICE_ID FROM JobResultView WHERE DIST_ID IS NOT NULL;
