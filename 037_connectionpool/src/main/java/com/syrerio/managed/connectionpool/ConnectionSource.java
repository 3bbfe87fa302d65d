package com.syrerio.managed.connectionpool;

import com.ibm.logging.ILogger;
import com.syrerio.managed.common.CommonLogger;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ConnectionSource is a class that represents a source of connections. It is used to 
 * generate connections and also to free used connections back into the pool.
 */
 
public class ConnectionSource
{
    private final static String s = "\n\n(C) Copyright Sample Vendor 2001\n\n";
    private final static String sClassRevision = "$Revision: @(#)12 1.2.1.1 src/com/syrerio/managed/connectionpool/ConnectionSource.java, dms_connectionpool, dms_151 03/11/12 07:06:38 $";
    
    // Common Resources
    protected static final String CLASSNAME = "ConnectionSource";
    /**
     * Resource bundle name passed with message keys such as DYA1000 and DYA1001 to the exceptions
     * thrown here.
     */
    protected static final String CPMessages = "com.syrerio.managed.connectionpool.dya_dm_msg_conpool";
    
    // Defined variables
    public final static Integer MIN_CONNECTIONS = new Integer(1);
    protected final static int min_connections = 1;
    public final static Integer MAX_CONNECTIONS = new Integer(2);
    protected final static int max_connections = 2;
    public final static Integer ERROR_CHECKING = new Integer(3);
    protected final static int error_checking = 3;
    public final static Integer CONNECTION_TIMEOUT = new Integer(4);
    protected final static int connection_timeout = 4;
    public final static Integer QUEUE_LENGTH = new Integer(5);
    protected final static int queue_length = 5;
    public final static Integer QUEUE_TIMEOUT = new Integer(6);
    protected final static int queue_timeout = 6;
    public final static Integer RETRIES = new Integer(7);
    protected final static int int_retries = 7;
    public final static Integer USER_NAME = new Integer(8);
    protected final static int user_name = 8;
    public final static Integer PASSWORD = new Integer(9);
    protected final static int password = 9;
    public final static Integer ENVIRONMENT = new Integer(10);
    protected final static int int_environment = 10;
    public final static Integer DATASOURCE = new Integer(11);
    protected final static int data_source = 11;
    public final static Integer DRIVER = new Integer(12);
    protected final static int int_driver = 12;
    public final static Integer DATABASE_URL = new Integer(13);
    protected final static int database_url = 13;
    public final static Integer CONTROLS = new Integer(14);
    protected final static int int_controls = 14;
    public final static Integer THREAD_CONTROL = new Integer(15);
    protected final static int thread_control = 15;


    // Static Variables
    protected static Hashtable connectionSources = new Hashtable(10);
    
    // Dynamic Variables
    protected Hashtable inUse;
    /**
     * Idle connections. They are taken from the end, so the last one released is the first reused.
     */
    protected Vector free;
    protected ConnectionQueue conQueue = null;
    protected ConnectionMonitor conMonitor;
    protected Hashtable configParams;
    
    /**
     * Serializes getters and releasers. While its connWaiting flag is set, some thread has decided
     * to queue but is not yet registered in conQueue.
     */
    QueueWait qw = new QueueWait();
    
    protected int minimum = 5;
    protected int maximum = 40;
    protected boolean errorCheck = true;
    protected int conTimeout = 30;
    protected int queueLength = -1;
    /**
     * The default of 1,800,000 ms is 30 minutes. A value of 0 means waiting has no limit.
     */
    protected long queueTimeout = 1800000;  // this is in milliseconds
    protected int retries = 3;
    protected String userName;
    protected String passWord;
    /**
     * Count of connections created and not yet killed, whether held or idle. getConnection creates
     * new ones only while this is below maximum.
     */
    protected int current = 0;
    
