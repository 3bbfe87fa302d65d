package com.syrerio.dms.plugin.symbian;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class MD5CFBCodec 
{

  public static final String copyright =
    "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /* cipher feedback mode using 16 byte blocks (Cipher block is MD5 checksum) */
  public final static int BLOCKSIZE = 16;
  public final static int MAXKEY=256;
  

  /**
   * Encode input according to MD5 cipher feedback mode, using a
   * randomly generated seed.  i.e.
   *
   *    0)  create a block = seed followed by key
   *    1)  MD5 digest of block --> verifier
   *    2)  verifier "xor" next 16 bytes of input --> coded text
   *    3)  write coded_text
   *    4)  coded_text --> start of block
   *    5)  repeat 1,2,3,4 until end of input
   *
   * @param is InputStream
   * @param os OutputStream
   * @param key byte[]     keying material.
   */
  public static void encode(InputStream is, OutputStream os,
			    byte[] key)
    throws IOException, NoSuchAlgorithmException
  {
    byte[] seed=new byte[BLOCKSIZE];

    new SecureRandom().nextBytes(seed);
      
    encode(is,os,key,seed);
  }
		


  private static byte[] initblock(byte[] key,byte[] seed)
  {
    byte[] block=new byte[BLOCKSIZE+key.length];
    System.arraycopy(seed,0,block,0,seed.length);
    System.arraycopy(key,0,block,BLOCKSIZE,key.length);
    return block;
  }

  /**
   * Encode input according to MD5 cipher feedback mode.  i.e.
   *
   *    0)  create a block = seed followed by key
   *    1)  MD5 digest of block --> verifier
   *    2)  verifier "xor" next 16 bytes of input --> coded text
   *    3)  write coded_text
   *    4)  coded_text --> start of block
   *    5)  repeat 1,2,3,4 until end of input
   *
   * The seed length and seed bytes are written ahead of the coded text.
   *
   * @param is InputStream
   * @param os OutputStream
   * @param key byte[]     keying material.
   * @param seed byte[]    up to 16 bytes of seed material used for MD5 CFB.
   */
  public static void encode(InputStream is, OutputStream os,
			    byte[] key,byte[] seed)
    throws IOException, NoSuchAlgorithmException
  {

    MessageDigest md5=MessageDigest.getInstance("MD5");

    // write off the seed length
    os.write(seed.length & 0xff);

    // write off the seed bytes
    os.write(seed);

    // init block
    byte[] block=initblock(key,seed);
    byte[] msg = new byte[BLOCKSIZE];
    byte[] code = new byte[BLOCKSIZE];

    int read=0;
    while ((read=readBlock(is,msg,msg.length))>-1)
      {
	code=md5.digest(block);
	md5.reset();

	int pos=0;
	int i;
	for (i=0; i < BLOCKSIZE && read > 0; i++,read--)
	  {
	    code[i]=(byte)(code[i] ^ msg[pos++]);
	  }
	os.write(code,0,pos);
	System.arraycopy(code,0,block,0,pos);
      }
    os.flush();
  }

  /**
   * Decode input written by encode: reads the seed length and seed, then
   * reverses the cipher feedback using the given key.
   *
   * @param is InputStream
   * @param os OutputStream
   * @param key byte[]     keying material.
   */
  public static void decode(InputStream is, OutputStream os,
			    byte[] key)
    throws IOException, NoSuchAlgorithmException
  {
    MessageDigest md5=MessageDigest.getInstance("MD5");

    int length=is.read();
    byte[] seed=new byte[length];
    readBlock(is,seed,length);

    byte[] block=initblock(key,seed);
    byte[] msg = new byte[BLOCKSIZE];
    byte[] code = new byte[BLOCKSIZE];

    int read=0;
    while ((read=readBlock(is,msg,msg.length))>-1)
      {
	int pos=0;
	code=md5.digest(block);
	md5.reset();
	int i;
	for (i=0; i < BLOCKSIZE && read > 0; i++,read--)
	  {
	    code[i]=(byte)(code[i] ^ msg[pos++]);
	  }
	os.write(code,0,pos);
	System.arraycopy(msg,0,block,0,pos);
      }
    os.flush();
  }


  private static int readBlock(InputStream is, byte[] buf, int len)
    throws IOException
  {
    int n=0;
    while (n < len)
      {
	int r=is.read(buf,n,len-n);
	if (r < 0)
	  break;
	n+=r;
      }
    return (n == 0 && len > 0) ? -1 : n;
  }

  private final static char[] hexdigits=
  {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};


  public static String bytesToString(byte[] buffer,int start, int len)
  {
    char[] msg = new char[2*len];
    for (int i = 0; i < len; i++)
      {
	byte b=buffer[start+i];
	msg[2*i]=hexdigits[(b >> 4) & 0xf];
	msg[2*i+1]=hexdigits[b & 0xf];
      }
    return new String(msg);
  }

  public static String bytesToString(byte[] buffer)
  {
    return bytesToString(buffer,0,buffer.length);
  }


  public static void main(String[] args)
  {
    try {
      String s = "1 123456789012345 NOTIFICATION";
      System.out.println("Input=" + s);
      ByteArrayInputStream bin = new ByteArrayInputStream(s.getBytes());
      ByteArrayOutputStream bout = new ByteArrayOutputStream();

      String keyString="12345";
      String seed="1111";

      System.out.println("key=" + keyString);
      System.out.println("seed=" + seed);
      byte[] key=keyString.getBytes();

      System.out.println("Encode...");
      MD5CFBCodec.encode(bin,bout,key,seed.getBytes());
      byte[] output = bout.toByteArray();
      System.out.println("output=" + bytesToString(output));
      bin = new ByteArrayInputStream(output);
      bout = new ByteArrayOutputStream();

      System.out.println("Decode...");
      MD5CFBCodec.decode(bin,bout,key);
      String decodedString = new String(bout.toByteArray());
      System.out.println("Output=" + decodedString);

    } catch (NoSuchAlgorithmException nsax) {
      System.out.println(nsax);
    } catch (IOException iox) {
      System.out.println(iox);
    }
  }

}
