package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.plugin.base.restpage.RestPageException;

import java.net.SocketException;

/**
 * Exception class thrown by the RdmiDeviceApi
 */
public class RdmiException extends DeviceClassException {
    private static final String sccsid = "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiException.java, dms_plugin, dms_151 11/12/03 06:43:31";
    private static final String copyrightString = "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

    public static final int UNKNOWN_ERROR = 0;
    public static final int COMMUNICATION_ERROR = 1;
    public static final int API_PARAM_ERROR = 2;
    public static final int API_RC_ERROR = 3;
    public static final int SEQUENCE_ERROR = 4;
    public static final int DEVICE_RETRYABLE_ERROR = 5;
    public static final int DEVICE_EXPECT_DELAY = 6;
    public static final int DEVICE_EXPECT_REJECT = 7;

    /**
     * Stays UNKNOWN_ERROR unless a code is given or convertException maps the cause.
     */
    public int errorCode = UNKNOWN_ERROR;

    public RdmiException() {
        super();
    }


    public RdmiException(String m) {
        super(m);
    }

    /**
     * This constructor will take an argument for the error code.
     *
     * @param errorCode error value
     */

    public RdmiException(int errorCode) {
        super();

        this.errorCode = errorCode;
    }

    /**
     * This constructor will take an arguments for the message and 
     * error code.
     *
     * @param errorCode error value
     * @param m message
     */
    public RdmiException(int errorCode, String m) {
        super(m);

        this.errorCode = errorCode;
    }


    /**
     * Set the Exception's messsage based on the argument.
     *
     * @param e exception to base this on
     */
    public RdmiException(Exception e) { 
        // e.toString() throws NullPointerException when e is null, so convertException's null
        // check only matters for the (String, Exception) constructor.
        super(e.toString());

        convertException(e);
    }

    public RdmiException(String m, Exception e) {
        super(m);

        convertException(e);
    }

    /**
     * Maps a SocketException or subclass to COMMUNICATION_ERROR. For SwdPackageFileException and
     * RestPageException, the wrapped exception decides: a socket cause gives COMMUNICATION_ERROR,
     * anything else gives API_PARAM_ERROR. Any other exception type keeps UNKNOWN_ERROR.
     */
    private void convertException(Exception e) {

        // Check if the Exception is not null
        if (e != null) {

            // If exception is a SocketException
            // then set this to the communication error code.
            if (e instanceof SocketException) {
                errorCode = COMMUNICATION_ERROR;
            } else if (e instanceof SwdPackageFileException) {
                Exception originalEx = ((SwdPackageFileException) e).getOriginalException();

                if (originalEx != null  && originalEx instanceof SocketException) {
                    errorCode = COMMUNICATION_ERROR;
                }
                // Otherwise treat it as a parameter error
                else {
                    errorCode = API_PARAM_ERROR;
                }
            } else if (e instanceof RestPageException) {
                Exception originalEx = ((RestPageException) e).getOriginalException();

                if (originalEx != null  && originalEx instanceof SocketException) {
                    errorCode = COMMUNICATION_ERROR;
                }
                // Otherwise treat it as a parameter error
                else {
                    errorCode = API_PARAM_ERROR;
                }
            }
        }
    }
}
