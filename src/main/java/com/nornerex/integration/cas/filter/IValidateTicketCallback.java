/*
 * Contract for code run after a CAS ticket validates, receiving the current request, response and
 * validated assertion.
 */
package com.nornerex.integration.cas.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.client.validation.Assertion;

public interface IValidateTicketCallback {
    void onSuccessfulValidation(final HttpServletRequest request, final HttpServletResponse response, final Assertion assertion);
}
