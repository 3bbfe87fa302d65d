-- Device management server database schema, for H2 in Oracle mode.
--
-- Connect with jdbc:h2:<path>;MODE=Oracle;NON_KEYWORDS=INTERVAL
-- SUBMITTED_JOB and JOB_HISTORY have a column INTERVAL, which H2 reads as a keyword. With
-- NON_KEYWORDS=INTERVAL the code's SQL may name it in insert column lists, in SET and qualified
-- (t.INTERVAL); H2 2.2.224 still rejects it bare in a select list or condition (quote it there:
-- "INTERVAL"; DBOperation does so for the code's own SQL on H2). This file quotes INTERVAL and
-- RANGE, so it runs with or without the setting.
--
-- DatabaseSetup (the server start, or java com.syrerio.dms.common.DatabaseSetup) loads this file
-- when the database named in Transaction.properties has no DMS_SERVER table yet.
--
-- Every statement ends with ';' at the end of a line, so RUNSCRIPT or a splitter on ";\n"
-- runs it. No line inside a statement ends with ';'.
--
-- Conventions, as the code reads the columns (DBRequest.processSelect):
--   ids and counts are BIGINT (read as Long), flags are CHAR(1) 'T'/'F' (read as String),
--   times are TIMESTAMP without zone holding GMT (read as text yyyy-MM-dd HH:mm:ss),
--   serialized objects are BLOB (read as a stream).
-- LAST_MODIFIED is kept by the database (GENERATED in DBConstants): set on insert and on update.

-- Functions --------------------------------------------------------------------------------------

-- Current time in GMT as a zone-less timestamp (DBOperation.getDateTime, the notification
-- statements and the defaults below).
CREATE ALIAS GMT_TIME AS $$
java.sql.Timestamp gmtTime() {
    return java.sql.Timestamp.valueOf(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)); }
$$;

-- The same value under the name the Cloudscape form of the notification statement uses.
CREATE ALIAS CONVERT_TIME AS $$
java.sql.Timestamp convertTime() {
    return java.sql.Timestamp.valueOf(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)); }
$$;

-- oracle.getUnique(): a new unique number on every call (DBOperation.getUniqueID, DB2 form).
CREATE SEQUENCE UNIQUE_ID_SEQ START WITH 1;

CREATE SCHEMA ORACLE;

CREATE ALIAS ORACLE.GETUNIQUE AS $$
long getUnique(java.sql.Connection conn) throws java.sql.SQLException {
    try (java.sql.Statement st = conn.createStatement(); java.sql.ResultSet rs = st.executeQuery("SELECT NEXT VALUE FOR PUBLIC.UNIQUE_ID_SEQ")) {
        rs.next(); return rs.getLong(1); } }
$$;

-- Sequences (DBConstants NEXT_*, and the ids the plug-ins and gateway ask for) -------------------

CREATE SEQUENCE DEVICE_ID_SEQ START WITH 1;
CREATE SEQUENCE DEVICE_CLASS_ID_SEQ START WITH 1;
CREATE SEQUENCE SW_ID_SEQ START WITH 1;
CREATE SEQUENCE JOB_ID_SEQ START WITH 1;
CREATE SEQUENCE DMS_ID_SEQ START WITH 1;
CREATE SEQUENCE QUERY_ID_SEQ START WITH 1;
CREATE SEQUENCE JOB_QUERY_ID_SEQ START WITH 1;
CREATE SEQUENCE JOB_CLASS_ID_SEQ START WITH 1;
CREATE SEQUENCE NOTIFICATION_ID_SEQ START WITH 1;
CREATE SEQUENCE PACKAGE_ID_SEQ START WITH 1;
CREATE SEQUENCE RESULT_ID_SEQ START WITH 1;
CREATE SEQUENCE BUNDLE_ID_SEQ START WITH 1;
CREATE SEQUENCE EDGELET_APPLICATION_ID_SEQ START WITH 1;

-- Servers and settings ---------------------------------------------------------------------------

