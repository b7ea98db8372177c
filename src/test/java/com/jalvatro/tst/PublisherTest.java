/*
 * Publishes the service on a free port, fetches its WSDL and posts a raw SOAP 1.1 request for
 * greetTheWorld, checking both the service description and the reply. The endpoint is stopped in
 * finally, so a failed assertion does not leave the port bound for later tests.
 */
package com.jalvatro.tst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.ws.Endpoint;

import org.junit.Test;

public class PublisherTest {

    private static String read(InputStream in) throws Exception {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void publishesAlarmIRPAndAnswersGreetTheWorld() throws Exception {
        int port;
        // Binding port 0 lets the system pick an unused port; the socket is closed at once so that
        // publish can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Endpoint endpoint = Publisher.publish(port);
        try {
            String address = "http://localhost:" + port + "/AlarmIRP";
            String wsdl = read(new URL(address + "?wsdl").openStream());
            // The WSDL must name the service AlarmIRP and the port type AlarmIRPPortType.
            assertTrue(wsdl.contains("name=\"AlarmIRP\""));
            assertTrue(wsdl.contains("name=\"AlarmIRPPortType\""));

            HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 over HTTP expects a SOAPAction header, so one is sent with an empty quoted
            // value.
            post.setRequestProperty("SOAPAction", "\"\"");
            try (OutputStream out = post.getOutputStream()) {
                out.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                        + "<ns:greetTheWorld xmlns:ns=\"http://services/fm\"><parameter>hi</parameter>"
                        + "</ns:greetTheWorld></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, post.getResponseCode());
            String response = read(post.getInputStream());
            assertTrue(response, response.matches(
                    "(?s).*<(\\w+:)?greetTheWorldResponse xmlns(:\\w+)?=\"http://services/fm\"\\s*/>.*"));
        } finally {
            endpoint.stop();
        }
    }
}
