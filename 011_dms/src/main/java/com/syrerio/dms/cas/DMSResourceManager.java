/*
 * Registers a resource manager with an agent-manager registration server, and can also renew or
 * reset its certificate or fetch its CRL. Settings start as field defaults and are overridden from
 * a properties file, a Properties object or command-line options in main.
 * setRegistrationProperties turns those fields into the Properties keys given to
 * CredentialServiceImpl and RegistrationConfiguration. register runs that step, then init, creates
 * the credential service and calls registerResourceManager, which retries through
 * register(config). The instance shares props, the lazily built regConfig, credentialService and
 * isRegistered between these calls, so setRegistrationProperties must run before anything reads
 * props.
 */
package com.syrerio.dms.cas;

import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.GUIDHelper;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.RegistrationConfiguration;
import com.syrerio.agentmgr.util.security.FileKeyStore;
import com.syrerio.agentmgr.util.security.PasswordFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.X509CRL;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

/**
 * Each public operation rebuilds props from the current field values, so field changes made before
 * a call take effect in it. regConfig is created only once and keeps the props it was first built
 * from.
 */
public class DMSResourceManager {
    private final String className = DMSResourceManager.class.getName();
    
    // Keys accepted by the properties constructors
    public static final String REGISTRATION_PORT = "registrationPort";
    public static final String REGISTRATION_HOST = "registrationHost";
    public static final String REGISTRATION_USERNAME = "registrationUsername";
    public static final String REGISTRATION_PASSWORD = "registrationPassword";
    public static final String RESOURCE_MGR_KEY_STORE_LOC = "resourceMgrKeyStoreLoc";
    public static final String RESOURCE_MGR_TRUST_STORE_LOC = "resourceMgrTrustStoreLoc";
    public static final String RESOURCE_MGR_CRL_LOC = "resourceMgrCrlLoc";
    public static final String RESOURCE_MGR_SSL_PASSWORD = "resourceMgrSSLPassword";
    public static final String RESOURCE_MGR_SSL_PASSWORD_LOC = "resourceMgrSSLPasswordLoc";
    public static final String PKI_CLIENT_CLASS = "pkiClientClass";    
    public static final String ARS_URI_ROOT = "arsUriRoot";
    public static final String ARS_PUBLIC_PORT = "arsPublicPort";
    public static final String REGISTRATION_URI = "registrationURI";
    
    /**
     * Defaults used when no override is given. They are kept as strings because they are copied
     * straight into Properties values.
     */
    private String registrationPort         = "9511"; 
    private String registrationHost         = "localhost";
    private String registrationUsername     = "manager";
    private String registrationPassword     = "password"; 
    private String downloadSSLTrust         = "true";
    /**
     * This value becomes Registration.Server.PW, and getRegConfig then uses it as both the
     * registration password and the key ring password.
     */
    private String sslStorePassword         = "changeMe"; // also used for truststore
    /**
     * With the default of 1, register makes at most two attempts, because its loop runs while
     * numAttempts <= retries.
     */
    private String registrationRetries      = "1";
    private String registrationRetryInterval= "10";
    private String registrationMaxWaitSeconds  = "20";

    private String resourceMgrKeyStoreLoc   = "cert/KeyStore.jks";    
    private String resourceMgrTrustStoreLoc = "cert/TrustStore.jks";
    /**
     * Empty means the path is derived in setRegistrationProperties, next to the trust store. For
     * example, cert/TrustStore.jks gives cert/DMSCRL.
     */
    private String resourceMgrCrlLoc        = "";
    /**
     * Stays null until setVariables or main fills it. init builds a File from this path, so it
     * must be set before register is called.
     */
    private String resourceManagerSSLPasswordLoc = null;
    private final String keyAlias               = "agentkey";
    private final String keySize                = "2048";                    

    private String pkiClientClass       = "com.syrerio.agentmgr.credentialmgr.ARSPKIClient";
    private String arsURIRoot           = "/AgentMgr";
    private String arsPublicPort        = "9513";
    private String registrationURI      = "/AgentMgr/Registration";
    private String CRLURI               = "/AgentMgr/CRLRequest";
    
    private RegistrationConfiguration regConfig = null;
    private CredentialServiceImpl credentialService = null;
    
    private String managerType           = "DMSResourceManager";
    /**
     * Built during field initialisation, so the instance id and install date are fixed for the
     * life of this object.
     */
    private ManagerDescription mgrDescription  = getDMSMgrDescription();

