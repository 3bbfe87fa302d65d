package com.syrerio.dms.dmapi;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Arguments read from a file named on the command line as "@filename": the
 * whitespace-separated words of the file, where a double-quoted string is one
 * argument. A file may itself include further files.
 */
class FileArgs extends Args {

   private final String fileName;
   private StreamTokenizer tokenizer = null;
   private Reader reader = null;
   private boolean done = false;

   FileArgs(String fileName) {
      this.fileName = fileName;
   }

   protected String implNextArg() {
      if (done) return null;
      try {
         if (tokenizer == null) {
            reader = new FileReader(fileName);
            tokenizer = new StreamTokenizer(reader);
            tokenizer.resetSyntax();
            tokenizer.wordChars(0x21, 0xFFFF);
            tokenizer.whitespaceChars(0, 0x20);
            tokenizer.quoteChar('"');
         }
         if (tokenizer.nextToken() == StreamTokenizer.TT_EOF) {
            done = true;
            reader.close();
            return null;
         }
         return tokenizer.sval;
      } catch (IOException e) {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException ignored) {
            }
         }
         throw new IllegalArgumentException("Cannot read arguments from " + fileName + ": " + e);
      }
   }
}
