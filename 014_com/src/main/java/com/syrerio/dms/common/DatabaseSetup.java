package com.syrerio.dms.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Creates the DMS tables, views, sequences and functions in the database named by the
 * Transaction settings (JDBC.dbConnect, JDBC.dbUser, JDBC.dbPassword), from the schema shipped
 * with the code (com/syrerio/dms/common/schema.sql), when that database has none of them yet.
 * The server start calls createIfEmpty(); main() does the same from the command line, or, given
 * SQL files, runs them (e.g. a plug-in's inventory table registration).
 */
public class DatabaseSetup
{
   private static final String SCHEMA = "com/syrerio/dms/common/schema.sql";
   /** Plug-in schema files, run after SCHEMA when they are on the class path. */
   private static final String[] PLUGIN_SCHEMAS = {"com/syrerio/dms/plugin/syncmldm/osgi/osgi-schema.sql", "com/syrerio/dms/plugin/syncmldm/syncmldm-schema.sql", "com/syrerio/dms/twg/api/twg-schema.sql"};
   /** A table every DMS database holds; its absence means the schema was never loaded. */
   private static final String PROBE_TABLE = "DMS_SERVER";
   private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";

   /**
    * Loads the schema when the database has no DMS tables.
    *
    * @return true if the schema was loaded, false if the tables were there already
    * @exception DMCommonException if the database cannot be reached, the schema cannot be read
    *            or one of its statements fails
    */
   public static synchronized boolean createIfEmpty() throws DMCommonException {
      DBOperation dbo = new DBOperation();
      try {
         ResultSet rs = dbo.getTableMetaData(PROBE_TABLE);
         try {
            if (rs.next())
               return false;
         } catch (SQLException e) {
            throw new DMCommonException("DBMetadataFailure", exceptionMessages, e);
         }
         dbo.closeRs();
         ArrayList statements = readStatements(SCHEMA);
         for (int i = 0; i < PLUGIN_SCHEMAS.length; i++)
            if (DatabaseSetup.class.getClassLoader().getResource(PLUGIN_SCHEMAS[i]) != null)
               statements.addAll(readStatements(PLUGIN_SCHEMAS[i]));
         execute(dbo, statements);
         return true;
      } finally {
         dbo.close();
      }
   }

   /**
    * Runs the statements of SQL files (on the class path, else on disk) in one transaction.
    *
    * @exception DMCommonException if a file cannot be read or one of its statements fails
    */
   public static synchronized void run(String[] files) throws DMCommonException {
      ArrayList statements = new ArrayList();
      for (int i = 0; i < files.length; i++)
         statements.addAll(readStatements(files[i]));
      DBOperation dbo = new DBOperation();
      try {
         execute(dbo, statements);
      } finally {
         dbo.close();
      }
   }

   private static void execute(DBOperation dbo, ArrayList statements) throws DMCommonException {
      dbo.setAutoCommit(false);
      try {
         for (int i = 0; i < statements.size(); i++)
            dbo.executeUpdate((String) statements.get(i));
         dbo.commit();
      } finally {
         // undoes the statements run when one failed (nothing once committed); the pooled connection goes back in auto-commit
         dbo.rollback();
         dbo.setAutoCommit(true);
      }
   }

   /**
    * Splits the schema into statements: each ends with ';' at the end of a line, outside the
    * $$ ... $$ bodies of functions and triggers; lines starting with "--" are comments.
    */
   static ArrayList readStatements(String schema) throws DMCommonException {
      InputStream in = DatabaseSetup.class.getClassLoader().getResourceAsStream(schema);
      ArrayList statements = new ArrayList();
      try {
         if (in == null)
            in = new FileInputStream(schema);
         BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
         StringBuffer sql = new StringBuffer();
         boolean inBody = false;
         String line;
         while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (!inBody && (trimmed.length() == 0 || trimmed.startsWith("--")))
               continue;
            for (int p = line.indexOf("$$"); p >= 0; p = line.indexOf("$$", p + 2))
               inBody = !inBody;
            if (!inBody && trimmed.endsWith(";")) {
               sql.append(line.substring(0, line.lastIndexOf(';')));
               statements.add(sql.toString());
               sql.setLength(0);
            } else {
               sql.append(line).append('\n');
            }
         }
         reader.close();
      } catch (IOException e) {
         throw new DMCommonException("SchemaNotFound", exceptionMessages, schema, e);
      }
      return statements;
   }

   /**
    * Creates the database named in the Transaction settings when it is empty, or runs the SQL
    * files given. With a jdbc:h2:tcp:// URL, H2's TCP server must be running (the server start
    * runs it).
    */
   public static void main(String[] args) {
      try {
         if (args.length > 0) {
            run(args);
            System.out.println("The SQL files were run.");
         } else if (createIfEmpty())
            System.out.println("The DMS database was created.");
         else
            System.out.println("The DMS database exists already.");
      } catch (DMCommonException e) {
         System.out.println(e.getMessage());
         System.exit(1);
      } finally {
         DBOperation.shutdownDatabase();
      }
   }
}
