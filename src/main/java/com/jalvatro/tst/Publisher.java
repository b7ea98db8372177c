/*
 * Publishes a WSPortNameMissing instance as a SOAP endpoint at /AlarmIRP on localhost; tests call
 * publish directly and stop the returned Endpoint.
 */
package com.jalvatro.tst;

import javax.xml.ws.Endpoint;

/**
 * Starts the AlarmIRP service on localhost; the port is the first argument, else the system
 * property "port", else 8080.
 */
public class Publisher {

    public static Endpoint publish(int port) {
        return Endpoint.publish("http://localhost:" + port + "/AlarmIRP", new WSPortNameMissing());
    }

    public static void main(String[] args) {
        // A non-numeric argument or property makes parseInt throw NumberFormatException before
        // anything is published.
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        publish(port);
        System.out.println("AlarmIRP published at http://localhost:" + port + "/AlarmIRP?wsdl");
    }
}
