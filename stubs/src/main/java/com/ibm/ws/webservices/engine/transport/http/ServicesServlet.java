// Part of the stand-in for com.ibm.ws.webservices.engine, which no registry serves: the server half; answers <context>/services/<Name> for implementation objects described by ServiceInformation classes.
package com.ibm.ws.webservices.engine.transport.http;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.SOAPMessages;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Map it to /services/*. Each service is named by the last path segment and configured by two
 * init parameters: "<Name>.implementation", a class with a public no-argument constructor whose
 * public methods carry the operations, and "<Name>.information", its ServiceInformation class;
 * or register services in code with addService. The port name is the service name.
 */
public class ServicesServlet extends HttpServlet {

    private final Map services = new ConcurrentHashMap();

    static class Served {
        String name;
        Object implementation;
        ServiceInformation information;
        TypeMappingImpl typeMapping;
    }

    public void init() throws ServletException {
        for (Enumeration names = getInitParameterNames(); names.hasMoreElements();) {
            String p = (String) names.nextElement();
            if (!p.endsWith(".implementation")) continue;
            String name = p.substring(0, p.length() - ".implementation".length());
            try {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                Object impl = Class.forName(getInitParameter(p).trim(), true, cl).newInstance();
                ServiceInformation info = (ServiceInformation) Class.forName(getInitParameter(name + ".information").trim(), true, cl).newInstance();
                addService(name, impl, info);
            } catch (Exception e) {
                throw new ServletException("Cannot start web service " + name + ": " + e, e);
            }
        }
    }

    /** Serves the implementation at services/<name> with the operations the information describes. */
    public void addService(String name, Object implementation, ServiceInformation information) {
        Served s = new Served();
        s.name = name;
        s.implementation = implementation;
        s.information = information;
        s.typeMapping = typeMapping(information);
        services.put(name, s);
    }