CREATE TABLE DMS_SERVER (
    DMS_ID              BIGINT NOT NULL PRIMARY KEY,
    DMS_HOSTNAME        VARCHAR(255) NOT NULL UNIQUE,
    PORT_NUMBER         BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DMS_SETTING (
    SETTING_KEY         VARCHAR(255) NOT NULL PRIMARY KEY,
    SETTING_VALUE       VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE INSTALLED_COMPONENTS (
    COMPONENT_NAME      VARCHAR(255) NOT NULL PRIMARY KEY,
    COMPONENT_VERS      VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Device classes, devices, software --------------------------------------------------------------

-- A row that belongs to a device class, job type, software type, notification type, device,
-- software or job names it with ON DELETE CASCADE: the tools' and the API's deletes of the parent
-- take it along. History (JOB_HISTORY for a job's SUBMITTED_JOB, ACTIVE_JOB_HISTORY, ...) stays.

CREATE TABLE DEVICE_CLASS (
    DEVICE_CLASS_ID     BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CLASS_NAME   VARCHAR(255) NOT NULL UNIQUE,
    DEVICE_CLASS_VER    VARCHAR(64),
    DEVICE_JAVA_CLASS   VARCHAR(255) NOT NULL,
    ENROLLMENT_URL      VARCHAR(512),
    DC_DESCRIPTION      VARCHAR(255),
    AUTO_DEVICE_NAME    CHAR(1),
    DEVICE_ATTR_TABLE   VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DEVICE (
    DEVICE_ID           BIGINT NOT NULL PRIMARY KEY,
    DEVICE_NAME         VARCHAR(255) NOT NULL,
    FRIENDLY_NAME       VARCHAR(255),
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID),
    USER_NAME           VARCHAR(255),
    SERIAL_NUMBER       VARCHAR(32),
    MAKE                VARCHAR(32),
    MODEL               VARCHAR(32),
    DEV_DESCRIPTION     VARCHAR(255),
    DEVICE_STATUS       CHAR(1) DEFAULT 'R',
    BOOTSTRAPPED        CHAR(1) DEFAULT 'F',
    NEW_DEVICE          CHAR(1) DEFAULT 'T',
    NOTIFICATION_TYPE   VARCHAR(32),
    DEVICE_NAME_INUSE   CHAR(1) DEFAULT 'F',
    JOB_PROFILE_IGNORED CHAR(1) DEFAULT 'F',
    ENROLLED_TIMESTAMP  TIMESTAMP,
    LAST_EVALUATED_TIMESTAMP TIMESTAMP,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    UNIQUE (DEVICE_NAME, DEVICE_CLASS_ID)
);

CREATE TABLE SW_TYPE (
    SW_TYPE             VARCHAR(64) NOT NULL PRIMARY KEY,
    SW_TYPE_PARSER_CLASS VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE SOFTWARE (
    SW_ID               BIGINT NOT NULL PRIMARY KEY,
    SW_NAME             VARCHAR(255) NOT NULL,
    SW_VERSION          VARCHAR(64) NOT NULL,
    SW_URL              VARCHAR(512) NOT NULL,
    SW_DESCRIPTION      VARCHAR(255),
    SW_TYPE             VARCHAR(64),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE INSTALLED_SW (
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    SW_ID               BIGINT NOT NULL REFERENCES SOFTWARE(SW_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (DEVICE_ID, SW_ID)
);

CREATE TABLE SYNCML_DEVICE (
    DEVICE_ID           BIGINT NOT NULL PRIMARY KEY REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    DEVICE_USERNAME     VARCHAR(255),
    DEVICE_PASSWORD     VARCHAR(60),
    DEVICE_NONCE        VARCHAR(255),
    SERVER_ID           VARCHAR(255),
    SERVER_PASSWORD     VARCHAR(60),
    SERVER_NONCE        VARCHAR(255),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DEVICE_ATTRIBUTE_TEMPLATE (
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    TYPE                VARCHAR(8) NOT NULL,
    MAX_LENGTH          BIGINT,
    LABEL_KEY           VARCHAR(255),
    LABEL               VARCHAR(255),
    TAB_LABEL           VARCHAR(255) NOT NULL,
    CHOICES             VARCHAR(1024),
    "RANGE"             VARCHAR(255),
    TAB_INDEX           BIGINT NOT NULL,
    ATTRIBUTE_NAME      VARCHAR(255) NOT NULL,
    ATTRIBUTE_LOCATION  VARCHAR(512),
    PARM_JAVA_CLASS     VARCHAR(255),
    MASK                CHAR(1),
    REQUIRED            CHAR(1),
    MULTIPLES           CHAR(1),
    DEFAULT_VALUE       VARCHAR(1024),
    PARM_RULES          VARCHAR(60),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Per-class inventory tables, display views and query views --------------------------------------

CREATE TABLE DEV_CLASS_INVENTORY (
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    TABLE_NAME          VARCHAR(30) NOT NULL,
    TYPE                VARCHAR(64) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (DEVICE_CLASS_ID, TABLE_NAME)
);

CREATE TABLE DISPLAY_VIEW (
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    TABLE_NAME          VARCHAR(30) NOT NULL,
    COLUMN_NAME         VARCHAR(30) NOT NULL,
    COLUMN_NLS_KEY      VARCHAR(255),
    COLUMN_LABEL        VARCHAR(255) NOT NULL,
    COLUMN_TYPE         VARCHAR(32),
    COLUMN_MAX_LEN      BIGINT,
    PARM_KEY            VARCHAR(255),
    MASK                CHAR(1),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DISPLAY_VIEW_JOB_TYPE_ASSOC (
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    DISPLAY_VIEW_NAME   VARCHAR(30) NOT NULL,
    JOB_TYPE            VARCHAR(64) NOT NULL,
    TAB_LABEL_KEY       VARCHAR(255) NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE QUERY_VIEW (
    VIEW_NAME           VARCHAR(30) NOT NULL,
    DEVICE_CLASS_ID     BIGINT NOT NULL,
    V_DESCRIPTION       VARCHAR(255),
    CONNECTION_QUERY_CAPABLE CHAR(1) DEFAULT 'F',
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (VIEW_NAME, DEVICE_CLASS_ID)
);

CREATE TABLE NAMED_QUERY (
    QUERY_ID            BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CLASS_ID     BIGINT,
    QUERY_NAME          VARCHAR(255) NOT NULL UNIQUE,
    DESCRIPTION         VARCHAR(255),
    QUERY_CRITERIA      BLOB NOT NULL,
    VIEWABLE_CRITERIA   VARCHAR(4000),
    USER_NAME           VARCHAR(255),
    QUERY_TYPE          VARCHAR(32),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Job types --------------------------------------------------------------------------------------

CREATE TABLE JOB_CLASS (
    JOB_CLASS_ID        BIGINT NOT NULL PRIMARY KEY,
    JOB_TYPE            VARCHAR(64) NOT NULL,
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    JOB_JAVA_CLASS      VARCHAR(255) NOT NULL,
    RESULTS_HANDLER     VARCHAR(255),
    NOTIFICATION_POLICY VARCHAR(32),
    NOTIFY_MAX_TIMES    BIGINT,
    MIN_NOTIFY_INTERVAL BIGINT,
    JOB_PARM_VALIDATION_CLASS VARCHAR(255),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    UNIQUE (JOB_TYPE, DEVICE_CLASS_ID)
);

CREATE TABLE JOB_PARM_TEMPLATE (
    DEVICE_CLASS_ID     BIGINT NOT NULL,
    JOB_TYPE            VARCHAR(64) NOT NULL,
    TYPE                VARCHAR(8) NOT NULL,
    MAX_LENGTH          BIGINT,
    LABEL_KEY           VARCHAR(255),
    LABEL               VARCHAR(255),
    TAB_LABEL           VARCHAR(255) NOT NULL,
    CHOICES             VARCHAR(1024),
    "RANGE"             VARCHAR(255),
    TAB_INDEX           BIGINT NOT NULL,
    PARM_DESCRIPTION    VARCHAR(255),
    PARM_DESCRIPTION_KEY VARCHAR(255),
    PARM_KEY            VARCHAR(255) NOT NULL,
    INV_TABLE_NAME      VARCHAR(30),
    INV_COLUMN_NAME     VARCHAR(30),
    PARM_JAVA_CLASS     VARCHAR(255),
    MASK                CHAR(1),
    REQUIRED            CHAR(1),
    MULTIPLES           CHAR(1),
    SUPPORTS_MULTI_INSTANCE CHAR(1),
    ORDER_MATTERS       CHAR(1),
    OBJECT_IDENTIFIER   CHAR(1),
    SHOW_DATA_READ_ONLY CHAR(1),
    DEFAULT_VALUE       VARCHAR(1024),
    EXAMPLE_VALUE       VARCHAR(1024),
    DISPLAY_VIEW_NAME   VARCHAR(30),
    DISPLAY_VIEW_COLUMN VARCHAR(30),
    DISPLAY_VIEW_CONVERTER_CLASS VARCHAR(255),
    TAB_REQUIRED        CHAR(1),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    FOREIGN KEY (JOB_TYPE, DEVICE_CLASS_ID) REFERENCES JOB_CLASS(JOB_TYPE, DEVICE_CLASS_ID) ON DELETE CASCADE
);

CREATE TABLE SW_TYPE_JOB_CLASS_ASSOC (
    SW_TYPE             VARCHAR(64) NOT NULL REFERENCES SW_TYPE(SW_TYPE) ON DELETE CASCADE,
    JOB_CLASS_ID        BIGINT NOT NULL REFERENCES JOB_CLASS(JOB_CLASS_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (SW_TYPE, JOB_CLASS_ID)
);

CREATE TABLE SW_AVAILABILITY (
    SW_ID               BIGINT NOT NULL REFERENCES SOFTWARE(SW_ID) ON DELETE CASCADE,
    JOB_CLASS_ID        BIGINT NOT NULL REFERENCES JOB_CLASS(JOB_CLASS_ID) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (SW_ID, JOB_CLASS_ID)
);

CREATE TABLE OSGI_RESOURCE_PREREQ (
    DEVICE_CLASS_ID     BIGINT NOT NULL,
    OSGI_RESOURCE_NAME  VARCHAR(255) NOT NULL,
    MULTIPLIER          VARCHAR(32),
    IMPORTANCE          BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE JOB_PROFILE (
    DEVICE_CLASS_ID     BIGINT NOT NULL PRIMARY KEY REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    JOB_PROFILE_ENABLED CHAR(1) DEFAULT 'F',
    JOB_PROFILE         VARCHAR(4000),
    JOB_PROFILE_2       VARCHAR(4000),
    JOB_PROFILE_3       VARCHAR(4000),
    JOB_PROFILE_4       VARCHAR(4000),
    DTD_INDEX           BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE JOB_PROFILE_CHANGE_FLAG (
    CHANGE_FLAG         BIGINT DEFAULT 0,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DEVICE_CONNECTION_HISTORY (
    DEVICE_ID           BIGINT NOT NULL,
    DEVICE_CLASS_ID     BIGINT,
    CONNECTION_TYPE     VARCHAR(32),
    CONNECTION_TIME     TIMESTAMP DEFAULT GMT_TIME(),
    BANDWIDTH_METRIC    BIGINT,
    ACTUAL_BANDWIDTH    BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Jobs -------------------------------------------------------------------------------------------

CREATE TABLE JOB_QUERY (
    JOB_QUERY_ID        BIGINT NOT NULL PRIMARY KEY,
    QUERY_CRITERIA      BLOB NOT NULL,
    VIEWABLE_CRITERIA   VARCHAR(4000),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE SUBMITTED_JOB (
    JOB_ID              BIGINT NOT NULL PRIMARY KEY,
    JOB_TYPE            VARCHAR(64) NOT NULL,
    JOB_QUERY_ID        BIGINT,
    CONNECTION_QUERY_ID BIGINT,
    GROUP_NAME          VARCHAR(32),
    TARGET_DEVCLASS_ID  BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    SUBMITTED_TIME      TIMESTAMP DEFAULT GMT_TIME(),
    ACTIVATION_TIME     TIMESTAMP DEFAULT GMT_TIME(),
    EXPIRATION_TIME     TIMESTAMP NOT NULL,
    JOB_PRIORITY        BIGINT DEFAULT 3,
    JOB_DESCRIPTION     VARCHAR(255),
    "INTERVAL"          BIGINT DEFAULT 0,
    INTERVAL_UNIT       VARCHAR(32),
    ENROLLMENT_JOB      CHAR(1) DEFAULT 'F',
    TARGET_DEVICE_SCOPE VARCHAR(20) DEFAULT 'EXISTING',
    RESULTS_HANDLER     VARCHAR(255),
    SEND_NOTIFICATION   CHAR(1) DEFAULT 'F',
    ALL_DEVICES         CHAR(1) DEFAULT 'F',
    DEVICES_LISTED      CHAR(1) DEFAULT 'F',
    INSERTING           CHAR(1),
    FEDERATED_JOB_ID    BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- One row per job ever submitted; kept after the SUBMITTED_JOB row goes. JOB_STATUS is the
-- one-letter state the code writes: 'A' active (default), 'M' completed, 'C' canceled,
-- 'X' expired. JobHistoryView shows it as J_STATUS and derives the word JOB_STATUS.
-- Rows are written by the trigger on SUBMITTED_JOB below.
CREATE TABLE JOB_HISTORY (
    JOB_ID              BIGINT NOT NULL PRIMARY KEY,
    JOB_TYPE            VARCHAR(64) NOT NULL,
    JOB_QUERY_ID        BIGINT,
    CONNECTION_QUERY_ID BIGINT,
    GROUP_NAME          VARCHAR(32),
    TARGET_DEVCLASS_ID  BIGINT NOT NULL,
    SUBMITTED_TIME      TIMESTAMP,
    ACTIVATION_TIME     TIMESTAMP,
    EXPIRATION_TIME     TIMESTAMP,
    JOB_STATUS          CHAR(1) DEFAULT 'A',
    JOB_PRIORITY        BIGINT,
    JOB_DESCRIPTION     VARCHAR(255),
    "INTERVAL"          BIGINT,
    INTERVAL_UNIT       VARCHAR(32),
    ENROLLMENT_JOB      CHAR(1),
    TARGET_DEVICE_SCOPE VARCHAR(20),
    RESULTS_HANDLER     VARCHAR(255),
    SEND_NOTIFICATION   CHAR(1),
    ALL_DEVICES         CHAR(1),
    DEVICES_LISTED      CHAR(1),
    INSERTING           CHAR(1),
    FEDERATED_JOB_ID    BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE JOB_PARM (
    JOB_ID              BIGINT NOT NULL REFERENCES JOB_HISTORY(JOB_ID) ON DELETE CASCADE,
    PARM_KEY            VARCHAR(255) NOT NULL,
    PARM_VALUE          VARCHAR(4000),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX JOB_PARM_JOB ON JOB_PARM(JOB_ID);

-- A job assigned to a device and not yet finished there. The rows of a canceled or expired job
-- stay (LastDeviceJobView shows them) until the job itself is deleted from JOB_HISTORY.
CREATE TABLE ACTIVE_JOB (
    JOB_ID              BIGINT NOT NULL REFERENCES JOB_HISTORY(JOB_ID) ON DELETE CASCADE,
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    DEVCLASS_ID         BIGINT NOT NULL,
    NEXT_RUN_DATE       TIMESTAMP,
    IN_PROGRESS         CHAR(1) DEFAULT 'F',
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (JOB_ID, DEVICE_ID)
);

CREATE INDEX ACTIVE_JOB_DEVICE ON ACTIVE_JOB(DEVICE_ID);

-- Every status a device reported for a job.
CREATE TABLE ACTIVE_JOB_HISTORY (
    JOB_ID              BIGINT NOT NULL,
    DEVICE_ID           BIGINT NOT NULL,
    DEVCLASS_ID         BIGINT NOT NULL,
    JOB_COMP_STATUS     VARCHAR(32) NOT NULL,
    MESSAGE_KEY         VARCHAR(255),
    DMS_ID              BIGINT,
    MESSAGE_PARMS       BLOB,
    LAST_MODIFIED       TIMESTAMP(3) DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE INDEX ACTIVE_JOB_HISTORY_JOB ON ACTIVE_JOB_HISTORY(JOB_ID, DEVICE_ID);

-- The latest status per device and job; written by the trigger on ACTIVE_JOB_HISTORY below.
CREATE TABLE LAST_DEVICE_JOB_STATUS (
    JOB_ID              BIGINT NOT NULL,
    DEVICE_ID           BIGINT NOT NULL,
    DEVCLASS_ID         BIGINT,
    JOB_COMP_STATUS     VARCHAR(32),
    MESSAGE_KEY         VARCHAR(255),
    DMS_ID              BIGINT,
    MESSAGE_PARMS       BLOB,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (JOB_ID, DEVICE_ID)
);

-- Events and API notifications -------------------------------------------------------------------

CREATE TABLE PENDING_EVENT (
    CHANGE_FLAG         BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
    TYPE                VARCHAR(64) NOT NULL,
    JOB_ID              BIGINT,
    LONG1               BIGINT,
    LONG2               BIGINT,
    LONG3               BIGINT,
    STRING1             VARCHAR(1024),
    STRING2             VARCHAR(1024),
    STRING3             VARCHAR(1024),
    STRING4             VARCHAR(1024),
    STRING5             VARCHAR(1024),
    PROCESSED           BIGINT DEFAULT 0,
    EVENT_TIME          TIMESTAMP(3) DEFAULT GMT_TIME(),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE PENDING_EVENT_LOCK (
    LOCKED              BIGINT DEFAULT 0 NOT NULL,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE API_NOTIFICATION_EVENTS (
    NOTIFICATION_ID     BIGINT NOT NULL PRIMARY KEY,
    JOB_ID              BIGINT DEFAULT -1,
    DEVICE_ID           BIGINT DEFAULT -1,
    EVENT_TYPE          VARCHAR(64),
    FILTER              VARCHAR(1024),
    TARGET_URL          VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE API_INTERACTIVE_EVENTS (
    NOTIFICATION_ID     BIGINT NOT NULL PRIMARY KEY,
    JOB_ID              BIGINT DEFAULT -1,
    DEVICE_ID           BIGINT DEFAULT -1,
    EVENT_TYPE          VARCHAR(64),
    FILTER              VARCHAR(1024),
    TARGET_URL          VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Device notification ----------------------------------------------------------------------------

CREATE TABLE NOTIFICATION_HANDLER (
    NOTIFICATION_TYPE   VARCHAR(32) NOT NULL PRIMARY KEY,
    NOTIFICATION_HANDLER_CLASS VARCHAR(255) NOT NULL,
    VALIDATION_CLASS    VARCHAR(255),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE DEVICE_CLASS_NOTIFICATION (
    DEVICE_CLASS_ID     BIGINT NOT NULL REFERENCES DEVICE_CLASS(DEVICE_CLASS_ID) ON DELETE CASCADE,
    NOTIFICATION_TYPE   VARCHAR(32) NOT NULL REFERENCES NOTIFICATION_HANDLER(NOTIFICATION_TYPE) ON DELETE CASCADE,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (DEVICE_CLASS_ID, NOTIFICATION_TYPE)
);

CREATE TABLE DEVICE_NOTIFICATION (
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    ATTRIBUTE_NAME      VARCHAR(255) NOT NULL,
    ATTRIBUTE_VALUE     VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE NOTIFICATION_TEMPLATE (
    NOTIFICATION_TYPE   VARCHAR(32) NOT NULL REFERENCES NOTIFICATION_HANDLER(NOTIFICATION_TYPE) ON DELETE CASCADE,
    TYPE                VARCHAR(8) NOT NULL,
    MAX_LENGTH          BIGINT,
    LABEL_KEY           VARCHAR(255),
    LABEL               VARCHAR(255),
    TAB_LABEL           VARCHAR(255) NOT NULL,
    CHOICES             VARCHAR(1024),
    "RANGE"             VARCHAR(255),
    TAB_INDEX           BIGINT NOT NULL,
    ATTRIBUTE_NAME      VARCHAR(255) NOT NULL,
    PARM_JAVA_CLASS     VARCHAR(255),
    MASK                CHAR(1),
    REQUIRED            CHAR(1),
    MULTIPLES           CHAR(1),
    EXAMPLE_VALUE       VARCHAR(1024),
    DEFAULT_VALUE       VARCHAR(1024),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- A pending notification of a job to a device; DMS_ID is the server that sends it.
CREATE TABLE JOB_NOTIFICATION (
    JOB_ID              BIGINT NOT NULL REFERENCES JOB_HISTORY(JOB_ID) ON DELETE CASCADE,
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    DMS_ID              BIGINT,
    NEXT_NOTIFY_TIME    TIMESTAMP DEFAULT GMT_TIME(),
    NOTIFY_COUNT        BIGINT DEFAULT 0,
    MSG_EXPIRE_TIME     TIMESTAMP,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME(),
    PRIMARY KEY (JOB_ID, DEVICE_ID)
);

-- The notification history: the last five statuses of each device (NotificationManager's LogThread).
CREATE TABLE NOTIFICATION_STATUS (
    DEVICE_ID           BIGINT NOT NULL REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    NOTIFICATION_STATUS VARCHAR(20) NOT NULL,
    MESSAGE_KEY         VARCHAR(512),
    MESSAGE_PARMS       BLOB,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE NOTIFICATION_SUPPRESSION (
    DEVICE_ID           BIGINT NOT NULL PRIMARY KEY REFERENCES DEVICE(DEVICE_ID) ON DELETE CASCADE,
    JOB_ID              BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- One row per server: how often it polls and which server polls for it.
CREATE TABLE NOTIFICATION_POLLING (
    DMS_ID              BIGINT NOT NULL PRIMARY KEY,
    POLLING_INTERVAL    BIGINT,
    POLLING_DMS_ID      BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE NOTIFICATION_POLLING_LOCK (
    LOCKED              BIGINT DEFAULT 0 NOT NULL,
    DMS_ID              BIGINT,
    LAST_EVALUATED_TIMESTAMP TIMESTAMP,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Federation -------------------------------------------------------------------------------------

-- Results of federated jobs run on this (branch) server, waiting to be gathered; written by
-- the trigger on ACTIVE_JOB_HISTORY for jobs that carry a FEDERATED_JOB_ID.
-- BRANCH_JOB_COMPLETION_MSG holds the device's message key as a serialized String, here and on
-- the federator: VARBINARY reads back as the byte[] the gathering sends on and
-- FederatedJobManager.getJDSJobStatus decodes.
CREATE TABLE BRANCH_JOB_HISTORY (
    FEDERATED_JOB_ID    BIGINT,
    BRANCH_SERVER_HOSTNAME VARCHAR(255),
    BRANCH_JOB_ID       BIGINT NOT NULL,
    BRANCH_JOB_TYPE     VARCHAR(64),
    BRANCH_JOB_COMPLETION_TIME TIMESTAMP,
    BRANCH_JOB_COMPLETION_MSG VARBINARY(1024),
    BRANCH_JOB_COMP_TIME_LONG BIGINT NOT NULL,
    TARGET_DEVICE_ID    BIGINT NOT NULL,
    TARGET_DEVICE_NAME  VARCHAR(255),
    TARGET_DEVICE_CLASS_NAME VARCHAR(255),
    JOB_COMP_STATUS     VARCHAR(32),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- The same rows gathered on the federator, stamped with RESULT_FEDERATION_TIME (millis).
CREATE TABLE FEDERATED_JOB_HISTORY (
    FEDERATED_JOB_ID    BIGINT,
    BRANCH_SERVER_HOSTNAME VARCHAR(255),
    BRANCH_JOB_ID       BIGINT NOT NULL,
    BRANCH_JOB_TYPE     VARCHAR(64),
    BRANCH_JOB_COMPLETION_TIME TIMESTAMP,
    BRANCH_JOB_COMPLETION_MSG VARBINARY(1024),
    BRANCH_JOB_COMP_TIME_LONG BIGINT NOT NULL,
    TARGET_DEVICE_ID    BIGINT NOT NULL,
    TARGET_DEVICE_NAME  VARCHAR(255),
    TARGET_DEVICE_CLASS_NAME VARCHAR(255),
    JOB_COMP_STATUS     VARCHAR(32),
    RESULT_FEDERATION_TIME BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Claims of branch result ranges by gathering agents.
CREATE TABLE FEDERATED_STAGING (
    SERVER_HOSTNAME     VARCHAR(255) NOT NULL,
    STARTING_TIME       BIGINT,
    ENDING_TIME         BIGINT,
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

CREATE TABLE FEDERATED_POLLING_LOCK (
    LOCKED              BIGINT DEFAULT 0 NOT NULL,
    DMS_HOSTNAME        VARCHAR(255),
    LAST_MODIFIED       TIMESTAMP DEFAULT GMT_TIME() ON UPDATE GMT_TIME()
);

-- Triggers ---------------------------------------------------------------------------------------

-- A new or changed SUBMITTED_JOB row is copied to JOB_HISTORY (all columns but JOB_STATUS).
CREATE TRIGGER SUBMITTED_JOB_HISTORY AFTER INSERT, UPDATE ON SUBMITTED_JOB FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            String[] cols = { "JOB_ID", "JOB_TYPE", "JOB_QUERY_ID", "CONNECTION_QUERY_ID", "GROUP_NAME", "TARGET_DEVCLASS_ID", "SUBMITTED_TIME", "ACTIVATION_TIME", "EXPIRATION_TIME", "JOB_PRIORITY", "JOB_DESCRIPTION", "\"INTERVAL\"", "INTERVAL_UNIT", "ENROLLMENT_JOB", "TARGET_DEVICE_SCOPE", "RESULTS_HANDLER", "SEND_NOTIFICATION", "ALL_DEVICES", "DEVICES_LISTED", "INSERTING", "FEDERATED_JOB_ID" }
            ; StringBuilder sql = new StringBuilder("MERGE INTO PUBLIC.JOB_HISTORY (")
            ; for (int i = 0; i < cols.length; i++) { sql.append(i > 0 ? "," : "").append(cols[i]); }
            ; sql.append(") KEY (JOB_ID) VALUES (")
            ; for (int i = 0; i < cols.length; i++) { sql.append(i > 0 ? ",?" : "?"); }
            ; sql.append(")")
            ; try (java.sql.PreparedStatement ps = conn.prepareStatement(sql.toString())) {
                for (int i = 0; i < cols.length; i++) { ps.setObject(i + 1, n[i]); }
                ; ps.executeUpdate(); }
        }
    }
    ; }
$$;

-- A new ACTIVE_JOB_HISTORY row becomes the device's LAST_DEVICE_JOB_STATUS for the job; for a
-- federated job (FEDERATED_JOB_ID set) a final status is also added to BRANCH_JOB_HISTORY.
CREATE TRIGGER ACTIVE_JOB_HISTORY_LAST AFTER INSERT ON ACTIVE_JOB_HISTORY FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("MERGE INTO PUBLIC.LAST_DEVICE_JOB_STATUS (JOB_ID, DEVICE_ID, DEVCLASS_ID, JOB_COMP_STATUS, MESSAGE_KEY, DMS_ID, MESSAGE_PARMS) KEY (JOB_ID, DEVICE_ID) VALUES (?,?,?,?,?,?,?)")) {
                for (int i = 0; i < 7; i++) { ps.setObject(i + 1, n[i]); }
                ; ps.executeUpdate(); }
            ; String st = String.valueOf(n[3])
            ; if (st.equals("JOB_SUBMITTED") || st.equals("MESSAGE_LOGGED") || st.equals("DELAYED") || st.equals("DELAYED_BY_SERVER")) { return; }
            ; try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO PUBLIC.BRANCH_JOB_HISTORY (FEDERATED_JOB_ID, BRANCH_SERVER_HOSTNAME, BRANCH_JOB_ID, BRANCH_JOB_TYPE, BRANCH_JOB_COMPLETION_TIME, BRANCH_JOB_COMPLETION_MSG, BRANCH_JOB_COMP_TIME_LONG, TARGET_DEVICE_ID, TARGET_DEVICE_NAME, TARGET_DEVICE_CLASS_NAME, JOB_COMP_STATUS) SELECT j.FEDERATED_JOB_ID, (SELECT s.DMS_HOSTNAME FROM PUBLIC.DMS_SERVER s WHERE s.DMS_ID = ?), j.JOB_ID, j.JOB_TYPE, ?, ?, ?, d.DEVICE_ID, d.DEVICE_NAME, c.DEVICE_CLASS_NAME, ? FROM PUBLIC.JOB_HISTORY j, PUBLIC.DEVICE d, PUBLIC.DEVICE_CLASS c WHERE j.JOB_ID = ? AND j.FEDERATED_JOB_ID IS NOT NULL AND d.DEVICE_ID = ? AND c.DEVICE_CLASS_ID = d.DEVICE_CLASS_ID")) {
                Object lm = n[7]
                ; java.sql.Timestamp t = lm instanceof java.time.LocalDateTime ? java.sql.Timestamp.valueOf((java.time.LocalDateTime) lm) : (java.sql.Timestamp) lm
                ; if (t == null) { t = java.sql.Timestamp.valueOf(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)); }
                ; java.io.ByteArrayOutputStream msg = new java.io.ByteArrayOutputStream()
                ; try (java.io.ObjectOutputStream w = new java.io.ObjectOutputStream(msg)) { w.writeObject(n[4]); } catch (java.io.IOException e) { throw new java.sql.SQLException(e); }
                ; ps.setObject(1, n[5])
                ; ps.setTimestamp(2, t)
                ; ps.setBytes(3, n[4] == null ? null : msg.toByteArray())
                ; ps.setLong(4, t.getTime())
                ; ps.setString(5, st)
                ; ps.setObject(6, n[0])
                ; ps.setObject(7, n[1])
                ; ps.executeUpdate(); }
        }
    }
    ; }
$$;

-- A device job's end (a final ACTIVE_JOB_HISTORY status) is a DeviceJobEndEvent for the servers'
-- event listeners: DMSEventManager reads LONG1 device, LONG2 device class, LONG3 job, STRING1 status.
CREATE TRIGGER ACTIVE_JOB_HISTORY_END_EVENT AFTER INSERT ON ACTIVE_JOB_HISTORY FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            String st = String.valueOf(n[3])
            ; if (java.util.Arrays.asList("STARTED", "JOB_SUBMITTED", "MESSAGE_LOGGED", "DELAYED", "DELAYED_BY_SERVER", "IN_PROGRESS").contains(st)) { return; }
            ; try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO PUBLIC.PENDING_EVENT (TYPE, JOB_ID, LONG1, LONG2, LONG3, STRING1) VALUES ('DeviceJobEndEvent', ?, ?, ?, ?, ?)")) {
                ps.setObject(1, n[0]); ps.setObject(2, n[1]); ps.setObject(3, n[2]); ps.setObject(4, n[0]); ps.setString(5, st)
                ; ps.executeUpdate(); }
        }
    }
    ; }
$$;

-- A device added or removed posts its DeviceCreateEvent or DeviceDeleteEvent for the servers'
-- DMSEventManager, in the columns its poll loop decodes (LONG1 device, LONG2 class, STRING1-3 names).
CREATE TRIGGER DEVICE_CREATE_EVENT AFTER INSERT ON DEVICE FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO PUBLIC.PENDING_EVENT (TYPE, LONG1, LONG2, STRING1, STRING2, STRING3) VALUES ('DeviceCreateEvent', ?, ?, ?, ?, ?)")) {
                ps.setObject(1, n[0]); ps.setObject(2, n[3]); ps.setObject(3, n[1]); ps.setObject(4, n[2]); ps.setObject(5, n[4])
                ; ps.executeUpdate(); } }
    }
    ; }
$$;

CREATE TRIGGER DEVICE_DELETE_EVENT AFTER DELETE ON DEVICE FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO PUBLIC.PENDING_EVENT (TYPE, LONG1, LONG2, STRING1, STRING2, STRING3) VALUES ('DeviceDeleteEvent', ?, ?, ?, ?, ?)")) {
                ps.setObject(1, o[0]); ps.setObject(2, o[3]); ps.setObject(3, o[1]); ps.setObject(4, o[2]); ps.setObject(5, o[4])
                ; ps.executeUpdate(); } }
    }
    ; }
$$;

-- A job posts its JobCreateEvent once its devices are listed (INSERTING leaves 'T': 'F', or NULL
-- for a large job) and its JobDeleteEvent when its SUBMITTED_JOB row goes (cancelled, expired or
-- completed; a job never announced posts none), in the columns DMSEventManager decodes (JOB_ID and
-- LONG1 job, LONG2 device class). Rows a job's delete takes with it fire no job event.
CREATE TRIGGER SUBMITTED_JOB_EVENT AFTER UPDATE, DELETE ON SUBMITTED_JOB FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            boolean inserting = "T".equals(o[19])
            ; String type = n == null ? (inserting ? null : "JobDeleteEvent") : (inserting && !"T".equals(n[19]) ? "JobCreateEvent" : null)
            ; if (type == null) { return; }
            ; try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO PUBLIC.PENDING_EVENT (TYPE, JOB_ID, LONG1, LONG2) VALUES (?, ?, ?, ?)")) {
                ps.setString(1, type); ps.setObject(2, o[0]); ps.setObject(3, o[0]); ps.setObject(4, o[5])
                ; ps.executeUpdate(); } }
    }
    ; }
$$;

-- Each server's update of its own NOTIFICATION_POLLING row is its heartbeat, read back through
-- LAST_MODIFIED; the update often sets the same values, which ON UPDATE alone leaves unstamped.
CREATE TRIGGER NOTIFICATION_POLLING_STAMP BEFORE UPDATE ON NOTIFICATION_POLLING FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) {
            n[3] = java.sql.Timestamp.valueOf(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)); }
    }
    ; }
$$;

-- Any change to a job scheduling profile moves JOB_PROFILE_CHANGE_FLAG on, which tells the
-- servers' profile caches to reload (DMSJobDelayPolicyCache).
CREATE TRIGGER JOB_PROFILE_CHANGED AFTER INSERT, UPDATE, DELETE ON JOB_PROFILE FOR EACH ROW AS $$
org.h2.api.Trigger create() {
    return new org.h2.api.Trigger() {
        public void fire(java.sql.Connection conn, Object[] o, Object[] n) throws java.sql.SQLException {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE PUBLIC.JOB_PROFILE_CHANGE_FLAG SET CHANGE_FLAG = CHANGE_FLAG + 1")) {
                ps.executeUpdate(); } }
    }
    ; }
$$;

-- Views ------------------------------------------------------------------------------------------

-- Oracle's catalog view of view texts (DBOperation.getViewAttributes).
CREATE VIEW ALL_VIEWS AS
    SELECT TABLE_SCHEMA AS OWNER, TABLE_NAME AS VIEW_NAME, VIEW_DEFINITION AS TEXT
    FROM INFORMATION_SCHEMA.VIEWS;

CREATE VIEW DeviceView AS
    SELECT d.DEVICE_ID, d.DEVICE_NAME, d.FRIENDLY_NAME, d.DEVICE_CLASS_ID, d.USER_NAME,
           d.SERIAL_NUMBER, d.MAKE, d.MODEL, d.DEV_DESCRIPTION, d.DEVICE_STATUS, d.BOOTSTRAPPED,
           d.NEW_DEVICE, d.NOTIFICATION_TYPE, d.DEVICE_NAME_INUSE, d.JOB_PROFILE_IGNORED,
           d.ENROLLED_TIMESTAMP, d.LAST_EVALUATED_TIMESTAMP, d.LAST_MODIFIED,
           c.DEVICE_CLASS_NAME, c.DEVICE_CLASS_VER, c.DEVICE_JAVA_CLASS
    FROM DEVICE d, DEVICE_CLASS c
    WHERE d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW ExtendedDeviceView AS
    SELECT v.*, s.DEVICE_USERNAME, s.DEVICE_PASSWORD, s.DEVICE_NONCE, s.SERVER_ID, s.SERVER_PASSWORD, s.SERVER_NONCE
    FROM DeviceView v LEFT OUTER JOIN SYNCML_DEVICE s ON s.DEVICE_ID = v.DEVICE_ID;

CREATE VIEW ExtendDeviceNotification AS
    SELECT v.*, n.ATTRIBUTE_NAME, n.ATTRIBUTE_VALUE
    FROM ExtendedDeviceView v LEFT OUTER JOIN DEVICE_NOTIFICATION n ON n.DEVICE_ID = v.DEVICE_ID;

CREATE VIEW DeviceIDView AS
    SELECT d.DEVICE_ID, d.DEVICE_NAME, d.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME
    FROM DEVICE d, DEVICE_CLASS c
    WHERE d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW DEVICE_TABLE_VIEW AS
    SELECT d.DEVICE_ID, d.DEVICE_NAME, c.DEVICE_CLASS_NAME AS DEVICE_CLASS, d.DEVICE_CLASS_ID
    FROM DEVICE d, DEVICE_CLASS c
    WHERE d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW InstalledSWView AS
    SELECT s.SW_ID, s.SW_NAME, s.SW_VERSION, s.SW_URL, s.SW_DESCRIPTION, s.SW_TYPE,
           d.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME, d.DEVICE_ID, d.DEVICE_NAME, d.FRIENDLY_NAME,
           d.USER_NAME, i.LAST_MODIFIED
    FROM INSTALLED_SW i, SOFTWARE s, DEVICE d, DEVICE_CLASS c
    WHERE i.SW_ID = s.SW_ID AND i.DEVICE_ID = d.DEVICE_ID AND d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW DisplayViewWithDevice AS
    SELECT v.*, d.DEVICE_ID
    FROM DISPLAY_VIEW v, DEVICE d
    WHERE v.DEVICE_CLASS_ID = d.DEVICE_CLASS_ID;

CREATE VIEW QueryViewPlusDeviceClass AS
    SELECT q.VIEW_NAME, q.DEVICE_CLASS_ID, q.V_DESCRIPTION, q.CONNECTION_QUERY_CAPABLE,
           q.LAST_MODIFIED, c.DEVICE_CLASS_NAME
    FROM QUERY_VIEW q LEFT OUTER JOIN DEVICE_CLASS c ON q.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW JobClassView AS
    SELECT j.JOB_CLASS_ID, j.JOB_TYPE, j.DEVICE_CLASS_ID, j.JOB_JAVA_CLASS, j.RESULTS_HANDLER,
           j.NOTIFICATION_POLICY, j.NOTIFY_MAX_TIMES, j.MIN_NOTIFY_INTERVAL,
           j.JOB_PARM_VALIDATION_CLASS, j.LAST_MODIFIED, c.DEVICE_CLASS_NAME, c.DEVICE_JAVA_CLASS
    FROM JOB_CLASS j, DEVICE_CLASS c
    WHERE j.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

CREATE VIEW SwTypeJobClassView AS
    SELECT a.SW_TYPE, a.JOB_CLASS_ID, j.JOB_TYPE, j.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME,
           c.DEVICE_JAVA_CLASS, t.SW_TYPE_PARSER_CLASS, a.LAST_MODIFIED
    FROM SW_TYPE_JOB_CLASS_ASSOC a
         JOIN JOB_CLASS j ON a.JOB_CLASS_ID = j.JOB_CLASS_ID
         JOIN DEVICE_CLASS c ON j.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID
         LEFT OUTER JOIN SW_TYPE t ON a.SW_TYPE = t.SW_TYPE;

CREATE VIEW SwTypeJobClassPlusParser AS
    SELECT * FROM SwTypeJobClassView;

CREATE VIEW SwForDeviceClass AS
    SELECT s.SW_ID, s.SW_NAME, s.SW_VERSION, s.SW_URL, s.SW_DESCRIPTION, s.SW_TYPE,
           j.JOB_CLASS_ID, j.JOB_TYPE, j.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME, s.LAST_MODIFIED
    FROM SOFTWARE s, SW_AVAILABILITY a, JOB_CLASS j, DEVICE_CLASS c
    WHERE s.SW_ID = a.SW_ID AND a.JOB_CLASS_ID = j.JOB_CLASS_ID
      AND j.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

-- J_STATUS is the stored letter; JOB_STATUS the word the code compares against.
CREATE VIEW JobHistoryView AS
    SELECT h.JOB_ID, h.JOB_TYPE, h.JOB_QUERY_ID, h.GROUP_NAME, h.TARGET_DEVCLASS_ID,
           h.SUBMITTED_TIME, h.ACTIVATION_TIME, h.EXPIRATION_TIME, h.JOB_STATUS AS J_STATUS,
           CAST(CASE WHEN h.JOB_STATUS = 'C' THEN 'CANCELED'
                     WHEN h.JOB_STATUS = 'M' THEN 'COMPLETED'
                     WHEN h.JOB_STATUS = 'X' OR h.EXPIRATION_TIME < GMT_TIME() THEN 'EXPIRED'
                     WHEN h.ACTIVATION_TIME > GMT_TIME() THEN 'PENDING'
                     ELSE 'EXECUTABLE' END AS VARCHAR(22)) AS JOB_STATUS,
           h.JOB_PRIORITY, h.JOB_DESCRIPTION, h."INTERVAL", h.INTERVAL_UNIT, h.ENROLLMENT_JOB,
           h.TARGET_DEVICE_SCOPE, h.RESULTS_HANDLER, h.SEND_NOTIFICATION, h.CONNECTION_QUERY_ID,
           h.ALL_DEVICES, h.DEVICES_LISTED, h.INSERTING, h.FEDERATED_JOB_ID, h.LAST_MODIFIED
    FROM JOB_HISTORY h;

CREATE VIEW JobStatusView AS
    SELECT JOB_ID, J_STATUS, JOB_STATUS, JOB_TYPE, TARGET_DEVCLASS_ID FROM JobHistoryView;

CREATE VIEW JobHistoryPlusView AS
    SELECT v.*, c.DEVICE_CLASS_NAME, q.QUERY_CRITERIA, q.VIEWABLE_CRITERIA
    FROM JobHistoryView v
         LEFT OUTER JOIN DEVICE_CLASS c ON v.TARGET_DEVCLASS_ID = c.DEVICE_CLASS_ID
         LEFT OUTER JOIN JOB_QUERY q ON v.JOB_QUERY_ID = q.JOB_QUERY_ID;

CREATE VIEW JobHistoryJobParmView AS
    SELECT v.*, p.PARM_KEY, p.PARM_VALUE
    FROM JobHistoryPlusView v LEFT OUTER JOIN JOB_PARM p ON v.JOB_ID = p.JOB_ID;

CREATE VIEW SubmittedJobPlusDevices AS
    SELECT s.JOB_ID, s.JOB_TYPE, s.JOB_QUERY_ID, s.CONNECTION_QUERY_ID, s.GROUP_NAME,
           s.TARGET_DEVCLASS_ID, s.SUBMITTED_TIME, s.ACTIVATION_TIME, s.EXPIRATION_TIME,
           s.JOB_PRIORITY, s.JOB_DESCRIPTION, s."INTERVAL", s.INTERVAL_UNIT, s.ENROLLMENT_JOB,
           s.TARGET_DEVICE_SCOPE, s.RESULTS_HANDLER, s.SEND_NOTIFICATION, s.ALL_DEVICES,
           s.DEVICES_LISTED, s.INSERTING, a.DEVICE_ID, a.DEVCLASS_ID, a.NEXT_RUN_DATE,
           a.IN_PROGRESS, s.LAST_MODIFIED
    FROM SUBMITTED_JOB s, ACTIVE_JOB a
    WHERE s.JOB_ID = a.JOB_ID;

-- Jobs assigned to devices (one row per device and job).
CREATE VIEW ApplicableJobsView AS
    SELECT v.*, a.DEVICE_ID, a.DEVCLASS_ID, a.NEXT_RUN_DATE, a.IN_PROGRESS, d.DEVICE_NAME
    FROM ACTIVE_JOB a
         JOIN JobHistoryPlusView v ON a.JOB_ID = v.JOB_ID
         JOIN DEVICE d ON a.DEVICE_ID = d.DEVICE_ID;

CREATE VIEW ExecutableView AS
    SELECT * FROM ApplicableJobsView
    WHERE JOB_STATUS = 'EXECUTABLE' AND (NEXT_RUN_DATE IS NULL OR NEXT_RUN_DATE <= GMT_TIME());

-- Jobs a connecting device should run now.
CREATE VIEW EligibleView AS
    SELECT a.DEVICE_ID, a.DEVCLASS_ID, a.NEXT_RUN_DATE, a.IN_PROGRESS, s.JOB_ID, s.JOB_TYPE,
           s.JOB_PRIORITY, s."INTERVAL", s.INTERVAL_UNIT, s.RESULTS_HANDLER, s.ENROLLMENT_JOB,
           s.SUBMITTED_TIME, s.SEND_NOTIFICATION, s.ACTIVATION_TIME, s.EXPIRATION_TIME,
           s.GROUP_NAME, s.JOB_QUERY_ID, s.CONNECTION_QUERY_ID, s.TARGET_DEVCLASS_ID
    FROM ACTIVE_JOB a, SUBMITTED_JOB s
    WHERE a.JOB_ID = s.JOB_ID
      AND s.ACTIVATION_TIME <= GMT_TIME() AND s.EXPIRATION_TIME >= GMT_TIME()
      AND (a.NEXT_RUN_DATE IS NULL OR a.NEXT_RUN_DATE <= GMT_TIME())
      AND (s.INSERTING IS NULL OR s.INSERTING = 'F');

CREATE VIEW LastDeviceJobStatus AS
    SELECT l.JOB_ID, l.DEVICE_ID, l.DEVCLASS_ID, l.JOB_COMP_STATUS, l.MESSAGE_KEY, l.DMS_ID,
           l.MESSAGE_PARMS, l.LAST_MODIFIED, d.DEVICE_NAME, d.FRIENDLY_NAME, d.USER_NAME
    FROM LAST_DEVICE_JOB_STATUS l LEFT OUTER JOIN DEVICE d ON l.DEVICE_ID = d.DEVICE_ID;


CREATE VIEW DeviceJobHistoryView AS
    SELECT a.JOB_ID, a.DEVICE_ID, a.DEVCLASS_ID, a.JOB_COMP_STATUS, a.MESSAGE_KEY, a.DMS_ID,
           a.MESSAGE_PARMS, a.LAST_MODIFIED, d.DEVICE_NAME, d.FRIENDLY_NAME, d.USER_NAME,
           c.DEVICE_CLASS_NAME, h.JOB_TYPE, h.JOB_DESCRIPTION, h.JOB_STATUS, h.GROUP_NAME,
           s.DMS_HOSTNAME
    FROM ACTIVE_JOB_HISTORY a
         LEFT OUTER JOIN DEVICE d ON a.DEVICE_ID = d.DEVICE_ID
         LEFT OUTER JOIN DEVICE_CLASS c ON a.DEVCLASS_ID = c.DEVICE_CLASS_ID
         LEFT OUTER JOIN JobHistoryView h ON a.JOB_ID = h.JOB_ID
         LEFT OUTER JOIN DMS_SERVER s ON a.DMS_ID = s.DMS_ID;

-- Devices a job reaches: those it is assigned to and those that already reported on it.
CREATE VIEW AllDevicesForJob AS
    SELECT JOB_ID, DEVICE_ID, DEVCLASS_ID FROM ACTIVE_JOB
    UNION
    SELECT JOB_ID, DEVICE_ID, DEVCLASS_ID FROM LAST_DEVICE_JOB_STATUS;

-- Every device and job pair (assigned or reported), with its run date and latest status.
CREATE VIEW LastDeviceJobView AS
    SELECT p.JOB_ID, p.DEVICE_ID, p.DEVCLASS_ID, a.NEXT_RUN_DATE, l.JOB_COMP_STATUS,
           l.MESSAGE_KEY, l.DMS_ID, l.MESSAGE_PARMS,
           COALESCE(l.LAST_MODIFIED, a.LAST_MODIFIED) AS LAST_MODIFIED,
           d.DEVICE_NAME, d.FRIENDLY_NAME, d.USER_NAME, c.DEVICE_CLASS_NAME, h.JOB_TYPE,
           h.JOB_DESCRIPTION, h.JOB_STATUS, h.J_STATUS, h.SUBMITTED_TIME, h.ACTIVATION_TIME,
           h.EXPIRATION_TIME, h.GROUP_NAME
    FROM AllDevicesForJob p
         LEFT OUTER JOIN ACTIVE_JOB a ON p.JOB_ID = a.JOB_ID AND p.DEVICE_ID = a.DEVICE_ID
         LEFT OUTER JOIN LAST_DEVICE_JOB_STATUS l ON p.JOB_ID = l.JOB_ID AND p.DEVICE_ID = l.DEVICE_ID
         LEFT OUTER JOIN DEVICE d ON p.DEVICE_ID = d.DEVICE_ID
         LEFT OUTER JOIN DEVICE_CLASS c ON p.DEVCLASS_ID = c.DEVICE_CLASS_ID
         LEFT OUTER JOIN JobHistoryView h ON p.JOB_ID = h.JOB_ID;

CREATE VIEW DeviceClassNotificationHandler AS
    SELECT n.DEVICE_CLASS_ID, c.DEVICE_CLASS_NAME, n.NOTIFICATION_TYPE,
           h.NOTIFICATION_HANDLER_CLASS, h.VALIDATION_CLASS, n.LAST_MODIFIED
    FROM DEVICE_CLASS_NOTIFICATION n
         JOIN DEVICE_CLASS c ON n.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID
         LEFT OUTER JOIN NOTIFICATION_HANDLER h ON n.NOTIFICATION_TYPE = h.NOTIFICATION_TYPE;

CREATE VIEW DeviceNotificationStatus AS
    SELECT s.DEVICE_ID, s.NOTIFICATION_STATUS, s.MESSAGE_KEY, s.MESSAGE_PARMS, s.LAST_MODIFIED,
           d.DEVICE_NAME, d.DEVICE_CLASS_ID, d.NOTIFICATION_TYPE, c.DEVICE_CLASS_NAME
    FROM NOTIFICATION_STATUS s
         JOIN DEVICE d ON s.DEVICE_ID = d.DEVICE_ID
         JOIN DEVICE_CLASS c ON d.DEVICE_CLASS_ID = c.DEVICE_CLASS_ID;

-- Notifications due now (the view form of JobNotificationHelper's statement).
CREATE VIEW EligibleJobNotification AS
    SELECT jn.JOB_ID, jn.DEVICE_ID, d.DEVICE_CLASS_ID, jn.DMS_ID, jn.NEXT_NOTIFY_TIME,
           jn.NOTIFY_COUNT, jn.MSG_EXPIRE_TIME, sj.JOB_TYPE, d.NOTIFICATION_TYPE, d.DEVICE_NAME
    FROM JOB_NOTIFICATION jn, SUBMITTED_JOB sj, DEVICE d
    WHERE jn.JOB_ID = sj.JOB_ID AND d.DEVICE_ID = jn.DEVICE_ID
      AND jn.NOTIFY_COUNT >= 0 AND jn.NEXT_NOTIFY_TIME <= GMT_TIME()
      AND sj.EXPIRATION_TIME >= GMT_TIME() AND (sj.INSERTING IS NULL OR sj.INSERTING = 'F')
      AND d.NOTIFICATION_TYPE IS NOT NULL
      AND ((d.BOOTSTRAPPED = 'F' AND sj.JOB_TYPE = 'BOOTSTRAP')
           OR (d.BOOTSTRAPPED = 'T' AND sj.JOB_TYPE != 'BOOTSTRAP'));

-- Rows read before anything else exists ----------------------------------------------------------

-- The lock rows the event and notification pollers update (UPDATE ... WHERE LOCKED = 0).
INSERT INTO PENDING_EVENT_LOCK (LOCKED) VALUES (0);
INSERT INTO NOTIFICATION_POLLING_LOCK (LOCKED) VALUES (0);
INSERT INTO JOB_PROFILE_CHANGE_FLAG (CHANGE_FLAG) VALUES (0);

-- DMSEventManager delivers events only when a component is installed (version: VersionInfo.VERSION).
INSERT INTO INSTALLED_COMPONENTS (COMPONENT_NAME, COMPONENT_VERS) VALUES ('DMS', '1.6');
