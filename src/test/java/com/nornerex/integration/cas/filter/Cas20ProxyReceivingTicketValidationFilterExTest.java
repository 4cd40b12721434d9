/*
 * Checks that the filter passes the validated assertion to the callback class named by
 * "validateCallback", here this test class, and skips it for an unloadable name.
 */
package com.nornerex.integration.cas.filter;

import static org.junit.Assert.*;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.AssertionImpl;
import org.junit.Test;
import org.springframework.mock.web.*;

public class Cas20ProxyReceivingTicketValidationFilterExTest implements IValidateTicketCallback {
    private static final Assertion assertion = new AssertionImpl("user");
    /**
     * Static, so the value is visible here whichever instance of this class the filter invokes.
     */
    private static Assertion received;

    @Override
    public void onSuccessfulValidation(final HttpServletRequest request, final HttpServletResponse response, final Assertion assertion) {
        received = assertion;
    }

    private void validate(String validateCallback) throws Exception {
        // Reset because the static value would otherwise carry over between tests.
        received = null;
        MockFilterConfig filterConfig = new MockFilterConfig();
        filterConfig.addInitParameter("casServerUrlPrefix", "http://localhost/cas");
        filterConfig.addInitParameter("serverName", "http://localhost");
        filterConfig.addInitParameter("validateCallback", validateCallback);
        Cas20ProxyReceivingTicketValidationFilterEx filter = new Cas20ProxyReceivingTicketValidationFilterEx();
        filter.init(filterConfig);
        // Returns one fixed assertion for any ticket, so assertSame can check identity.
        filter.setTicketValidator((ticket, service) -> assertion);
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app");
        request.setQueryString("ticket=ST-1");
        // The mock request does not parse its query string into parameters, so the ticket is also
        // added directly.
        request.addParameter("ticket", "ST-1");
        filter.doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
    }

    @Test
    public void callsTheNamedCallbackWithTheValidatedAssertion() throws Exception {
        validate(getClass().getName());
        assertSame(assertion, received);
    }

    @Test
    public void validatesWithoutCallbackWhenTheClassDoesNotLoad() throws Exception {
        validate("com.example.Missing");
        // Reaching here means doFilter did not throw for the missing class.
        assertNull(received);
    }
}
