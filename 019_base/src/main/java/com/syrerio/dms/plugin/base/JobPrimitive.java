/*
 * Runs one job step by calling a named public method, through reflection, on the device class of a
 * device context. The call's arguments are the context, then the values added with addArgument,
 * then an int byte offset when restarting; a restart looks up the method name with "_restart"
 * appended. The method's return value is stored in the job variables under a symbol, and execute
 * reports whether the context's output message has content. A command with no name instead moves
 * the context's API marker between phases. Precheck commands make their own symbol in setJobStep,
 * and getPrecheckValue reads that symbol's value back afterwards.
 */
package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
* A job command that calls a named primitive method on the device class of a device context
*/


public class JobPrimitive extends JobCommand {
  private static final String sccsid = "@(#) 1.2.1.2 src/com/syrerio/dms/plugin/base/JobPrimitive.java, dms_plugin, dms_151 11/12/03 06:44:57";
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    
    public static final String RESTART_METHOD_NAME_POSTFIX = "_restart";
    
     /**
      * Parallel vectors: element i of argTypes is the declared parameter class used to find the
      * method, and element i of args is the value passed in that position.
      */
     Vector argTypes = new Vector();
     Vector args = new Vector();
     JobMessageValidator msgValidator;
     String returnValueSymbol;
  
  boolean restartableByBytes;
  boolean precheckType;
    /**
     * A zero offset can never count as a restart, because execute also requires a nonzero offset,
     * so plain execution passes zero.
     */
    private final static int NON_RESTARTING_EXECUTION = 0;

    public JobPrimitive(String name, JobMessageValidator msgValidator) {
        this.name = name;
        this.msgValidator = msgValidator;    
    }
    
    public JobPrimitive(String name, JobMessageValidator msgValidator, boolean restartableByBytes, boolean precheckType) {
        this.name = name;
        this.msgValidator = msgValidator;    
        this.restartableByBytes = restartableByBytes;
        this.precheckType = precheckType;
    }

    public void setJobStep(int jobStep, int jobStepId) {
      super.setJobStep(jobStep, jobStepId);
      // Deriving the symbol from a unique sequence number gives each precheck step its own job
      // variable; setReturnValueSymbol then leaves it in place.
      if (precheckType)
        returnValueSymbol = "___precheck" + getUniqueSequenceNumber();      
      
    }

    public void setReturnValueSymbol(String returnValue) {
        if (!precheckType)
          this.returnValueSymbol = returnValue;
    }
    
    /**
     * Argument order must match the target method's parameter order after the leading context
     * parameter.
     */
    public void addArgument(Class argumentObjectType, Object argumentValue) {
        argTypes.addElement(argumentObjectType);
        args.addElement(argumentValue);
    }

    public void setMessageValidator(JobMessageValidator msgValidator) {
        this.msgValidator = msgValidator;
    }
    
    /**
     * Without a validator every message is accepted; non-device-class failures are logged and
     * replaced by a bare DeviceClassException.
     */
    public void validateInputMessage(Object message) throws com.syrerio.dms.plugin.base.DeviceClassException {
        if (msgValidator == null) return;        
        try {
            msgValidator.validateMessage(message);
        } catch (com.syrerio.dms.plugin.base.DeviceClassException dce) {
            DMRASTraceLogger.exception(this, "validateInputMessage", DMRASConstants.COMP_PLUGINS, dce);
            throw dce;
        } catch (Exception e) {
            DMRASTraceLogger.exception(this, "validateInputMessage", DMRASConstants.COMP_PLUGINS, e);
            throw new DeviceClassException();
        }
    }    
  
  public boolean execute(DeviceContext context, java.util.Hashtable jobVariables) throws DeviceManagementException {    
    
      return execute(context, jobVariables, NON_RESTARTING_EXECUTION);
  }
    
  public boolean restart(DeviceContext context, java.util.Hashtable jobVariables, int bytesOffset) throws DeviceManagementException {    
        
     //the offset is ignored unless this command is restartable by bytes
      
     return execute(context, jobVariables, bytesOffset);    
  }
  
