// Stand-in for a notification handler that sends SMS or WAP push messages through an operator's gateway, a host that can't be had here: each target is sent as one HTTP GET to the URL in its SMS_GATEWAY notification attribute (e.g. on loopback).
package com.syrerio.dms.dmserver.notification;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends SMS_GATEWAY?server=&lt;server&gt;&amp;device=&lt;device ID&gt;&amp;job=&lt;job ID&gt;...&amp;&lt;attribute&gt;=&lt;value&gt;...
 * for each target (the attributes are the device's notification attributes, e.g. PHONE_NUMBER) and
 * reports NS_DELIVERED for a 2xx answer, else NS_FAILED_RETRY.
 */
public class SMSGatewayStandIn implements NotificationHandler, NotificationConstants {

    public void notify(NotificationMessage message, NotificationTarget[] targets, NotificationStatusListener listener) {
        NotificationStatus[] status = new NotificationStatus[targets.length];
        for (int i = 0; i < targets.length; i++)
            status[i] = new NotificationStatus(targets[i], send(((JobNotificationProvider.Message) message).getServer(), targets[i]));
        listener.receiveStatus(status);
    }

    private int send(String server, NotificationTarget target) {
        try {
            StringBuilder query = new StringBuilder("server=" + URLEncoder.encode(String.valueOf(server), "UTF-8") + "&device=" + target.getDeviceID());
            for (int i = 0; i < target.getJobIDs().length; i++)
                query.append("&job=").append(target.getJobIDs()[i]);
            for (Iterator it = target.getAttributes().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                query.append('&').append(URLEncoder.encode((String) e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(target.getAttributes().get("SMS_GATEWAY") + "?" + query).openConnection();
            int code = c.getResponseCode();
            c.disconnect();
            return code / 100 == 2 ? NS_DELIVERED : NS_FAILED_RETRY;
        } catch (IOException e) {
            return NS_FAILED_RETRY;
        }
    }

    public int getMessageStoredMinutes() {
        return 0;
    }
}