    /** Registers every described type: arrays by item names taken from the type name, DOM elements, beans. */
    static TypeMappingImpl typeMapping(ServiceInformation info) {
        TypeMappingImpl tm = new TypeMappingImpl();
        for (Iterator it = info.getTypeMappings().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            QName q = (QName) e.getKey();
            Class c = (Class) e.getValue();
            if (c.isArray()) {
                tm.register(c, q, new ArraySerializerFactory(c, q), new ArrayDeserializerFactory(c, q));
            } else if (Element.class.isAssignableFrom(c)) {
                tm.register(c, q, new ElementSerializerFactory(c, q), new ElementDeserializerFactory(c, q));
            } else {
                tm.register(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q));
            }
        }
        return tm;
    }

    private Served served(HttpServletRequest req) {
        String path = req.getPathInfo();
        if (path == null) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        return (Served) services.get(name);
    }

    /** Lists the service's operations. */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Served s = served(req);
        if (s == null) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No such web service");
            return;
        }
        resp.setContentType("text/plain; charset=utf-8");
        PrintWriter w = resp.getWriter();
        w.println(s.name + ": a SOAP 1.1 document/literal service. Operations:");
        Map ops = s.information.getOperationDescriptions(s.name);
        for (Iterator it = new TreeMap(ops == null ? new TreeMap() : ops).keySet().iterator(); it.hasNext();) {
            w.println("  " + it.next());
        }
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Served s = served(req);
        if (s == null) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No such web service");
            return;
        }
        byte[] answer;
        int status = HttpServletResponse.SC_OK;
        MessageContext mc = new MessageContext(null);
        MessageContext.setCurrentContext(mc);
        try {
            Document doc;
            try {
                doc = SOAPMessages.parse(read(req.getInputStream()));
            } catch (Exception e) {
                throw new ClientFault("The request is not a SOAP envelope: " + e.getMessage());
            }
            readHeaders(doc, mc, req);
            Element wrapper = SOAPMessages.bodyElement(doc);
            if (wrapper == null) {
                throw new ClientFault("The request body is empty");
            }
            OperationDesc op = operation(s, wrapper);
            mc.setOperation(op);
            answer = call(s, op, wrapper);
        } catch (ClientFault f) {
            status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
            answer = SOAPMessages.fault("Client", f.getMessage(), null, null, s.typeMapping);
        } catch (Throwable t) {
            status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
            FaultDesc declared = declaredFault(mc.getOperation(), t);
            answer = SOAPMessages.fault(declared != null ? "Server.userException" : "Server",
                    declared != null ? t.getClass().getName() + ": " + t.getMessage() : t.toString(), declared, t, s.typeMapping);
            if (declared == null) {
                log("Web service " + s.name + " failed", t);
            }
        } finally {
            MessageContext.setCurrentContext(null);
        }
        resp.setStatus(status);
        resp.setContentType("text/xml; charset=utf-8");
        resp.setContentLength(answer.length);
        resp.getOutputStream().write(answer);
    }

    static class ClientFault extends Exception {
        ClientFault(String message) {
            super(message);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Puts the request, its authenticated user and the locale header into the call's context. */
    private static void readHeaders(Document doc, MessageContext mc, HttpServletRequest req) {
        mc.setProperty("transport.http.servletRequest", req);
        if (req.getRemoteUser() != null) {
            mc.setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY, req.getRemoteUser());
        }
        Element header = SOAPMessages.part(doc, SOAPMessages.HEADER);
        if (header == null) return;
        List items = DeserializationContext.childElements(header);
        for (int i = 0; i < items.size(); i++) {
            Element h = (Element) items.get(i);
            if ("locale".equals(DeserializationContext.nameOf(h).getLocalPart())) {
                String[] parts = (DeserializationContext.text(h).trim() + "__").split("_", -1);
                mc.setProperty("Locale", new Locale(parts[0], parts[1], parts[2]));
            }
        }
    }

    private static OperationDesc operation(Served s, Element wrapper) throws ClientFault {
        String name = DeserializationContext.nameOf(wrapper).getLocalPart();
        List ops = s.information.getOperationDescriptions(s.name, name);
        if (ops == null || ops.isEmpty()) {
            throw new ClientFault("No operation " + name + " in web service " + s.name);
        }
        int given = DeserializationContext.childElements(wrapper).size();
        for (int i = 0; i < ops.size(); i++) {
            if (((OperationDesc) ops.get(i)).getParameters().length == given) return (OperationDesc) ops.get(i);
        }
        return (OperationDesc) ops.get(0);
    }

    private static byte[] call(Served s, OperationDesc op, Element wrapper) throws Throwable {
        ParameterDesc[] params = op.getParameters();
        Class[] types = new Class[params.length];
        Object[] args = new Object[params.length];
        DeserializationContext dc = new DeserializationContext(s.typeMapping);
        for (int i = 0; i < params.length; i++) {
            types[i] = params[i].getJavaType();
            Element e = SOAPMessages.child(wrapper, params[i].getQName(), i);
            try {
                args[i] = e == null ? null : dc.deserialize(e, params[i].getTypeQName(), types[i]);
            } catch (Exception ex) {
                throw new ClientFault("Bad value for " + params[i].getQName().getLocalPart() + ": " + ex);
            }
            if (args[i] == null && types[i].isPrimitive()) {
                throw new ClientFault("Missing value for " + params[i].getQName().getLocalPart());
            }
        }
        Method m;
        try {
            m = s.implementation.getClass().getMethod(op.getName(), types);
        } catch (NoSuchMethodException e) {
            throw new ClientFault("Web service " + s.name + " does not implement " + op.getName());
        }
        Object result;
        try {
            result = m.invoke(s.implementation, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return SOAPMessages.response(op, result, s.typeMapping);
    }

    /** The operation's fault whose exception class the throwable is, or null. */
    private static FaultDesc declaredFault(OperationDesc op, Throwable t) {
        if (op == null) return null;
        FaultDesc[] faults = op.getFaults();
        for (int i = 0; i < faults.length; i++) {
            for (Class c = t.getClass(); c != null; c = c.getSuperclass()) {
                if (c.getName().equals(faults[i].getClassName())) return faults[i];
            }
        }
        return null;
    }
}
