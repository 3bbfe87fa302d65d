package com.syrerio.dms.common.gui;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helpers that break text into display lines: by character count for single-byte text, by pixel
 * width and locale line breaks for double-byte text.
 */
public class NLSSplitString {

static final String copyrightLong =
   "\n\n(C) Copyright Sample Vendor 1999.\n\n";

/**
 * Splits the specified String into lines of at most lineLength characters,
 * breaking at spaces. Returns a Vector of the split Strings.
 */

   public static Vector splitSingleByteString(String theText, int lineLength){
      Vector theSplitStrings = new Vector();
      String s = null;
      String outLine = "";
      // With returnDelims true, each delimiter comes back as its own token and is appended like a
      // word, so spacing inside a line is kept.
      StringTokenizer st = new StringTokenizer(theText, " \n", true);
      int textLines = 0;
      // Split the text into lines
      while(st.hasMoreTokens()){
         s = new String(st.nextToken());
         if (s != null){
            /* If outLine is too large then put outLine into Vector and start a new outLine */
            if(((outLine.length() + s.length()) > lineLength) || (s.charAt(0) == '\n')){
               outLine = outLine.trim();
               theSplitStrings.addElement(new String(outLine));
               textLines++;
               outLine = "";
               // Get rid of newline characters in the string
               if(s.charAt(0) == '\n'){
                  // The newline is replaced by an empty string, so the newline itself never
                  // reaches the output.
                  s = "";
               }
            }
            outLine = outLine.concat(s);
         }
      }
      // Catch the remainder from outLine
      if(!outLine.equals("")){
         outLine = outLine.trim();
         theSplitStrings.addElement(new String(outLine));
         textLines++;
      }
      return theSplitStrings;
   }
   /**
    * Splits at each '\n' first. Then any line wider than maxwidth pixels is cut at a locale
    * line-break position.
    */
   public static Vector splitDoubleByteString(String text, int lineLength, FontMetrics fontMet){
      // Assume all fonts are of the same pitch.
      FontMetrics fm = fontMet;
      // A character counts as half the widest advance; e.g. lineLength 40 and max advance 16 give
      // 40*16/2 = 320 pixels.
      int maxwidth = lineLength * fm.getMaxAdvance() * 1/2;
      BreakIterator bi = null;
      int textLines = 0;
      Vector theSplitStrings = new Vector();
      int i = 0;
      for(;;){
         // Look for newline
         int j = text.indexOf('\n', i);
         if(j<0)
            break;
         theSplitStrings.addElement(text.substring(i,j));
         i = j+1;
      }
      theSplitStrings.addElement(text.substring(i)); // the remaining line may still be too wide and is split below

      int j = theSplitStrings.size();
      for (i = 0; i < j; i++){
         String s = (String)theSplitStrings.elementAt(i);
         char[] chars = s.toCharArray();
         int width = fm.charsWidth(chars, 0, chars.length);
         if(width > maxwidth){
            if(bi == null)
               bi = BreakIterator.getLineInstance(Locale.getDefault());
            bi.setText(s);
            // First guess, in proportion to the overshoot; e.g. 50 chars 500 pixels wide with
            // maxwidth 320 gives 32.
            int try1 = chars.length*maxwidth/width;
            if(try1>chars.length || try1<0){
               System.out.println("In splitDoubleByteString: this should not happen");
               continue;
            }
            // Moves to the first break after the guess; DONE (-1) when there is none.
            int try2 = bi.following(try1);
            if (try2 == -1)
               try2 = bi.last();
            if (try2 == -1)
               continue;
            try1 = try2;
            boolean best = false;
            // Steps back through break positions until the prefix fits, stopping at position 0 or
            // DONE.
            for (;;){
               int l = fm.charsWidth(chars, 0, try2);
               if (l <= maxwidth)
                  break;
               // shorten
               best = true;
               try2 = bi.previous();
               if(try2==-1 || try2==0)
                  break;
               try1 = try2;
            }
            // enlarge
            while (!best){
               int tmp = bi.next();
               if(tmp==-1)
                  break;
               int m  = fm.charsWidth(chars, 0, tmp);
               if (m > maxwidth)
                  break;
               try1 = tmp;
            }
            String s1 = s.substring(0,try1);
            String s2 = s.substring(try1);
            theSplitStrings.setElementAt(s1,i);
            // The remainder goes in at i+1 and j grows, so a later pass splits it again if it is
            // still too wide.
            theSplitStrings.insertElementAt(s2, i+1);
            j++;
         }
      }
      textLines = theSplitStrings.size();
      return theSplitStrings;
   }
   /**
    * True when the default locale's language is Japanese, Korean or Chinese.
    */
   public static boolean isDoubleByteLocale()
   {
      String theLanguage = Locale.getDefault().getLanguage();
      if ( theLanguage.equalsIgnoreCase("ja")
         ||theLanguage.equalsIgnoreCase("ko")
         ||theLanguage.equalsIgnoreCase("zh") )
         return true;
      return false;
   }
}