    private Properties props = null;
    /**
     * Set to true once credentials are found valid or registration succeeds. After that,
     * registerResourceManager does nothing and init skips rewriting the stores.
     */
    private boolean isRegistered = false;

    
    public DMSResourceManager() {
    }

    /**
     * Any key missing from the file keeps its default. Both a missing file and a read failure
     * surface as IllegalArgumentException carrying the file name.
     */
    public DMSResourceManager(String PropsFile) {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(PropsFile)) {
            config.load(in);
            setVariables(config);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("Properties file not found: " + PropsFile, e);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read properties file: " + PropsFile, e);
        }
    }
    
    /**
     * A null argument leaves every field at its default, and resourceManagerSSLPasswordLoc then
     * stays null.
     */
    public DMSResourceManager(Properties registrationProps) {
        setVariables(registrationProps);
    }

    /**
     * Registers this resource manager with the agent manager unless it already holds valid credentials.
     * @throws AgentManagerException 
     * @throws Exception 
     */   
    public void register() throws AgentManagerException, Exception {    
        // Must come first, because init, getRegConfig and maskedProps all read props.
        setRegistrationProperties();
        // Prints the masked copy so the store password does not appear in the output.
        System.out.println("props = "+maskedProps());
        
        // init runs before the credential service is created, so any re-stored key store, trust
        // store and password file are already written when CredentialServiceImpl is constructed
        // from props.
        init();
        
        try {
            // A failure here is printed and rethrown unchanged, which stops registration before
            // any server contact.
            setCredentialService(new CredentialServiceImpl(props));
        } catch (AgentManagerException e) {
            System.out.println(e);
            System.out.println("Could not set credential service");
            throw e;
        }
                    
        try {     
            // Any failure is printed and rethrown. main maps AgentManagerException to exit code 3
            // and every other exception to exit code 2.
            registerResourceManager();
        } catch (Exception e) {
            System.out.println("Error. Could not register the Resource Manager");
            System.out.println(e);
            throw e;
        }     
    }
    
    /**
     * Replaces props completely on each call, so values from an earlier call never linger.
     */
    private void setRegistrationProperties(){
        // Initialize the properties required by the CredentialService
        props = new Properties();
        props.setProperty("Registration.Server.Port", registrationPort);
        props.setProperty("Registration.Server.Host", registrationHost);
        props.setProperty("agent.ssl.truststore.download", downloadSSLTrust);
        props.setProperty("Registration.Server.PW", sslStorePassword);
        props.setProperty("Registration.retries", registrationRetries);
        props.setProperty("Registration.Retry.Interval", registrationRetryInterval);
        props.setProperty("Registration.MaxWaitSeconds", registrationMaxWaitSeconds);        
        props.setProperty("SSL.KeyRing.Name", resourceMgrKeyStoreLoc);
        props.setProperty("SSL.TrustStore.Name", resourceMgrTrustStoreLoc);
        
        // The derived CRL path is written back into the field, so later calls reuse it. If the
        // trust store path has no parent directory, getParentFile returns null and the result is
        // just DMSCRL.
        if (resourceMgrCrlLoc.equals("")){
        	resourceMgrCrlLoc = new File(new File(resourceMgrTrustStoreLoc).getParentFile(), "DMSCRL").getPath();
        }

        props.setProperty("CA.CRL.Filename", resourceMgrCrlLoc);
        props.setProperty("SSL.Key.Alias", keyAlias);
        props.setProperty("CA.Key.Size", keySize);
        props.setProperty("PKI.client.class", pkiClientClass);
        props.setProperty("ARS.URI.root", arsURIRoot);
        props.setProperty("ARS.port.public", arsPublicPort);
        props.setProperty("Registration.URI", registrationURI);
        props.setProperty("CertManagement.CRL.URI", CRLURI);
        props.setProperty("CertManagement.Host", registrationHost);
        // The CRL endpoint reuses the registration host and the public port.
        props.setProperty("CertManagement.CRL.Port", arsPublicPort); // the CRL is served on the public port
    }    

    // copy of the registration properties with the store password hidden, for printing
    private Properties maskedProps(){
        // A shallow clone is enough because every value is a String. props must be non-null, so
        // setRegistrationProperties has to have run first.
        Properties shown = (Properties) props.clone();
        if (shown.containsKey("Registration.Server.PW")){
            shown.setProperty("Registration.Server.PW", "****");
        }
        return shown;
    }
    
    /**
     * Describes this manager to the server. Its single access point has a fixed contact port that
     * no setting or option changes.
     */
    private ManagerDescription getDMSMgrDescription(){

        ManagerDescription mgrDesc = new ManagerDescription();
        mgrDesc.setID(GUIDHelper.getInstanceId());
        mgrDesc.setVersion(1);
        mgrDesc.setMajorReleaseNum(3);
        mgrDesc.setMinorReleaseNum(0);
        mgrDesc.setInstallDate(new Date(System.currentTimeMillis()));
        mgrDesc.setProductName("Device Manager Server");
        mgrDesc.setFeatureName("DMS");
        mgrDesc.setOwnerName("ExampleCorp");
        mgrDesc.setOwnerContactDesc("http://www.examplecorp.example/");
        mgrDesc.setAdminState(2);

        // create access point for this manager
        AgentAccessPoint aap = new AgentAccessPoint();
        aap.setContactPort(9080);
        aap.setProtocol(AgentAccessPoint.PROTOCOL_SOAP);
        aap.setClientAuth(true);
        aap.setServerAuth(true);
        aap.setActive(true);
        
        AgentAccessPoint[] aapa = new AgentAccessPoint[1];
        aapa[0] = aap;
        mgrDesc.setAgentAccessPoints(aapa);
        
        return mgrDesc;
    }
    
    private RegistrationConfiguration getRegConfig(){
        
        // Created once from the props current at the first call; later rebuilds of props do not
        // reach this cached object.
        if ( regConfig == null ) {
                regConfig = new RegistrationConfiguration(props);
                
                //Both the registration and key ring passwords are the same                
                regConfig.setRegistrationPW(props.getProperty("Registration.Server.PW"));
                regConfig.setKeyRingPW(props.getProperty("Registration.Server.PW"));                
        }

        return regConfig;
    }
    
    /**
     * Registers only if the current credentials are not valid.
     * @throws Exception 
     */
    private void registerResourceManager() throws Exception{
        RegistrationConfiguration config = getRegConfig();

        // Skipped entirely once isRegistered is true, so repeated calls on the same instance
        // contact the server only until one of them succeeds.
        if( (config != null) && (isRegistered == false) ){
            try{
                // If this throws an exception, our credentials are invalid.
                getCredentialService().hasValidCredentials(); 
                System.out.println("Credentials valid. No need to register."); 
                isRegistered = true;
            } catch ( Exception e ){
                System.out.println(e.getMessage());
                System.out.println("Not registered, try again");
                    /* 
                     * randomly pause before registering
                     */
                    try {
                    	long hesitate = config.getRegistrationWait();
                    	Random rand   = new Random();
                    	double d = rand.nextDouble();
                    	// Scales getRegistrationWait, in seconds, by a uniform fraction in [0, 1)
                    	// to get milliseconds. For example, a wait of 20 and d = 0.25 gives 1000 ×
                    	// 0.25 × 20 = 5000 ms.
                    	hesitate = (long)((double)1000*d*hesitate); 
                    	Thread.sleep( hesitate );
                    } catch (Exception e2) {}
                    
                    try{
                        // AgentManagerException from the retry loop is rethrown unchanged to
                        // register(), which prints it and rethrows again.
                        register(config);
                        return;
                    } catch ( AgentManagerException e1){                    	
                        throw e1;
                    }
            }            
        }
    }

    private void register(RegistrationConfiguration regConfig) throws AgentManagerException{
        int numAttempts = 0;
        // Retries are read from the cached configuration through getRegConfig, not from the
        // parameter. The loop makes up to retries + 1 attempts.
        int retries = getRegConfig().getRegistrationRetries();
        System.out.println("Attempting to register....");
        // Trace with retries = 1. Attempt 1 fails, numAttempts is 1, which is not greater than 1,
        // so the loop sleeps and tries again. Attempt 2 fails, numAttempts is 2, which is greater
        // than 1, so the exception is thrown.
        while (numAttempts <= retries) {
            try {
                numAttempts++;                
                // Uses the registration user name and password, which are separate from the SSL
                // store password.
                getCredentialService().registerManager(registrationUsername, registrationPassword.toCharArray(), mgrDescription);
                isRegistered = true;
                System.out.println("RM register worked\n");
                
                // The CRL is fetched and printed after a successful registration. An
                // AgentManagerException here is caught by the same handler, so the loop calls
                // registerManager again even though isRegistered is already true.
                X509CRL crl = getCredentialService().getCRL();
                System.out.println("crl = " +crl);
                break;
            } 
            catch (AgentManagerException e) {
                if(numAttempts > retries) {
                    throw e;
                }
                System.out.println("Failed... going to try again. "+ e.getLocalizedMessage());
                System.out.println(e);
                try {
                    // wait for a predefined time and try again.
                    Thread.sleep(getRegConfig().getRegistrationRetryInterval() * 1000);
                } catch (InterruptedException e2) { }
            } 
        } 

        // Reached after the loop exits through break, because a failure on the last attempt throws
        // instead.
        System.out.println("Resource Manager Registered successfully.");                
    }
    
    /**
     * Each call builds a new credential service from freshly rebuilt props. init is not run, and
     * any exception is printed and rethrown as an IllegalStateException.
     */
    public void renewCertificate(){
        try {
            setRegistrationProperties();
            setCredentialService(new CredentialServiceImpl(props));
            getCredentialService().renewCertificate();
        } catch (AgentManagerException e) {
            e.printStackTrace();
            throw new IllegalStateException("Certificate renewal failed", e);
        }
    }
    
    /**
     * Works like renewCertificate, except that failures are only printed and the caller is not
     * told.
     */
    public void resetCredentials(){
        try {
            setRegistrationProperties();
            setCredentialService(new CredentialServiceImpl(props));
            getCredentialService().resetCredentials();
        } catch (AgentManagerException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Rebuilds props, writes sslStorePassword to the password file named by ConfigurationConstants
     * rather than to resourceManagerSSLPasswordLoc, and builds a fresh credential service.
     */
    @SuppressWarnings("deprecation")
	public X509CRL getCRL() throws Exception{
    	
        setRegistrationProperties();
        System.out.println("CRL loc = "+props.getProperty("CA.CRL.Filename"));
        // Only makes sure the cached configuration exists; the returned object is not used here.
        getRegConfig();
    	PasswordFile.storePwd(ConfigurationConstants.getPasswordFile(), sslStorePassword.toCharArray());
    	
    	setCredentialService(new CredentialServiceImpl(props));
        System.out.println("config props = " +maskedProps());
        
        // Invalid credentials are logged, but the CRL is still requested.
        try{
            // If this throws an exception, our credentials are invalid.
            getCredentialService().hasValidCredentials(); 
        } catch ( Exception e ){
            System.out.println("Invalid credentials - "+e );
        }
        X509CRL crl = getCredentialService().getCRL();

        // A null CRL is reported and returned as is, so callers must handle null.
        if (crl == null){
           System.out.println("crl is null. Check trust store and CRL");
        } 
        return crl;
    }
    
    private CredentialServiceImpl getCredentialService(){
        return credentialService;
    }
    
    private void setCredentialService(CredentialServiceImpl service){
        credentialService = service;
    }
    
    /**
     * Stores the key store, trust store and password file with the SSL password
     * when the password file does not exist yet.
     *
     * @throws Exception
     */
     private void init() throws Exception{          
          // Needs a non-null path. setVariables with non-null properties, or main, supplies one.
          File file = new File(resourceManagerSSLPasswordLoc);
          // On the first creation of regConfig this equals sslStorePassword.
          String pwd = getRegConfig().getRegistrationPW();

          // Runs only on first setup, when no password file exists yet and no registration has
          // happened on this instance. The password file's existence acts as the marker.
          if ( file.exists() == false && !isRegistered ){
              try{
                  
                  File keyFile = new File(getRegConfig().getKeyRingName());

                  // Each store is rewritten with pwd only if its file already exists. Missing
                  // stores are skipped without error.
                  if ( keyFile.exists()){
                      FileKeyStore fks = new FileKeyStore( getRegConfig().getKeyRingName(), 
                                                    pwd.toCharArray());
                      fks.store();
                  }

                  File trustFile = new File(getRegConfig().getTrustStoreName());
                  
                  if ( trustFile.exists()){
                      FileKeyStore fts = new FileKeyStore( getRegConfig().getTrustStoreName(), 
                                                                 pwd.toCharArray());
                      fts.store();
                  }

                  // The password file is written last, so if storing a key store throws, the file
                  // stays absent and the next run repeats this setup.
                  PasswordFile.storePwd(resourceManagerSSLPasswordLoc, pwd.toCharArray());
                  getRegConfig().setKeyRingPW(pwd);
                  getRegConfig().setRegistrationPW(pwd);  
              }catch (Exception e){
                  System.out.println(e);
                  throw e;
              }
          }
      }
    
    /**
     * Only keys that are present override fields, and null properties change nothing. The key
     * store location is read before the password file default is derived, so an overridden key
     * store path also moves the default password file.
     */
    private void setVariables(Properties registrationProps){
        if (registrationProps != null){
            if (registrationProps.containsKey(REGISTRATION_PORT)){
                registrationPort = registrationProps.getProperty(REGISTRATION_PORT);
            }
            
            if (registrationProps.containsKey(REGISTRATION_HOST)){
                registrationHost = registrationProps.getProperty(REGISTRATION_HOST);
            }
            
            if (registrationProps.containsKey(REGISTRATION_USERNAME)){
                registrationUsername = registrationProps.getProperty(REGISTRATION_USERNAME);
            }
            
            if (registrationProps.containsKey(REGISTRATION_PASSWORD)){
                registrationPassword = registrationProps.getProperty(REGISTRATION_PASSWORD);
            }
            
            if (registrationProps.containsKey(RESOURCE_MGR_KEY_STORE_LOC)){
                resourceMgrKeyStoreLoc = registrationProps.getProperty(RESOURCE_MGR_KEY_STORE_LOC);
            }
            
            if (registrationProps.containsKey(RESOURCE_MGR_TRUST_STORE_LOC)){
                resourceMgrTrustStoreLoc = registrationProps.getProperty(RESOURCE_MGR_TRUST_STORE_LOC);
            }
            
            if (registrationProps.containsKey(RESOURCE_MGR_CRL_LOC)){
                resourceMgrCrlLoc = registrationProps.getProperty(RESOURCE_MGR_CRL_LOC);
            }
            
            if (registrationProps.containsKey(RESOURCE_MGR_SSL_PASSWORD)){
                sslStorePassword = registrationProps.getProperty(RESOURCE_MGR_SSL_PASSWORD);
            }
            
            if (registrationProps.containsKey(RESOURCE_MGR_SSL_PASSWORD_LOC)){
                resourceManagerSSLPasswordLoc = registrationProps.getProperty(RESOURCE_MGR_SSL_PASSWORD_LOC);
            }
            else{           	
            	// if the user does not pass the location of the PWD file, we will use the default location:
            	// <directory of keystore>/PWD
            	resourceManagerSSLPasswordLoc = new File(new File(resourceMgrKeyStoreLoc).getParentFile(), "PWD").getPath();
            }
            
            if (registrationProps.containsKey(PKI_CLIENT_CLASS)){
                pkiClientClass = registrationProps.getProperty(PKI_CLIENT_CLASS);
            }
            
            if (registrationProps.containsKey(ARS_URI_ROOT)){
                arsURIRoot = registrationProps.getProperty(ARS_URI_ROOT);
            }
            
            if (registrationProps.containsKey(ARS_PUBLIC_PORT)){
                arsPublicPort = registrationProps.getProperty(ARS_PUBLIC_PORT);
            }
            
            if (registrationProps.containsKey(REGISTRATION_URI)){
                registrationURI = registrationProps.getProperty(REGISTRATION_URI);
            }            
        }
    }
    
    /**
     * Some option names here differ from the property keys used by setVariables. For example, the
     * option is --registrationUser while the property key is registrationUsername.
     */
    private void printUsageStatement(){
        String usage = 
                "\nUsage:   \n\n" +
                "java -cp <class path> com.syrerio.dms.cas.DMSResourceManager \n" +
                "                        [ --registrationPort=port ] [ --registrationHost=hostname ]          \n" +
                "                        [ --arsPublicPort=port (of the CRL) ]                                \n" +
                "                        [ --registrationUser=username ] [ --registrationPassword=password ]  \n" +
                "                                                                                             \n" +
                "\t--resourceMgrKeyStoreLoc=filename Specify a fully qualified file for storing the keyStore.\n" +
                "\t--resourceMgrTrustStoreLoc=filename Specify a fully qualified file for storing the trustStore.\n" +
                "\t--resourceMgrCrlLoc=filename Specify a fully qualified file for storing the CRL.          \n" +
                "\t--resourceManagerSSLPassword=SSL keystore and truststore password.\t\t\t\t\t\t   \n" +
                "\t--resourceManagerSSLPasswordLoc= Fully qualified filename to store SSL keystore and truststore password.\t\t\t\t\t\t   \n";
        System.out.println(usage);
    }

	/**
	 * Parses the command line options and registers the resource manager.
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		// Built with the no-argument constructor, so resourceManagerSSLPasswordLoc stays null
		// until the defaults below are applied.
		DMSResourceManager rmRegistration = new DMSResourceManager();
	
		String actionType = null;
		
		// Help is shown only when the single argument is a help flag. With no arguments the loop
		// is skipped and registration runs with every default.
		if (args == null || (args.length == 1 && args[0].equals("--h")) ||
				(args.length == 1 && args[0].equals("-h")) ||
				(args.length == 1 && args[0].equals("-help")) ||
				(args.length == 1 && args[0].equals("-?"))){
			
				rmRegistration.printUsageStatement();
				System.exit(1);
				
		}		
		
		try{
			// parse arguments
			for (int i=0; i<args.length; i++) {
				if (args[i].startsWith("--registrationPort=")) {
					rmRegistration.registrationPort = args[i].substring(args[i].indexOf("=") + 1);
	            } else if (args[i].startsWith("--registrationHost=")) {
	            	rmRegistration.registrationHost = args[i].substring(args[i].indexOf("=") + 1);
	            } else if (args[i].startsWith("--registrationUser=")) {
	            	rmRegistration.registrationUsername = args[i].substring(args[i].indexOf("=") + 1);
	            } else if (args[i].startsWith("--registrationPassword=")) {
	            	rmRegistration.registrationPassword = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--resourceMgrKeyStoreLoc=")) {
                	rmRegistration.resourceMgrKeyStoreLoc = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--resourceMgrTrustStoreLoc=")) {
                	rmRegistration.resourceMgrTrustStoreLoc = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--resourceMgrCrlLoc=")) {
                	rmRegistration.resourceMgrCrlLoc = args[i].substring(args[i].indexOf("=") + 1);	
                } else if (args[i].startsWith("--resourceManagerSSLPassword=")) {
                	rmRegistration.sslStorePassword = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--resourceManagerSSLPasswordLoc=")) {
                	rmRegistration.resourceManagerSSLPasswordLoc = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--pkiClientClass=")) {
                	rmRegistration.pkiClientClass = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--arsURIRoot=")) {
                	rmRegistration.arsURIRoot = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--arsPublicPort=")) {
                	rmRegistration.arsPublicPort = args[i].substring(args[i].indexOf("=") + 1);
                } else if (args[i].startsWith("--registrationURI=")) {
                	rmRegistration.registrationURI = args[i].substring(args[i].indexOf("=") + 1);
                }                
                else {
                    System.err.println("Unknown option: " + args[i]);
                    rmRegistration.printUsageStatement();
                    System.exit(1);
                }
			}	
			
	    	// Applied after parsing so that a --resourceMgrKeyStoreLoc option, given in any
	    	// position, decides the default location.
	    	if (rmRegistration.resourceManagerSSLPasswordLoc == null){
	    		// default to <directory of keystore>/PWD
	    		rmRegistration.resourceManagerSSLPasswordLoc = new File(new File(rmRegistration.resourceMgrKeyStoreLoc).getParentFile(), "PWD").getPath();
	    	}
	    	
	    	// Follows the same pattern for the CRL, based on the trust store directory.
	    	if (rmRegistration.resourceMgrCrlLoc.equals("")){
	    		// default to <directory of truststore>/DMSCRL
	    		rmRegistration.resourceMgrCrlLoc = new File(new File(rmRegistration.resourceMgrTrustStoreLoc).getParentFile(), "DMSCRL").getPath();
	    	}
				
		} catch (Exception e){
			rmRegistration.printUsageStatement();
			System.exit(1);
		}
		
		// Exit codes are 0 on success, 1 for usage errors, 2 for other failures and 3 for
		// AgentManagerException.
		try {
			rmRegistration.register();
		} catch (AgentManagerException aex) {
			aex.printStackTrace();
			System.exit(3);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(2);
		}
		System.out.println("\n\nDone.");
		System.exit(0);
	}

}