    protected boolean threadControl = true;
    protected boolean shutdown = false;
    protected boolean pendingShutdown = false;
    protected String pendingIdentifier = null;

//---------------------------------------------------------------------------------------------------------------------------
//----------Tracing Variables------------------------------------------------------------------------------------------------
static final String TRACE_NAME = "sdm.connectionpool";
/**
 * Null until setTraceLogger or resetTraceLogger is called. Every method here dereferences it
 * first, so one of them must run before anything else.
 */
static ILogger trcLogger= null;


    /** 
     * Retrieve a ConnectionSource using config to define the ConnectionSource
     * to save creation time if the ConnectionSource already exists.
     * 
     * @param identifier A the look-up value
     * @param config Parameters for connection creation
     * @return ConnectionSource to be used to get and free connections
     * @exception ConnectionPoolException Errors during ConnectionSource creation
     * @see ConnectionSource is able to return <I>this</I> to the connections it is controlling
     * @see It is possible to have two <CODE>ConnectionSources</CODE> connecting to the same database
     * this is one way to connect to two different databases or to have two connections with different
     * capabilities.
	 *
	 * config.put(MIN_CONNECTIONS,new Integer(minConnections));
	 * config.put(MAX_CONNECTIONS,new Integer(maxConnections));
	 * config.put(CONNECTION_TIMEOUT,new Integer(connectionTimeout));
	 * config.put(QUEUE_LENGTH,new Integer(queueLength));
	 * config.put(QUEUE_TIMEOUT,new Integer(queueTimeout));
	 * config.put(RETRIES,new Integer(retries));
	 * 
	 */
    public static ConnectionSource getConnectionSource(String identifier, Hashtable config) throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "getConnectionSource", new Object[] {identifier, config});
        
        ConnectionSource tempCS;
        synchronized (connectionSources)
        {
            // Config is read only for a new identifier. An existing source is returned unchanged,
            // even if config differs. A null identifier makes Hashtable throw.
            if (connectionSources.containsKey(identifier))
            {
                tempCS = (ConnectionSource)connectionSources.get(identifier);
            }
            else
            {
                tempCS = createConnectionSource(config);
                connectionSources.put(identifier,tempCS);
            }
        }
        
        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "getConnectionSource");
       return tempCS; 
    }

    protected static ConnectionSource createConnectionSource(Hashtable config) throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "createConnectionSource", config);

        ConnectionSource cs = new ConnectionSource(config);

        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "createConnectionSource");

        return cs;
    }
    
    /**
    * Constructs a ConnectionSource from configuration parameters
    * @param configParameters Parameters used to create Connections
    * @exception ConnectionPoolException Thrown on error setting up ConnectionSource
    */
    protected ConnectionSource(Hashtable configParameters) throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "ConnectionSource", configParameters);
        
        Enumeration e = configParameters.keys();

        while(e.hasMoreElements())
        {
            // Every key must be an Integer, or a ClassCastException is thrown. Each value must
            // have the type it is cast to below.
            switch((Integer)e.nextElement())
            {
                case min_connections:
                        minimum = ((Integer)configParameters.get(MIN_CONNECTIONS)).intValue();
                        if(minimum <= 0)
                        {
                            if(trcLogger.isLogging())
                                trcLogger.exit(0, CLASSNAME, "ConnectionSource");
                            throw new ConnectionFailureException("DYA1000", CPMessages, null);
                        }
                break;
                // maximum is checked against the configured minimum when one is given, since
                // Hashtable key order is unspecified and minimum may still hold the default of 5.
                case max_connections:
                        maximum = ((Integer)configParameters.get(MAX_CONNECTIONS)).intValue();
                        if(maximum < (configParameters.containsKey(MIN_CONNECTIONS) ? ((Integer)configParameters.get(MIN_CONNECTIONS)).intValue() : minimum))
                        {
                            if(trcLogger.isLogging())
                                trcLogger.exit(0, CLASSNAME, "ConnectionSource");
                            throw new ConnectionFailureException("DYA1000", CPMessages, null);
                            }
                break;
                case error_checking:
                        errorCheck = ((Boolean)configParameters.get(ERROR_CHECKING)).booleanValue();
                break;
                case connection_timeout:
                        conTimeout = ((Integer)configParameters.get(CONNECTION_TIMEOUT)).intValue();
                break;
                case queue_length:
                        queueLength = ((Integer)configParameters.get(QUEUE_LENGTH)).intValue();
                break;
                case queue_timeout:
                        // Input is in minutes: 30 gives 30*60*1000 = 1,800,000 ms. A negative
                        // result is clamped to 0, which removes the timeout.
                        queueTimeout = ((Integer)configParameters.get(QUEUE_TIMEOUT)).intValue()*60*1000; //convert input time to ms
                    
                        if(queueTimeout < 0)
                        {
                            queueTimeout = 0;
                        }
                break;
                case int_retries:
                        retries = ((Integer)configParameters.get(RETRIES)).intValue();
                    
                        // At least one retry is always kept.
                        if(retries < 1)
                            retries = 1;
                break;
                case user_name:
                        userName = (String)configParameters.get(USER_NAME);
                break;
                case password:
                        passWord = (String)configParameters.get(PASSWORD);
                break;
                case thread_control:
                        threadControl = ((Boolean)configParameters.get(THREAD_CONTROL)).booleanValue();
                break;
            }
        }
        
        // maximum is only the initial capacity; these collections still grow past it.
        inUse = new Hashtable(maximum);
        free = new Vector(maximum);
        conQueue = new ConnectionQueue(queueLength);
        conMonitor = new ConnectionMonitor(this,conTimeout);
        
        // setDaemon throws if the thread is already running. That failure is ignored and the
        // monitor is started anyway. As a daemon it does not keep the JVM alive.
        try
        {
            conMonitor.setDaemon(true);
        }
        catch(Exception excThread)
        {}
        
        conMonitor.start();
        
        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "ConnectionSource");
    }
    
    /**
    * Retrieves a connection
    * @return An available connection or failure if one connection is not available within a timeout value
    * @exception ConnectionPoolException Thrown on failure
    */
    public PConnection getConnection() throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "getConnection", Thread.currentThread().getName());
        
        if(shutdown == false)
        {
            PConnection result = null;
            Thread tempThread = Thread.currentThread();
            
            // Locks are taken in the order qw, free, conQueue, inUse, as in releaseConnection and
            // releaseThreadDeath. Taking them in another order risks deadlock.
            synchronized(qw) // we need to serialize all threads getting connections when we get here
            {
                                // if a connection has been added put thread to sleep until it gets it
                waitWhileConnWaiting(); // wait to allow only one thread into the synchronized block
                
                // With thread control, a thread that already holds a connection gets its first one
                // back instead of a second.
                if(threadControl == true)
                {
                    synchronized(inUse)
                    {
                        Vector tempV = (Vector)inUse.get(tempThread);
                        if(tempV != null)
                            result = (PConnection)tempV.firstElement();
                                // only one connection per thread at a time
                    }
                }

                if(result == null)
                {
                    synchronized(free)   // thread blocks on monitor of free
                    {
                        synchronized(conQueue)
                        {
                            // Idle connections are handed out only when no thread is queued, so
                            // queued threads keep priority over newcomers.
                            if(free.size() > 0 && conQueue.numWaiting() <= 0)
                            {
                                result = (PConnection)free.remove(free.size() - 1);
                                synchronized(inUse)
                                {                            
                                    Vector tempV = (Vector)inUse.get(tempThread);
                                    if(tempV == null)
                                    {
                                        if(threadControl == true)
                                            tempV = new Vector(1);
                                        else
                                            tempV = new Vector(10);
                                    }
                                
                                    tempV.add(result);
                        
                                    inUse.put(tempThread,tempV);
                                }
                            }
                            else if (free.size() == 0 && current < maximum)
                            {
                                    // A new connection is made only when none is idle and fewer
                                    // than maximum exist. current is raised after the connection
                                    // is recorded.
                                    result = createConnection();
                                    synchronized(inUse)
                                    {
                                        Vector tempV = (Vector)inUse.get(tempThread);
                                        if(tempV == null)
                                        {
                                            if(threadControl == true)
                                                tempV = new Vector(1);
                                            else
                                                tempV = new Vector(10);
                                        }
                                        
                                        tempV.add(result);
                                        
                                        inUse.put(tempThread,tempV);
                                    }
                                    current++;
                            }
                            else
                            {
                                // The pool is exhausted. This keeps other getters and releasers
                                // out until this thread is in conQueue, so a release cannot run
                                // between this decision and the enqueue and miss it.
                                qw.connWaiting = true;
                            }
                        }
                    }
                }
            }
        
            if(result == null)
            {
                // standby      
                Date startTime = new Date();  // used to keep track of the time period elapsed
                // This thread's own monitor is held from before enqueueing until wait releases it.
                // Releasers notify on this Thread object, so their notify cannot arrive before the
                // wait starts.
                synchronized(tempThread)
                {
                    try
                    {
                        synchronized(conQueue)
                        {
                            startTime = new Date();
                            conQueue.addWaitingThread(tempThread);
                        }
                    }
                    catch(NoConnectionQueueException ncq)
                    {
                        // Both queue failures must clear connWaiting and wake blocked threads
                        // before rethrowing. Otherwise every later getter and releaser blocks for
                        // good.
                        synchronized(qw) 
                        {
                            qw.notifyAll();
                            qw.connWaiting = false;
                        }
                    
                        if(trcLogger.isLogging())
                            trcLogger.exit(0, CLASSNAME, "getConnection exit for " + tempThread.getName());
            
                        throw ncq;
                    }
                    catch(QueueIsFullException qif)
                    {
                        synchronized(qw) 
                        {
                            qw.notifyAll();
                            qw.connWaiting = false;
                        }
                    
                        if(trcLogger.isLogging())
                            trcLogger.exit(0, CLASSNAME, "getConnection exit for " + tempThread.getName());
            
                        throw qif;
                    }
                    
                    synchronized(qw) 
                    {
                        qw.notifyAll();
                        qw.connWaiting = false;
                    }

                    boolean sleepAgain = true;
                    long temp_queueTimeout = queueTimeout;
                    while(sleepAgain == true)
                    {
                        try
                        {
                            // A timeout of 0 waits until notified.
                            tempThread.wait(temp_queueTimeout);
                        }
                        catch(Exception e)
                        {}
                        
                        sleepAgain = false;

                        // a releasing thread hands over a connection by flagging it in our inUse list
                        Vector tempVec = (Vector)inUse.get(tempThread);
                        
                        // A releaser hands over a connection by adding it, flagged, to this
                        // thread's inUse list. The flag is cleared once the connection is taken,
                        // so it is not mistaken for a later handover.
                        if(tempVec != null)
                        {
                            Enumeration cons = tempVec.elements();
                            while(cons.hasMoreElements())
                            {
                                PConnection tempCon = (PConnection)cons.nextElement();
                                if(tempCon.isFlagged() == true)
                                    result = tempCon;
                            }
                            if(result != null)
                                result.setFlagged(false);
                        }
                        
                        // The wait has timed out only if the full queueTimeout has passed since
                        // enqueueing and no connection arrived.
                        if(result == null && queueTimeout != 0 && ((new Date()).getTime() - startTime.getTime()) >= queueTimeout)
                        {
                            // we actually need to make sure that we don't time out
                            // if the queue has moved in the meantime
                            synchronized(conQueue)
                            {
                                // False means a releaser already took this thread off the queue
                                // and is handing it a connection, so the thread waits again
                                // instead of failing.
                                if(conQueue.removeWaitingThread(tempThread) == true)
                                {   // we actually timed out
                                    if(trcLogger.isLogging())
                                        trcLogger.exit(0, CLASSNAME, "getConnection exit for " + tempThread.getName());
                    
                                    // the owner thread is cancelled and the queue remove worked
                                    throw new ConnectionFailureException("DYA1001",CPMessages,null);
                                }
                                else
                                {   // the queue moved us so we have more time to wait
                                    sleepAgain = true;
                                }
                            }
                        }
                        else
                        {
                            if(result == null)
                            {
                                sleepAgain = true;
                                if(temp_queueTimeout != 0)
                                {
                                    // Remaining time is cut by the total time elapsed since
                                    // enqueueing. For example, a wake at one second leaves
                                    // 1,800,000 - 1,000 = 1,799,000. Once the value goes negative,
                                    // waits repeat every 1000 ms until the check above ends them.
                                    temp_queueTimeout = temp_queueTimeout - ((new Date()).getTime()-startTime.getTime());
                                    if(temp_queueTimeout < 0)
                                    {
                                        // we need to trap the case of getting spurious notifies
                                        temp_queueTimeout = 1000;  // default the waits to every second and
                                                                    // continue 'till timeout is satisfied
                                    }
                                }
                            }
                        }
                        
                        // After closeConnectionSource, the wait ends even if no connection has
                        // arrived.
                        if(shutdown == true)
                        {
                           sleepAgain = false; 
                        }
                    }
                }
            }
    
            
            // With error checking, a bad connection is killed and replaced in the same inUse list.
            // current is lowered and then raised, so the count is unchanged. Without error
            // checking, a null result from a shutdown wake-up is returned as is.
            if(errorCheck == true && (result == null || result.goodConnection() == false ))
            {
                if(result == null && shutdown == true)
                    throw new ConnectionSourceShutdownException();
                if(result != null)
                    result.killConnection();
                synchronized(inUse)
                {
                    Vector tv = (Vector)inUse.get(tempThread);
                    if(tv.size() > 1)
                    {
                        tv.remove(result);
                        inUse.put(tempThread,tv);
                    }
                    else
                    {
                        tv.remove(result);
                        inUse.remove(tempThread);
                    }
                    
                    current--;
                    
                    result = createConnection();
            
                    current++;
                    tv.add(result);
                    inUse.put(tempThread,tv);
                }
            }
        
            if(trcLogger.isLogging())
                trcLogger.exit(0, CLASSNAME, "getConnection exit for " + tempThread.getName());
        
            return result;
        }
        else
        {
            throw new ConnectionSourceShutdownException();
        }
    }

    /**
    * Creates a new PConnection to replace the useless one given and puts it back into the pool
    * @param connection The useless connection.
    * @return The new (hopefully) good connection
    * @see This method is used when you know that the connection that you have is not good any longer.
    * @see You can compare the returned connection to the one for which you are using <I>connection</I>
    */
    public PConnection refreshConnection(PConnection connection) throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "refreshConnection", new Object[] {connection, Thread.currentThread().getName()});
        
        PConnection result = null;
        
        // Holding free keeps the kill, create and record steps together, with respect to getters
        // and releasers that use the free pool.
        synchronized(free)
        {
            if(errorCheck == true)
            {
                connection.killConnection();
                synchronized(inUse)
                {
                    Vector tv = (Vector)inUse.get(Thread.currentThread());
                    if(tv != null)
                    {
                        tv.remove(connection);
                        if(tv.size() == 0)
                            inUse.remove(Thread.currentThread());
                    }
                }
            }
            else
                killConnection(connection);
            
            // current drops for the discarded connection and rises again for its replacement.
            // Without error checking, killConnection has already lowered it.
            if(errorCheck == true)
                current--;
            
            result = createConnection();

            synchronized(inUse)
            {
                Vector t = (Vector)inUse.get(Thread.currentThread());
                if(t == null)
                {
                    if(threadControl == true)
                        t = new Vector(1);
                    else
                        t = new Vector(10);
                }

                // The replacement is recorded under the calling thread, whichever thread held the
                // old one.
                t.add(result);
    
                inUse.put(Thread.currentThread(),t);
            }

            current++;
        }

        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "refreshConnection exit for " + Thread.currentThread().getName());
        
        return result;
    }

    /**
    * Remove the connection from the list by the current thread
    * @param connection The connection to remove from the list
    * @see This is called when the connection is known to be bad for further use
    */
    protected void killConnection(PConnection connection)
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "killConnection", new Object[] {connection, Thread.currentThread().getName()});

        // Acts only without error checking; with it, getConnection replaces bad connections
        // itself. The calling thread must have an inUse entry.
        if(errorCheck == false)         
        {
            synchronized(inUse)
            {
                Vector tv = (Vector)inUse.get(Thread.currentThread());
                if(tv.size() > 1)
                {
                    tv.remove(connection);
                    inUse.put(Thread.currentThread(),tv);
                }
                else
                {
                    // Dropping the last connection removes the thread's key, so threads holding
                    // nothing have no entry.
                    inUse.remove(Thread.currentThread());
                }
                current--;
            }
        }
        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "killConnection exit for " + Thread.currentThread().getName());
    }


    
    /**
    * Returns a bad or OK PConnection to the inUse list and causes the pending connection to be 
    * dealt to the next thread waiting in the list. If there is no thread waiting the connection
    * is placed in the free pool.
    * @param connection The connection to release
    */
    protected void releaseConnection(PConnection connection)
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "releaseConnection", new Object[] {connection, Thread.currentThread().getName()});
         
        PConnection released = null;
        Thread t = null;
        
        // Waits out any getter that has decided to queue but not yet enqueued, so this release
        // sees that getter in conQueue.
        synchronized(qw) // wait for any adds to the queue to be released
        {
                                // if a connection has been added put thread to sleep until it gets it
            waitWhileConnWaiting(); // wait to allow only one thread into the synchronized block

            synchronized(inUse)
            {
                Vector tv = (Vector)inUse.get(Thread.currentThread());
                if(tv != null)
                {
                    // indexOf matches by equals. The connection is handed on or pooled only if the
                    // stored object is the same instance that was passed in.
                    if(tv.indexOf(connection) != -1)
                        released = (PConnection)tv.get(tv.indexOf(connection));  // get the connection
                    else
                        released = null;
    
                    tv.remove(released);
                    if(tv.size() > 0)
                        inUse.put(Thread.currentThread(),tv);
                    else
                        inUse.remove(Thread.currentThread());
                }
                else
                    released = null;
            }
    
            if(released != null)
            {
                if(released == connection)
                {
                    synchronized(free)
                    {
                        synchronized(conQueue)   // if there are connections waiting give them to them
                        {
                            // The next queued thread, if any, takes this connection directly,
                            // bypassing the free pool.
                            t = conQueue.getNextThread();            
                        }                    

                        synchronized(inUse)
                        {
                            if(t != null) // if there is a thread waiting give it this connection
                            {                        
                                Vector temp = (Vector)inUse.get(t);
                                if(temp == null)
                                {
                                    if(threadControl == true)
                                        temp = new Vector(1);
                                    else
                                        temp = new Vector(10);
                                }
    
                                // The flag tells the woken waiter which connection in its list has
                                // just been handed over.
                                released.setFlagged(true);
                                temp.add(released);
    
                                inUse.put(t,temp);
                            }
                            else if(released != null)
                            {
                                // During a pending shutdown, a released connection is killed
                                // instead of pooled. The source leaves the registry once no thread
                                // holds connections.
                                if(pendingShutdown == true)
                                {
                                    released.killConnection();
                                    if(inUse.size() == 0)
                                        connectionSources.remove(pendingIdentifier);
                                }
                                else
                                    free.add(released);
                            }
                        }
                        
                        // Notified after inUse is updated and while free is still held, so the
                        // waiter finds the connection when it looks.
                        if(t != null)
                        {
                            synchronized(t)
                            {
                                t.notify();
                            }
                        }
                    }
                }
            }
        }

        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "releaseConnection exit for " + Thread.currentThread().getName());
    }



    /**
    * Hands any connections held by the dead thread to waiting threads, or puts them
    * into the free pool when no thread is waiting.
    * @param td The Thread that has died
    */
    protected void releaseThreadDeath(Thread td)
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "releaseThreadDeath", new Object[] {td, Thread.currentThread().getName()});
        
        PConnection released = null;
        Thread t = null;
        
        synchronized(qw)
        {
                                // if a connection has been added put thread to sleep until it gets it
            waitWhileConnWaiting(); // wait to allow only one thread into the synchronized block
            // td must have an inUse entry. Its whole list is removed at once, and each connection
            // goes to the next waiter or to the free pool, one waiter per connection.
            Vector inUseCons = (Vector)inUse.remove(td);
            Enumeration used = inUseCons.elements();
    
            while(used.hasMoreElements())
            {                                            
                synchronized(free)
                {
                    synchronized(conQueue)   // if there are connections waiting give them to them
                    {
                        t = conQueue.getNextThread();            
                    }
                    
                    synchronized(inUse)
                    {
                        released = (PConnection)used.nextElement();
    
                        if(t != null) // if there is a thread waiting give it this connection
                        {
                            Vector tv = (Vector)inUse.get(t);
                            if(tv == null)
                            {
                                if(threadControl == true)
                                    tv = new Vector(1);
                                else
                                    tv = new Vector(10);
                            }
    
                            released.setFlagged(true);
                            tv.add(released);
    
                            inUse.put(t,tv);
                                
                        }
                        else if(released != null)
                        {
                            free.add(released);
                        }
                    }
                    
                    if(t != null)
                    {
                        synchronized(t)
                        {
                            t.notify();
                        }
                    }
                }
            }
        }

        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "releaseThreadDeath exit for " + Thread.currentThread().getName());
    }
 
    /**
    * Defined by the Driver implementing the pool to create a connection with the correct type and
    * name and takes into account the overall management tasks.
    * @return A PConnection which must be a class derived from PConnection
    * @exception ConnectionPoolException Thrown if a connection can't be made by creating the PConnection
    */
    protected PConnection createConnection() throws ConnectionPoolException
    {
        // Returns null here; subclasses create real connections. Every caller stores whatever this
        // returns.
        return null;   // overridden by subclasses
    }
    
    /**
    * This is called to initialize a ConnectionSource with the minimum number of connections.
    * @exception ConnectionPoolException A result of an inability to create connections
    */
    protected void initConnections() throws ConnectionPoolException
    {
        if(trcLogger.isLogging())
            trcLogger.entry(0, CLASSNAME, "initConnections", null);

        synchronized(free)
        {
            // The constructor does not call this; otherwise connections are created only on demand
            // in getConnection. Each connection created here raises current.
            for(int i = 0; i < minimum; i++)
            {
                free.add(createConnection());
                current++;
            }
        }

        
        if(trcLogger.isLogging())
            trcLogger.exit(0, CLASSNAME, "initConnections");
    }

    /**
    ** This checks a connection existing on the stock of database names 
    ** to see if the connection is able to be used
    ** @ return boolean if the database is found and is connectable
    ** @see this should be used before continuing into the heavy part of the load and in cases where failing
    **    to connect should generate a retry/alternate database
    **/
    public static boolean checkConnectivity(String identifier)
    {
        ConnectionSource conSource = null;   
        PConnection pcon = null;
        
        if(connectionSources.containsKey(identifier))
            conSource = (ConnectionSource)connectionSources.get(identifier);

        boolean returnVal = false;
        
        if(conSource != null)
        {
            try
            {
                // This draws a real connection from the pool, so with the pool exhausted it may
                // wait up to queueTimeout.
                pcon = conSource.getConnection();
                
                // With error checking on, getConnection has already tested and replaced a bad
                // connection, so obtaining one is enough.
                if(conSource.errorCheck == true)
                    returnVal = true;
                else if(pcon.goodConnection() == false )
                {
                    pcon.killConnection();
                    returnVal = false;
                }
                else
                    returnVal = true;
            }
            catch(ConnectionPoolException cpe)
            {
                returnVal = false;
            }
            finally
            {
                // close is attempted for any connection obtained, and a failure to close is
                // ignored.
                if(pcon != null)
                {
                    try
                    {
                        pcon.close();
                    }
                    catch(Exception excPCClose)
                    {
                                // do not worry only on our way out
                    }
                }
            }
        }
        else
        {
            returnVal = false;
        }
        
        return(returnVal);
    }
    
    public static void setTraceLogger(ILogger logger) {
        trcLogger = logger;
    }
   
    public static void resetTraceLogger() {
        trcLogger = CommonLogger.getTraceLogger(TRACE_NAME);
    }
   
   /*  This will cause all of the connections to cleanly close and be removed from the
    **  data source
    ** if immediate = true the data source is physically removed from existence
    ** if false the data source is removed once the connections still in use
    **  have been released
    */
    public static void closeConnectionSource(String identifier, boolean immediate)
    {
        // This lookup is not synchronized on connectionSources. An unknown identifier does
        // nothing.
        ConnectionSource close = (ConnectionSource)connectionSources.get(identifier);
        if(close != null)
        {
            int inUsenum = 0;
            // Set before any lock is taken, so new getConnection calls throw
            // ConnectionSourceShutdownException and woken waiters stop waiting.
            close.shutdown = true;
            close.conMonitor.shutdown = true;
            // Wakes the monitor thread so that it sees its shutdown flag.
            synchronized(close.conMonitor)
            {
                close.conMonitor.notify();
            }
            synchronized(close.free) {
                synchronized(close.conQueue)
                {
                    synchronized(close.inUse)
                    {
                        Enumeration freeElmts = close.free.elements();
                        while(freeElmts.hasMoreElements())
                        {
                            ((PConnection)freeElmts.nextElement()).killConnection();
                        }
                        
                        inUsenum = close.inUse.size();
                        
                        // An immediate close also kills connections still held by threads.
                        // Otherwise they are killed one by one as releaseConnection returns them.
                        if(immediate == true)
                        {
                            Enumeration useElmts = close.inUse.elements();
                            while(useElmts.hasMoreElements())
                            {
                                Vector t = (Vector)useElmts.nextElement();
                                Enumeration cons = t.elements();
                                while(cons.hasMoreElements())
                                {
                                    ((PConnection)cons.nextElement()).killConnection();
                                }
                            }
                            
                            inUsenum = 0;
                        }
                        else
                        {
                            close.pendingShutdown = true;
                            close.pendingIdentifier = identifier;
                        }

                        // Every queued thread is dequeued and woken. With shutdown set, each one
                        // stops waiting.
                        Thread x = close.conQueue.getNextThread();
                        
                        while(x != null)
                        {
                            synchronized(x)
                            {
                                x.notify();
                            }
                            x = close.conQueue.getNextThread();
                        }
                    }
                }
            }
            
            // The source is removed now if the close is immediate or no thread held connections.
            // Otherwise releaseConnection removes it when the last holder releases.
            if(close.pendingShutdown == false || inUsenum <= 0)
                connectionSources.remove(identifier);
        }
    }

    /**
     * Called holding qw's monitor: waits until no connection is being handed to a waiting
     * thread. An interrupt does not end the wait; it is restored afterwards.
     */
    private void waitWhileConnWaiting()
    {
        boolean interrupted = false;
        while(qw.connWaiting == true)
        {
            try
            {
                qw.wait();
            }
            catch(InterruptedException exc)
            {
                interrupted = true;
            }
        }
        if(interrupted)
            Thread.currentThread().interrupt();
    }
}
