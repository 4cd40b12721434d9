/*
 * Extends the CAS 2.0 proxy-receiving ticket validation filter so that a pluggable callback runs
 * after a ticket validates. During init the parent filter is configured first. The class named by
 * the "validateCallback" init parameter is then loaded reflectively through its no-argument
 * constructor. The successful-validation hook forwards the request, response and assertion to that
 * instance.
 */
package com.nornerex.integration.cas.filter;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.Cas20ProxyReceivingTicketValidationFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cas20ProxyReceivingTicketValidationFilterEx extends Cas20ProxyReceivingTicketValidationFilter {
    private static Logger logger = LoggerFactory.getLogger(Cas20ProxyReceivingTicketValidationFilterEx.class);

    private IValidateTicketCallback validateCallback;

    @Override
    protected void initInternal(FilterConfig filterConfig) throws ServletException {
        super.initInternal(filterConfig);

        String callbackClassName = filterConfig.getInitParameter("validateCallback");
        if (StringUtils.isNotEmpty(callbackClassName)) {
            try {
                // If the class is missing or cannot be instantiated, the error is only logged and
                // the field stays null. A class that does not implement the interface throws an
                // uncaught ClassCastException and fails init.
                this.validateCallback = (IValidateTicketCallback)Class.forName(callbackClassName).newInstance();
            } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
        }
    }

    @Override
    protected void onSuccessfulValidation(final HttpServletRequest request, final HttpServletResponse response, final Assertion assertion) {
        // With no callback loaded, whether the parameter is absent, empty or failed to load, a
        // successful validation triggers nothing here.
        if(validateCallback != null){
            validateCallback.onSuccessfulValidation(request, response, assertion);
        }
    }
}
