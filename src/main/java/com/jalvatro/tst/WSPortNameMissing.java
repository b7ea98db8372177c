/*
 * Declares a stateless session bean published as a SOAP web service with a single operation,
 * greetTheWorld, which returns null for any parameter.
 */
package com.jalvatro.tst;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@Stateless
@WebService(
   name = "AlarmIRPPortType",
   serviceName = "AlarmIRP",
   targetNamespace = "http://services/fm"
)
public class WSPortNameMissing {

    public WSPortNameMissing() {
        super();
    }

    @WebMethod(operationName = "greetTheWorld")
        public String greetTheWorld(
            @WebParam(name = "parameter")
            String parameter
            )
        {
            return null;
        }

}