  private boolean execute(DeviceContext context, java.util.Hashtable jobVariables, int bytesOffset) throws DeviceManagementException {

    // Example: restartableByBytes true with offset 512 restarts; offset 0 or a non-restartable
    // command runs the plain method.
    boolean isRestartingByBytes = restartableByBytes && (bytesOffset != 0);
      
    DMRASTraceLogger.debug(this, "execute", DMRASConstants.COMP_PLUGINS, "name:" + name + 
                           ", isRestarting:" + isRestartingByBytes);
    
    if ((name != null) && (name != "")) {
        // Get the device class object and it's class object.
        DeviceClass classObject = context.getDeviceClass();
        Class classObjectOfDeviceClass = classObject.getClass();

        // Example: two added arguments while restarting give four slots: context, arg1, arg2,
        // Integer offset.
        int numArguments = args.size() + 1;
        if (isRestartingByBytes) numArguments++;        
        Object arguments[] = new Object[numArguments];
        Class parameterClasses[] = new Class[numArguments];        
        
        
        arguments[0] = context;
        // getMethod matches parameter types exactly, so the primitive must declare the context's
        // runtime class, not a supertype.
        parameterClasses[0] = context.getClass();
        
        for (int i = 1; i < (args.size() + 1); i++) {
            arguments[i] = args.elementAt(i - 1);
            parameterClasses[i] = (Class) argTypes.elementAt(i - 1);
        }        

        if (isRestartingByBytes) {
            arguments[numArguments - 1] = new Integer(bytesOffset);
            // Integer.TYPE means the target declares a primitive int; reflection unboxes the
            // Integer value.
            parameterClasses[numArguments - 1] = Integer.TYPE;
        }

        Method primitiveMethod;
        try {            
            String tmpName = name;
            if (isRestartingByBytes)
                tmpName += RESTART_METHOD_NAME_POSTFIX;
            // Only public methods are found, and any lookup failure becomes a
            // DeviceClassException.
            primitiveMethod = classObjectOfDeviceClass.getMethod(tmpName, parameterClasses);
        } catch (Exception e) {
            DMRASTraceLogger.exception(this, "execute", DMRASConstants.COMP_PLUGINS, e);
            e.printStackTrace();
            throw new DeviceClassException();
        }

        try {
            Object primitiveReturnValue = null;
            primitiveReturnValue = primitiveMethod.invoke(classObject, arguments);
            // A null result removes the variable so a value left from an earlier run is not read
            // later.
            if (returnValueSymbol != null) {
                if (primitiveReturnValue != null)
                  jobVariables.put(returnValueSymbol, primitiveReturnValue);
                else
                  jobVariables.remove(returnValueSymbol);
            }
        } catch (InvocationTargetException ite) {
          Throwable targetException = ite.getTargetException();
          // Device management exceptions from the primitive pass through unchanged; any other
          // throwable, including Errors, is logged as an Exception and replaced by a
          // DeviceClassException.
          if (targetException instanceof DeviceManagementException) {
            DeviceManagementException dme = (DeviceManagementException)targetException;
            DMRASTraceLogger.exception(this, "execute", DMRASConstants.COMP_PLUGINS, dme);
            dme.printStackTrace();
            throw(dme);
          } else {
            targetException.printStackTrace();
            DMRASTraceLogger.exception(this, "execute", DMRASConstants.COMP_PLUGINS, (targetException instanceof Exception) ? (Exception)targetException : new Exception(targetException));
            throw new DeviceClassException();
          }
        } catch (Exception e) {
            // Covers reflection failures such as access or argument mismatches.
            DMRASTraceLogger.exception(this, "execute", DMRASConstants.COMP_PLUGINS, e);
            throw new DeviceClassException();
        }

        DeviceMessage outputMessage = (DeviceMessage) context.getOutputMessage();
        // **
        // Return true only if the output message
	//   exists and is not empty
        // **
        boolean returnValue = (outputMessage!=null && outputMessage.size() > 0);
        
        // A sequence number is stamped only on a message that will actually be sent.
        if (returnValue)
          outputMessage.setSequenceNumber(this.getUniqueSequenceNumber());
        
      DMRASTraceLogger.debug(this, "execute", DMRASConstants.COMP_PLUGINS, "comp:" + returnValue);

        return returnValue;
    } else {
        // **
        // If name is null or empty (this is a null-cmd)...
        // 1) Get the API markers and determine if the job
        //   is running or done
        // **
        String apiMarker = context.getApiMarker();
          DMRASTraceLogger.debug(this, "execute", DMRASConstants.COMP_PLUGINS, "null-cmd-marker:" + apiMarker);
        
        // On the first call with a validator, the step moves into the validation phase and returns
        // true so the reply is checked; any later call ends the API and returns false.
        if (apiMarker.equals("API_START") &&
	    (msgValidator != null)) {
            // **
            // 1) Set the operation to "validate response"
            // 2) Give the output message a new sequence number
            // **

            context.setApiMarker("validate_return_message_phase");
            DeviceMessage retInputMessage = (DeviceMessage) context.getOutputMessage();
            retInputMessage.setSequenceNumber(this.getUniqueSequenceNumber());            
                        
            return true;
        } else {
            // **
            // 1) Mark the API as ended
            // 2) Return false, indicating that the command has
            //   finished
            // **
            context.setApiMarker("API_END");
            return false;
        }
    }
  }

    /**
     * Non-precheck commands yield 0; a precheck yields element 0 of the stored int array, or -1
     * when the variable is absent, for example after the primitive returned null.
     */
    protected int getPrecheckValue(Hashtable jobVariables) {
      int ret = 0;
      if (precheckType) {
        int[] returnValue = (int[])jobVariables.get(returnValueSymbol);
        if (returnValue != null)
          ret = returnValue[0];
        else
          ret = -1;
      }
      return ret;
    }
}
